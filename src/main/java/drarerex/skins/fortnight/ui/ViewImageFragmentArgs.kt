/*
 * Holds the arguments of the full-screen image screen and converts them to and from a Bundle under
 * the key "imageName".
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewImageFragmentArgs(
    val imageName : String = "none"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("imageName", this.imageName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewImageFragmentArgs {
            bundle.classLoader = ViewImageFragmentArgs::class.java.classLoader
            val __imageName : String?
            if (bundle.containsKey("imageName")) {
                __imageName = bundle.getString("imageName")
                if (__imageName == null) {
                    throw IllegalArgumentException("Argument \"imageName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __imageName = "none"
            }
            return ViewImageFragmentArgs(__imageName)
        }
    }
}
