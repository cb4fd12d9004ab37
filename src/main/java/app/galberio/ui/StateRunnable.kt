/*
 * A Runnable that picks one of two actions by flag. With 0 it sets the player's state to enabled
 * and sends event 23 only when the value changes. Any other flag completes a purchase through the
 * DAO's listener, marks the app as purchased in preferences, and posts a result chosen by enabled.
 */
package app.galberio.ui

import android.content.Context
import app.activity.LocalizedActivity
import app.billing.BillingManager
import app.billing.EnhancerLiveState
import app.billing.PurchaseResult
import app.favourites.FavouriteDao
import app.measurement.AppPreferences
import app.media.MediaUtil
import app.player.PlayerEvent

/**
 * flag also fixes target's type: PlayerHolder for 0, and FavouriteDao for anything else.
 */
class StateRunnable(val enabled: Boolean, val flag: Int, target: Any) :
    Runnable {
    val target: Any

    init {
        this.target = target
    }

    override fun run() {
        when (flag) {
            0 -> {
                val manager: PlayerHolder = target as PlayerHolder
                MediaUtil.SDK_INT
                val player = manager.listener.player
                // Repeating the same value sends no event.
                if (player.stateEnabled != enabled) {
                    player.stateEnabled = enabled
                    val event = PlayerEvent(1, enabled)
                    player.listeners.sendEvent(23, event)
                }
            }
            else -> {
                val manager: FavouriteDao = target as FavouriteDao
                (manager.listener as BillingManager).onPurchaseComplete()
                // The DAO's activity must be a LocalizedActivity, or the cast throws.
                val context: Context = manager.activity as LocalizedActivity
                // create the preferences singleton on first use
                if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                    val appPreferences = AppPreferences(18)
                    if (AppPreferences.preferences == null) {
                        AppPreferences.preferences = context.getSharedPreferences(context.getString(2132017337), 0)
                    }
                    AppPreferences.instance = appPreferences
                }
                if (AppPreferences.instance != null) {
                    AppPreferences.setPurchased(true)
                }
                // enabled separates a new purchase from one that was already owned.
                if (enabled) {
                    EnhancerLiveState.state.postValue(PurchaseResult.PURCHASED_SUCCESSFULLY)
                } else {
                    EnhancerLiveState.state.postValue(PurchaseResult.PURCHASING_ALREADY_OWNED)
                }
            }
        }
    }
}
