package app.galberio.ui

import com.obvovex.face.swap.activities.swap.GalbeRioGallery

import app.activity.AppConstants
import app.flow.FlowActionCollector

object CollectFlowCoroutine {
   suspend fun collectFlow(galbeRioGallery: GalbeRioGallery) {
        // collect suspends for as long as the flow stays active, handling each refresh emission.
        AppConstants.refreshFlow.collect(FlowActionCollector(3, galbeRioGallery))
    }
}
