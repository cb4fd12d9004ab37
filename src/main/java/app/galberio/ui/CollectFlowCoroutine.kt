package app.galberio.ui

import com.obvovex.face.swap.activities.swap.GalbeRioGallery

import app.activity.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CollectFlowCoroutine {
   suspend fun collectFlow(galbeRioGallery: GalbeRioGallery) {
        // collect suspends for as long as the flow stays active, reloading the list on each
        // refresh emission.
        AppConstants.cacheEvents.collect { withContext(Dispatchers.Main) { galbeRioGallery.reloadImages() } }
    }
}
