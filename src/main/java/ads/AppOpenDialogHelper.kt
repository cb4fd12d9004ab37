package ads

import android.app.Dialog
import android.content.Context
import app.measurement.AppPreferences
import com.obvovex.face.swap.monetization.AppOpenManager
import consentsdk.ConsentInformationProvider
import consentsdk.FaceEnhancerBinding

class AppOpenDialogHelper {

    val context: Any

    /**
     * Only this constructor stores an AppOpenManager; dismissDialog casts context to
     * AppOpenManager and fails otherwise.
     */
    constructor(appOpenManager: AppOpenManager) {
        this.context = appOpenManager
    }

    constructor(context: Context) {
        val koin = FaceEnhancerBinding.getInstance(context)
        this.context = (koin.consentInformationProvider as ConsentInformationProvider).get()
    }

    companion object {
        val config = AppPreferences(20)

        @Volatile
        var instance: AppOpenDialogHelper? = null
    }

    fun dismissDialog() {
        val appOpenManager = context as AppOpenManager
        // Dismiss errors are logged and swallowed so cleanup callers continue.
        try {
            if (appOpenManager.loadingDialog != null) {
                appOpenManager.loadingDialog!!.dismiss()
                appOpenManager.loadingDialog = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
