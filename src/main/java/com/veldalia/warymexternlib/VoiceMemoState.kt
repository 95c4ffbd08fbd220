/*
 * Eight voice memo states, covering playback, errors and availability.
 */
package com.veldalia.warymexternlib

enum class VoiceMemoState {
    AVAILABLE,
    DELETED,
    NETWORK_PROBLEM,
    REJECTED_BY_SERVER,
    START_PLAYING,
    STOP_PLAYING,
    SUCCESS,
    TOO_SHORT
}
