/*
 * Names the eight states that a media item's availability or download can take.
 */
package com.veldalia.mediamgr

enum class MediaStatus {
    AVAILABLE,
    DOWNLOADING,
    DOWNLOAD_ERROR,
    DOWNLOAD_TIMEOUT,
    NOT_EXISTING,
    NO_MEDIA_FOR_EVENT,
    PARTIALLY_EXISTING,
    UNKNOWN
}
