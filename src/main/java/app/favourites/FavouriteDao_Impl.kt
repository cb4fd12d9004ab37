package app.favourites

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/** Written in the style of Room's generated code (no annotation processor runs in this build). */
class FavouriteDao_Impl(private val __db: RoomDatabase) : FavouriteDao {
    private val __insertionAdapterOfImageUrls = object : EntityInsertionAdapter<ImageUrls>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ai_template` (`img_url`,`low_img_url`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ImageUrls) {
            statement.bindString(1, entity.img_url)
            statement.bindString(2, entity.low_img_url)
        }
    }

    private val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM ai_template WHERE img_url = ?"
    }

    override val allFavourite: LiveData<List<ImageUrls>>
        get() {
            val _statement = RoomSQLiteQuery.acquire("SELECT * FROM ai_template", 0)
            return __db.invalidationTracker.createLiveData<List<ImageUrls>>(arrayOf("ai_template"), false, object : Callable<List<ImageUrls>?> {
                override fun call(): List<ImageUrls>? {
                    val _cursor = __db.query(_statement)
                    try {
                        val _cursorIndexOfImgUrl = _cursor.getColumnIndexOrThrow("img_url")
                        val _cursorIndexOfLowImgUrl = _cursor.getColumnIndexOrThrow("low_img_url")
                        val _result = ArrayList<ImageUrls>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            _result.add(ImageUrls(_cursor.getString(_cursorIndexOfImgUrl), _cursor.getString(_cursorIndexOfLowImgUrl)))
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }
            })
        }

    override fun isFavourite(id: String): Boolean {
        val _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM ai_template WHERE img_url = ?)", 1)
        _statement.bindString(1, id)
        __db.assertNotSuspendingTransaction()
        val _cursor = __db.query(_statement)
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun insert(image: ImageUrls) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfImageUrls.insert(image)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun delete(imgUrl: String) {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDelete.acquire()
        _stmt.bindString(1, imgUrl)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt)
        }
    }
}
