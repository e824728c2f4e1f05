/*
 * Takes an email address typed into a dialog and checks it against an address pattern. A valid
 * address restores the white background, shows the shared loading dialog, stores the address on
 * the fragment's account table and in the Graph JSON, then starts the Facebook login through the
 * view model. An invalid one only raises an alert. Nothing runs if the fragment has no context.
 */
package com.lorratro.lorratro.view.ui.analysis

import app.core.LoadingDialog
import app.common.ui.DialogHelper

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.facebook.AccessToken
import com.lorratro.lorratro.R

import java.util.regex.Pattern

import org.json.JSONObject

class EmailProviderDialogCallback(private val fragment: RegisterToGetAnalysisFragment, private val jsonObject: JSONObject, private val accessToken: AccessToken) : (String) -> Unit {
    override fun invoke(email: String) {
        fragment.context?.let {
            if (Pattern.compile("^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
                fragment.requireView().findViewById<FrameLayout>(R.id.registerToGetAnalysis).setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                // The loading dialog is a shared singleton that is created on first use and reused
                // afterwards.
                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog()
                }
                LoadingDialog.instance?.show(it)
                fragment.userAccountTable.email = email


                // The address goes into the JSON before buildFacebookParams runs, because that
                // method copies "email" only when the key exists.
                jsonObject.put("email", email)

                fragment.buildFacebookParams(jsonObject, accessToken).run {
                    fragment.viewModel.facebookLogin(this)
                }
            } else {

                DialogHelper.instance.showAlert(
                        it,
                        "Invalid email \uD83D\uDE11",
                        "", "OK", "", ""
                )

            }


        }
    }

}
