/*
 * Shows the uncommon tab: skins whose category string equals Categories.UNCOMMON.title are placed
 * in a three-column grid backed by recycler_uncommon. A tap on a cell navigates to the detail
 * screen for that skin. The filtered list is captured once per view creation and shared by the
 * adapter and the click handler.
 */
package drarerex.skins.fortnight.ui.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.adapter.GridRecyclerAdapter
import drarerex.skins.fortnight.model.Categories
import drarerex.skins.fortnight.model.Skin
import drarerex.skins.fortnight.ui.ViewPagerFragment
import drarerex.skins.fortnight.ui.ViewPagerFragmentDirections

class UncommonFragment : Fragment() {

    private lateinit var myView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var gridAdapter: GridRecyclerAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        myView = inflater.inflate(R.layout.fragment_uncommon, container, false)

        val gridSkinList = ViewPagerFragment.skinList.filter { it.category ==  Categories.UNCOMMON.title }

        initAdapter(gridSkinList)
        gridAdapter.setOnGridItemClickListener(object : GridRecyclerAdapter.OnGridItemClickListener{
            override fun onItemClick(position: Int) {
                val skin = gridSkinList[position]
                val action =
                    ViewPagerFragmentDirections.actionViewPagerFragmentToDetailFragment(skin)
                findNavController().navigate(action)
            }
        })
        return myView
    }

    private fun initAdapter(gridSkinList: List<Skin>) {
        // Must run after myView is inflated, as the RecyclerView is looked up inside it.
        recyclerView = myView.findViewById(R.id.recycler_uncommon)
        gridAdapter = GridRecyclerAdapter(context, gridSkinList)
        // Three columns with vertical scrolling put position p in row p / 3 and column p % 3, so
        // position 5 sits in row 1, column 2.
        gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

        recyclerView.adapter = gridAdapter
        recyclerView.layoutManager = gridLayoutManager
    }
}
