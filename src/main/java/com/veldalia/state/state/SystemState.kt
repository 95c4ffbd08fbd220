package com.veldalia.state.state

/**
 * The states of the system state machine; SystemStateManager.goToState builds the matching
 * System*State for each.
 */
enum class SystemState {
    Disconnected,
    CreatingUser,
    Connecting,
    AuthenticationFailed,
    CreationFailed,
    Authenticating,
    SessionRequest,
    DownloadingSecurityRules,
    DownloadingEvents,
    Ready,
    ConnectionLost,
    Sleeping,
    NoInternet,
    Redirect,
    Disconnecting
}
