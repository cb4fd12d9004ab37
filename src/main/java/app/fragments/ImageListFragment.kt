/*
 * A bottom sheet whose constructor variant picks one of three layouts: 0 is an options sheet with
 * three cards and a native ad, 1 is a three-card sheet, and any other value is a rating sheet.
 * onCreateView inflates the layout, checks that the required children exist, and stores the
 * matching binding in the untyped binding field. onViewCreated casts that field back to the same
 * binding type and attaches click listeners that get this fragment and a kind index. Those
 * listeners read binding and the externally set callback when clicked, and onDestroyView clears
 * binding.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ads.NativeAdViewHelper
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.CardsSheetBinding
import databinding.NativeAdLayoutBinding
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.customview.ScaleRatingBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.OptionsSheetBinding
import databinding.RatingSheetBinding

class ImageListFragment(private val variant: Int) : BottomSheetDialogFragment() {

    /**
     * Holds an OptionsSheetBinding, CardsSheetBinding or RatingSheetBinding, depending on variant;
     * it is null before onCreateView and after onDestroyView, and RatingClickListener reads it on
     * click.
     */
    var binding: Any? = null
    /**
     * Set from outside and cast when clicked: ClickDispatcher kind 0 needs an
     * ActivityActionLambda, ToggleClickListener kinds 0 and 1 need a (Boolean) -> Unit, and
     * RatingClickListener kind 0 needs a GalbeRioDialogAction, so a missing or wrongly typed value
     * makes that click throw.
     */
    var callback: Any? = null

    /**
     * Every variant gets the same style.
     */
    override fun getTheme(): Int = when (variant) {
        0 -> R.style.viewSlideaction
        1 -> R.style.viewSlideaction
        else -> R.style.viewSlideaction
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return when (variant) {
            0 -> {
                val view = inflater.inflate(R.layout.item_main_options, container, false)
                // missingId names the view being looked up, for the error message
                var missingId = R.id.ivClose
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose) != null) {
                    // Each step records its id before the lookup, so if cardReplace is absent the
                    // chain stops with missingId = cardReplace and the exception names it.
                    missingId = R.id.cardAdd
                    val addCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardAdd)
                    if (addCard != null) {
                        missingId = R.id.cardReplace
                        val replaceCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardReplace)
                        if (replaceCard != null) {
                            missingId = R.id.cardSwap
                            val swapCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardSwap)
                            if (swapCard != null) {
                                missingId = R.id.LayoutAdShort
                                val adLayout = ViewBindings.findChildViewById<View>(view, R.id.LayoutAdShort)
                                if (adLayout != null) {
                                    // The ad area is an included layout; its binding supplies
                                    // shimmerLayout and nativeAdView to loadNativeAd in
                                    // onViewCreated.
                                    val adBinding = NativeAdLayoutBinding.bind(adLayout)
                                    missingId = R.id.tvAddFace
                                    // tvAddFace and tvReplaceFace are only checked for presence
                                    // and are not kept in the binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAddFace) != null) {
                                        missingId = R.id.tvReplaceFace
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvReplaceFace) != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws ClassCastException.
                                            val layout = view as ConstraintLayout
                                            this.binding = OptionsSheetBinding(
                                                layout,
                                                addCard,
                                                replaceCard,
                                                swapCard,
                                                adBinding
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the id into
                // its resource name for the message.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            1 -> {
                val view = inflater.inflate(R.layout.item_effect_delete, container, false)
                var missingId = R.id.ivCloseEffect
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivCloseEffect) != null) {
                    missingId = R.id.ivSave
                    // ivCloseEffect, ivSave, tvDel and tvGallery are only checked for presence;
                    // the save, delete and gallery cards become firstCard, secondCard and
                    // thirdCard.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivSave) != null) {
                        missingId = R.id.cvSave
                        val saveCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvSave)
                        if (saveCard != null) {
                            missingId = R.id.cvDel
                            val deleteCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvDel)
                            if (deleteCard != null) {
                                missingId = R.id.cvGallery
                                val galleryCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvGallery)
                                if (galleryCard != null) {
                                    missingId = R.id.tvDel
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDel) != null) {
                                        missingId = R.id.tvGallery
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvGallery) != null) {
                                            val layout = view as ConstraintLayout
                                            this.binding = CardsSheetBinding(
                                                layout,
                                                saveCard,
                                                deleteCard,
                                                galleryCard
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            else -> {
                val view = inflater.inflate(R.layout.item_restore, container, false)
                var missingId = R.id.ivCloseRestore
                // ivCloseRestore and tvInfo are checked but not kept.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivCloseRestore) != null) {
                    missingId = R.id.tvInfo
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvInfo) != null) {
                        missingId = R.id.cvRestore
                        val restoreCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvRestore)
                        if (restoreCard != null) {
                            missingId = R.id.cvReject
                            val rejectCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvReject)
                            if (rejectCard != null) {
                                missingId = R.id.rbRestore
                                val ratingBar = ViewBindings.findChildViewById<ScaleRatingBar>(view, R.id.rbRestore)
                                if (ratingBar != null) {
                                    val layout = view as ConstraintLayout
                                    // The restore card becomes firstCard and the reject card
                                    // becomes secondCard, next to the rating bar that
                                    // RatingClickListener reads.
                                    this.binding = RatingSheetBinding(layout, restoreCard, rejectCard, ratingBar)
                                    return layout
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
        }
    }

    /**
     * The work is the same for every variant; after clearing, a late click through
     * RatingClickListener finds a null binding and passes a rating of 0.
     */
    override fun onDestroyView() {
        when (variant) {
            0 -> {
                super.onDestroyView()
                binding = null
            }

            1 -> {
                super.onDestroyView()
                binding = null
            }

            else -> {
                super.onDestroyView()
                binding = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (variant) {
            0 -> {
                // Listener mapping: thirdCard (swap) gets kind 0, which invokes callback without
                // dismissing; firstCard (add) and secondCard (replace) get kinds 1 and 2, which
                // only dismiss.
                super.onViewCreated(view, savedInstanceState)

                (binding as OptionsSheetBinding?)?.let { vb ->
                    vb.thirdCard.setOnClickListener(ClickDispatcher(this, 0))
                    vb.firstCard.setOnClickListener(ClickDispatcher(this, 1))
                    vb.secondCard.setOnClickListener(ClickDispatcher(this, 2))
                }


                // The !! operators throw if binding is null, which can only happen if onCreateView
                // did not return normally.
                NativeAdViewHelper.loadNativeAd(
                    this.requireActivity(),
                    (binding as OptionsSheetBinding?)?.let { vb ->
                        val includeBinding = vb.adBinding

                        includeBinding.shimmerLayout
                    }!!,
                    (binding as OptionsSheetBinding?)?.let { vb ->
                        val includeBinding = vb.adBinding
                        includeBinding.nativeAdView
                    }!!,
                    getString(R.string.msga_2)
                )
            }

            1 -> {
                // firstCard (save) reports true and secondCard (delete) reports false through
                // callback, each then dismissing; thirdCard (gallery) gets kind 2 and only
                // dismisses.
                super.onViewCreated(view, savedInstanceState)

                (binding as CardsSheetBinding?)?.let { vb ->
                    vb.firstCard.setOnClickListener(ToggleClickListener(this, 0))
                    vb.secondCard.setOnClickListener(ToggleClickListener(this, 1))
                    vb.thirdCard.setOnClickListener(ToggleClickListener(this, 2))
                }
            }

            else -> {
                // secondCard (reject) gets kind 0, which passes false and the current star rating
                // to callback and then dismisses; firstCard (restore) gets kind 1 and only
                // dismisses.
                super.onViewCreated(view, savedInstanceState)

                (binding as RatingSheetBinding?)?.let { vb ->
                    vb.secondCard.setOnClickListener(RatingClickListener(this, 0))
                    vb.firstCard.setOnClickListener(RatingClickListener(this, 1))
                }
            }
        }
    }
}
