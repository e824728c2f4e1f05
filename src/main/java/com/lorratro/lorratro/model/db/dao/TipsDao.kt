/*
 * Loads tips from a raw JSON resource by reading the whole file as one string, then letting Gson
 * map it to Tips and returning its tips list.
 */
package com.lorratro.lorratro.model.db.dao

import android.content.res.Resources
import com.google.gson.Gson
import com.lorratro.lorratro.model.dataclass.Tip
import com.lorratro.lorratro.model.dataclass.Tips
import java.util.Scanner

object TipsDao {

    fun getTips(resources: Resources, resId: Int): List<Tip> {
        val gsonHelper = Gson()
        val inputStream = resources.openRawResource(resId)
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. use closes the scanner and its stream, and an empty resource makes next()
        // throw.
        val json = Scanner(inputStream).useDelimiter("\\A").use { it.next() }
        return  gsonHelper.fromJson<Tips>(json, Tips::class.java).tips
    }
}
