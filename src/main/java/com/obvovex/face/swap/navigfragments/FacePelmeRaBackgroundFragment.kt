/*
 * Runs a background-removal screen with one action card and a styled title. onCreateView checks
 * for the compare slider, the card row, the card and the title, and keeps only the card and the
 * title in FacePelmeRaBinding. onViewCreated builds the two-colour title, attaches ClickDispatcher
 * to the card and registers cameraLauncher. Both launchers report to PelmeRaResultHandler, with
 * index 0 for the gallery and 1 for the camera. Permission results either open GalleryPhotosScreen
 * through galleryLauncher or open this app's settings page. Because the binding and cameraLauncher
 * are both lateinit, nothing may read them before onCreateView and onViewCreated have run.
 */
package com.obvovex.face.swap.navigfragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import app.galberio.callbacks.PelmeRaResultHandler
import databinding.FacePelmeRaBinding
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.fendetro.lib.imagecomparisonslider.ImageCompareSlider
import androidx.core.content.ContextCompat
import app.listeners.ClickDispatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBindings

class FacePelmeRaBackgroundFragment : Fragment() {
    /**
     * Assigned in onCreateView only after all four lookups succeed.
     */
    lateinit var binding: FacePelmeRaBinding
    var uri: Uri? = null

    /**
     * These codes are matched in onRequestPermissionsResult; 111 and 112 are handled identically.
     */
    val storageRequestCode = 111
    val mediaImagesRequestCode = 112
    val partialMediaRequestCode = 113
    /**
     * Created during construction so that it is registered before the fragment starts;
     * PelmeRaResultHandler receives index 0 here.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PelmeRaResultHandler(this, 0)
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the view to the container.
        val view = inflater.inflate(R.layout.face_pelmera_fragment, container, false)
        // Binds the layout's views by hand; the id of the first missing view is reported
        var missingId = R.id.bgCompareSlider
        if ((ViewBindings.findChildViewById<ImageCompareSlider>(view, R.id.bgCompareSlider)) != null) {
            missingId = R.id.bgCardRow
            if ((ViewBindings.findChildViewById<LinearLayout>(view, R.id.bgCardRow)) != null) {
                missingId = R.id.bgCard
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.bgCard)
                if (card != null) {
                    missingId = R.id.bgTitleText
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.bgTitleText)
                    if (title != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        binding = FacePelmeRaBinding(root, card, title)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returns null; missingId names that view by its full resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            storageRequestCode, mediaImagesRequestCode -> {
                // Only the first grant result counts; an empty array from a cancelled request is
                // treated as denied.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    galleryLauncher.launch(Intent(requireActivity(), GalleryPhotosScreen::class.java))
                } else {
                    // The "package:<name>" URI opens this app's details screen, where the user can
                    // grant the permission by hand.
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${requireActivity().packageName}")
                        )
                    )
                }
            }

            partialMediaRequestCode -> {
                // This request passes only on Android 14 or later when partial media access to
                // user-selected photos was granted; on older versions it always opens settings.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                            ContextCompat.checkSelfPermission(
                                requireActivity(),
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    galleryLauncher.launch(Intent(requireActivity(), GalleryPhotosScreen::class.java))
                } else {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${requireActivity().packageName}")
                        )
                    )
                }
            }
        }
    }

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the remove text in grey and the bg text in bold white, parsed into spans by
        // Html.fromHtml.
        var html = "<font color=#747474>${getString(R.string.remove)}</font> <font color=#FFFFFF><b>${
            getString(
                R.string.bg
            )
        }</b></font>"
        binding.title.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

        // The card's only behaviour comes from this dispatcher, built with the code 10 and this
        // fragment.
        binding.card.setOnClickListener(ClickDispatcher(10, this))

        // Registered inside onViewCreated, unlike galleryLauncher; the activity-result API
        // requires registration before the fragment is started, so this must stay before that
        // point.
        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PelmeRaResultHandler(this, 1)
        )


    }
}
