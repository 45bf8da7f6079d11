/*
 * Acts as an entry screen that forwards straight to the view pager screen.
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import drarerex.skins.fortnight.R

class StartFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The move to the pager is requested before this fragment's own layout is inflated. The
        // inflated view is still returned, as onCreateView must.
        findNavController().navigate(R.id.action_startFragment_to_viewPagerFragment)
        return inflater.inflate(R.layout.fragment_start, container, false)
    }
}
