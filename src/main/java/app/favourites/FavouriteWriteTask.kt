package app.favourites

// Task for write operations: kind 0 deletes the image, any other kind inserts it
class FavouriteWriteTask(
    val repository: FavouriteRepository,
    val image: ImageUrls, val kind: Int
) :
    Runnable {
    /**
     * Any kind other than 0 inserts, so a wrong or unknown kind value silently becomes an insert
     * rather than failing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                repository.favouriteDao.delete(image.img_url)
            }

            else -> repository.favouriteDao.insert(image)
        }
    }
}
