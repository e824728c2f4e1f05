package app.core

import com.lorratro.lorratro.common.AppApplication

class AppFlagListener: j0.e.b.g {

    /**
     * Any call sets the flag, whatever Int is passed. The other callback does nothing.
     */
    override fun b(i: Int) {
        AppApplication.apply {
            isFlagChanged = true
        }
    }

    override fun a(i: Int, event: j0.e.b.e_2?) {
    }
}
