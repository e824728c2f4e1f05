package com.lorratro.lorratro.viewmodel

/**
 * The create/edit reminder screen's view model, which the tree holds as app.viewmodel.ReminderViewModel2.
 */
typealias CreateReminderViewModel = app.viewmodel.ReminderViewModel2
