/*
 * Checks Skin's Parcelable round trip and the navigation Args and Directions classes. Each
 * direction must carry its action id, and the target's Args class must read back the same value
 * from that direction's bundle. The last test pins the behaviour for missing or null arguments.
 * Skin is required and non-null. imageName defaults to none when absent but rejects an explicit
 * null.
 */
package drarerex.skins.fortnight

import android.os.Bundle
import android.os.Parcel
import drarerex.skins.fortnight.model.Skin
import drarerex.skins.fortnight.ui.DetailFragmentArgs
import drarerex.skins.fortnight.ui.DetailFragmentDirections
import drarerex.skins.fortnight.ui.StartFragmentDirections
import drarerex.skins.fortnight.ui.ViewImageFragmentArgs
import drarerex.skins.fortnight.ui.ViewImageFragmentDirections
import drarerex.skins.fortnight.ui.ViewPagerFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8: Skin through a Parcel, and the navigation arguments under the keys that the other side reads. */
@RunWith(RobolectricTestRunner::class)
class NavArgsTest {
    /**
     * Every field holds a distinct value and both lists have two items, so a field that is swapped
     * or dropped in the Parcel shows up as inequality.
     */
    private val skin = Skin(
        "desc", "design", "how", "full.png", "logo.png", "misc", "Name", "reach", "note", "set",
        listOf("a", "b"), listOf("A", "B"), "Epic"
    )

    @Test
    fun skinSurvivesAParcel() {
        val parcel = Parcel.obtain()
        skin.writeToParcel(parcel, 0)
        // Rewinds to the start, so createFromParcel reads exactly what was written.
        parcel.setDataPosition(0)
        // The comparison relies on Skin's data-class equals, which covers every field.
        assertEquals(skin, Skin.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun directionsCarryArgumentsThatTheTargetReads() {
        val toDetail = ViewPagerFragmentDirections.actionViewPagerFragmentToDetailFragment(skin)
        assertEquals(R.id.action_viewPagerFragment_to_detailFragment, toDetail.actionId)
        assertEquals(skin, DetailFragmentArgs.fromBundle(toDetail.arguments).Skin)

        val back = ViewImageFragmentDirections.actionViewImageFragmentToDetailFragment(skin)
        assertEquals(R.id.action_viewImageFragment_to_detailFragment, back.actionId)
        assertEquals(skin, DetailFragmentArgs.fromBundle(back.arguments).Skin)
        // A round trip through toBundle shows that the Args class writes under the key that
        // fromBundle reads.
        assertEquals(skin, DetailFragmentArgs.fromBundle(DetailFragmentArgs(skin).toBundle()).Skin)

        val toImage = DetailFragmentDirections.actionDetailFragmentToViewImageFragment("full.png")
        assertEquals(R.id.action_detailFragment_to_viewImageFragment, toImage.actionId)
        assertEquals("full.png", ViewImageFragmentArgs.fromBundle(toImage.arguments).imageName)
        // Called with no argument, the direction carries the default image name none.
        assertEquals("none", ViewImageFragmentArgs.fromBundle(DetailFragmentDirections.actionDetailFragmentToViewImageFragment().arguments).imageName)
        assertEquals("x.png", ViewImageFragmentArgs.fromBundle(ViewImageFragmentArgs("x.png").toBundle()).imageName)

        val start = StartFragmentDirections.actionStartFragmentToViewPagerFragment()
        assertEquals(R.id.action_startFragment_to_viewPagerFragment, start.actionId)
        // The start action takes no arguments, so its bundle is empty.
        assertTrue(start.arguments.isEmpty)
    }

    @Test
    fun missingOrNullArgumentsAreHandledAsTheirCodeSays() {
        val missing = assertThrows(IllegalArgumentException::class.java) { DetailFragmentArgs.fromBundle(Bundle()) }
        assertEquals("Required argument \"Skin\" is missing and does not have an android:defaultValue", missing.message)
        // A key that is present but null is a separate case from a missing key, with its own
        // message.
        val nullSkin = Bundle().apply { putParcelable("Skin", null) }
        val nullError = assertThrows(IllegalArgumentException::class.java) { DetailFragmentArgs.fromBundle(nullSkin) }
        assertEquals("Argument \"Skin\" is marked as non-null but was passed a null value.", nullError.message)

        assertEquals("none", ViewImageFragmentArgs.fromBundle(Bundle()).imageName)
        val nullName = Bundle().apply { putString("imageName", null) }
        // The default applies only when the key is absent; an explicit null still throws.
        assertThrows(IllegalArgumentException::class.java) { ViewImageFragmentArgs.fromBundle(nullName) }
    }
}
