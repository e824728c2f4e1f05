package com.lorratro.lorratro.view.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.nav.article.BaseBottomSheet
import com.lorratro.lorratro.R

/**
 * A page of the app's own text in a sheet: the FAQ, the terms of use and the privacy policy (the
 * graph's faqBottomsheet, termsAndConditionsBottomSheet, privacyBottomSheet), whose string
 * resources the graph gives as the arguments "title" and "text". Close dismisses it.
 */
class PageBottomSheet : BaseBottomSheet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_page_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.pageTitle).setText(requireArguments().getInt("title"))
        view.findViewById<TextView>(R.id.pageText).setText(requireArguments().getInt("text"))
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }
}
