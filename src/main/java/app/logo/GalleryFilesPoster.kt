package app.logo

import app.gallery.loadGalleryFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryFilesPoster(
    private val folderPath: String,
    private val viewModel: EnhancerRecentsViewModel
) {
    suspend fun post() {
        // The folder is listed on the IO dispatcher, and its result is posted to results.
        withContext(Dispatchers.IO) { loadGalleryFiles(folderPath) }.let {
            viewModel.results.postValue(it);
        };
    }
}
