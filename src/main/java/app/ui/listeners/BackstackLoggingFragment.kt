/*
 * Base fragment that appends each destination id to the shared LogBuffer and sends the whole
 * buffer to Crashlytics as JSON, both as a log line and as a custom key. It also keeps the
 * foreground key true while started and caches view lookups for the current view hierarchy.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.LogBuffer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

open class BackstackLoggingFragment : Fragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val destination = findNavController().currentDestination
        // A null destination adds nothing, but the buffer is still reported below.
        destination?.apply {
            LogBuffer.addLog(id.toString())
        }
        FirebaseCrashlytics.getInstance()
            .log("===> backstack: ${Gson().toJson(LogBuffer.buffer)}")
        // The key is overwritten on each view creation, so a report holds the latest buffer.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("backstack", Gson().toJson(LogBuffer.buffer))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so a recreated view would otherwise get
        // stale instances.
        clearViews()
    }

    open val viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun clearViews() {
        viewCache.clear()
    }

    // Looks up a view by id, caching it until the view is destroyed.
    open fun findCachedViewById(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // Returns null without caching when there is no view or no match.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().setCustomKey("foreground", true)
    }

    override fun onStop() {
        super.onStop()
        FirebaseCrashlytics.getInstance().setCustomKey("foreground", false)
    }


}
