/*
 * Sign-up options, each holding the lowercase label it reports.
 */
package com.lorratro.lorratro.view.ui.analysis

enum class SignUpMethod(val label: String) {
    FACEBOOK("facebook"), GOOGLE("google"), EMAIL("email")
}
