/*
 * Names the two outcomes a dialog can present: Success or Error.
 */
package com.lorratro.lorratro.view.utils

enum class DialogType {
  Success,
  Error
}
