/*
 * Mutable holder for one permission request, passed to whichever outcome callback runs; it carries
 * the denied and permanently denied permissions alongside the messages and handling flags.
 */
package permissions.request

import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment

/**
 * Only target must be given; both handling flags default to true and all three callbacks default
 * to null.
 */
data class QuickPermissionsRequest(
    var target: PermissionCheckerFragment?,
    var permissions: Array<String>? = emptyArray(),
    var handleRationale: Boolean = true,
    var rationaleMessage: String? = "",
    var handlePermanentlyDenied: Boolean = true,
    var permanentlyDeniedMessage: String? = "",
    var rationaleMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permanentDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permissionsDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var deniedPermissions: Array<String>? = arrayOf(),
    var permanentlyDeniedPermissions: Array<String>? = arrayOf()
)
