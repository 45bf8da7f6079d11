/*
 * Loads the skin catalogue once, in onCreate, and blocks the main thread until the repository
 * returns. The list goes into a companion field that outlives any single instance. Each time the
 * view is built, it creates fresh page fragments under the child fragment manager, tied to the
 * view's lifecycle. It also attaches a mediator that names the activity's tabs from Categories by
 * position. The mediator is detached when the view goes, so a rebuilt view attaches a new one to
 * the same TabLayout.
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.adapter.ViewPagerAdapter
import drarerex.skins.fortnight.data.AppRepository
import drarerex.skins.fortnight.model.Categories
import drarerex.skins.fortnight.model.Skin
import drarerex.skins.fortnight.ui.pager.AllFragment
import drarerex.skins.fortnight.ui.pager.EpicFragment
import drarerex.skins.fortnight.ui.pager.LegendaryFragment
import drarerex.skins.fortnight.ui.pager.RareFragment
import drarerex.skins.fortnight.ui.pager.UncommonFragment
import kotlinx.coroutines.runBlocking

/**
 * Holds the five category grids in a ViewPager2 joined to the activity's tab_layout, and the
 * catalogue that the grids read.
 */
class ViewPagerFragment : Fragment() {

    companion object {
        /**
         * Shared by every instance and replaced on each onCreate; it stays empty until the first
         * load finishes.
         */
        var skinList: List<Skin> = listOf()
    }

    /**
     * Kept only so onDestroyView can detach the mediator that onCreateView attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runBlocking holds onCreate until the load finishes, so the list is filled before
        // onCreateView builds the pages.
        skinList = runBlocking { AppRepository.Local().getDataViaGson() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val myView = inflater.inflate(R.layout.fragment_view_pager, container, false)

        // Same order as Categories, so a page's position is its category id.
        val fragmentList = arrayListOf<Fragment>(
            AllFragment(), LegendaryFragment(), EpicFragment(), RareFragment(), UncommonFragment()
        )
        val viewPager: ViewPager2 = myView.findViewById(R.id.view_pager)
        // Pages live under childFragmentManager and the view's lifecycle, so they go with this
        // view rather than with the fragment.
        viewPager.adapter = ViewPagerAdapter(fragmentList, childFragmentManager, viewLifecycleOwner.lifecycle)

        // The TabLayout belongs to the activity, not to this fragment's view, so it is looked up
        // through requireActivity.
        val tabLayout: TabLayout = requireActivity().findViewById(R.id.tab_layout)
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = Categories.values()[position].title
        }.also { it.attach() }
        return myView
    }

    override fun onDestroyView() {
        // Detaching before the view is destroyed unhooks the activity's tabs from a pager that is
        // going away.
        tabLayoutMediator?.detach()
        super.onDestroyView()
    }
}
