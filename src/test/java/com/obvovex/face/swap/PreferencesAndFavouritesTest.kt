package com.obvovex.face.swap

import app.favourites.FavouriteRepository
import app.favourites.FavouriteWriteTask
import app.favourites.ImageUrls
import app.measurement.AppPreferences
import com.obvovex.face.swap.favouritedatabase.RoomDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = AiSwapApplication::class)
class PreferencesAndFavouritesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppPreferences.instance = null
        AppPreferences.preferences = null
        RoomDB.instance = null
    }

    @After
    fun tearDown() {
        RoomDB.instance?.close()
        RoomDB.instance = null
        stopKoin()
    }

    @Test
    fun theBackgroundQuotaIsUsedUpForTheDayAndComesBackTheNextDay() {
        AppPreferences.getInstance(app)
        assertEquals(AppPreferences.QUOTA_PER_DAY, AppPreferences.getQuota())
        AppPreferences.setQuota(0)
        assertEquals(0, AppPreferences.getQuota())
        val today = System.currentTimeMillis() / 86_400_000L
        AppPreferences.preferences!!.edit().putLong("bg_quota_day", today - 1).commit()
        assertEquals(AppPreferences.QUOTA_PER_DAY, AppPreferences.getQuota())
    }

    @Test
    fun aTemplateMarkedFavouriteIsStoredUntilRemoved() {
        val repository = FavouriteRepository(app)
        val template = ImageUrls("templates/wedding_1.png", "templates/wedding_1.png")
        assertFalse(repository.isFavourite(template.img_url))
        // Room refuses the main thread, as the adapters' worker threads do not
        thread { FavouriteWriteTask(repository, template, 1).run() }.join()
        assertTrue(repository.isFavourite(template.img_url))
        thread { FavouriteWriteTask(repository, template, 0).run() }.join()
        assertFalse(repository.isFavourite(template.img_url))
    }
}
