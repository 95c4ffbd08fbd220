/*
 * Plays one alarm-usage sound at a time. playSound first stops and releases any current player,
 * then creates a new one, sets its volume and completion listener, and keeps and starts it. Both
 * completion and stop go through release, which clears the field only while it still holds that
 * same player.
 */
package com.veldalia.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * Plays one raw sound resource at a time through a MediaPlayer, at a volume from 0 to 100, and
 * tells the listener when it ends (or fails).
 */
class SoundPlayer(private val context: Context?) {

    interface Listener {
        fun onComplete()
    }

    private var mediaPlayer: MediaPlayer? = null

    val isPlaying: Boolean
        get() = try {
            mediaPlayer?.isPlaying ?: false
        } catch (e: IllegalStateException) {
            false
        }

    fun playSound(resId: Int, volume: Int = 100, listener: Listener? = null) {
        stop()
        val player = context?.let { MediaPlayer.create(it, resId,
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build(), 0) }
        // A null context or a failed create still calls onComplete, so a caller waiting for the
        // end of the sound gets the callback anyway.
        if (player == null) {
            VeldaLiaLog.e("playSound - cannot play resource $resId")
            listener?.onComplete()
            return
        }
        // The volume is clamped to 0..100 and scaled: 40 gives 0.4 on both channels, and 150 gives
        // 1.0.
        val level = volume.coerceIn(0, 100) / 100f
        player.setVolume(level, level)
        player.setOnCompletionListener {
            release(it)
            listener?.onComplete()
        }
        mediaPlayer = player
        player.start()
    }

    fun stop() {
        mediaPlayer?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                VeldaLiaLog.w("stop - player not started")
            }
            release(it)
        }
    }

    private fun release(player: MediaPlayer) {
        player.release()
        if (mediaPlayer === player) mediaPlayer = null
    }
}
