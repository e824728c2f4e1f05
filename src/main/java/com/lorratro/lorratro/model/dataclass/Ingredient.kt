/*
 * Ingredient holds a title, description and image label, and is Parcelable so it can pass between
 * Android components.
 */
package com.lorratro.lorratro.model.dataclass

import android.os.Parcel
import android.os.Parcelable

data class Ingredient(

    var title : String,

    var description : String,

    var image_label : String

) : Parcelable {

    /**
     * Fields are written in the same order createFromParcel reads them, since a parcel carries no
     * field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image_label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ingredient> {
        /**
         * Reads the three strings back in write order; each !! throws if a read returns null.
         */
        override fun createFromParcel(parcel: Parcel): Ingredient {
            return Ingredient(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Ingredient?> {
            return arrayOfNulls(size)
        }
    }
}
