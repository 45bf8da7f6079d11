/*
 * Holds one skin entry as loaded from items.json and makes it Parcelable. writeToParcel flattens
 * the thirteen properties in declaration order, and Creator.createFromParcel reads them back in
 * exactly that order to rebuild the object.
 */
package drarerex.skins.fortnight.model

import android.os.Parcel
import android.os.Parcelable

data class Skin(
    val description: String,
    val designDescription: String,
    val howToGet: String,
    val imageFull: String,
    val imageLogo: String,
    val miscellaneous: String,
    val name: String,
    val reachDescription: String,
    val reachNote: String,
    val setDescription: String,
    val setLinks: List<String>,
    val setLinksNames: List<String>,
    val category: String
) : Parcelable {

    /**
     * Order here is the wire format: changing or reordering a write without the matching read in
     * createFromParcel shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(designDescription)
        parcel.writeString(howToGet)
        parcel.writeString(imageFull)
        parcel.writeString(imageLogo)
        parcel.writeString(miscellaneous)
        parcel.writeString(name)
        parcel.writeString(reachDescription)
        parcel.writeString(reachNote)
        parcel.writeString(setDescription)
        parcel.writeStringList(setLinks)
        parcel.writeStringList(setLinksNames)
        parcel.writeString(category)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Skin> {
        override fun createFromParcel(parcel: Parcel): Skin {
            // The !! assertions rely on writeToParcel never writing null, which holds because all
            // properties are non-null types.
            return Skin(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Skin?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Skin> = Creator()
    }
}
