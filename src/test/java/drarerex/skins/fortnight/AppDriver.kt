/*
 * Drives the app under Robolectric as a user would. Every action is followed by running the main
 * looper, so that navigation and layout have settled before a test reads views. currentFragment
 * reports the destination on top of the nav host. items and catalogue give tests an expectation
 * read straight from the asset file, independent of the app's own loaders.
 */
package drarerex.skins.fortnight

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import drarerex.skins.fortnight.ui.MainActivity
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test helper: drives the app as a user does, from MainActivity through its navigation graph. */
object AppDriver {
    /** The shipped items.json, read apart from the app's loaders. */
    val items: JSONArray by lazy { JSONArray(File("src/main/assets/items.json").readText()) }

    /** (name, category) of each skin in items.json, in file order. */
    val catalogue: List<Pair<String, String>> by lazy {
        (0 until items.length()).map { items.getJSONObject(it).let { skin -> skin.getString("name") to skin.getString("category") } }
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Runs the main looper's pending tasks and those posted up to two seconds ahead, so tests
     * never wait in real time.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    fun selectTab(activity: MainActivity, position: Int) {
        // Clicking the tab's view goes through the same path as a user's tap, including any
        // tab-selected listeners.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.view.performClick()
        idle()
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * The card at that position must already be bound; otherwise the holder lookup is null and the
     * !! throws.
     */
    fun clickCard(recycler: RecyclerView, position: Int) = click(recycler.findViewHolderForAdapterPosition(position)!!.itemView)

    /**
     * The primary navigation fragment of the nav host's child manager is the destination currently
     * shown.
     */
    fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
