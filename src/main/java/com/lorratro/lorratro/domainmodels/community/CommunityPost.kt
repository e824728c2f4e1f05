/*
 * Carries one community post: its text, author, reaction counts, the viewer's own reactions, two
 * selfie references and timestamps. It can cross Android process and bundle boundaries through a
 * hand-written Parcelable. CREATOR rebuilds it by reading the fields back in the order
 * writeToParcel wrote them. DIFF_ITEM_CALLBACK lets list adapters tell moved posts from changed
 * ones.
 */
package com.lorratro.lorratro.domainmodels.community

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

data class CommunityPost(
        val id: Long = 0,
        val content: String = "",
        val nickname: String = "",
        val userId: Long = 0,
        val daySelfie1: Int = 0,
        val daySelfie2: Int = 0,
        val likes: Int = 0,
        val hearts: Int = 0,
        val stars: Int = 0,
        val hearted: Boolean = false,
        val hugged: Boolean = false,
        val clapped: Boolean = false,
        val selfie1: String = "",
        val selfie2: String? = "",
        val createdAt: String,
        val updatedAt: String,
        val isMyPost: Boolean
) : Parcelable {

    /**
     * Field order here is the wire format. createFromParcel reads positionally in exactly this
     * order, so adding, removing or reordering a field must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeString(nickname)
        parcel.writeLong(userId)
        parcel.writeInt(daySelfie1)
        parcel.writeInt(daySelfie2)
        parcel.writeInt(likes)
        parcel.writeInt(hearts)
        parcel.writeInt(stars)
        // Booleans are written as ints, 1 for true and 0 for false, and read back as readInt() !=
        // 0.
        parcel.writeInt(if (hearted) 1 else 0)
        parcel.writeInt(if (hugged) 1 else 0)
        parcel.writeInt(if (clapped) 1 else 0)
        parcel.writeString(selfie1)
        parcel.writeString(selfie2)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(if (isMyPost) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityPost> = object : Parcelable.Creator<CommunityPost> {
            // Arguments map to constructor parameters by position, matching the write order above.
            // The !! on each non-null string throws if the parcel holds null there; only selfie2
            // accepts null.
            override fun createFromParcel(parcel: Parcel): CommunityPost {
                return CommunityPost(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<CommunityPost?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Two posts are the same item when their ids match. Their contents are the same only when
         * data class equality holds across every field, so a changed count or reaction flag
         * triggers a rebind.
         */
        val DIFF_ITEM_CALLBACK = object : DiffUtil.ItemCallback<CommunityPost>() {
            override fun areContentsTheSame(oldItem: CommunityPost, newItem: CommunityPost) = oldItem == newItem
            override fun areItemsTheSame(oldItem: CommunityPost, newItem: CommunityPost) = oldItem.id == newItem.id
        }
    }
}
