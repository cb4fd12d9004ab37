/*
 * Handles taps on the two plan rows of the premium screen. Depending on the option it was built
 * with, it swaps the selected and unselected backgrounds and radio images, and shows either the
 * gold icon or the annual saving text. It then writes the chosen plan name into the screen's
 * selectedPlan, which PremiumScreenClickListener reads when the buy button is tapped.
 */
package app.billing

import android.view.View
import app.databinding.PasswordField
import com.obvovex.face.swap.R
import com.obvovex.face.swap.billing.SecondPremiumScreen

/**
 * One instance is built per plan row, with its option fixed for the life of the listener.
 */
class PlanToggleClickListener(
    private val binding: PasswordField,
    private val screen: SecondPremiumScreen,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0 selects the weekly plan, any other value the annual plan
        when (option) {
            0 -> {
                binding.annualOption.setBackgroundResource(R.drawable.background_premium_option)
                binding.weekOption.setBackgroundResource(R.drawable.background_premium_option_selected)
                binding.weeklyRadioGreen.setImageResource(R.drawable.dark_white_radio_button)
                binding.weeklyRadioWhite.setImageResource(R.drawable.light_green_radio_button)

                // The gold icon and the saving text are toggled against each other, so exactly one
                // of them is visible after any tap.
                binding.antGoldIcon.visibility = View.VISIBLE
                binding.annualSavingTextView.visibility = View.GONE

                // This string must match the "weekly" case in PremiumScreenClickListener exactly,
                // or a purchase tap falls through to the select-plan message.
                screen.selectedPlan = "weekly"
            }

            else -> {
                binding.annualOption.setBackgroundResource(R.drawable.background_premium_option_selected)
                binding.weekOption.setBackgroundResource(R.drawable.background_premium_option)
                binding.weeklyRadioGreen.setImageResource(R.drawable.light_green_radio_button)
                binding.weeklyRadioWhite.setImageResource(R.drawable.dark_white_radio_button)

                binding.antGoldIcon.visibility = View.GONE
                binding.annualSavingTextView.visibility = View.VISIBLE

                screen.selectedPlan = "annual"
            }
        }
    }

}
