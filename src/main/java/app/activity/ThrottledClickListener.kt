package app.activity

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    @JvmField val intervalMillis: Long,
    @JvmField val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
            // The last click time is shared by all throttled listeners
            try {
                // Clicks within intervalMillis of the last accepted click on any throttled
                // listener are dropped.
                if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime < intervalMillis) return
                onSafeClick(v)
                // The time is stamped only after the handler returns normally, so a throwing
                // handler does not start the throttle window.
                ClickThrottle.lastClickTime = SystemClock.elapsedRealtime()
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }
}

/** The time of the last click any throttled listener accepted. */
object ClickThrottle {
    @JvmField
    var lastClickTime = 0L
}
