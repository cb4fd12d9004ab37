package app.logo

import app.gallery.GalleryFilesLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoListPoster(
    private val url: String,
    private val viewModel: EnhancerViewModel2
) {
    suspend fun post() {
        // GalleryFilesLoader(url) is passed as a coroutine context element, and its result is
        // posted to results.
        withContext(Dispatchers.IO, GalleryFilesLoader(url)).let {
            viewModel.results.postValue(it);
        };
    }
}
