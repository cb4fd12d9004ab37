/*
 * Turns boolean ad outcomes from the welcome screen into navigation. In mode 0 the next screen
 * opens only when the result is false, while any other mode opens it for either value. Both modes
 * return Unit.
 */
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
                    screen.openNextScreen()
                }
            }
            else -> {
                val isAdClosed = r as Boolean
                if (isAdClosed) {
                    screen.openNextScreen()
                } else {
                    screen.openNextScreen()
                }
            }
        }
        return Unit
    }
}
