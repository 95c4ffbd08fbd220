/*
 * Callbacks for media list and loading progress changes, both defaulting to no-ops.
 */
package com.veldalia.mediamgr

interface IMediaListener {
    fun onMediaListUpdated() {}
    fun onLoadingMediaProgress(info: MediaFileInfo) {}
}
