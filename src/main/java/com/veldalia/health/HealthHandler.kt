/*
 * Connects a listener to the HealthManager singleton. Queries and commands go straight to
 * HealthManager.get(), and health events come back through fireEvent, which packs them into a
 * Message for handleMessage to unpack and pass to the mapped IHealthListener. msg.what holds a
 * HealthEvent ordinal. Events reach the listener only after mapCallbackInterface has been called.
 */
package com.veldalia.health

import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.utils.VeldaLiaLog

class HealthHandler: HandlerBase() {
    enum class HealthEvent {
        STATUS_CHANGED,
        ISSUE_CHANGED
    }

    class Issue(val issueId: HealthIssueKey,
                val severity: Severity) {

        enum class Severity {
            SEVERITY_NORMAL,
            SEVERITY_NORMAL_OUTSIDE_PROTECTION,
            SEVERITY_MINOR,
            SEVERITY_CRITICAL,
            SIMPLE_WARNING,
            CRITICAL_WARNING
        }
    }

    private var mCbkInterface: IHealthListener? = null

    fun checkPermissions() {
        HealthManager.get().checkPermissions()
    }

    fun clearIssue(issueKey: HealthIssueKey) {
        HealthManager.get().clearIssue(issueKey)
    }

    override fun deregisterHandler() {
        // The listener is cleared before unregistering, so messages already queued are ignored by
        // the null check in handleMessage.
        mCbkInterface = null
        HealthManager.get().unregisterHandler(this)
    }

    /**
     * obtainMessage takes (what, arg1, arg2, obj), so param2 becomes arg1 and param1 becomes obj;
     * a STATUS_CHANGED status must arrive in param2. With no listener mapped, the event is dropped
     * rather than queued.
     */
    override fun fireEvent(eventEnum: Int, param1: Any?, param2: Int, param3: Int) {
        if (mCbkInterface != null) {
            val msg = obtainMessage(eventEnum, param2, param3, param1)
            sendMessage(msg)
        }
    }

    fun getHealthIssues(): List<Issue> {
        return HealthManager.get().getHealthIssues()
    }

    fun getHealthStatus(): Int {
        return HealthManager.get().getHealthStatus()
    }

    @Suppress("DEPRECATION")
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Checked again because the listener may have been cleared after the message was sent.
        if (mCbkInterface != null) {
            // Events are matched by enum ordinal, so reordering HealthEvent changes the number
            // each event needs.
            if (msg.what == HealthEvent.STATUS_CHANGED.ordinal) {
                val healthStatus = msg.arg1
                VeldaLiaLog.v("Status changed to ${HealthStatus.getHealthStatusLabel(healthStatus)} [$healthStatus]")
                mCbkInterface!!.onHealthStatusChanged(healthStatus)
            } else if (msg.what == HealthEvent.ISSUE_CHANGED.ordinal) {
                // Unchecked cast; an obj that is not a HealthIssueKey throws ClassCastException.
                val key = msg.obj as HealthIssueKey
                VeldaLiaLog.v("Status issue changed: $key")
                mCbkInterface!!.onHealthIssueChanged(key)
            } else {
                VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what} )")
            }
        }
    }

    fun isTriggerModeServiceRestricted(): Boolean {
        return HealthManager.get().isTriggerModeServiceRestricted()
    }

    fun mapCallbackInterface(listener: IHealthListener) {
        mCbkInterface = listener
    }

    fun raiseIssue(issueKey: HealthIssueKey) {
        HealthManager.get().raiseIssue(issueKey)
    }

    override fun registerHandler() {
        HealthManager.get().registerHandler(this)
    }
}
