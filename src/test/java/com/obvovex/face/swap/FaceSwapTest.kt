/*
 * Runs the face-swap flow with AiSwapApplication as the application: choose a template, pick a
 * photo, swap through ImageServer, then save to filesDir/ai_face_swap and list the result in the
 * swap gallery. The same setup also covers being offline, a server that does not answer, the back
 * dialog, the empty gallery and the picker's crop. fresh resets the static preferences, the swap
 * image list and FaceImageProcessor's two Uris. Tests that need the network start ImageServer and
 * point AppModules.API_HOST_PROPERTY at it. tearDown stops the server, clears that property and
 * calls stopKoin, so the next test's application can start Koin again. screenWithPhoto performs
 * the pick step that the swap test and the offline test share.
 */
package com.obvovex.face.swap

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.activity.AppConstants
import app.activity.FaceImageProcessor
import app.di.AppModules
import app.fragments.ImageListFragment
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.activities.swap.AddImageForSwapScreen
import com.obvovex.face.swap.activities.swap.GalbeRioGallery
import com.obvovex.face.swap.activities.swap.GalbeRioSavedScreen
import com.obvovex.face.swap.activities.swap.GeneratePhotoSwapScreen
import com.obvovex.face.swap.models.MediaFile
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import imageserver.ImageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Issue 8 as a user meets it: a template, a picked photo, the swap through the image-server stand-in, the result
 * saved into the swap folder and listed by the swap gallery; offline and a failing server; the photo picker's crop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiSwapApplication::class)
class FaceSwapTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null unless a test started a server; tearDown stops only a server that is still set.
     */
    private var server: ImageServer? = null

    @Before
    fun fresh() {
        // These fields are static and outlive a test, so they are reset before each one.
        AppPreferences.instance = null
        AppPreferences.preferences = null
        AppConstants.images.clear()
        FaceImageProcessor.savedUri = null
        FaceImageProcessor.outputUri = null
    }

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(AppModules.API_HOST_PROPERTY)
        stopKoin()
    }

    /** A photo as the picker hands it back: a PNG file's Uri. */
    private fun photo(): Uri {
        // A 64x64 solid red PNG in the cache directory.
        val file = File(app.cacheDir, "face.png")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The add-face screen on the second template of the first category, with a photo picked in the gallery. */
    private fun screenWithPhoto(): AddImageForSwapScreen {
        // cat_index 0 and cat_item_position 1 select the second template of the first category.
        // The swap test shows that this is wedding_2.png.
        val intent = Intent(app, AddImageForSwapScreen::class.java).putExtra("cat_index", 0).putExtra("cat_item_position", 1)
        val screen = Robolectric.buildActivity(AddImageForSwapScreen::class.java, intent).setup().get()
        // The template pager fills asynchronously, so the test waits for its three items before
        // checking that it opened on item 1.
        TestPhone.waitFor("the swap flow") { screen.binding.templatePager.adapter!!.itemCount == 3 }
        assertEquals(1, screen.binding.templatePager.currentItem)

        // add face -> the sheet -> gallery (permission granted) -> GalleryPhotosScreen, which returns the cropped photo
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        screen.binding.addImageButton.performClick()
        // Lets the sheet fragment be added before it is looked up.
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ImageListFragment>().single()
        @Suppress("UNCHECKED_CAST")
        (sheet.callback as (Boolean) -> Unit).invoke(false)
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(GalleryPhotosScreen::class.java.name, picker.component!!.className)
        // A start for a result also appears in the plain started list. Draining it here keeps
        // later nextStartedActivity calls from returning the picker.
        assertEquals(picker, shadowOf(screen).nextStartedActivity) // the same start, drained from the plain list
        val picked = photo()
        // The picker's answer is the photo's Uri string under "parse_str_value", the same form
        // GalleryPhotosScreen returns in the crop test.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("parse_str_value", picked.toString()))
        assertEquals(picked, screen.selectedImageUri)
        return screen
    }

    @Test
    fun aPickedPhotoIsSwappedSavedAndListedInTheSwapGallery() {
        server = ImageServer.start()
        System.setProperty(AppModules.API_HOST_PROPERTY, server!!.url())
        TestPhone.online(app)
        val screen = screenWithPhoto()

        screen.binding.swapButton.performClick()
        var generate: Intent? = null
        // The wait lambda keeps the started Intent in generate so it can be checked after the
        // wait.
        TestPhone.waitFor("the swap flow") { generate = shadowOf(screen).nextStartedActivity; generate != null }
        assertEquals(GeneratePhotoSwapScreen::class.java.name, generate!!.component!!.className)
        assertEquals("file:///android_asset/templates/wedding_2.png", generate!!.getStringExtra("template_url"))

        val progress = Robolectric.buildActivity(GeneratePhotoSwapScreen::class.java, generate).setup().get()
        var saved: Intent? = null
        TestPhone.waitFor("the swap flow") { saved = shadowOf(progress).nextStartedActivity; saved != null }
        assertEquals(GalbeRioSavedScreen::class.java.name, saved!!.component!!.className)
        assertEquals(1, server!!.uploads.size)
        // The progress bar reaches 100 before the saved screen opens.
        assertEquals(100, progress.binding.progressBar.progress)
        assertEquals(AppPreferences.FREE_CREDITS - 1, AppPreferences.getCredits())
        assertNotNull(FaceImageProcessor.savedUri)
        assertNotNull(FaceImageProcessor.outputUri)

        // a free user sees the watermark lock; save asks to unlock first
        val result = Robolectric.buildActivity(GalbeRioSavedScreen::class.java, saved).setup().get()
        assertEquals(View.VISIBLE, result.binding.rewardLock.visibility)
        result.binding.saveButton.performClick()
        // A free user's save with the lock still on opens an AlertDialog instead of writing a
        // file.
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // removing the watermark (no ad fills here, the fall-back unlocks) then saving writes the swap folder
        result.binding.rewardLock.performClick()
        TestPhone.waitFor("the swap flow") { result.useRewardedAd }
        assertEquals(View.GONE, result.binding.rewardLock.visibility)
        result.binding.saveButton.performClick()
        val folder = File(app.filesDir, "ai_face_swap")
        TestPhone.waitFor("the swap flow") { folder.listFiles()?.size == 1 }
        // The file and the swap images list update asynchronously, so each is awaited.
        TestPhone.waitFor("the swap images list") { AppConstants.images.size == 1 }

        val gallery = Robolectric.buildActivity(GalbeRioGallery::class.java).setup().get()
        // The gallery loads the folder asynchronously before its adapter holds the one item.
        TestPhone.waitFor("the swap flow") { gallery.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, gallery.binding.recyclerView.visibility)
        assertEquals(View.GONE, gallery.binding.emptyText.visibility)
    }

    @Test
    fun offlineTheSwapShowsTheNoInternetDialogAndStartsNothing() {
        val screen = screenWithPhoto()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // Both the default network and the active network info are cleared, so the screen sees no
        // connection when Swap is pressed.
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(null)

        screen.binding.swapButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Offline, only the no-internet dialog appears and no screen is started.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aFailingServerShowsTheErrorDialogWhoseButtonClosesTheScreen() {
        // a server that is gone: the request fails
        server = ImageServer.start()
        System.setProperty(AppModules.API_HOST_PROPERTY, server!!.url())
        server!!.stop()
        // The URL now points at a port where nothing listens. Clearing the field keeps tearDown
        // from stopping the server a second time.
        server = null
        val intent = Intent(app, GeneratePhotoSwapScreen::class.java)
            .putExtra("template_url", "file:///android_asset/templates/wedding_1.png")
            .putExtra("img", photo().toString())
        val progress = Robolectric.buildActivity(GeneratePhotoSwapScreen::class.java, intent).setup().get()
        TestPhone.waitFor("the swap flow") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The error dialog's card closes the generating screen without opening a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.progress_dialog_card)!!.performClick()
        assertTrue(progress.isFinishing)
        assertNull(shadowOf(progress).nextStartedActivity)
    }

    @Test
    fun backWhileGeneratingAsksAndStopCancels() {
        val intent = Intent(app, GeneratePhotoSwapScreen::class.java)
            .putExtra("template_url", "file:///android_asset/templates/wedding_1.png")
            .putExtra("img", photo().toString())
        val progress = Robolectric.buildActivity(GeneratePhotoSwapScreen::class.java, intent).setup().get()
        progress.binding.backButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Continue keeps generating, so the screen stays open.
        dialog.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(!progress.isFinishing)
        progress.binding.backButton.performClick()
        // Cancel in the same dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertTrue(progress.isFinishing)
    }

    @Test
    fun anEmptySwapFolderShowsTheGalleryEmptyState() {
        val gallery = Robolectric.buildActivity(GalbeRioGallery::class.java).setup().get()
        // The gallery reads the empty folder asynchronously, then shows the empty text and hides
        // the list.
        TestPhone.waitFor("the swap flow") { gallery.binding.emptyText.visibility == View.VISIBLE }
        assertEquals(0, gallery.adapter!!.itemCount)
        assertEquals(View.GONE, gallery.binding.recyclerView.visibility)
    }

    @Test
    fun thePickerCropsTheTappedPhotoAndReturnsIt() {
        val screen = Robolectric.buildActivity(GalleryPhotosScreen::class.java).setup().get()
        val picked = photo()
        @Suppress("UNCHECKED_CAST")
        (screen.photoAdapter.payload as androidx.recyclerview.widget.AsyncListDiffer<MediaFile>).submitList(listOf(MediaFile(picked.path!!)))
        val list = screen.binding.photoRecycler
        // A RecyclerView only binds view holders after measure and layout, so both run inside the
        // wait on a 1080x1920 frame until position 0 is bound.
        TestPhone.waitFor("the swap flow") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        // The crop Intent carries the output Uri, which is handed back as the crop's result.
        val cropped = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // After the crop the picker finishes with RESULT_OK and returns the cropped Uri as a
        // string under "parse_str_value".
        assertEquals(cropped.toString(), shadowOf(screen).resultIntent.getStringExtra("parse_str_value"))
    }
}
