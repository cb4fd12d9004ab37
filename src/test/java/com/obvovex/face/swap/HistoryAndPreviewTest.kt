/*
 * Checks, under Robolectric, that each card on the history tab opens its own gallery and that the
 * saved-image preview loads a picture, shares it and closes. The history test hosts
 * FaceHistoryFragment in a bare AppCompatActivity and reads the started activities one click at a
 * time. The preview test writes a real JPEG, hands its FileProvider URI to SavedImagePreview,
 * polls until loading ends, then drives the share and back buttons. setUp clears the shared
 * singletons before each test, and tearDown leaves a neutral purchase state behind.
 */
package com.obvovex.face.swap

import ads.InterstitialAdManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.billing.EnhancerLiveState
import app.billing.PurchaseResult
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.SavedImagePreview
import com.obvovex.face.swap.activities.enhancer.FaceEnhanceGallery
import com.obvovex.face.swap.activities.pelmera.PelmeRaGallery
import com.obvovex.face.swap.activities.swap.GalbeRioGallery
import com.obvovex.face.swap.navigfragments.FaceHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** History tab and saved-image preview (issue 11). */
@RunWith(RobolectricTestRunner::class)
class HistoryAndPreviewTest {
    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestPhone.forgetFileProviderRoots()
        // Clears the static preference fields so this test does not see values stored by another
        // test in the same process.
        AppPreferences.instance = null
        AppPreferences.preferences = null
        // the shared interstitial manager keeps the preferences an earlier test made
        InterstitialAdManager.instance = null
    }

    @After
    fun tearDown() {
        // Puts the process-wide purchase state back to an owned result, so no later test starts
        // with a fresh-purchase value left over.
        EnhancerLiveState.state.value = PurchaseResult.PURCHASING_ALREADY_OWNED
    }

    @Test
    fun eachHistoryCardOpensItsGallery() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment's views are inflated with the host's theme, so the Material theme has to be
        // set before the fragment is added.
        host.setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val fragment = FaceHistoryFragment()
        // commitNow attaches the fragment at once, so fragHistoryBinding can be read on the next
        // line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val expected = mapOf(
            fragment.fragHistoryBinding.thirdCard to GalbeRioGallery::class.java,
            fragment.fragHistoryBinding.secondCard to FaceEnhanceGallery::class.java,
            fragment.fragHistoryBinding.firstCard to PelmeRaGallery::class.java
        )
        // nextStartedActivity takes the oldest start off the queue, so each pass checks only the
        // activity that its own click opened.
        for ((card, gallery) in expected) {
            card.performClick()
            // The click's work can be posted to the main looper, so the looper is run before the
            // started activity is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ComponentName(app, gallery), shadowOf(host).nextStartedActivity.component)
        }
    }

    @Test
    fun thePreviewShowsASavedImageAndSharesItWithTheStoreLink() {
        // The file sits under filesDir so the provider can hand out a URI for it; getUriForFile
        // throws IllegalArgumentException for a path outside its roots.
        val file = File(app.filesDir, "ai_face_enhance/ai_face_enhance_x_1.jpg").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.provider", file)

        val preview = Robolectric.buildActivity(
            SavedImagePreview::class.java,
            Intent(app, SavedImagePreview::class.java).putExtra("saved_img", uri.toString())
        ).setup().get()
        // Loading finishes off the main thread. Each pass advances the looper 50 ms and sleeps 20
        // ms so the worker can post its result. The wait stops after 10 s of wall time, and the
        // asserts below then fail.
        val end = System.currentTimeMillis() + 10_000
        while (preview.binding.progressBar.visibility != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertNotNull(preview.binding.previewImage.drawable)
        assertEquals(View.GONE, preview.binding.progressBar.visibility)

        preview.binding.btnShare.performClick()
        // Share goes through a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(preview).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM))
        // The share text must end with the store link built from the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))

        // Back only has to finish the preview.
        preview.binding.btnBack.performClick()
        assertTrue(preview.isFinishing)
    }
}
