package ads

import com.obvovex.face.swap.monetization.AppOpenManager

class AppOpenDialogHelper {

    val context: Any

    constructor(appOpenManager: AppOpenManager) {
        this.context = appOpenManager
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
