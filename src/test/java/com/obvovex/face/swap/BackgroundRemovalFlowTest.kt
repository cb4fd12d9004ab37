/*
 * Drives the background-removal screens end to end against a local ImageServer, which TestPhone
 * starts in setUp and stops in tearDown. Each screen is built from the Intent the previous one
 * started, and TestPhone.waitFor polls for work that finishes off the main thread. The tests check
 * the uploads the server records, the day's quota in AppPreferences, the files under
 * filesDir/ai_face_bg_removal and the static AppConstants.galleryItems list. That list is cleared
 * first because it is static and would otherwise carry items from earlier tests.
 */
package com.obvovex.face.swap

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import ads.RewardedInterstitialAdManager
import ads.RewardedAdHolder
import app.activity.AppConstants
import app.activity.FaceImageProcessor
import app.activity.PelmeRaScanStarter
import app.measurement.AppPreferences
import com.google.android.gms.ads.AdsStandIn
import com.obvovex.face.swap.activities.pelmera.BackgroundApiRemovalScreen
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalViewModel
import com.obvovex.face.swap.billing.PremiumScreen
import imageserver.ImageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Background removal (issue 10): picked photo -> removal API stand-in -> saved screen -> gallery; a refused upload;
 * the daily quota.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundRemovalFlowTest {
    private lateinit var server: ImageServer
    /**
     * A getter, so every use returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppConstants.galleryItems.clear()
        // The returned server is kept so tests can count server.uploads.
        server = TestPhone.startImageFlow(app)
    }

    @After
    fun tearDown() = TestPhone.endImageFlow(server)

    @Test
    fun removesTheBackgroundOfAPickedPhotoAndSavesIt() {
        // The picked photo travels as a file Uri string under "parse_str_value".
        val picked = Uri.fromFile(pickedPhoto()).toString()
        val choose = Robolectric.buildActivity(
            BackgroundApiRemovalScreen::class.java,
            Intent(app, BackgroundApiRemovalScreen::class.java).putExtra("parse_str_value", picked)
        ).setup().get()
        choose.binding.btnSave.performClick()
        // Save forwards the same Uri string to GeneratePelmeRa under a different key, "img".
        val toGenerate = shadowOf(choose).nextStartedActivity
        assertEquals(ComponentName(app, GeneratePelmeRa::class.java), toGenerate.component)
        assertEquals(picked, toGenerate.getStringExtra("img"))

        val generate = Robolectric.buildActivity(GeneratePelmeRa::class.java, toGenerate).setup().get()
        // the day's quota is taken when processing starts
        assertEquals(AppPreferences.QUOTA_PER_DAY - 1, AppPreferences.getQuota())
        // peek does not consume the started Intent, so the nextStartedActivity call below can
        // still read it.
        TestPhone.waitFor("the saved screen") { shadowOf(generate).peekNextStartedActivity() != null }
        assertEquals(1, server.uploads.size)
        assertEquals(ComponentName(app, PelmeRaSavedScreen::class.java), shadowOf(generate).nextStartedActivity.component)
        // PelmeRaSavedScreen is built below with no Intent, so the result reaches it through these
        // static Uris; the no-ad test sets outputUri directly for the same reason.
        assertNotNull(FaceImageProcessor.savedUri)
        assertNotNull(FaceImageProcessor.outputUri)

        // a free user saves after the rewarded ad: the file lands in ai_face_bg_removal and the gallery lists it
        AdsStandIn.fillNextLoad()
        val saved = Robolectric.buildActivity(PelmeRaSavedScreen::class.java).setup().get()
        idle()
        saved.binding.btnSave.performClick()
        val dir = File(app.filesDir, "ai_face_bg_removal")
        // The file write and the gallery list update complete asynchronously, so each one is
        // awaited separately.
        TestPhone.waitFor("the saved file") { dir.listFiles()?.size == 1 }
        TestPhone.waitFor("the gallery list") { AppConstants.galleryItems.size == 1 }
        val gallery = Robolectric.buildActivity(PelmeRaGallery::class.java).setup().get()
        assertEquals(1, gallery.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, gallery.binding.emptyView.visibility)
    }

    @Test
    fun anUploadTheServerRefusesShowsTheErrorDialogAndOpensNothing() {
        // A text file under an image Uri makes the server refuse the upload.
        val notAnImage = File(app.cacheDir, "notes.txt").apply { writeText("not an image") }
        val generate = Robolectric.buildActivity(
            GeneratePelmeRa::class.java,
            Intent(app, GeneratePelmeRa::class.java).putExtra("img", Uri.fromFile(notAnImage).toString())
        ).setup().get()
        TestPhone.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // After the refusal the view model's loading flag is back to false.
        assertEquals(false, (generate.viewModelLazy.value as BackgroundRemovalViewModel).loading.value)
        assertNull(shadowOf(generate).nextStartedActivity)
    }

    @Test
    fun aScreenRecreatedWhileProcessingUploadsOnceAndTakesOneFromTheQuota() {
        // Creates the preferences singleton before the screen reads the quota.
        AppPreferences.getInstance(app)
        val controller = Robolectric.buildActivity(
            GeneratePelmeRa::class.java,
            Intent(app, GeneratePelmeRa::class.java).putExtra("img", Uri.fromFile(pickedPhoto()).toString())
        ).setup()
        // The activity is destroyed and rebuilt while the upload is in flight. The view model
        // survives the rebuild, so one upload and one quota step are expected, not two.
        controller.recreate()
        val viewModel = controller.get().viewModelLazy.value as BackgroundRemovalViewModel
        TestPhone.waitFor("the upload's answer") { viewModel.loading.value == false }
        assertEquals(1, server.uploads.size)
        assertEquals(AppPreferences.QUOTA_PER_DAY - 1, AppPreferences.getQuota())
    }

    @Test
    fun withNoRewardedAdLoadedSaveStillSavesTheImage() {
        // Both static ad holders are cleared, so no rewarded ad is available when Save is pressed.
        RewardedAdHolder.rewardedAd = null
        RewardedInterstitialAdManager.rewardedInterstitialAd = null
        FaceImageProcessor.outputUri = Uri.fromFile(pickedPhoto())
        val saved = Robolectric.buildActivity(PelmeRaSavedScreen::class.java).setup().get()
        idle()
        saved.binding.btnSave.performClick()
        TestPhone.waitFor("the saved file") { File(app.filesDir, "ai_face_bg_removal").listFiles()?.size == 1 }
        // Saving without an ad writes the file and leaves the screen open.
        assertFalse(saved.isFinishing)
    }

    @Test
    fun whenTheDaysQuotaIsUsedUpRemovalOpensPremiumUntilTheNextDay() {
        AppPreferences.getInstance(app)
        AppPreferences.setQuota(0)
        val picked = Uri.fromFile(pickedPhoto()).toString()
        val screen = Robolectric.buildActivity(
            BackgroundApiRemovalScreen::class.java,
            Intent(app, BackgroundApiRemovalScreen::class.java).putExtra("parse_str_value", picked)
        ).setup().get()
        // The quota text shows the remaining count as "(0 ...".
        assertTrue(screen.binding.quotaText.text.contains("(0 "))
        screen.binding.btnSave.performClick()
        // With no quota left, Save opens the premium screen instead of processing.
        assertEquals(ComponentName(app, PremiumScreen::class.java), shadowOf(screen).nextStartedActivity.component)

        // the quota was used up yesterday: a new day gives the full quota again
        val yesterday = System.currentTimeMillis() / 86_400_000L - 1
        AppPreferences.preferences!!.edit().putLong("bg_quota_day", yesterday).commit()
        assertEquals(AppPreferences.QUOTA_PER_DAY, AppPreferences.getQuota())
        screen.binding.btnSave.performClick()
        // The same button on the same screen now starts processing.
        assertEquals(ComponentName(app, GeneratePelmeRa::class.java), shadowOf(screen).nextStartedActivity.component)
    }

    @Test
    fun theGalleryListsTheSavedImagesAndShowsEmptyWithoutThem() {
        val empty = Robolectric.buildActivity(PelmeRaGallery::class.java).setup().get()
        // With nothing saved, the gallery shows its empty view.
        assertEquals(View.VISIBLE, empty.binding.emptyView.visibility)

        val dir = File(app.filesDir, "ai_face_bg_removal").apply { mkdirs() }
        // Two images named with the folder's prefix and one text file, so a count of 2 shows that
        // the scan skips the non-image.
        pickedPhoto().copyTo(File(dir, "ai_face_bg_removal_a_1.jpg"))
        pickedPhoto().copyTo(File(dir, "ai_face_bg_removal_b_2.jpg"))
        File(dir, "notes.txt").writeText("not an image")
        // The scan fills AppConstants.galleryItems asynchronously, hence the wait.
        PelmeRaScanStarter(empty).start()
        TestPhone.waitFor("the scan") { AppConstants.galleryItems.size == 2 }
        // A gallery built after the scan shows what galleryItems holds.
        val gallery = Robolectric.buildActivity(PelmeRaGallery::class.java).setup().get()
        assertEquals(2, gallery.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, gallery.binding.emptyView.visibility)
    }

    private fun pickedPhoto(): File {
        val file = File(app.cacheDir, "picked.png")
        // A 320x240 solid-colour PNG, rewritten to the same cache file on every call.
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(60, 120, 200))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Runs every task already posted to the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
