/*
 * Collects stateless helpers that activities call to start screens, open mail clients, log
 * analytics and write or share images. Many methods build an Intent, fill in its extras and start
 * it from the activity passed in. The image savers write a PNG into that activity's cache
 * directory and return a FileProvider content uri, which is the kind of uri the share methods
 * expect. Catalogue loading hands off to parser and fetcher objects that report through a
 * CacheUpdateCallback. The only mutable state here is versionLabel, which sendDeviceInfoEmail
 * overwrites on every call.
 */
package app.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.adapter.RequestCallback
import app.logo.CacheUpdateCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.face.swap.R
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.billing.PremiumScreen
import com.obvovex.face.swap.billing.SecondPremiumScreen
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared helpers for navigation, sharing, saving images, support email and analytics, each taking
 * the activity it acts on.
 */
object AppActions {

    // Picked once, when the object is first loaded
    @JvmStatic
    val randomTitleRes: Int = arrayOf(
        R.string.how_to_use_1,
        R.string.how_to_use_2,
        R.string.how_to_use_3,
        R.string.how_to_use_4,
        R.string.how_to_use_5,
        R.string.how_to_use_6,
        R.string.how_to_use_7,
        R.string.how_to_use_8,
        R.string.how_to_use_9,
        R.string.how_to_use_10,
        R.string.how_to_use_11,
        R.string.how_to_use_12,
        R.string.how_to_use_13,
        R.string.how_to_use_14,
        R.string.how_to_use_15
    ).random()

    /**
     * Starts target with a plain explicit Intent that carries no extras or flags.
     */
    @JvmStatic
    fun launchActivity(activity: Activity, target: Class<*>) =
        activity.startActivity(Intent(activity, target))

    @JvmStatic
    fun openTemplateCategory(activity: Activity, transportValue: String?) =
        activity.startActivity( Intent( activity, OpenTemplateCategory::class.java ).apply {
            // The value goes under the key parse_str_value; a null transportValue still adds the
            // key, with a null value.
            putExtra( "parse_str_value", transportValue )
        } )

