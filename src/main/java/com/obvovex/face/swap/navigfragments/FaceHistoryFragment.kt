/*
 * Shows a history screen made of three cards. onCreateView confirms that three icons and three
 * cards exist, throwing with the id of the first missing view, and keeps only the cards in
 * FaceHistoryBinding. onViewCreated then starts EnhanceScanStarter and PelmeRaScanStarter and
 * launches ImageLoadLauncher.load in a coroutine. Each card gets a HistoryClickListener whose
 * index runs opposite to the card order.
 */
package com.obvovex.face.swap.navigfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.activity.EnhanceScanStarter
import app.activity.ImageLoadLauncher
import app.activity.PelmeRaScanStarter
import kotlinx.coroutines.launch
import app.galberio.callbacks.HistoryClickListener
import com.google.android.material.card.MaterialCardView
import databinding.FaceHistoryBinding
import androidx.viewbinding.ViewBindings
import com.obvovex.face.swap.R

class FaceHistoryFragment : Fragment() {
    /**
     * Holds the root and the three cards; it is set only when every lookup in onCreateView
     * succeeds.
     */
    lateinit var fragHistoryBinding: FaceHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.face_history_fragment, container, false)
        // Binds the layout's views by hand; the id of the first missing view is reported
        var missingId = R.id.historySwapIcon
        // Each lookup first advances missingId, so the exception below names the first view that
        // is absent.
        if ((ViewBindings.findChildViewById<ImageView>(view, R.id.historySwapIcon)) != null) {
            missingId = R.id.historyEnhanceIcon
            if ((ViewBindings.findChildViewById<ImageView>(view, R.id.historyEnhanceIcon)) != null) {
                missingId = R.id.historyBgIcon
                if ((ViewBindings.findChildViewById<ImageView>(view, R.id.historyBgIcon)) != null) {
                    missingId = R.id.firstCard
                    val firstCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.firstCard)
                    if (firstCard != null) {
                        missingId = R.id.secondCard
                        val secondCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.secondCard)
                        if (secondCard != null) {
                            missingId = R.id.thirdCard
                            val thirdCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.thirdCard)
                            if (thirdCard != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                val root = view as ConstraintLayout
                                // The cards are stored so onViewCreated can attach listeners.
                                fragHistoryBinding = FaceHistoryBinding(root, firstCard, secondCard, thirdCard)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The galleries read the lists these scans fill
        EnhanceScanStarter(requireActivity()).start()
        PelmeRaScanStarter(requireActivity()).start()
        // lifecycleScope cancels this load when the fragment is destroyed, and without an explicit
        // dispatcher it runs on the main thread.
        lifecycleScope.launch { ImageLoadLauncher(requireActivity()).load() }
        // The indices are reversed against the card names: thirdCard gets 0 and firstCard gets 2.
        fragHistoryBinding.thirdCard.setOnClickListener(HistoryClickListener(this, 0))
        fragHistoryBinding.secondCard.setOnClickListener(HistoryClickListener(this, 1))
        fragHistoryBinding.firstCard.setOnClickListener(HistoryClickListener(this, 2))
    }
}
