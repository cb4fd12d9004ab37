/*
 * Fetches an image over HTTP, decodes it with BitmapFactory and passes the bitmap to the consumer
 * on the main thread. Any exception goes to DownloadErrorCoroutine, which also runs on Main.
 */
package app.activity

import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadBitmap(
    url: String,
    consumer: BitmapConsumer,
) {
    try {
        // The connection runs on the caller's dispatcher, so this must not be called from the main
        // thread.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val inputStream = connection.inputStream
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        connection.disconnect()

        withContext(Dispatchers.Main) {
            consumer.onBitmapLoaded(bitmap)
        }
    } catch (e: Exception) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, DownloadErrorCoroutine(consumer, e, null) as suspend CoroutineScope.() -> Unit)
    }
}
