/*
 * A bottom sheet that inflates one result layout, checks that a fixed set of child views exists,
 * and keeps only its three cards in a CardsSheetBinding. onViewCreated attaches an
 * ActionClickListener to each card. Every card dismisses the sheet, and only firstCard also runs
 * the optional onAction, so this fragment and ActionClickListener work together through dismiss()
 * and onAction. The binding lives from onCreateView until onDestroyView.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.CardsSheetBinding
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.customviews.GradientTextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Run only by the firstCard listener, after dismiss(), and its return value is ignored; with the
 * default null that card only dismisses.
 */
class ListFragment(
    val onAction: (() -> Any?)? = null,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated reaches it through safe
     * calls.
     */
    private var binding: CardsSheetBinding? = null

    override fun getTheme() = R.style.viewSlideaction

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.item_intro0, container, false)
        // missingId names the view being looked up, for the error message
        var missingId = R.id.constraint_Layout
        // findChildViewById searches the root's descendants, so constraint_Layout must be a nested
        // view and not the inflated root itself.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_Layout) != null) {
            missingId = R.id.succsesful_Txt
            if (ViewBindings.findChildViewById<TextView>(view, R.id.succsesful_Txt) != null) {
                // Each step records its id before the lookup, so the exception at the end names
                // the first child that is missing.
                missingId = R.id.imageView6
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView6) != null) {
                    missingId = R.id.succsesfulDetails_Txt
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.succsesfulDetails_Txt) != null) {
                        missingId = R.id.imageView3
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView3) != null) {
                            missingId = R.id.imageView4
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView4) != null) {
                                missingId = R.id.shareBtnView
                                // Only the share, restart and menu cards are kept; every other
                                // lookup is just a presence check.
                                val shareCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.shareBtnView)
                                if (shareCard != null) {
                                    missingId = R.id.restartBtnView
                                    val restartCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.restartBtnView)
                                    if (restartCard != null) {
                                        missingId = R.id.menuBtnView
                                        val menuCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.menuBtnView)
                                        if (menuCard != null) {
                                            missingId = R.id.shareImg
                                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.shareImg) != null) {
                                                missingId = R.id.shareTxt
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.shareTxt) != null) {
                                                    missingId = R.id.restartTxt
                                                    if (ViewBindings.findChildViewById<GradientTextView>(view, R.id.restartTxt) != null) {
                                                        missingId = R.id.menuTxt
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.menuTxt) != null) {
                                                            missingId = R.id.gen_id_txt
                                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.gen_id_txt) != null) {
                                                                missingId = R.id.music_id_txt
                                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.music_id_txt) != null) {
                                                                    // The share card becomes firstCard, restart becomes
                                                                    // secondCard and menu becomes thirdCard; the root
                                                                    // must be a ConstraintLayout or this cast throws.
                                                                    val layout = view as ConstraintLayout
                                                                    binding = CardsSheetBinding(
                                                                        layout,
                                                                        shareCard,
                                                                        restartCard,
                                                                        menuCard
                                                                    )
                                                                    return layout
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup; for example, if menuBtnView is missing, the previous
        // checks pass, missingId is menuBtnView, and the message names that resource.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the card views once the view is destroyed.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // secondCard (restart) with kind 0 and thirdCard (menu) with kind 1 only dismiss the
        // sheet.
        binding?.secondCard?.setOnClickListener(ActionClickListener(this, 0))
        binding?.thirdCard?.setOnClickListener(ActionClickListener(this, 1))
        // firstCard (share) uses kind 2, which dismisses the sheet and then invokes onAction if it
        // is set.
        binding?.firstCard?.setOnClickListener(ActionClickListener(this, 2))
    }
}
