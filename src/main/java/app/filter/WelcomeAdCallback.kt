package app.filter

import com.obvovex.face.swap.activities.AiWelcomeScreen
import kotlin.jvm.internal.Lambda

class WelcomeAdCallback(
    val screen: AiWelcomeScreen,
    val mode: Int
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(r: Any?): Any {
        when (mode) {
            0 -> {
                val isAdLoaded = r as Boolean
                if (!isAdLoaded) {
                    val i = AiWelcomeScreen.UNSET
                    screen.openNextScreen()
                }
            }
            else -> {
                val isAdClosed = r as Boolean
                if (isAdClosed) {
                    val i = AiWelcomeScreen.UNSET
                    screen.openNextScreen()
                } else {
                    val i = AiWelcomeScreen.UNSET
                    screen.openNextScreen()
                }
            }
        }
        return Unit
    }
}
