package com.obvovex.face.swap.activities.swap

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.activity.AppActions
import app.activity.LocalizedActivity
import app.di.KoinLocator
import app.favourites.FavouriteRepository
import app.galberio.ui.AddImageClickListener
import app.galberio.ui.AddImageDialogListener
import app.galberio.ui.AddImageResultListener
import app.galberio.ui.NetworkAwareClickListener
import app.galberio.ui.SwapTemplateAdapter
import app.indicator.PageChangeDispatcher
import app.logo.LogoViewModel
import app.measurement.AppPreferences
import com.bumptech.glide.Glide
import com.obvovex.face.swap.models.Category
import databinding.AddImageBinding2

/**
 * The chosen template (a vertical pager over its category, or over the favourites), the face the
 * user adds from the gallery or the camera, and the swap button.
 */
class AddImageForSwapScreen : LocalizedActivity() {
    val binding: AddImageBinding2 by lazy { AddImageBinding2.inflate(layoutInflater) }

    /** The template catalogue (a Koin single); the swap reads the chosen category from it. */
    val logoViewModel: LogoViewModel by lazy { KoinLocator.getKoin(this).get<LogoViewModel>() }
    var favouriteRepository: FavouriteRepository? = null

    var isFromFavourites = false
    var catIndex = 0
    var catItemPosition = 0

    /** The face to swap in: a cropped gallery photo, or the camera's output file. */
    var selectedImageUri: Uri? = null

    /**
     * registerForActivityResult must run before the activity is started. As property initializers,
     * these run while the activity is constructed.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddImageResultListener(this, 0))
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddImageResultListener(this, 1))
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        // Any granted image permission (full or partial) is enough to open the picker.
        if (granted.containsValue(true)) AddImageDialogListener(this, 0).invoke(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        isFromFavourites = intent.getBooleanExtra("isFromFavourite", false)
        // Missing extras default to 0, which opens the first category on its first template.
        catIndex = intent.getIntExtra("cat_index", 0)
        catItemPosition = intent.getIntExtra("cat_item_position", 0)

        val templateAdapter = SwapTemplateAdapter()
        binding.templatePager.adapter = templateAdapter
        if (isFromFavourites) {
            favouriteRepository = FavouriteRepository(this)
            // Each change to the favourites resubmits the whole list to the pager.
            favouriteRepository!!.favouriteLiveData.observe(this) { list ->
                showTemplates(templateAdapter, list.map { it.img_url })
            }
        } else {
            // The callback may come on an IO thread when the catalogue is not cached yet.
            logoViewModel.loadLogos { list ->
                val templates = (list[catIndex] as Category).templates.map { it.img_url }
                // showTemplates touches the pager, so it is posted to the main thread.
                runOnUiThread { showTemplates(templateAdapter, templates) }
            }
        }

        // The swipe hint shows until the first swipe (PageChangeDispatcher 4 stores swipe_up_done).
        if (AppPreferences.preferences!!.getBoolean("swipe_up_done", false)) {
            binding.swipeUpArrow.visibility = View.GONE
            binding.swipeUpText.visibility = View.GONE
            binding.swipeUpAnimation.visibility = View.GONE
        }
        binding.templatePager.registerOnPageChangeCallback(PageChangeDispatcher(4, this))

        // The guide shows until it is acknowledged once (guide_done).
        if (!AppPreferences.preferences!!.getBoolean("guide_done", false)) {
            binding.guideLayout.visibility = View.VISIBLE
        }
        binding.guideButton.setOnClickListener(NetworkAwareClickListener(this, binding, 0))

        binding.proButton.setOnClickListener(AddImageClickListener(this, 0))
        binding.backButton.setOnClickListener(AddImageClickListener(this, 1))
        binding.addImageButton.setOnClickListener(AddImageClickListener(this, 2))
        // The preview and the add button share handler 2, so tapping the chosen face starts a new
        // pick.
        binding.selectedImage.setOnClickListener(AddImageClickListener(this, 2))
        binding.swapButton.setOnClickListener(NetworkAwareClickListener(this, binding, 1))
        if (AppPreferences.isPremium()) {
            binding.proButton.visibility = View.GONE
        }

        AppActions.logAnalyticsEvent(this, "face_swap_screen", "face_swap_screen_launched")
    }

    private fun showTemplates(adapter: SwapTemplateAdapter, templates: List<String>) {
        adapter.submitList(templates)
        // Opens on the template that was tapped; later updates keep the page the user is on.
        if (catItemPosition in templates.indices) {
            binding.templatePager.setCurrentItem(catItemPosition, false)
            // -1 lies outside every index range, so later lists skip the jump. A position that
            // does not yet fit waits instead. Position 4 with a first list of 3 items does not
            // jump; a later list of 6 items jumps to 4.
            catItemPosition = -1
        }
    }

    fun setSelectedImage(uri: Uri) {
        // The Uri is stored before the preview loads, so the swap can use it even if the preview
        // fails.
        selectedImageUri = uri
        // Glide ties this load to the activity's lifecycle and drops it when the activity is
        // destroyed.
        Glide.with(this).load(uri).into(binding.selectedImage)
    }

    companion object {
        const val defaultCode = 0
    }
}
