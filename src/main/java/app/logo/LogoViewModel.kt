/*
 * Keeps logos in one lazily created list and fills it on demand. A non-empty list goes straight to
 * the caller; otherwise an IO-dispatcher coroutine sets up AppPreferences if needed, then parses
 * the stored logos JSON or, when none is stored, fetches remotely, both through
 * CacheUpdateCallback, which refills the list before calling back.
 */
package app.logo

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.activity.AppActions
import app.measurement.AppPreferences
import com.obvovex.face.swap.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoViewModel(
    val logoApplication: Application
) : AndroidViewModel(logoApplication) {

    @JvmField
    val logos: Lazy<ArrayList<Any>> = lazy(EmptyListSupplier.EMPTY_LIST_FACTORY);

    fun getLogos(): ArrayList<Any> {
        return logos.value;
    }

    // Returns the cached logos, otherwise loads them from the stored JSON or through AppActions
    fun loadLogos(callback: (ArrayList<Any>) -> Unit) {
        // A cache hit calls back synchronously on the caller's thread and starts no coroutine.
        if (getLogos().isNotEmpty()) {
            callback(getLogos())
            return;
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Builds the shared preferences only when missing; an existing preferences object is
            // kept even when instance is replaced.
            if (AppPreferences.instance == null || AppPreferences.preferences == null) {
                val created = AppPreferences(18)
                if (AppPreferences.preferences == null) {
                    AppPreferences.preferences =
                        logoApplication.getSharedPreferences(logoApplication.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                }
                AppPreferences.instance = created
            }

            if (AppPreferences.instance != null) {
                val json = AppPreferences.preferences!!.getString("logos_json",
                    "")

                // A missing key yields the empty default, so control falls through to the remote
                // fetch.
                if (json != null && json.isNotEmpty()) {
                    AppActions.parseJson(
                        json,
                        CacheUpdateCallback(this@LogoViewModel, callback, 0)
                    );

                    return@launch
                }
            }

            AppActions.fetchLogosFromRemote(
                logoApplication,
                CacheUpdateCallback(this@LogoViewModel, callback, 1)
            );
        }
    }
}
