/*
 * Wraps the progress_cards JSON array as an untyped ArrayList of Any.
 */
package com.lorratro.lorratro.model.dataclass

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProgressCardResponse(
    @SerializedName("progress_cards")
    var progressCards: ArrayList<Any>,
)
