/*
 * Dismisses and clears the loading dialog held by an AppOpenManager. Any exception from dismiss is
 * printed and swallowed, so callers can invoke it whether or not a dialog exists.
 */
package ads

import com.obvovex.face.swap.monetization.AppOpenManager

class AppOpenDialogHelper {

    val appOpenManager: AppOpenManager

    constructor(appOpenManager: AppOpenManager) {
        this.appOpenManager = appOpenManager
    }

    fun dismissDialog() {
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
