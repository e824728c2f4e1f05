/*
 * Makes a review record Parcelable: writeToParcel writes the star count and then three strings,
 * and CREATOR reads them back in that same order.
 */
package com.lorratro.lorratro.model.dataclass

import android.os.Parcel
import android.os.Parcelable

data class Review(
    var starts: Int,
    var tittle: String,
    var user: String,
    var review: String,

) : Parcelable {

    /**
     * This write order must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(starts)
        parcel.writeString(tittle)
        parcel.writeString(user)
        parcel.writeString(review)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        /**
         * Each readString result is forced non-null with !!, so a null string in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Review {
            return Review(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }

}
