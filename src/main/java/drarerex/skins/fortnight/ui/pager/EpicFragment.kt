/*
 * Shows only skins whose category string equals Categories.EPIC.title in a three-column grid, and
 * navigates to the detail screen for the tapped one. The list is filtered once when the view is
 * created, so the grid reflects ViewPagerFragment.skinList as it stood at that moment. initAdapter
 * must run after inflation, because it looks up the RecyclerView in myView. It must also run
 * before the listener is set, because that call needs gridAdapter.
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

class EpicFragment : Fragment() {

    private lateinit var myView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var gridAdapter: GridRecyclerAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        myView = inflater.inflate(R.layout.fragment_epic, container, false)

        // Matching is exact string equality, so a skin outside the EPIC category is left out; if
        // none match, the grid is empty and no click can occur.
        val gridSkinList = ViewPagerFragment.skinList.filter { it.category ==  Categories.EPIC.title }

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
        recyclerView = myView.findViewById(R.id.recycler_epic)
        gridAdapter = GridRecyclerAdapter(context, gridSkinList)
        // Three columns, vertical, not reversed, filled row by row.
        gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

        recyclerView.adapter = gridAdapter
        recyclerView.layoutManager = gridLayoutManager
    }
}
