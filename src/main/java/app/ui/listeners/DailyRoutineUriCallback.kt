package app.ui.listeners

import android.net.Uri
import com.lorratro.lorratro.view.ui.DailyRoutineFragment

class DailyRoutineUriCallback(private val fragment: DailyRoutineFragment) : e.b.j.a<Uri?> {
    override fun a(uri: Uri?) {
        // A null Uri is ignored; only a real Uri starts cropping.
        if (uri != null)
            fragment.startCrop(uri)
    }
}