    /**
     * Tells the consumer the url on the main thread, then downloads its bitmap on IO; the two steps
     * never overlap.
     */
    @JvmStatic
    suspend fun runStartupTasks(
        url: String,
        consumer: BitmapConsumer
    ) {
        // Switching to Main lets onUrlLoaded touch views even when runStartupTasks is called from
        // a background coroutine.
        withContext(Dispatchers.Main) {
            consumer.onUrlLoaded(url)
        }
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher so blocking work inside downloadBitmap stays off the main
            // thread; it gets the same consumer.
            downloadBitmap(url, consumer)
        }
    }

    /** Parses the stored catalogue JSON into categories and hands them to the callback. */
    @JvmStatic
    fun parseJson(json: String, callback: CacheUpdateCallback) {
        // invokeSuspend is called directly instead of launching a coroutine, so the work starts on
        // the caller's thread.
        LogoJsonParser(json, ArrayList<Any>(), callback, null).invokeSuspend(Unit)
    }

    /** Reads the catalogue from assets/app_data.json and hands its categories to the callback. */
    @JvmStatic
    fun fetchLogosFromRemote(context: Context, callback: CacheUpdateCallback) {
        // Like parseJson, this drives the fetcher through invokeSuspend on the caller's thread
        // rather than in a new coroutine.
        LogoRemoteFetcher(context, callback, null).invokeSuspend(Unit)
    }

    /**
     * Returns the whole content behind uri as one Base64 string, or null on failure.
     */
    @JvmStatic
    fun readUriAsBase64(activity: Activity, uri: Uri, contentResolver: ContentResolver): String? {
        // The full stream is read into memory before encoding, so large files cost their full size
        // plus about a third more for the text.
        return try {
            contentResolver.openInputStream(uri)?.use { inputStream ->
                val bytes = inputStream.readBytes()
                // NO_WRAP keeps the output on a single line with no inserted newlines; three input
                // bytes become four characters.
                android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing file or denied permission, yields null. A null stream
            // from the resolver also gives null through the safe call.
            e.printStackTrace()
            null
        }
    }

    /**
     * Writes bitmap as a lossless PNG into cacheDir and returns a content uri for it that other
     * apps can be granted access to.
     */
    @JvmStatic
    fun saveSharedImage(activity: Activity, bitmap: Bitmap): Uri {
        // The millisecond timestamp gives each save its own file, so a uri handed out earlier
        // still points at its own image.
        val tempFile = File(activity.cacheDir, "shared_image_${System.currentTimeMillis()}.png")
        val outputStream = FileOutputStream(tempFile)
        outputStream.use {
            // PNG is lossless, so the quality value 100 has no effect. use closes the stream even
            // if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }
        // The authority is packageName plus .provider. It must match a FileProvider declared in
        // the manifest whose paths cover cacheDir, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(activity, "${activity.packageName}.provider", tempFile)
    }

    @JvmStatic
    suspend fun saveWatermarkedImage(activity: Activity, bitmap: Bitmap): Uri {
        // Only the composition moves to the Default dispatcher. Decoding the overlay, writing the
        // file and looking up the uri run in the caller's context.
        val watermarkOverlay = BitmapFactory.decodeResource(activity.resources, R.drawable.watermark_overlay)
        val watermarked = withContext(Dispatchers.Default) {
            composeBitmap(watermarkOverlay, bitmap)
        }
        // Uses the same naming scheme as saveSharedImage with a different prefix, so the two kinds
        // of file never share a name.
        val tempFile = File(activity.cacheDir, "shared_watermark_image_${System.currentTimeMillis()}.png")
        val outputStream = FileOutputStream(tempFile)
        outputStream.use {
            watermarked.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }
        return FileProvider.getUriForFile(activity, "${activity.packageName}.provider", tempFile)
    }

    /**
     * GONE removes the view from layout as well as hiding it, so the space it took is freed.
     */
    @JvmStatic
    fun hide(view: View) {view.visibility = View.GONE}

    /**
     * Holds the label from the most recent sendDeviceInfoEmail call and keeps its initial text
     * until that call runs.
     */
    @JvmStatic
    var versionLabel = "Android  5"

    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        // If no app handles ACTION_VIEW for this uri, the exception is swallowed and nothing
        // happens; other exceptions still propagate.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } catch ( _: ActivityNotFoundException ) {}
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readAppDataJson(context: Context): String {
        // Throws IOException when the asset is missing. use closes the reader, and the stream
        // under it, after the whole file is read as UTF-8 text.
        val inputStream = context.assets.open("app_data.json")
        return inputStream.bufferedReader().use { it.readText() }
    }

    @JvmStatic
    fun sendSupportEmail(activity: Activity, emailLauncher: ActivityResultLauncher<Intent>?) = with(activity) {
        // The body begins with the current date, the manufacturer and the model, each on its own
        // line, followed by the your_text string and a blank line.
        val message =
            Date(System.currentTimeMillis()).toString() + "\n" +
                    Build.MANUFACTURER + "\n" +
                    Build.MODEL + "\n"

        val formattedText = getString(R.string.your_text)
        val messageBuilder = StringBuilder()
        messageBuilder.append(message).append(formattedText).append(" ").append("\n\n")
        // stringBuilder starts empty, so the text extra ends up equal to messageBuilder's
        // contents.
        val stringBuilder = StringBuilder()

        try {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a bare mailto: uri limits the candidates to apps that handle
                // email.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.support))
                putExtra(Intent.EXTRA_TEXT, stringBuilder.append(messageBuilder).toString())
            }

            // When no email app resolves, the user gets a toast instead of a crash. When
            // emailLauncher is null, nothing is launched and no toast appears.
            if (emailIntent.resolveActivity(packageManager) != null) {
                emailLauncher?.launch(emailIntent)
            } else {
                Toast.makeText(this, getString(R.string.no_email_app_found), Toast.LENGTH_SHORT).show()
            }
        } catch (_: Exception) {
            // Any exception while building or launching the intent falls back to this toast.
            Toast.makeText(this, getString(R.string.failed_to_open_email_app), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Logs an event named by eventValue with one parameter eventKey=eventValue; for example, key
     * "screen" and value "home" log event "home" carrying screen=home.
     */
    @JvmStatic
    fun logAnalyticsEvent(activity: Context, eventKey: String, eventValue: String) {
        val bundle = Bundle()
        bundle.putString(eventKey, eventValue)
        FirebaseAnalytics.getInstance(activity).logEvent(eventValue, bundle)
    }

    @JvmStatic
    fun sendDeviceInfoEmail(activity: Activity) = with(activity) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            putExtra(
                Intent.EXTRA_SUBJECT,
                try {
                    // versionName comes from the installed package. On NameNotFoundException the
                    // subject falls back to the app name alone.
                    val appVersion1 = packageManager.getPackageInfo(packageName, 0).versionName
                    getString(R.string.app_name) +
                        " - " +
                        appVersion1
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    getString(R.string.app_name)
                }
            )
            val androidVersion = Build.VERSION.SDK_INT
            val deviceModel = Build.MODEL
            val brandName = Build.BRAND
            // Takes the country of the first configured locale. It can be empty, and that decides
            // below whether a Country line is added.
            val countryCode = resources.configuration.locales.get(0).country
            // Starts empty so that += builds on it. If the lookup fails it stays empty and the
            // body starts with the Brand line.
            var version: String? = ""
            try {
                version += "Application Version: " + packageManager.getPackageInfo(packageName, 0).versionName + "\n"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // Maps SDK_INT to a label and stores it in the shared versionLabel. For example, 33
            // matches TIRAMISU and gives Android 13, and both S and S_V2 give Android 12. Any
            // level not listed gets Android 14.
            when (androidVersion) {
                Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> versionLabel = "Android 7"
                Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> versionLabel = "Android 8"
                Build.VERSION_CODES.P -> versionLabel = "Android 9"
                Build.VERSION_CODES.Q -> versionLabel = "Android 10"
                Build.VERSION_CODES.R -> versionLabel = "Android 11"
                Build.VERSION_CODES.S -> versionLabel = "Android 12"
                Build.VERSION_CODES.S_V2 -> versionLabel = "Android 12"
                Build.VERSION_CODES.TIRAMISU -> versionLabel = "Android 13"
                else -> versionLabel = "Android 14"
            }

            var emailBody =
                "${version}Brand: $brandName ($deviceModel)\nAndroid API: $versionLabel"
            // With country US the body reads: version line, Brand: brand (model), Android API:
            // label, Country: US, Premium Support, then the prompt line.
            if (countryCode.isNotEmpty()) {
                emailBody += "\nCountry: $countryCode \n Premium Support"
            } else {
                emailBody += "\n Premium Support"
            }
            emailBody += "\n --" + "Please write your question below this--"
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }
        // createChooser shows a picker every time, even if the user has set a default mail app.
        startActivity(Intent.createChooser(emailIntent, "Email via..."))
    }

    @JvmStatic
    fun shareBackgroundRemoved(activity: Activity, contentUri: Uri) = with(activity) {
        // The share text ends with a store page address built from this app's packageName.
        val message = "I just removed the background from my photo in seconds! \u2728 Clean, crisp, and effortless\u2014try it yourself! \n" + "https://play.google.com/store/apps/details?id=$packageName"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            putExtra(Intent.EXTRA_TEXT, message)
            // The read grant lets the receiving app open the FileProvider content uri. Without it
            // the target cannot read the image.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(shareIntent, "Share image via"))
    }

    @JvmStatic
    fun shareGalbeRio(activity: Activity, contentUri: Uri) = with(activity) {
        // Same intent as shareBackgroundRemoved; only the message text differs.
        val message = "Look at this awesome face swap I just did! \u2728 AI-powered and super seamless\u2014try it yourself! \n" + "https://play.google.com/store/apps/details?id=$packageName"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            putExtra(Intent.EXTRA_TEXT, message)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(shareIntent, "Share image via"))
    }

    @JvmStatic
    fun shareEnhancedPhoto(activity: Activity, contentUri: Uri) = with(activity) {
        // Same intent as the other two share methods, with its own message text.
        val message = "I just enhanced my photo with AI! \u2728 Sharper details, better quality, and a seamless face swap\u2014try it yourself! \n" + "https://play.google.com/store/apps/details?id=$packageName"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            putExtra(Intent.EXTRA_TEXT, message)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(shareIntent, "Share image via"))
    }

    @JvmStatic
    fun openPremiumScreen(activity: Activity, neededVal: Int?) {
        // neededVal 2 opens SecondPremiumScreen. Values 1, null and anything else open
        // PremiumScreen, always with splash set to false.
        when (neededVal) {
            1 -> Intent(activity, PremiumScreen::class.java).apply {
                putExtra("splash", false)
                activity.startActivity(this)
            }
            2 -> Intent(activity, SecondPremiumScreen::class.java).apply {
                putExtra("splash", false)
                activity.startActivity(this)
            }
            else -> Intent(activity, PremiumScreen::class.java).apply {
                putExtra("splash", false)
                activity.startActivity(this)
            }
        }
    }

    /**
     * Starts the Mobile Ads SDK for a free user's ads on the main screen. splashCounter is the remote
     * "splash_counter" value; nothing here reads it.
     */
    @JvmStatic
    fun setupAds(activity: Activity, splashCounter: Int?) {
        // The completion lambda is empty, so the initialization status is ignored.
        MobileAds.initialize(activity) { }
    }

    @JvmStatic
    fun loadImageWithProgress(
        activity: Activity,
        imageUrl: String,
        progressBar: ProgressBar,
        targetImage: ImageView
    ) {
        val appContext = activity.applicationContext
        // The request is bound to the application context, not the activity's lifecycle. With
        // DiskCacheStrategy.NONE and skipMemoryCache(false), the image can be served from memory
        // but never from disk, so it is fetched again once memory drops it.
        Glide.with(appContext)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .listener( RequestCallback(1, progressBar) )
            .into(targetImage)
    }

}
