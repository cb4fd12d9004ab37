/*
 * Receives the Mobile Ads initialization-complete callback and does nothing with the reported
 * status.
 */
package app.filter

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
    }
}
