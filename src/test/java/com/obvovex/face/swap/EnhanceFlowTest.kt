/*
 * Runs the face-enhance flow against a local ImageServer, from the generating screen through the
 * save screen, plus the permission request, the no-credits path and the watermark rule. setUp
 * clears the static AppConstants.galleryImages list and starts the server through TestPhone, and
 * tearDown stops it. Work that finishes off the main thread is awaited with TestPhone.waitFor.
 * FaceImageProcessor.savedUri and outputUri carry the plain and the watermarked result between
 * screens, and the save screen reads them with no Intent extras.
 */
package com.obvovex.face.swap

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.activity.AppConstants
import app.activity.FaceImageProcessor
import app.measurement.AppPreferences
import com.google.android.gms.ads.AdsStandIn
import com.obvovex.face.swap.activities.GalleryPhotosScreen
import com.obvovex.face.swap.activities.enhancer.AddImageForEnhancerScreen
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen
import com.obvovex.face.swap.activities.enhancer.GenerateImageEnhancer
import com.obvovex.face.swap.billing.PremiumScreen
import com.obvovex.face.swap.navigfragments.FaceEnhancerFragment
import imageserver.ImageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** Face enhance (issue 9): picked photo -> enhance API stand-in -> saved copies -> save screen. */
@RunWith(RobolectricTestRunner::class)
class EnhanceFlowTest {
    private lateinit var server: ImageServer
    /**
     * A getter, so every use returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppConstants.galleryImages.clear()
        server = TestPhone.startImageFlow(app)
    }

    @After
    fun tearDown() = TestPhone.endImageFlow(server)

    @Test
    fun enhancesAPickedPhotoThroughTheStandInAndSavesIt() {
        val generate = Robolectric.buildActivity(
            GenerateImageEnhancer::class.java,
            Intent(app, GenerateImageEnhancer::class.java).putExtra("img", Uri.fromFile(pickedPhoto()).toString())
        ).setup().get()
        // peek leaves the started Intent in place for the nextStartedActivity check below.
        TestPhone.waitFor("the save screen") { shadowOf(generate).peekNextStartedActivity() != null }

        assertEquals(1, server.uploads.size)
        assertEquals(ComponentName(app, EnhancerSaveScreen::class.java), shadowOf(generate).nextStartedActivity.component)
        // The generating screen finishes itself once it has opened the save screen.
        assertTrue(generate.isFinishing)
        // a free use is spent, and the result is kept plain and watermarked
        assertEquals(AppPreferences.FREE_CREDITS - 1, AppPreferences.getCredits())
        assertNotNull(FaceImageProcessor.savedUri)
        // Two distinct copies: the watermark test below puts the plain image in savedUri and the
        // marked one in outputUri.
        assertNotEquals(FaceImageProcessor.savedUri, FaceImageProcessor.outputUri)

        // a free user saves after a rewarded ad: the shown (watermarked) copy goes to ai_face_enhance
        AdsStandIn.fillNextLoad()
        val save = Robolectric.buildActivity(EnhancerSaveScreen::class.java).setup().get()
        idle()
        // For a free user this button saves after the rewarded ad, and the file written is the
        // watermarked copy.
        save.binding.remadPremium.performClick()
        TestPhone.waitFor("the saved file") { File(app.filesDir, "ai_face_enhance").listFiles()?.size == 1 }
        assertTrue(File(app.filesDir, "ai_face_enhance").listFiles()!![0].name.startsWith("ai_face_enhance_"))
        TestPhone.waitFor("the enhanced images list") { AppConstants.galleryImages.size == 1 }
    }

    @Test
    fun aPhotoThatCannotBeReadShowsTheErrorDialogAndUploadsNothing() {
        val generate = Robolectric.buildActivity(
            GenerateImageEnhancer::class.java,
            Intent(app, GenerateImageEnhancer::class.java).putExtra("img", Uri.fromFile(File(app.cacheDir, "gone.png")).toString())
        ).setup().get()
        TestPhone.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(0, server.uploads.size)
        assertNull(shadowOf(generate).nextStartedActivity)
    }

    @Test
    fun withoutPhotoAccessTheGalleryButtonAsksForMediaAccessWhoseGrantOpensTheGallery() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val fragment = FaceEnhancerFragment()
        // commitNow creates the fragment's views at once, so its binding can be clicked on the
        // next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Nothing has been granted yet, so the gallery card asks for READ_MEDIA_IMAGES instead of
        // opening the gallery.
        fragment.faceEnhancerBinding.card3.performClick()
        idle()
        val asked = shadowOf(host).lastRequestedPermission.requestedPermissions
        assertTrue(asked.contains(Manifest.permission.READ_MEDIA_IMAGES))

        shadowOf(app).grantPermissions(*asked)
        // The result is delivered by hand with an IntArray of zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so every asked permission counts as granted.
        fragment.onRequestPermissionsResult(fragment.partialMediaRequestCode, asked, IntArray(asked.size))
        assertEquals(ComponentName(app, GalleryPhotosScreen::class.java), shadowOf(host).nextStartedActivity.component)
    }

    @Test
    fun withNoFreeUsesLeftGenerateOpensThePremiumScreen() {
        AppPreferences.getInstance(app)
        // With zero credits, Generate opens the premium screen instead of processing.
        AppPreferences.setCredits(0)
        val screen = Robolectric.buildActivity(
            AddImageForEnhancerScreen::class.java,
            Intent(app, AddImageForEnhancerScreen::class.java).putExtra("parse_str_value", Uri.fromFile(pickedPhoto()).toString())
        ).setup().get()
        screen.binding.selectImage.performClick()
        idle()
        assertEquals(ComponentName(app, PremiumScreen::class.java), shadowOf(screen).nextStartedActivity.component)
    }

    @Test
    fun onlyPremiumUsersGetTheImageWithoutWatermark() {
        AppPreferences.getInstance(app)
        val plain = Uri.fromFile(pickedPhoto())
        // A second file with the same pixels; only its Uri tells it apart from the plain one.
        val marked = Uri.fromFile(File(app.cacheDir, "marked.png").also { pickedPhoto().copyTo(it, true) })
        FaceImageProcessor.savedUri = plain
        FaceImageProcessor.outputUri = marked

        // free: ads and the watermarked copy, which is what share sends
        val free = Robolectric.buildActivity(EnhancerSaveScreen::class.java).setup().get()
        assertEquals(View.GONE, free.binding.premiumMessage.visibility)
        free.binding.homeButton.performClick()
        // The home button here shares the image. A free user's share carries the watermarked
        // outputUri.
        assertEquals(marked, sharedStream(shadowOf(free).nextStartedActivity))

        // a bought plan (PremiumTest buys one through the premium screen)
        AppPreferences.setPremium(true)

        val paid = Robolectric.buildActivity(EnhancerSaveScreen::class.java).setup().get()
        assertEquals(View.VISIBLE, paid.binding.premiumMessage.visibility)
        // Premium users see the premium message and no rate button.
        assertEquals(View.GONE, paid.binding.rateButton.visibility)
        paid.binding.homeButton.performClick()
        // A premium user's share carries the plain savedUri, and sharing does not finish the
        // screen.
        assertEquals(plain, sharedStream(shadowOf(paid).nextStartedActivity))
        assertFalse(paid.isFinishing)
    }

    /**
     * Unwraps a chooser by reading its EXTRA_INTENT and falls back to the Intent itself, then
     * returns that Intent's EXTRA_STREAM Uri.
     */
    private fun sharedStream(chooser: Intent): Uri? {
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        @Suppress("DEPRECATION")
        return send.getParcelableExtra(Intent.EXTRA_STREAM)
    }

    private fun pickedPhoto(): File {
        val file = File(app.cacheDir, "picked.png")
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        // A 320x240 solid-colour PNG, rewritten to the same cache file on every call.
        bitmap.eraseColor(Color.rgb(200, 120, 60))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
