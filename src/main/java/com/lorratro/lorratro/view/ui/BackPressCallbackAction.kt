/*
 * Back-press handler that makes the fragment's checkout controller slide out and hide its panel.
 */
package com.lorratro.lorratro.view.ui

import androidx.activity.OnBackPressedCallback

class BackPressCallbackAction(private val fragment: ProductDetailFragment) : Function1<OnBackPressedCallback, Unit> {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.checkoutViewController.slideOutAndHide()
    }
}
