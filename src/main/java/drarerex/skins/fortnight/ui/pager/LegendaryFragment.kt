/*
 * Builds the legendary tab: the shared skin list is narrowed to entries whose category equals
 * Categories.LEGENDARY.title and shown three per row. A tap opens the detail destination with that
 * skin as its argument. Setup runs in the order inflate, filter, initAdapter, then the click
 * listener, since each step reads a field the previous one assigned. A log line marks each
 * creation of the view.
 */
package drarerex.skins.fortnight.ui.pager

import android.os.Bundle
import android.util.Log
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
import drarerex.skins.fortnight.util.TAG

class LegendaryFragment : Fragment() {

    private lateinit var myView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var gridAdapter: GridRecyclerAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        myView = inflater.inflate(R.layout.fragment_legendary, container, false)
        Log.i(TAG, "LegendaryFragment started!")

        // filter returns a new list, so later changes to ViewPagerFragment.skinList do not reach
        // this grid until the view is created again.
        val gridSkinList = ViewPagerFragment.skinList.filter { it.category ==  Categories.LEGENDARY.title }

        initAdapter(gridSkinList)
        gridAdapter.setOnGridItemClickListener(object : GridRecyclerAdapter.OnGridItemClickListener{
            override fun onItemClick(position: Int) {
                // gridSkinList is the list handed to the adapter, so the position is looked up in
                // the ordering the grid was built from; for five legendary skins, positions run 0
                // to 4.
                val skin = gridSkinList[position]
                val action =
                    ViewPagerFragmentDirections.actionViewPagerFragmentToDetailFragment(skin)
                findNavController().navigate(action)
            }
        })
        return myView
    }

    private fun initAdapter(gridSkinList: List<Skin>) {
        recyclerView = myView.findViewById(R.id.recycler_legendary)
        gridAdapter = GridRecyclerAdapter(context, gridSkinList)
        gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

        recyclerView.adapter = gridAdapter
        recyclerView.layoutManager = gridLayoutManager
    }
}
