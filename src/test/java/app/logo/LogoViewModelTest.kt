/*
 * Checks that LogoViewModel, taken from Koin, parses a logos JSON stored in shared preferences
 * into Category objects and returns the same list on a second load.
 */
package app.logo

import android.content.Context
import app.di.KoinLocator
import com.obvovex.face.swap.R
import com.obvovex.face.swap.models.Category
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LogoViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stops the global Koin context so the next test starts with a fresh container.
        stopKoin()
    }

    private fun load(model: LogoViewModel): ArrayList<Any> {
        val done = CountDownLatch(1)
        var result: ArrayList<Any>? = null
        model.loadLogos { result = it; done.countDown() }
        // Waits at most ten seconds. On timeout, result stays null and the !! below fails the test
        // instead of letting it hang.
        done.await(10, TimeUnit.SECONDS)
        return result!!
    }

    @Test
    fun storedJsonWinsOverTheAssetAndIsCached() {
        // commit writes synchronously, so the stored JSON is in place before the view model is
        // created and reads it.
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
            .putString("logos_json", """[{"name":"cats","label":"new","templates":[{"img_url":"a.png","low_img_url":"a_low.png"}]}]""")
            .commit()
        val model = KoinLocator.getKoin(app).get<LogoViewModel>()

        val categories = load(model)

        assertEquals(listOf("cats"), categories.map { (it as Category).name })
        assertEquals("a_low.png", (categories[0] as Category).templates[0].low_img_url)
        // assertSame checks identity, not equality: a second load must return the cached list
        // instance rather than a reparsed copy.
        assertSame(categories, load(model))
    }
}
