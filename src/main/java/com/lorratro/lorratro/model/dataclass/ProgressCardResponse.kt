package com.lorratro.lorratro.model.dataclass

import b.h.d.w.b_2

import java.util.ArrayList

/**
 * Elements are typed Any, not ProgressCard, so callers must check each element's type before use.
 */
class ProgressCardResponse(
    @b_2("progress_cards")
    var progressCards: ArrayList<Any>,
)
