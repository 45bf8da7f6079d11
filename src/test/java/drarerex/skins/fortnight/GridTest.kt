/*
 * Checks the category grids and tab colours in a launched MainActivity against the catalogue read
 * from items.json. schemes maps a category name to the ColorSchemes entry whose colours a card or
 * tab must show. recyclers lists each page's RecyclerView id in tab order. Views, adapters and
 * App.colorScheme are read only after AppDriver has idled the looper following each tab change.
 */
package drarerex.skins.fortnight

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import drarerex.skins.fortnight.adapter.GridRecyclerAdapter
import drarerex.skins.fortnight.model.ColorSchemes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 2, 3 and 4: the grids and the tab colours, through MainActivity as it starts. */
@RunWith(RobolectricTestRunner::class)
class GridTest {
    /**
     * There is no All entry: getValue throws if a skin's category is not one of these four.
     */
    private val schemes = mapOf(
        "Legendary" to ColorSchemes.LEGENDARY, "Epic" to ColorSchemes.EPIC,
        "Rare" to ColorSchemes.RARE, "Uncommon" to ColorSchemes.UNCOMMON
    )
    /**
     * Indexed by tab position, so index + 1 skips the All page.
     */
    private val recyclers = listOf(R.id.recycler_all, R.id.recycler_legendary, R.id.recycler_epic, R.id.recycler_rare, R.id.recycler_uncommon)

    @Test
    fun allTabShowsEverySkinAsACardOfItsCategory() {
        val activity = AppDriver.launch()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_all)
        val adapter = grid.adapter as GridRecyclerAdapter
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(AppDriver.catalogue.size, adapter.itemCount)
        // Once the grid has bound its visible cards, each still holds its own category's colour.
        for (child in 0 until grid.childCount) {
            val card = grid.getChildViewHolder(grid.getChildAt(child)) as GridRecyclerAdapter.ItemViewHolder
            // The adapter position indexes the catalogue, so card order must match the order of
            // the file.
            val scheme = schemes.getValue(AppDriver.catalogue[card.adapterPosition].second)
            assertEquals(activity.getColor(scheme.primaryColor), (card.itemLayout.background as GradientDrawable).color!!.defaultColor)
        }

        // A single holder rebound to every position covers the cards off screen, which the loop
        // above never reaches.
        val holder = adapter.createViewHolder(grid, 0)
        AppDriver.catalogue.forEachIndexed { position, (name, category) ->
            adapter.bindViewHolder(holder, position)
            val scheme = schemes.getValue(category)
            assertEquals(name, holder.title.text.toString())
            assertEquals(category, holder.categoryLabel.text.toString())
            assertEquals(activity.getColor(scheme.primaryColor), (holder.itemLayout.background as GradientDrawable).color!!.defaultColor)
            assertEquals(activity.getDrawable(scheme.labelId)!!.constantState, holder.categoryLabel.background.constantState)
            assertEquals(96, (holder.image.drawable as BitmapDrawable).bitmap.width)
        }
    }

    @Test
    fun eachRarityTabShowsOnlyItsOwnSkins() {
        val activity = AppDriver.launch()
        listOf("Legendary", "Epic", "Rare", "Uncommon").forEachIndexed { index, category ->
            AppDriver.selectTab(activity, index + 1)
            val grid = activity.findViewById<RecyclerView>(recyclers[index + 1])
            val shown = (grid.adapter as GridRecyclerAdapter).gridItemList.map { it.name }
            val expected = AppDriver.catalogue.filter { it.second == category }.map { it.first }
            assertTrue(expected.isNotEmpty())
            assertEquals(expected, shown)
            // Every card of the tab must be laid out at once for this to hold.
            assertEquals(expected.size, grid.childCount)
        }
    }

    @Test
    fun selectingATabRecoloursTheStripAndSetsTheScheme() {
        val activity = AppDriver.launch()
        // A mixed order ending on ALL makes each step a real change of tab and leaves the app on
        // its starting tab.
        val order = listOf(ColorSchemes.EPIC, ColorSchemes.UNCOMMON, ColorSchemes.LEGENDARY, ColorSchemes.RARE, ColorSchemes.ALL)
        for (scheme in order) {
            // The test relies on each scheme's ordinal equalling its tab position.
            AppDriver.selectTab(activity, scheme.ordinal)
            val colour = activity.getColor(scheme.primaryColor)
            assertEquals(colour, (activity.findViewById<TabLayout>(R.id.tab_layout).background as ColorDrawable).color)
            assertEquals(colour, (activity.findViewById<FrameLayout>(R.id.frame_tab).background as ColorDrawable).color)
            // Selecting a tab must also set the app-wide scheme, not only the colours of the
            // strip.
            assertEquals(scheme, App.colorScheme)
        }
    }
}
