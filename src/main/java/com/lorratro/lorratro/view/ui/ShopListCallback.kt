/*
 * Posts a list update for the fragment onto its activity's UI thread, and skips it when no
 * activity is attached.
 */
package com.lorratro.lorratro.view.ui

import app.ui.listeners.ShopListUpdater

class ShopListCallback(private val fragment: ShopFragment) : (List<*>) -> Unit {
	override fun invoke(list: List<*>) {
		fragment.activity?.runOnUiThread(ShopListUpdater(fragment, list))
	}
}
