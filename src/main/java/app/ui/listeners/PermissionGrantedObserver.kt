package app.ui.listeners

import e.b.j.a

class PermissionGrantedObserver(private val fragment: CameraPermissionFragment) :
    a<Boolean> {
    override fun a(isGranted: Boolean) {
        // Each non-null query is updated and c() called while holding its y lock.
        if (isGranted) {
            fragment.getQueries()?.let {
                for (query in it) {
                    query?.also { query ->
                        synchronized(query.y) {
                            query.v2 = true
                            query.c()
                        }
                    }
                }
            }
        } else {
            // A denial asks for the permission again instead of stopping.
            fragment.requestCameraPermission()
        }
    }
}
