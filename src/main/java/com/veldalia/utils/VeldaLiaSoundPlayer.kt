package com.veldalia.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.telephony.TelephonyManager

import com.veldalia.core.R
import com.veldalia.settings.VeldaLiaSettingsProxy

/**
 * Single shared player: all state changes below run in runnables posted to the main looper, so
 * they never run concurrently with each other.
 */
object VeldaLiaSoundPlayer {
    /**
     * Player used for every sound, created with the object
     */
    private val mSoundPlayer = SoundPlayer(VeldaLiaAppContext.getContext())

    /**
     * Wake lock used to keep the device up while we play a sound
     */
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * Handler dedicated to the UIThread, used to configure our timers (needs to be run from a looper)
     */
    private val mainLooperHandler = Handler(Looper.getMainLooper())

    /**
     * List of listeners on our Sound player for infinite sound loop
     */
    private val mListenerList = mutableListOf<InfiniteSoundStartListener>()

    /**
     * Last played sound type, only used by stopAllSounds() to keep the alert sound ringing
     */
    private var lastPlayedSoundType: SoundType? = null

    /**
     * Static method used to play sounds
     * @param soundType The kind of sound that will be played
     * @param volume The volume level used to play the sound
     * @param vibrateDuration The vibration passed to DeviceUtils.vibrate, 0 for no vibration
     * @param repeated Play the sound in a loop until stopAllSounds() is called
     * @param repeatDelay The delay in milliseconds between each repetition
     * @param listener The listener used for SoundPlayer start/stop notifications
     */
    fun playSound(
        soundType: SoundType,
        volume: Int,
        vibrateDuration: Int,
        repeated: Boolean,
        repeatDelay: Int,
        listener: SoundPlayer.Listener? = null
    ) {
        // Run this from the main UI thread to make sure our looper can be used
        Handler(Looper.getMainLooper()).post {
            // Make sure we keep our device up while playing a sound in repeat mode
            if (repeated && mWakeLock == null) {
                // The lock is taken only on the first repeated call. Later iterations reuse it, so
                // there is one acquire for each release.
                val powerManager =
                    VeldaLiaAppContext.getContext()?.getSystemService(Context.POWER_SERVICE) as? PowerManager
                VeldaLiaLog.i("playSound - start acquiring wake lock in thread: ${Thread.currentThread().name}")
                // If the context or PowerManager is null, no lock is held and the loop still runs.
                // Each iteration then tries again to get one.
                mWakeLock = powerManager?.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "VeldaLia:VeldaLiaSoundPlayerWakeLock"
                )
                // There is no timeout. The lock is held until stopAllSounds() or any non-repeated
                // playSound(), which also releases a lock taken by a running loop.
                mWakeLock?.acquire()
                VeldaLiaLog.i("playSound - end acquiring wake lock in thread: ${Thread.currentThread().name}")
            }

            VeldaLiaLog.d("playSound - $soundType volume: $volume repeated: $repeated")
            // If we chose no sound as the alert type, or if the volume is at 0, we won't play anything
            if (soundType != SoundType.NO_SOUND && volume > 0) {
                // If the previous sound is still playing when an iteration fires, it is not
                // restarted, but the type below is still recorded.
                playRawFile(soundType.resSoundId, volumeLevel(volume), listener)
                lastPlayedSoundType = soundType

            }

            // Vibration runs even for NO_SOUND or volume 0.
            if (vibrateDuration != 0) DeviceUtils.vibrate(vibrateDuration)
            if (repeated) {
                // Start ringing iteratively until stopAllSounds() is called
                notifyIsInfiniteRinging()
                // Drops any pending iteration so only one loop exists. A new repeated call
                // replaces the running one, including its sound type.
                mainLooperHandler.removeCallbacksAndMessages(null)
                // The delay counts from the start of this iteration, not from the end of the
                // sound. For example, 3000 gives one attempt every 3 s.
                mainLooperHandler.postDelayed({
                    VeldaLiaLog.d("Timer elapsed : ... keep ringing")
                    playSound(
                        soundType,
                        volume,
                        vibrateDuration,
                        true,
                        repeatDelay,
                        listener
                    )
                }, repeatDelay.toLong())
            } else mWakeLock?.let {
                // Release the device
                it.release()
                mWakeLock = null
            }
        }
    }

    /**
     * Stop method will stop any sound currently playing and the infinite loop
     */
    fun stopAllSounds() {
        // Run this from the main UI thread to make sure our looper can be used
        Handler(Looper.getMainLooper()).post {
            VeldaLiaLog.i("stopAllSounds : Stop ringing")

            // Reset our handler used for infinite alerts
            mainLooperHandler.removeCallbacksAndMessages(null)
            // Stop our media player, only if the last played sound is not the ALERT_SOUND
            if (lastPlayedSoundType != SoundType.ALERT_SOUND) mSoundPlayer.stop()
            // Notify the listeners that we stopped the infinite loop
            notifyInfiniteRingingStop()

            // Reset the wake lock
            mWakeLock?.let {
                it.release()
                mWakeLock = null
            }
        }
    }

    /**
     * Start playing a Raw sound file, unless a sound is already playing
     * @param resId The RAW resource ID
     * @param volume The volume level used to play the sound
     * @param listener The listener used for SoundPlayer start/stop notifications
     */
    private fun playRawFile(resId: Int, volume: Int, listener: SoundPlayer.Listener?) {
        // A busy player makes this a no-op, and the listener passed in is not notified.
        if (mSoundPlayer.isPlaying) {
            // Don't interrupt a sound already playing
            return
        }

        // Start playing the media player
        mSoundPlayer.playSound(resId, volume, listener)
    }

    /**
     * Get the value of the Sound volume from the settings
     * @return Int value of the current Sound volume
     */
    fun getPrefVolume() = VeldaLiaSettingsProxy.audioLevel().toInt()

    /**
     * Register a listener on the SoundPlayer
     * @param listener Implemented InfiniteSoundStartListener
     */
    fun registerListener(listener: InfiniteSoundStartListener) {
        // Duplicates are kept, so a listener added twice gets every callback twice and needs two
        // removals.
        mListenerList.add(listener)
    }

    /**
     * Deregister a listener on the SoundPlayer
     * @param listener Implemented InfiniteSoundStartListener
     */
    fun deregisterListener(listener: InfiniteSoundStartListener?) {
        // A null or unregistered listener leaves the list unchanged.
        mListenerList.remove(listener)
    }

    /**
     * Inform our listeners that the device is ringing iteratively
     */
    private fun notifyIsInfiniteRinging() {
        // Each callback runs on its own new thread, off the main thread. Callbacks may overlap and
        // have no set order.
        mListenerList.forEach { listener -> Thread { listener.onInfiniteSoundStarted() }.start() }
    }

    /**
     * Inform our listeners that we stopped the iterative ringing
     */
    private fun notifyInfiniteRingingStop() {
        mListenerList.forEach { listener -> Thread { listener.onInfiniteSoundStopped() }.start() }
    }

    /**
     * Reduce the volume level by 50% if a phone call is occurring
     * @param wantedVolume The volume we wanna play the sound at
     * @return The real volume level
     */
    private fun volumeLevel(wantedVolume: Int): Int {
        // The halving applies only with a context and the phone permission. Otherwise the full
        // volume is kept.
        VeldaLiaAppContext.getContext()?.takeIf { PermissionUtils.isPhonePermissionGranted(it) }
            ?.let {
                val telephony = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (telephony.callState != TelephonyManager.CALL_STATE_IDLE) {
                    // Any non-idle state (ringing or in call) halves the volume and truncates it,
                    // e.g. 75 gives 37.
                    return (wantedVolume.toDouble() * 0.5).toInt()
                }
            }

        return wantedVolume
    }

    enum class SoundType {
        NO_SOUND,
        ALERT_SOUND,
        ACTION_SOUND,
        APP_ELLES_ALERT_SOUND,
        PRE_ALERT_IMMOBILITY_SOUND,
        RECEIVER_CONNECTION_SOUND,
        TX_ON_SOUND,
        TX_OFF_SOUND,
        CONNECTION_LOST_SOUND,
        PRE_ALERT_VERTICALITY_LOSS_SOUND,
        PANIC_BUTTON_LOSS_SOUND,
        PRE_ALERT_DEFAULT,
        PRE_ALERT_NETWORK_LOSS_SOUND,
        AUTOMATIC_ALERT_SOUND,
        DEFAULT;

        companion object {
            /**
             * Only ids 0 to 2 are mapped. Any other id, including negatives, gives DEFAULT.
             */
            fun fromSoundId(soundId: Int): SoundType {
                return when (soundId) {
                    0 -> NO_SOUND
                    1 -> ALERT_SOUND
                    2 -> ACTION_SOUND
                    else -> DEFAULT
                }
            }
        }

        /**
         * Retrieve the sound resource ID of this SoundType
         */
        val resSoundId
            get() = when (this) {
                // Never reaches the player, since playSound() skips NO_SOUND.
                NO_SOUND -> -1
                // Read from the settings on each access, so a ringtone change applies from the
                // next loop iteration.
                ALERT_SOUND -> Ringtone.fromRingtoneId(VeldaLiaSettingsProxy.audioRingtone().toInt()).resId
                ACTION_SOUND -> R.raw.action
                TX_ON_SOUND -> R.raw.tx_on
                TX_OFF_SOUND -> R.raw.tx_off
                PANIC_BUTTON_LOSS_SOUND -> R.raw.panic_button_lost
                PRE_ALERT_IMMOBILITY_SOUND -> R.raw.pre_alert_immobility
                PRE_ALERT_VERTICALITY_LOSS_SOUND -> R.raw.pre_alert_verticality
                PRE_ALERT_NETWORK_LOSS_SOUND -> R.raw.pre_alert_network
                PRE_ALERT_DEFAULT -> R.raw.pre_alert_2700ms
                CONNECTION_LOST_SOUND -> R.raw.connection_lost_sound
                RECEIVER_CONNECTION_SOUND -> R.raw.receiver_connection
                AUTOMATIC_ALERT_SOUND -> R.raw.alarm_ring
                else -> R.raw.alert
            }
    }

    interface InfiniteSoundStartListener {
        fun onInfiniteSoundStarted()
        fun onInfiniteSoundStopped()
    }

    enum class Ringtone(val ringtoneId: Int, val resId: Int) {
        DEFAULT_WARY_ME(0, R.raw.alert),
        DEFAULT_RING(1, R.raw.alarm_ring),
        DEFAULT_ALERT(2, R.raw.alert_alarm),

        DEFAULT(100, R.raw.alert);


        companion object {
            fun fromRingtoneId(ringtoneId: Int): Ringtone {
                // Unknown ids fall back to DEFAULT, which uses the same resource as id 0.
                return values().firstOrNull { it.ringtoneId == ringtoneId } ?: DEFAULT
            }
        }
    }

    /**
     * The fixed 100 is still halved during a call. Being non-repeated, this also releases any held
     * wake lock.
     */
    fun txOnSound(listener: SoundPlayer.Listener) {
        VeldaLiaLog.d("txOnSound : ring once")
        playSound(
            soundType = VeldaLiaSoundPlayer.SoundType.TX_ON_SOUND,
            volume = 100,
            vibrateDuration = 0,
            repeated = false,
            0,
            listener
        )
    }

    fun txOffSound(listener: SoundPlayer.Listener) {
        VeldaLiaLog.d("txOffSound : ring once")
        playSound(
            soundType = VeldaLiaSoundPlayer.SoundType.TX_OFF_SOUND,
            volume = 100,
            vibrateDuration = 0,
            repeated = false,
            0,
            listener
        )
    }
}
