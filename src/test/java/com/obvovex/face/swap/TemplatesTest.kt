/*
 * Checks the template screens end to end under Robolectric: a category screen and its chips,
 * search over category names, and favourites added from a home row, listed, removed and read again
 * after the screen restarts. The catalogue and Room answer from other threads, so every test waits
 * with waitUntil, which pumps the main looper until a condition holds. Preferences,
 * FavouriteRepository and the Room database singleton are cleared before each test. The database
 * is closed after each, so no test sees another's rows.
 */
package com.obvovex.face.swap

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoryAdapter
import app.adapter.TemplateRowAdapter
import app.favourites.FavouriteRepository
import app.filter.GalbeRioDialogAction
import app.measurement.AppPreferences
import com.obvovex.face.swap.activities.FavouriteSwapTemplates
import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.favouritedatabase.RoomDB
import com.obvovex.face.swap.models.Template
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Issue 6 as a user meets it: a category's grid, search with and without a match, favourites marked on the home
 * rows and listed, unmarked, and kept over a restart of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiSwapApplication::class)
class TemplatesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        AppPreferences.instance = null
        AppPreferences.preferences = null
        // Clearing both singletons makes the repository and the database be opened again for this
        // test, so no rows carry over.
        FavouriteRepository.instance = null
        RoomDB.instance = null
    }

    @After
    fun tearDown() {
        // Closes the database before dropping the singleton; the safe call skips this when no test
        // opened it.
        RoomDB.instance?.close()
        RoomDB.instance = null
        stopKoin()
    }

    /** Runs the main looper (the catalogue and Room answer from other threads) until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        // Up to 200 passes, each running the main looper and then sleeping 25 ms, which is about 5
        // s in all. It returns as soon as done holds, and fails with "timed out" if it never does.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun theCategoryScreenShowsItsTemplatesAndAChipSwitchesTheCategory() {
        // Opens the superhero category by its key; with three categories, it sits at index 1 in
        // both the screen and the chip list.
        val intent = Intent(app, OpenTemplateCategory::class.java).putExtra("parse_str_value", "superhero")
        val screen = Robolectric.buildActivity(OpenTemplateCategory::class.java, intent).setup().get()
        val chips = screen.binding.templateRecycler.adapter as CategoryAdapter
        waitUntil { screen.categoryAdapter.itemCount == 3 && chips.itemCount == 3 }
        assertEquals("Superhero", screen.binding.titleText.text.toString())
        assertEquals(1, screen.selectedIndex)
        assertEquals(1, chips.selectedPosition)

        // a tap on the "vintage" chip
        screen.binding.templateRecycler.measure(0, 0)
        screen.binding.templateRecycler.layout(0, 0, 1080, 200)
        screen.binding.templateRecycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil { screen.selectedIndex == 2 }
        assertEquals("Vintage", screen.binding.titleText.text.toString())
        // After the switch, the grid's first template is the first vintage picture.
        assertEquals("templates/vintage_1.png", ((screen.categoryAdapter.source as List<*>)[0] as Template).img_url)
    }

    @Test
    fun searchFiltersCategoriesByNameShowsTheEmptyStateAndOpensTheCategory() {
        val screen = Robolectric.buildActivity(FilterTemplateScreen::class.java).setup().get()
        waitUntil { screen.adapter.itemCount == 3 }

        // The test expects this upper-case query with a trailing space to match only the superhero
        // category.
        screen.binding.searchInput.setText("HERO ")
        waitUntil { screen.adapter.itemCount == 1 }
        assertEquals(View.VISIBLE, screen.binding.templateRecycler.visibility)
        assertEquals(View.GONE, screen.binding.emptyView.visibility)

        val list = screen.binding.templateRecycler
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // A result row opens the category screen with the category key as its extra.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(OpenTemplateCategory::class.java.name, opened.component!!.className)
        assertEquals("superhero", opened.getStringExtra("parse_str_value"))

        // With no match, the empty view shows and the list is hidden.
        screen.binding.searchInput.setText("zzz")
        waitUntil { screen.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.templateRecycler.visibility)
    }

    @Test
    fun heartsOnAHomeRowAddAndTheFavouritesScreenListsAndRemoves() {
        val templates = listOf(
            Template("templates/wedding_1.png", "templates/wedding_1.png"),
            Template("templates/wedding_2.png", "templates/wedding_2.png"),
        )
        var screen = Robolectric.buildActivity(FavouriteSwapTemplates::class.java).setup().get()
        // Favourites start empty, so the empty layout shows first.
        waitUntil { screen.binding.emptyLayout.visibility == View.VISIBLE }

        // a home row (TemplateRowAdapter) hosted in the screen; its hearts write to Room
        val row = TemplateRowAdapter(screen, 0, GalbeRioDialogAction(3, null))
        val rowList = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); adapter = row }
        screen.addContentView(rowList, FrameLayout.LayoutParams(1080, 400))
        row.submitList(templates)
        // The row is laid out again on every pass until the second holder is bound after
        // submitList's diff.
        waitUntil { rowList.measure(0, 0); rowList.layout(0, 0, 1080, 400); rowList.findViewHolderForAdapterPosition(1) != null }
        templates.indices.forEach { position ->
            (rowList.findViewHolderForAdapterPosition(position) as app.adapter.TemplateViewHolder).binding.btnFavourite.performClick()
        }
        val repository = FavouriteRepository.instance!!
        // Waits until both templates are stored and the screen's list has caught up with two
        // items.
        waitUntil { templates.all { repository.isFavourite(it.img_url) } && screen.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, screen.binding.favouritesRecycler.visibility)
        assertEquals(View.GONE, screen.binding.emptyLayout.visibility)

        // the heart on the first favourite cell removes it
        val grid = screen.binding.favouritesRecycler
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1600)
        val cell = grid.findViewHolderForAdapterPosition(0) as app.adapter.FavouriteTemplateHolder
        // the cell shows the template's bundled picture
        waitUntil { cell.binding.image.drawable != null }
        cell.binding.btnFavourite.performClick()
        // Removing from the grid drops both the list item and the stored favourite.
        waitUntil { screen.adapter!!.itemCount == 1 }
        assertFalse(repository.isFavourite(templates[0].img_url))

        // a new screen reads the same table
        screen.finish()
        screen = Robolectric.buildActivity(FavouriteSwapTemplates::class.java).setup().get()
        waitUntil { screen.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, screen.binding.emptyLayout.visibility)
    }
}
