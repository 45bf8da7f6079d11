/*
 * Builds the navigation request from the full-screen image screen to the detail screen, packing
 * one Skin under the key "Skin".
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import drarerex.skins.fortnight.R
import drarerex.skins.fortnight.model.Skin
import java.io.Serializable

class ViewImageFragmentDirections private constructor() {
    private data class ActionViewImageFragmentToDetailFragment(
        val Skin: Skin
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_viewImageFragment_to_detailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The Skin type is checked at runtime. Parcelable wins if the type implements both,
            // and Serializable is the fallback. A type with neither makes getArguments throw
            // UnsupportedOperationException when the request is turned into a bundle, not when it
            // is created.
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
        fun actionViewImageFragmentToDetailFragment(Skin: Skin):
                NavDirections = ActionViewImageFragmentToDetailFragment(Skin)
    }
}
