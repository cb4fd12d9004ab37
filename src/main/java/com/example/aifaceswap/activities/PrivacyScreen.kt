/*
 * Shows the onboarding privacy text with tappable Terms & Conditions and Privacy Policy ranges, a
 * consent checkbox and an agree button. Both link ranges get PrivacyLinkSpan, told apart by index
 * 1 for terms and 0 for privacy, and the text view and checkbox share PrivacyTouchListener with
 * different indices. The agree button runs PrivacyAgreeAction through a 500 ms
 * DebouncedClickListener. Back press calls finishAffinity, closing this activity and those below
 * it in the same task.
 */
package com.example.aifaceswap.activities

import actions.PrivacyAgreeAction
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import animations.FadeAnimator
import base.BaseBindingActivity
import colors.ColorResolver
import com.example.aifaceswap.R
import databinding.PrivacyScreenBinding
import effects.animateView
import handlers.PrivacyLinkSpan
import handlers.PrivacyTouchListener
import helpers.DebouncedClickListener
import listeners.CheckedChangeListener

class PrivacyScreen : BaseBindingActivity<PrivacyScreenBinding>(PrivacyScreenBinding::inflate) {

    override fun handleBackPress() {
        finishAffinity()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        window.statusBarColor = ColorResolver.getColor(this, R.color.privacy_bg)

        binding?.let {
            // 1) Build a SpannableString from your raw string
            val fullText = getString(R.string.privacyTextOnBoard)
            val spannable = SpannableString(fullText)

            // 2) Find the indices of each link within fullText:
            val startTerms = fullText.indexOf("Terms & Conditions")
            val endTerms   = startTerms + "Terms & Conditions".length

            val startPrivacy = fullText.indexOf("Privacy Policy")
            val endPrivacy   = startPrivacy + "Privacy Policy".length

            // 3) Apply a ClickableSpan to the “Terms & Conditions” range
            spannable.setSpan(
                PrivacyLinkSpan(this,1),
                startTerms,
                endTerms,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 4) Apply a ClickableSpan to the “Privacy Policy” range
            spannable.setSpan(
                PrivacyLinkSpan(this,0),
                startPrivacy,
                endPrivacy,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 5) Assign the SpannableString back to your TextView and enable link movement
            binding?.let { binding ->
                binding.privacyPolicyLink.apply {
                    text = spannable
                    // LinkMovementMethod is what routes taps to the ClickableSpans; without it the
                    // links render but do nothing, and the transparent highlight stops a colored
                    // box appearing on press.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                    setOnTouchListener(PrivacyTouchListener(binding,this@PrivacyScreen,1))
                }

                binding.termCondition.isSelected = true
                binding.gLogin.isSelected = true
                binding.whatAreYour.d()
            }

        }
        //Initialize PrivacyCheckBox
        binding?.let {
            it.cBox.setOnTouchListener(PrivacyTouchListener(it,this,0))
            it.cBox.setOnCheckedChangeListener(CheckedChangeListener(it,1))

        }
        binding?.let {
            it.agreeBtn.setOnClickListener(
                DebouncedClickListener(500, PrivacyAgreeAction(4,it,this)))
            FadeAnimator(it.agreeBtn, 0.9f, 100)
            it.agreeBtn.animateView(330)

        }
    }
    companion object
}
