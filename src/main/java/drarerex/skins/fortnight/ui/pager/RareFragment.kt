/*
 * Lists rare skins: entries of ViewPagerFragment.skinList whose category equals
 * Categories.RARE.title fill a vertical three-column grid. Tapping one navigates to the detail
 * screen, with that Skin passed through the generated directions. onCreateView inflates, filters,
 * calls initAdapter and then registers the click handler. That order matters, because initAdapter
 * needs myView and the listener needs gridAdapter, both lateinit.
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

class RareFragment : Fragment() {

    private lateinit var myView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var gridAdapter: GridRecyclerAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        myView = inflater.inflate(R.layout.fragment_rare, container, false)

        // With seven rare skins the grid has three rows, the last holding one item.
        val gridSkinList = ViewPagerFragment.skinList.filter { it.category ==  Categories.RARE.title }

        initAdapter(gridSkinList)
        gridAdapter.setOnGridItemClickListener(object : GridRecyclerAdapter.OnGridItemClickListener{
            override fun onItemClick(position: Int) {
                val skin = gridSkinList[position]
                val action =
                    ViewPagerFragmentDirections.actionViewPagerFragmentToDetailFragment(skin)
                // findNavController resolves the controller hosting this fragment, so the action
                // leaves the pager for the detail destination.
                findNavController().navigate(action)
            }
        })
        return myView
    }

    private fun initAdapter(gridSkinList: List<Skin>) {
        recyclerView = myView.findViewById(R.id.recycler_rare)
        gridAdapter = GridRecyclerAdapter(context, gridSkinList)
        // Three columns per row, filled row by row.
        gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

        recyclerView.adapter = gridAdapter
        recyclerView.layoutManager = gridLayoutManager
    }
}
