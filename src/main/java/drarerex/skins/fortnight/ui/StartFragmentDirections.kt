/*
 * Supplies the argument-free navigation request from the start screen to the view pager, the
 * action StartFragment uses by id.
 */
package drarerex.skins.fortnight.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import drarerex.skins.fortnight.R

class StartFragmentDirections private constructor() {
    companion object {
        fun actionStartFragmentToViewPagerFragment(): NavDirections = 
            ActionOnlyNavDirections(R.id.action_startFragment_to_viewPagerFragment)
    }
}
