/*
 * Carries the one required Skin argument of DetailFragment through a Bundle under the key "Skin".
 * toBundle stores it as Parcelable when the Skin type implements that, otherwise as Serializable,
 * and fromBundle reads it back while rejecting a missing or null value. DetailFragment calls
 * fromBundle on its arguments to get the skin it shows.
 */
package drarerex.skins.fortnight.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import drarerex.skins.fortnight.model.Skin

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class DetailFragmentArgs(
  val Skin: Skin
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is written as Parcelable.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailFragmentArgs {
      // Sets the class loader so the bundle can rebuild the Skin object when it is unmarshalled.
      bundle.setClassLoader(DetailFragmentArgs::class.java.classLoader)
      val __skin : Skin?
      if (bundle.containsKey("Skin")) {
        if (Parcelable::class.java.isAssignableFrom(Skin::class.java) ||
            Serializable::class.java.isAssignableFrom(Skin::class.java)) {
          __skin = bundle.get("Skin") as Skin?
        } else {
          throw UnsupportedOperationException(Skin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like an absent key, so the returned args
        // always hold a non-null Skin.
        if (__skin == null) {
          throw IllegalArgumentException("Argument \"Skin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"Skin\" is missing and does not have an android:defaultValue")
      }
      return DetailFragmentArgs(__skin)
    }
  }
}
