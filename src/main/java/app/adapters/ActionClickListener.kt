/*
 * Forwards each view click to the callback's execute, whichever view was clicked.
 */
package app.adapters

import android.view.View

class ActionClickListener(val listener: SimpleCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.execute()
    }

}
