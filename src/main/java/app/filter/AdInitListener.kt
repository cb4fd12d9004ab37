package app.filter

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.obvovex.face.swap.activities.AiWelcomeScreen

class AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        val i = AiWelcomeScreen.UNSET
    }
}
