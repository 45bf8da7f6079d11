/*
 * Builds the navigation request from the view pager to the detail screen, carrying the chosen Skin
 * as its one argument under the key "Skin".
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.model.Skin
import java.io.Serializable

class ViewPagerFragmentDirections private constructor() {
    private data class ActionViewPagerFragmentToDetailFragment(
        val Skin: Skin
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_viewPagerFragment_to_detailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // How the Skin is stored depends on which interface its class implements: Parcelable
            // is tried first, then Serializable. With neither, getArguments throws
            // UnsupportedOperationException, so the failure shows up only when the arguments are
            // read, not when actionViewPagerFragmentToDetailFragment builds the request.
            if (Parcelable::class.java.isAssignableFrom(Skin::class.java)) {
                result.putParcelable("Skin", this.Skin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Skin::class.java)) {
                result.putSerializable("Skin", this.Skin as Serializable)
            } else {
                throw UnsupportedOperationException(Skin::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionViewPagerFragmentToDetailFragment(Skin: Skin):
                NavDirections = ActionViewPagerFragmentToDetailFragment(Skin)
    }
}
