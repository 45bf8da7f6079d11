/*
 * Checks the detail and full-screen image screens in a launched MainActivity. The flows either tap
 * cards and images, or navigate directly with a made-up Skin. assertShowsDetailOf compares each
 * text field with the Skin the card came from and checks the loaded bitmap sizes, so most flows
 * end by calling it. The missing-image case also searches the Robolectric log for the error line.
 * The bare case adds DetailFragment with no arguments, outside the navigation graph.
 */
package drarerex.skins.fortnight

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import drarerex.skins.fortnight.adapter.GridRecyclerAdapter
import drarerex.skins.fortnight.model.Skin
import drarerex.skins.fortnight.ui.DetailFragment
import drarerex.skins.fortnight.ui.MainActivity
import drarerex.skins.fortnight.ui.ViewImageFragment
import drarerex.skins.fortnight.ui.ViewPagerFragmentDirections
import drarerex.skins.fortnight.util.TAG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Jobs 5 and 6: the detail screen and the full-screen image, through MainActivity as it starts. */
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Null when the ImageView has no drawable; the cast throws if the view holds some other
     * drawable type.
     */
    private fun MainActivity.bitmap(id: Int) = (findViewById<ImageView>(id).drawable as BitmapDrawable?)?.bitmap

    private fun assertShowsDetailOf(activity: MainActivity, skin: Skin) {
        assertTrue(AppDriver.currentFragment(activity) is DetailFragment)
        assertEquals(skin.name, activity.text(R.id.text_detail_name))
        assertEquals(skin.designDescription, activity.text(R.id.text_design_description))
        assertEquals(skin.howToGet, activity.text(R.id.text_how_to_get))
        assertEquals(skin.category, activity.text(R.id.text_rariry))
        assertEquals(skin.reachDescription, activity.text(R.id.text_reach_description))
        assertEquals(skin.reachNote, activity.text(R.id.text_reach_note))
        // The widths, 96 for the main image and 32 for the icon, are read from the loaded bitmaps,
        // so they prove a picture was actually decoded.
        assertEquals(96, activity.bitmap(R.id.image_detail)!!.width)
        assertEquals(32, activity.bitmap(R.id.image_icon)!!.width)
    }

    @Test
    fun cardClickOpensThatSkinInTheSelectedTabsScheme() {
        val activity = AppDriver.launch()
        val all = activity.findViewById<RecyclerView>(R.id.recycler_all)
        AppDriver.clickCard(all, 4)
        // The expected Skin is taken from the adapter, so it is whatever the grid holds at index
        // 4, not a fixed entry.
        assertShowsDetailOf(activity, (all.adapter as GridRecyclerAdapter).gridItemList[4])
        // Back then idle returns to the pager, so the next tab can be selected.
        activity.onBackPressed()
        AppDriver.idle()

        // Tab 3 is the Rare page; the category assertion below confirms that the grid really holds
        // a Rare skin.
        AppDriver.selectTab(activity, 3)
        val rare = activity.findViewById<RecyclerView>(R.id.recycler_rare)
        val skin = (rare.adapter as GridRecyclerAdapter).gridItemList[1]
        AppDriver.clickCard(rare, 1)
        assertEquals("Rare", skin.category)
        assertShowsDetailOf(activity, skin)
        // The background colour must match the rare scheme, showing that the detail screen follows
        // the tab the card came from.
        val background = activity.findViewById<View>(R.id.view_detail_background).background as ColorDrawable
        assertEquals(activity.getColor(R.color.rare_primary_light), background.color)
    }

    @Test
    fun detailImageOpensFullScreenAndBackReturns() {
        val activity = AppDriver.launch()
        val all = activity.findViewById<RecyclerView>(R.id.recycler_all)
        val skin = (all.adapter as GridRecyclerAdapter).gridItemList[0]
        AppDriver.clickCard(all, 0)
        AppDriver.click(activity.findViewById(R.id.image_detail))

        assertTrue(AppDriver.currentFragment(activity) is ViewImageFragment)
        assertEquals(96, activity.bitmap(R.id.image_full_screen)!!.width)
        activity.onBackPressed()
        AppDriver.idle()
        assertShowsDetailOf(activity, skin)
    }

    @Test
    fun missingImageShowsNothingAndIsLogged() {
        val activity = AppDriver.launch()
        // Both image names point at files absent from the assets, so every image load for this
        // Skin fails.
        val skin = Skin("d", "design", "how", "missing.png", "missing_logo.png", "", "Ghost", "reach", "note", "set", listOf(), listOf(), "Rare")
        // Goes from the pager straight to the detail screen, as a card tap would, but with this
        // Skin.
        AppDriver.currentFragment(activity).findNavController().navigate(ViewPagerFragmentDirections.actionViewPagerFragmentToDetailFragment(skin))
        AppDriver.idle()
        assertEquals("Ghost", activity.text(R.id.text_detail_name))
        assertNull(activity.bitmap(R.id.image_detail))
        assertNull(activity.bitmap(R.id.image_icon))

        // The full-screen view still opens, with no bitmap; the log check below shows the failure
        // was reported with the file name.
        AppDriver.click(activity.findViewById(R.id.image_detail))
        assertTrue(AppDriver.currentFragment(activity) is ViewImageFragment)
        assertNull(activity.bitmap(R.id.image_full_screen))
        assertTrue(ShadowLog.getLogsForTag(TAG).any { it.msg.startsWith("Error of getting image") && it.msg.contains("missing.png") })
    }

    @Test
    fun detailWithoutArgumentsStaysUnfilled() {
        val activity = AppDriver.launch()
        // Added outside navigation and without arguments, so the fragment has to build its view
        // with no Skin.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DetailFragment(), "bare").commitNow()
        val view = activity.supportFragmentManager.findFragmentByTag("bare")!!.requireView()
        // The view stays empty, with no icon, instead of throwing.
        assertEquals("", view.findViewById<TextView>(R.id.text_detail_name).text.toString())
        assertNull(view.findViewById<ImageView>(R.id.image_icon).drawable)
    }
}
