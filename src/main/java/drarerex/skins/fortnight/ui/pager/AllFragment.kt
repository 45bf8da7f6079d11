/*
 * Shows every skin from ViewPagerFragment.skinList, unfiltered, as a three-column vertical grid,
 * and opens the detail screen for a tapped skin. onCreateView inflates the layout first.
 * initAdapter then finds the RecyclerView inside that view and wires up the adapter and layout
 * manager. Only after that is the click listener attached to the adapter. A tap position indexes
 * the same list the adapter was given, so the chosen skin lines up with the grid's ordering.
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
import drarerex.skins.fortnight.App
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.adapter.GridRecyclerAdapter
import drarerex.skins.fortnight.model.Skin
import drarerex.skins.fortnight.ui.ViewPagerFragment
import drarerex.skins.fortnight.ui.ViewPagerFragmentDirections
import drarerex.skins.fortnight.util.TAG

class AllFragment : Fragment() {

    /**
     * Set in onCreateView before initAdapter runs, since initAdapter finds the RecyclerView
     * through it.
     */
    private lateinit var myView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var gridAdapter: GridRecyclerAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        myView = inflater.inflate(R.layout.fragment_all, container, false)
        Log.i(TAG, "AllFragment started!")

        val gridSkinList = ViewPagerFragment.skinList

        initAdapter(gridSkinList)
        gridAdapter.setOnGridItemClickListener(object : GridRecyclerAdapter.OnGridItemClickListener{
            override fun onItemClick(position: Int) {
                // With three columns, position 4 is the second row, second cell, and it maps
                // straight to index 4 of the list handed to the adapter.
                val skin = gridSkinList[position]
                val action =
                    ViewPagerFragmentDirections.actionViewPagerFragmentToDetailFragment(skin)
                findNavController().navigate(action)
            }
        })
        return myView
    }

    private fun initAdapter(gridSkinList: List<Skin>) {
        recyclerView = myView.findViewById(R.id.recycler_all)
        gridAdapter = GridRecyclerAdapter(context, gridSkinList)
        gridLayoutManager = GridLayoutManager(App.appContext, 3, GridLayoutManager.VERTICAL, false)

        recyclerView.adapter = gridAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = gridLayoutManager
    }
}
