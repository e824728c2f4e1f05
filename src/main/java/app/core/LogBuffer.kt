/*
 * Appends names to a shared list, dropping its oldest once joined text passes 1024 chars.
 */
package app.core

import java.util.ArrayList

object LogBuffer {
    val buffer: ArrayList<String> = ArrayList();
    fun addLog(name:String){
       if(buffer.isNotEmpty() && buffer.joinToString().length >1024){
           buffer.removeAt(0);
       }
        buffer.add(name);
    }
}
