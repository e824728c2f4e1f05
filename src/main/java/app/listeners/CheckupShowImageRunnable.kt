/*
 * A Runnable that calls the fragment's showImage when run.
 */
package app.listeners

import com.lorratro.lorratro.CheckupFragment

class CheckupShowImageRunnable(private val fragment: CheckupFragment) :
        Runnable {
    override fun run() {
        fragment.showImage()
    }
}
