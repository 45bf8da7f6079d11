/*
 * Builds the navigation request that moves from the detail screen to the full-screen image screen,
 * carrying the image name as its only argument.
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import drarerex.skins.fortnight.R

class DetailFragmentDirections private constructor() {
    private data class ActionDetailFragmentToViewImageFragment(
        val imageName: String = "none"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_detailFragment_to_viewImageFragment

        /**
         * Stores the name under the key "imageName", which ViewImageFragmentArgs.fromBundle reads
         * back.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("imageName", imageName)
            return result
        }
    }

    companion object {
        fun actionDetailFragmentToViewImageFragment(imageName: String = "none"):
                NavDirections = ActionDetailFragmentToViewImageFragment(imageName)
    }
}
