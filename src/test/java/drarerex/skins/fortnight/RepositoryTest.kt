/*
 * Compares both repository loaders with items.json read directly from the source tree. The plain
 * JSON loader must return every name in file order. The Gson loader must agree with it field by
 * field, apart from the fields the plain loader does not fill.
 */
package drarerex.skins.fortnight

import drarerex.skins.fortnight.data.AppRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: both loaders read the shipped items.json through the app's assets. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @Test
    fun bothLoadersReturnEverySkinInFileOrder() {
        val file = AppDriver.items
        val plain = AppRepository.Local().getDataFromJSON()
        val gson = runBlocking { AppRepository.Local().getDataViaGson() }

        assertEquals(file.length(), plain.size)
        assertEquals(AppDriver.catalogue.map { it.first }, plain.map { it.name })
        gson.forEachIndexed { i, skin ->
            val entry = file.getJSONObject(i)
            assertEquals(entry.getString("miscellaneous"), skin.miscellaneous)
            // single() requires exactly one link and one link name per entry in the shipped file.
            assertEquals(entry.getJSONArray("setLinks").getString(0), skin.setLinks.single())
            assertEquals(entry.getJSONArray("setLinksNames").getString(0), skin.setLinksNames.single())
            // The plain loader leaves miscellaneous and both link lists empty, so clearing those
            // on the Gson skin must give an equal Skin.
            assertEquals(plain[i], skin.copy(miscellaneous = "", setLinks = listOf(), setLinksNames = listOf()))
        }
        assertEquals(plain.size, gson.size)
    }
}
