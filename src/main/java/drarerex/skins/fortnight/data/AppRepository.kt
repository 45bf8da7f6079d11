/*
 * Loads the skin catalogue and pictures bundled in the app's assets, through the application
 * context from App. The catalogue, assets/items.json, is a JSON array of skin objects that can be
 * parsed two ways: getDataFromJSON maps each object by hand with org.json, while getDataViaGson
 * lets Gson fill Skin by reflection. getBitmapFromAssets decodes a single picture from
 * assets/images.
 */
package drarerex.skins.fortnight.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import drarerex.skins.fortnight.App.Companion.appContext
import drarerex.skins.fortnight.model.Skin
import drarerex.skins.fortnight.util.TAG
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray

class AppRepository {
    class Local {
        fun getDataFromJSON(): List<Skin> {
            //opening json file as InputStream
            val jsonStream = appContext.assets.open("items.json")
            //reading from json file
            val bufferedReader = BufferedReader(InputStreamReader(jsonStream))
            val stringBuilder = StringBuilder()
            // The whole file is collected into one string first, since JSONArray parses complete
            // text; an empty file makes JSONArray throw a JSONException.
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line).append("\n")
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
            //filling String with json data
            val json = stringBuilder.toString()
            //parsing String to JSONArray and filling Skin object
            val jsonArray = JSONArray(json)
            //building list Skin Objects
            val skinList = mutableListOf<Skin>()
            for (i in 0 until jsonArray.length()) {
                // getJSONObject and getString throw JSONException for a non-object entry or a
                // missing key, so one bad entry aborts the whole load.
                val eachJSONObject = jsonArray.getJSONObject(i)

                val description = eachJSONObject.getString("description")
                val designDescription = eachJSONObject.getString("designDescription")
                val howToGet = eachJSONObject.getString("howToGet")
                val imageFull = eachJSONObject.getString("imageFull")
                val imageLogo = eachJSONObject.getString("imageLogo")
                // miscellaneous, setLinks and setLinksNames are not read from the JSON; every skin
                // gets empty values for them.
                val miscellaneous = ""
                val name = eachJSONObject.getString("name")
                val reachDescription = eachJSONObject.getString("reachDescription")
                val reachNote = eachJSONObject.getString("reachNote")
                val setDescription = eachJSONObject.getString("setDescription")
                val setLinks = listOf<String>()
                val setLinksNames = listOf<String>()
                val category = eachJSONObject.getString("category")

                skinList.add(
                    Skin(
                        description,
                        designDescription,
                        howToGet,
                        imageFull,
                        imageLogo,
                        miscellaneous,
                        name,
                        reachDescription,
                        reachNote,
                        setDescription,
                        setLinks,
                        setLinksNames,
                        category
                    )
                )
            }
            return skinList
        }

        suspend fun getDataViaGson(): List<Skin> {
            //opening json file as InputStream
            val jsonStream = appContext.assets.open("items.json")
            val reader = BufferedReader(InputStreamReader(jsonStream))
            // The anonymous TypeToken subclass keeps the generic List<Skin> type at runtime so
            // Gson builds Skin elements for the list.
            val skinsType = object : TypeToken<List<Skin>>() {}.type
            val skins = Gson().fromJson<List<Skin>>(reader, skinsType)
            reader.close()
            return skins
        }

        suspend fun getBitmapFromAssets(fileName: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val imageStream = appContext.assets.open("images/${fileName}")
                bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
            } catch (ex: Exception) {
                Log.e(TAG, "Error of getting image: $ex")
            }
            return bitmap
        }
    }
}
