/*
 * Handles the two plan buttons on the premium screen: mode 0 selects the weekly plan and any other
 * mode the annual one. It swaps the two button backgrounds, shows one details block while hiding
 * the other, and stores "weekly" or "annual" in selectedPlan, which PremiumClickListener reads
 * when a purchase is started.
 */
package app.billing

import android.view.View
import com.obvovex.face.swap.billing.PremiumScreen
import databinding.PremiumBinding

class PlanToggleListener(
    @JvmField val binding: PremiumBinding,
    @JvmField val screen: PremiumScreen,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val s = screen
        val b = binding
        // The backgrounds are swapped between the buttons, so the selected one always gets
        // 2131230947 and the other 2131230946.
        when (mode) {
            0 -> {
                b.weeklyButton.setBackgroundResource(2131230947)
                b.annualButton.setBackgroundResource(2131230946)
                b.weeklyDetails.visibility = View.VISIBLE
                b.annualDetails.visibility = View.GONE
                s.selectedPlan = "weekly"
            }

            else -> {
                b.weeklyButton.setBackgroundResource(2131230946)
                b.annualButton.setBackgroundResource(2131230947)
                b.weeklyDetails.visibility = View.GONE
                b.annualDetails.visibility = View.VISIBLE
                s.selectedPlan = "annual"
            }
        }
    }
}
