// Stand-in for quickpermissions-kotlin's runWithPermissions (com.livinglifetechway.quickpermissions-kotlin is not
// served): the one call the app makes. The action runs at once when every permission is already granted; otherwise a
// PermissionCheckerFragment asks for them and runs it only if all are granted.
package com.livinglifetechway.quickpermissions_kotlin

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment

fun Fragment.runWithPermissions(vararg permissions: String, callback: () -> Unit) {
    val context = requireContext()
    if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
        callback()
        return
    }
    val checker = PermissionCheckerFragment()
    checker.request(permissions, callback)
    childFragmentManager.beginTransaction().add(checker, PermissionCheckerFragment.TAG).commitAllowingStateLoss()
}
