/*
 * Holds an empty callback for completions that need no follow-up action.
 */
package com.lorratro.lorratro.view.ui

val noOpReviewCallback: () -> Unit = { }
