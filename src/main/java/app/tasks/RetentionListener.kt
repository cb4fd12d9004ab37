/*
 * Holds an owner and a flag, and reacts to two kinds of result. On task success it saves the flag
 * as proxy_retention in the owner's preferences. On a billing result with response code 0 it posts
 * a StateRunnable carrying the flag to the owner activity's UI thread; any other code does
 * nothing.
 */
package app.tasks

import android.content.Context
import app.activity.LocalizedActivity
import app.billing.BillingResponse
import app.favourites.FavouriteDao
import app.galberio.ui.StateRunnable
import app.prefs.KoinLocator
import app.taskapi.SuccessListener

class RetentionListener(
    @JvmField val owner: Any?,
    @JvmField val enabled: Boolean
) : SuccessListener<Void> {

    override fun onSuccess(result: Void?) {
        val context = owner as Context
        val orApply = KoinLocator.getPreferences(context)
        val editor = orApply.edit()

        editor.putBoolean("proxy_retention", enabled)
        editor.apply()
    }

    fun handleBillingResult(billingResult: BillingResponse) {
        val remainingCreditsCallback = this.owner as FavouriteDao

        if (billingResult.responseCode == 0) {
            val stateRunnable = StateRunnable(enabled, 1, remainingCreditsCallback)
            (remainingCreditsCallback.activity as LocalizedActivity).runOnUiThread(stateRunnable)
        }
    }
}
