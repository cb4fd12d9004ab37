/*
 * Opens the Room database and exposes its favourites query as LiveData. Deletion runs on a new
 * thread, and the membership check blocks the caller until it has an answer.
 */
package app.favourites

import android.content.Context
import androidx.lifecycle.LiveData
import com.obvovex.face.swap.favouritedatabase.RoomDB
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FavouriteRepository(context: Context?) {


    companion object {
        @JvmField
        var instance: FavouriteRepository? = null
    }

    val favouriteDao: FavouriteDao
    val favouriteLiveData: LiveData<List<ImageUrls>>

    init {
        // A null context throws NullPointerException here, before any field is assigned.
        val db = RoomDB.getInstance(context!!)
        favouriteDao = db.templateDao()
        favouriteLiveData = favouriteDao.allFavourite
    }

    // Delete Image from the Favourites on a Background Thread
    fun removeFavourite(image: ImageUrls) {
        try {
            val task = FavouriteWriteTask(this, image, 0)
            // Each call starts its own thread, so removals from calls made one after another may
            // finish in any order.
            thread { task.run() }
        } catch (e: Exception) {
        }
    }

    // Check If URL is a Favourite Synchronously
    fun isFavourite(id: String): Boolean {
        // Blocks the calling thread until the query on the IO dispatcher returns.
        return runBlocking { withContext(Dispatchers.IO) { favouriteDao.isFavourite(id) } }
    }
}
