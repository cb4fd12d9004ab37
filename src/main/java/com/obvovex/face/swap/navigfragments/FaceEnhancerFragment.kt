/*
 * Runs an image-enhancement screen that saves cropped images to a private folder and lists them
 * again. onCreateView checks that every required child view exists and builds a
 * FaceEnhancerBinding only when all are found. onViewCreated then sets up the shared preferences
 * holder, the title, the card listeners, a camera result launcher and a three-column grid, and
 * chooses between the content layout and the guide layout. A UCrop result reaches
 * onActivityResult, which passes it to saveImage; saveImage writes a PNG into the "recents"
 * folder. Each onResume calls observeEnhancerResult, which loads that same folder through
 * EnhancerRecentsViewModel, so both methods must build the same path. Permission results either
 * open GalleryPhotosScreen through galleryLauncher or send the user to the app's settings page.
 */
package com.obvovex.face.swap.navigfragments

import app.adapter.GalleryAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galberio.callbacks.EnhancerClickListener
import app.galberio.callbacks.EnhancerResultHandler
import com.google.android.material.card.MaterialCardView
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.fendetro.lib.imagecomparisonslider.ImageCompareSlider
import com.yalantis.ucrop.UCrop
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import databinding.FaceEnhancerBinding
import app.filter.GalbeRioDialogAction
import handlers.SearchAction
import app.measurement.AppPreferences
import androidx.activity.result.ActivityResultLauncher
import app.activity.AppActions
import app.logo.EnhancerRecentsViewModel
import androidx.viewbinding.ViewBindings
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaceEnhancerFragment : Fragment() {
    /**
     * Assigned in onCreateView only after every lookup succeeds; reading it before then throws for
     * an uninitialized lateinit property.
     */
    lateinit var faceEnhancerBinding: FaceEnhancerBinding
    var imageUri: Uri? = null
    /**
     * Copied from AppPreferences.instance in onViewCreated; when it is non-null, the guide flag is
     * read from AppPreferences.preferences.
     */
    var appPreferences: AppPreferences? = null

    /**
     * Matched in onRequestPermissionsResult: 111 and 112 share a branch that reads grantResults,
     * while 113 queries the partial-media permission directly.
     */
    val storageRequestCode = 111
    val mediaImagesRequestCode = 112
    val partialMediaRequestCode = 113

    /**
     * Created in onViewCreated with an empty list, which is why the empty-state check there starts
     * from size 0.
     */
    var galleryAdapter: GalleryAdapter? = null
    /**
     * Null until onViewCreated registers it with handler index 1.
     */
    var cameraLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * activity-result API requires; its handler gets index 0, and the camera launcher's handler
     * gets 1.
     */
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EnhancerResultHandler(this, 0)
    )


    /**
     * Decodes the image at selectedImageUri to a bitmap and stores it as RECENTS_<millis>.png in
     * the private recents folder, then calls the SearchAction with true after writing or with
     * false on IOException; any other exception propagates to the caller.
     */
    fun saveImage(selectedImageUri: Uri) {
        AppActions.readUriAsBase64(requireActivity(), selectedImageUri, requireActivity().contentResolver)
        val onResult = SearchAction(8, this@FaceEnhancerFragment, selectedImageUri)

        try {
            val bitmap = MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver,
                selectedImageUri
            )
            val cw = ContextWrapper(requireActivity())
            // getDir creates the app-private directory if needed, and Android prefixes its name
            // with "app_"; observeEnhancerResult must resolve this same "recents" subfolder to
            // find the saved files.
            val dir = cw.getDir("AiGalbeRio", Context.MODE_PRIVATE)
            val file = File(dir, "recents")
            // The subfolder is created on the first save only; later saves reuse it.
            if (!file.exists()) {
                file.mkdirs()
            }

            val fileName = "RECENTS_" + System.currentTimeMillis()
            val imageFile = File(file, "$fileName.png")

            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // 100 has no effect.
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            onResult(true)
        } catch (e: IOException) {
            onResult(false)
        }
    }

    /**
     * Resolves the recents folder and the fragment-scoped EnhancerRecentsViewModel, then runs
     * loadRecents in lifecycleScope on the main dispatcher, so the job is cancelled when the
     * fragment is destroyed.
     */
    fun observeEnhancerResult() {
        val cw = ContextWrapper(requireActivity())
        val dir = cw.getDir("AiGalbeRio", Context.MODE_PRIVATE)
        val dirF = File(dir, "recents")

        // Using the fragment's own viewModelStore returns the same instance on every onResume for
        // as long as the fragment lives.
        val viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(EnhancerRecentsViewModel::class.java)
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.loadRecents(dirF, this@FaceEnhancerFragment)
        }
    }

    /**
     * Handles only UCrop results: RESULT_OK with REQUEST_CROP saves the cropped output, and
     * RESULT_ERROR with any request code shows a generic message; every other combination is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // getOutput reads the cropped image's URI from the result intent; a null URI produces
            // the "failed to read" toast below.
            val resultUri: Uri? = UCrop.getOutput(data!!)
            if (resultUri != null) {
                Log.e("IMG", resultUri.toString())
                saveImage(resultUri)

            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.failed_to_read_crop_result),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
            Toast.makeText(
                requireActivity(),
                getString(R.string.something_went_wrong_please_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.face_enhancer_fragment, container, false)
        // Binds the layout's views by hand; the id of the first missing view is reported
        var missingId = R.id.contentLayout
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentLayout)
        // Before each lookup, missingId moves to the next id, so a failed lookup leaves it naming
        // exactly the view that was not found; views checked only for presence are not kept in the
        // binding.
        if (contentLayout != null) {
            missingId = R.id.guideLayout
            val guideLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.guideLayout)
            if (guideLayout != null) {
                missingId = R.id.enhIntroImage
                if ((ViewBindings.findChildViewById<ImageView>(view, R.id.enhIntroImage)) != null) {
                    missingId = R.id.enhCameraIcon
                    if ((ViewBindings.findChildViewById<ImageView>(view, R.id.enhCameraIcon)) != null) {
                        missingId = R.id.enhGalleryIcon
                        if ((ViewBindings.findChildViewById<ImageView>(view, R.id.enhGalleryIcon)) != null) {
                            missingId = R.id.enhCompareSlider
                            if ((ViewBindings.findChildViewById<ImageCompareSlider>(view, R.id.enhCompareSlider)) != null) {
                                missingId = R.id.enhEmptyLayout
                                val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.enhEmptyLayout)
                                if (emptyLayout != null) {
                                    missingId = R.id.enhOptionsRow
                                    if ((ViewBindings.findChildViewById<LinearLayout>(view, R.id.enhOptionsRow)) != null) {
                                        missingId = R.id.card2
                                        val card2 = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card2)
                                        if (card2 != null) {
                                            missingId = R.id.card1
                                            val card1 = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card1)
                                            if (card1 != null) {
                                                missingId = R.id.card3
                                                val card3 = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card3)
                                                if (card3 != null) {
                                                    missingId = R.id.recycler
                                                    val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
                                                    if (recycler != null) {
                                                        missingId = R.id.enhIntroText
                                                        if ((ViewBindings.findChildViewById<TextView>(view, R.id.enhIntroText)) != null) {
                                                            missingId = R.id.enhTitleText
                                                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.enhTitleText)
                                                            if (titleText != null) {
                                                                missingId = R.id.enhRecentsLabel
                                                                if ((ViewBindings.findChildViewById<TextView>(view, R.id.enhRecentsLabel)) != null) {
                                                                    missingId = R.id.enhEmptyText
                                                                    if ((ViewBindings.findChildViewById<TextView>(view, R.id.enhEmptyText)) != null) {
                                                                        // This assumes the layout root is a
                                                                        // ConstraintLayout; any other root type throws
                                                                        // ClassCastException.
                                                                        val root = view as ConstraintLayout
                                                                        faceEnhancerBinding = FaceEnhancerBinding(
                                                                            root,
                                                                            contentLayout, guideLayout, emptyLayout, card2, card1,
                                                                            card3, recycler, titleText
                                                                        )
                                                                        return root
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
        }
        // Reached only when some lookup returned null; getResourceName yields the full
        // "package:id/name" form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * On success, every branch opens GalleryPhotosScreen through galleryLauncher; on refusal, it
     * opens this app's details page in the system settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            storageRequestCode, mediaImagesRequestCode -> {
                // Only the first result is checked; an empty array, as for a cancelled request,
                // counts as denied and leads to settings.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    galleryLauncher.launch(
                        Intent(
                            requireActivity(),
                            GalleryPhotosScreen::class.java
                        )
                    )
                } else {
                    // The "package:<name>" URI makes the settings action open this app's own
                    // details screen.
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${requireActivity().packageName}")
                        )
                    )
                }
            }

            partialMediaRequestCode -> {
                // This branch ignores grantResults and queries the current permission state; below
                // API 34 the condition is false, so settings always opens.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                            ContextCompat.checkSelfPermission(
                                requireActivity(),
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    galleryLauncher.launch(
                        Intent(
                            requireActivity(),
                            GalleryPhotosScreen::class.java
                        )
                    )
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
     * Reloads the recents folder each time the fragment resumes, which covers images saved by
     * saveImage after a crop.
     */
    override fun onResume() {
        super.onResume()
        observeEnhancerResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireActivity()
        // Creates the shared preferences holder on first use
        if (AppPreferences.instance == null || AppPreferences.preferences == null) {
            val created = AppPreferences(18)
            if (AppPreferences.preferences == null) {
                AppPreferences.preferences =
                    context.getSharedPreferences(context.getString(2132017337), Context.MODE_PRIVATE)
            }
            AppPreferences.instance = created
        }
        appPreferences = AppPreferences.instance

        // Renders the first word grey and the second bold white; Html.fromHtml in legacy mode
        // turns the font tags into spans.
        var html =
            "<font color=#747474>${getString(R.string.enhance)}</font> <font color=#FFFFFF><b>${
                getString(
                    R.string.quality
                )
            }</b></font>"

        faceEnhancerBinding.titleText.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

        // All three cards share EnhancerClickListener and differ only by the index 0, 1 or 2.
        faceEnhancerBinding.card1.setOnClickListener(EnhancerClickListener(this, 0))
        faceEnhancerBinding.card2.setOnClickListener(EnhancerClickListener(this, 1))
        faceEnhancerBinding.card3.setOnClickListener(EnhancerClickListener(this, 2))

        // Registering here works because onViewCreated runs before the fragment reaches STARTED,
        // which the activity-result API requires.
        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EnhancerResultHandler(this, 1)
        )

        faceEnhancerBinding.recycler.layoutManager = GridLayoutManager(requireActivity(), 3)

        galleryAdapter = GalleryAdapter(requireActivity(), arrayListOf(), GalbeRioDialogAction(2, this))
        faceEnhancerBinding.recycler.adapter = galleryAdapter

        // With the freshly created empty list the size is 0, so the empty layout is shown; a null
        // list or a non-empty list hides it instead.
        val items = galleryAdapter?.items as ArrayList<*>?
        if (items != null && items.size == 0) {
            faceEnhancerBinding.emptyLayout.visibility = View.VISIBLE
        } else {
            faceEnhancerBinding.emptyLayout.visibility = View.GONE
        }

        // A stored true for "enhancer_guide" shows the guide, while a missing key defaults to
        // false and shows the content; the return keeps the last two lines from undoing the guide
        // choice.
        if (appPreferences != null) {
            val preferences = AppPreferences.preferences!!
            if (preferences.getBoolean("enhancer_guide", false)) {
                faceEnhancerBinding.contentLayout.visibility = View.GONE
                faceEnhancerBinding.guideLayout.visibility = View.VISIBLE
                return
            }
        }
        faceEnhancerBinding.contentLayout.visibility = View.VISIBLE
        faceEnhancerBinding.guideLayout.visibility = View.GONE
    }
}
