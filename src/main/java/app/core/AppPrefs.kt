/*
 * Reads and writes app flags and values kept in SharedPreferences: most calls use the private
 * "LORRATRO" file, while getDetectorPath, getHarsXml and getString use the default preferences.
 * `context` must be assigned before any call, or the lateinit access throws. Getters return their
 * fallback when a key was never stored.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object AppPrefs{
    lateinit var context: Application
    lateinit var preferences: SharedPreferences
    /**
     * Looked up again on every access, not cached.
     */
    val lorratroPreferences: SharedPreferences get() = context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)

    fun isFirstTimeLoad():Boolean = PrefsEditor(context!!,"LORRATRO").getBoolean("IS_FIRST_TIME_LOAD",true)


    /**
     * This and getHarsXml read the default preferences, not the "LORRATRO" file, and return an empty
     * string when unset.
     */
    fun getDetectorPath():String =PrefsEditor(context!!).getString("DETECTOR_PATH", "")!!

    fun getHarsXml():String =PrefsEditor(context!!).getString("HARS_XML", "")!!

    fun isMyRoutine():Boolean= PrefsEditor(context!!,"LORRATRO").getBoolean("myroutine", false)

    fun isCheckupInstructionsShown():Boolean = PrefsEditor(context!!,"LORRATRO").getBoolean("checkupInsturctions", false);
    fun isShopInstructionsShown():Boolean = PrefsEditor(context!!,"LORRATRO").getBoolean("shopInstructions", false);


    /**
     * 0 means no starting date has been stored.
     */
    fun getProgramStartingDate():Long = PrefsEditor(context!!,"LORRATRO").getLong("PROGRAM_STARTING_DATE", 0)


    fun isProfilePictureSet():Boolean = PrefsEditor(context!!,"LORRATRO").getBoolean("setProfilePicture", false)

    /**
     * commit() writes synchronously on the calling thread, and its success result is ignored.
     */
    fun setLogedIn(logedIn: Boolean) {
        context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().putBoolean("LOGED_IN", logedIn).commit()
    }

    fun shouldAskToSetReminders():Boolean=PrefsEditor(context!!,"LORRATRO").getBoolean("askToSetReminders",false)
    /**
     * Starts at 0 until setShowedRateAlertTimes stores a count.
     */
    fun getShowedRateAlertTimes():Int{
        val sharedPref =  context!!.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)

        return sharedPref.getInt("showedRateAlertTimes",0)
    }
    /**
     * Overwrites the stored count; any incrementing is left to the caller.
     */
    fun setShowedRateAlertTimes(times:Int){
        val sharedPref =  context!!.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("showedRateAlertTimes",times)
        editor.commit()
    }

    /** A string of the default preferences (such as the cancel reason), or [default] when unset. */
    fun getString(key: String, default: String): String = PrefsEditor(context).getString(key, default) ?: default
}
