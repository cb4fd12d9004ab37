package com.obvovex.face.swap

import android.os.Looper
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import app.di.AppModules
import app.di.KoinLocator
import com.obvovex.face.swap.apibgremoval.BackgroundRemovalViewModel
import com.obvovex.face.swap.apifaceenhance.EnhancerViewModel
import com.obvovex.face.swap.apifaceswap.GalbeRioViewModel
import imageserver.ImageServer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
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
import java.net.URL
import javax.imageio.ImageIO

/**
 * The three image calls, each through its view model from the Koin module the application starts, against the
 * image-server stand-in that faceswap.api.host points at.
 */
@RunWith(RobolectricTestRunner::class)
class ImageApiTest {
    private lateinit var server: ImageServer
    private lateinit var activity: ComponentActivity
    private val photo: ByteArray by lazy {
        RuntimeEnvironment.getApplication().assets.open("templates/wedding_1.png").use { it.readBytes() }
    }

    @Before
    fun setUp() {
        server = ImageServer.start()
        System.setProperty(AppModules.API_HOST_PROPERTY, server.url())
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppModules.API_HOST_PROPERTY)
    }

    private fun part(bytes: ByteArray): MultipartBody.Part {
        val file = File(activity.cacheDir, "temp.png").apply { writeBytes(bytes) }
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/png".toMediaTypeOrNull()))
    }

    private fun <T> await(live: LiveData<Result<T>>, start: () -> Unit): Result<T> {
        var result: Result<T>? = null
        live.observeForever { result = it }
        start()
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: throw AssertionError("no result within 20 s")
    }

    private fun downloadedSize(url: String): Pair<Int, Int> {
        val image = URL(url).openStream().use { ImageIO.read(it) }
        return image.width to image.height
    }

    @Test
    fun faceSwapAnswersWithAnImageOfTheUsersPhoto() {
        val viewModel = KoinLocator.viewModel(activity, GalbeRioViewModel::class)
        val result = await(viewModel.uploadResult) {
            viewModel.proceedGalbeRioAndEnhance(
                "https://templates.example/templates/wedding_1.png", true, "key",
                Base64.encodeToString(photo, Base64.NO_WRAP)
            )
        }
        val response = result.getOrThrow()
        assertEquals("success", response.message)
        assertEquals(96 to 128, downloadedSize(response.output_image_url))
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun enhanceAnswersWithTheUploadAtTwiceItsSize() {
        val viewModel = KoinLocator.viewModel(activity, EnhancerViewModel::class)
        val result = await(viewModel.uploadResult) { viewModel.uploadImage(part(photo)) }
        assertEquals(192 to 256, downloadedSize(result.getOrThrow().output_image_url))
        assertTrue(server.uploads.single().contentEquals(photo))
    }

    @Test
    fun backgroundRemovalAnswersWithUrlAndBase64() {
        val viewModel = KoinLocator.viewModel(activity, BackgroundRemovalViewModel::class)
        val result = await(viewModel.uploadResult) { viewModel.uploadImage(part(photo)) }
        val response = result.getOrThrow()
        assertEquals(96 to 128, downloadedSize(response.segmented_objects_s3_url!!))
        assertNotNull(response.base64_encode_string)
    }

    @Test
    fun anUploadThatIsNoImageEndsInAFailure() {
        val viewModel = KoinLocator.viewModel(activity, BackgroundRemovalViewModel::class)
        val result = await(viewModel.uploadResult) { viewModel.uploadImage(part("not an image".toByteArray())) }
        assertTrue(result.isFailure)
        assertTrue(result.exceptionOrNull()!!.message!!.contains("400"))
        assertEquals(false, viewModel.loading.value)
    }
}
