package com.lorratro.lorratro

/**
 * No-op action for the checkup dialog
 */
val DialogConfirmAction: () -> Unit = {}
