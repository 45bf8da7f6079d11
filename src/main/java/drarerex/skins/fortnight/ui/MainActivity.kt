/*
 * Hosts the tabbed screen and recolors it as tabs are picked. On selection, the tab's position is
 * matched to a category. changeColorScheme then paints the tab bar and its frame in that
 * category's color and stores the matching scheme in App.colorScheme, which is shared with any
 * code that reads it later. Reselecting a tab or leaving one does nothing.
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import drarerex.skins.fortnight.App
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.model.Categories
import drarerex.skins.fortnight.model.ColorSchemes
import drarerex.skins.fortnight.util.TAG

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.hide()

        val tabLayout: TabLayout = findViewById(R.id.tab_layout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            // Only a selection change reaches changeColorScheme, so tapping the tab that is
            // already selected keeps the current colors and scheme.
            override fun onTabSelected(selectedTab: TabLayout.Tab?) {
                Log.i(TAG, "Tab is: ${selectedTab?.position}")
                // Tab positions follow the Categories ids, the order of the pager's tabs. Any other
                // position, or a null tab, changes nothing.
                when (selectedTab?.position) {
                    Categories.ALL.id -> {
                        changeColorScheme(R.color.all_primary, Categories.ALL.title)
                    }
                    Categories.LEGENDARY.id -> changeColorScheme(
                        R.color.legendary_primary,
                        Categories.LEGENDARY.title
                    )
                    Categories.EPIC.id -> changeColorScheme(R.color.epic_primary, Categories.EPIC.title)
                    Categories.RARE.id -> changeColorScheme(R.color.rare_primary, Categories.RARE.title)
                    Categories.UNCOMMON.id -> changeColorScheme(R.color.uncommon_primary, Categories.UNCOMMON.title)
                    else -> {}
                }
            }
        })
    }
    /**
     * Resolves the color resource with getColor and applies it to both the tab bar and the frame,
     * so the two views always share one color. The scheme is picked by category title, not by id.
     * For example, Categories.EPIC.title gives ColorSchemes.EPIC, while any title not listed here,
     * including UNCOMMON's, falls through to ColorSchemes.UNCOMMON.
     */
    private fun changeColorScheme(tabColor: Int, category: String) {
        findViewById<TabLayout>(R.id.tab_layout).setBackgroundColor(getColor(tabColor))
        findViewById<FrameLayout>(R.id.frame_tab).setBackgroundColor(getColor(tabColor))
        App.colorScheme =
            when (category) {
                Categories.ALL.title -> ColorSchemes.ALL
                Categories.LEGENDARY.title -> ColorSchemes.LEGENDARY
                Categories.EPIC.title -> ColorSchemes.EPIC
                Categories.RARE.title -> ColorSchemes.RARE
                else -> ColorSchemes.UNCOMMON
            }
    }
}
