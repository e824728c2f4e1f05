/*
 * Wraps one SharedPreferences file, either the default one or a named private file, with typed
 * getters and chainable put methods. Each instance opens its own Editor when constructed. Put
 * calls only stage values in that editor, and this class never commits or applies them.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PrefsEditor{
    var preferences: SharedPreferences
    var editor: SharedPreferences.Editor
    constructor(context: Context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = preferences.edit()
    }
    constructor(context: Context, prefName:String){
        preferences =context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        editor = preferences.edit()
    }

    fun putBoolean(key: String, value: Boolean):PrefsEditor{
        editor.putBoolean(key, value)
        return this
    }
    fun putLong(key: String, value: Long):PrefsEditor{
        editor.putLong(key, value)
        return this
    }
    fun getBoolean(key: String, defaultValue: Boolean):Boolean = preferences.getBoolean(key,  defaultValue)

    fun getLong(key: String, defaultValue: Long):Long = preferences.getLong(key,  defaultValue)

    fun getFloat(key: String, defaultValue: Float):Float = preferences.getFloat(key,  defaultValue)

    /**
     * Returns the default when the key is absent; the result is nullable because the platform
     * getter is.
     */
    fun getString(key: String, defalutValue: String):String? = preferences.getString(key, defalutValue)
}
