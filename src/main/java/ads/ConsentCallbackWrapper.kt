/*
 * Passes a consent-gathering result, including its error value, unchanged to the wrapped listener.
 */
package ads

import consent.OnConsentGatheringCompleteListener
import consenterror.ConsentError

class ConsentCallbackWrapper(val listener: OnConsentGatheringCompleteListener) {
    fun onConsentGathered(consentError: ConsentError) {
        listener.onConsentGatheringComplete(consentError)
    }
}
