/*
 * Launches whichever activity the manifest marks as the launcher, then reads the tab titles and
 * the names on the visible cards of the first grid. Native graphics and a fixed 360 by 760 dp
 * screen let it measure, lay out and draw the whole window into a bitmap. The bitmap is then saved
 * as a PNG.
 */
package drarerex.skins.fortnight

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 1, and the README's start command: launches the manifest's launcher activity as Android does
 * (App first), prints what the first screen shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartTest {
    @Test
    fun launcherActivityShowsTheFiveTabsOverTheAllGrid() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class name comes from the launch intent, so the test follows the manifest rather
        // than naming MainActivity.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, Intent(launch)).setup().get()
        AppDriver.idle()

        val tabLayout = activity.findViewById<TabLayout>(R.id.tab_layout)
        val tabs = (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_all)
        // Only cards that are laid out are children, so this lists what is on screen, not the
        // adapter's contents.
        val names = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.text_title).text.toString() }
        println("Tabs: " + tabs.joinToString(" | "))
        println("All grid: " + names.joinToString(", "))

        assertEquals(listOf("All", "Legendary", "Epic", "Rare", "Uncommon"), tabs)
        assertEquals(0, tabLayout.selectedTabPosition)
        // All names must be visible at once, so the whole catalogue has to fit on the 360 by 760
        // screen.
        assertEquals(AppDriver.catalogue.map { it.first }, names)

        val root = activity.window.decorView
        // Exact measure specs force the window to the bitmap's 360 by 760 pixels before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 360, 760)
        val bitmap = Bitmap.createBitmap(360, 760, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // The quality value of 100 has no effect for PNG, which is lossless.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }
}
