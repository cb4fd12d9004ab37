package app.support

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Shared implementation of several single-method interfaces; [kind] selects
 * which behaviour a given instance provides.
 */
class MultiRoleAdapter(val kind: Int) : OnUserEarnedRewardListener, ViewPager2.PageTransformer {

    override fun transformPage(view: View, f: Float) {
        when (kind) {
            // At f = 0 scaleY is 1.0, at |f| = 1 it is 0.85, and the change is linear in between.
            // With |f| > 1 the scale falls below 0.85. Both branches apply the same formula.
            16 -> view.scaleY = (1 - Math.abs(f)) * 0.15f + 0.85f
            else -> view.scaleY = (1 - Math.abs(f)) * 0.15f + 0.85f
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {}
}
