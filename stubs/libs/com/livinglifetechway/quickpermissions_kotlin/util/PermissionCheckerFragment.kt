// Stand-in for quickpermissions-kotlin's PermissionCheckerFragment (com.livinglifetechway.quickpermissions-kotlin is
// not served): the headless fragment that asks for permissions on behalf of runWithPermissions and runs the waiting
// action once every permission is granted.
package com.livinglifetechway.quickpermissions_kotlin.util

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

class PermissionCheckerFragment : Fragment() {
    private var permissions: Array<out String> = emptyArray()
    private var onGranted: (() -> Unit)? = null

    internal fun request(permissions: Array<out String>, onGranted: () -> Unit) {
        this.permissions = permissions
        this.onGranted = onGranted
    }

    override fun onResume() {
        super.onResume()
        if (onGranted != null && permissions.isNotEmpty()) {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
            permissions = emptyArray()
        }
    }

    @Deprecated("Deprecated in Fragment")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        val action = onGranted
        onGranted = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        // A denial just drops the action. The library by default shows a rationale or a settings
        // dialog before it gives up.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            action?.invoke()
        }
    }

    internal companion object {
        const val TAG = "QuickPermissionsKotlin.PermissionCheckerFragment"
        private const val REQUEST_CODE = 199
    }
}
