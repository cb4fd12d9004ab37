package app.billing

import androidx.lifecycle.MutableLiveData

/** Carries each purchase result of the billing helper to the screens that observe it. */
object EnhancerLiveState {
    /**
     * Created with no value, so observers get nothing until the first result is set.
     */
    @JvmStatic
    val state: MutableLiveData<PurchaseResult> = MutableLiveData()
}
