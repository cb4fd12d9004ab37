package app.favourites

import androidx.lifecycle.LiveData

/** Room DAO of the favourite templates (table ai_template); RoomDB.templateDao() returns FavouriteDao_Impl. */
interface FavouriteDao {
    val allFavourite: LiveData<List<ImageUrls>>

    fun isFavourite(id: String): Boolean

    fun insert(image: ImageUrls)

    fun delete(imgUrl: String)
}
