/*
 * Reacts to a menu item selection in a NavigationView by handing the item to the view's stored
 * listener state and reporting whether the selection was handled.
 */
package ui.navigation

import android.view.MenuItem
import e.c.g.i.g

import com.google.android.material.navigation.NavigationView

internal class NavigationItemSelectedListener(private val navigationView: NavigationView): g.a {

    override fun a(menu: g, item: MenuItem): Boolean {
        val listener = navigationView.r2
        var handled = false
        if (listener != null) {
            // The cast assumes any stored listener has exactly this type; any other non-null
            // listener throws ClassCastException here.
            val callback = listener as e.y.c0.a
            val navController = callback.a
            val bottomSheet = callback.b
            handled = e.y.c0.e_2.c(item, navController)
            // Only a handled selection dismisses anything; the fallback path does nothing when the
            // lookup returns null.
            if (handled) {
                val parent = bottomSheet.parent
                if (parent is e.l.a.e_2) {
                    parent.close()
                } else {
                    val behavior = e.y.c0.e_2.a(bottomSheet)
                    behavior?.N(5)
                }
            }
        }
        // False whenever the view holds no listener.
        return handled
    }

    override fun b(menu: g?) { }
}
