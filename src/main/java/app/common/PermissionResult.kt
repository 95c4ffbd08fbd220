package app.common

/** What [PermissionChecker.checkPermission] finds for a permission. */
enum class PermissionResult {
    PermissionGranted,
    /** Asked for the first time. */
    PermissionAsk,
    /** Denied before; the system advises to explain why it is needed. */
    PermissionPreviouslyDenied,
    /** Denied and not to be asked again through the system dialog. */
    PermissionDisabled
}
