/*
 * Callback interface for crisis events such as download progress, status changes, action events
 * and responses, SDS changes, group invitations, follow-up report versions and HTTP call results.
 * Every method has an empty default body, so an implementer overrides only the ones it needs.
 */
package com.veldalia.crisismgr

import com.veldalia.gtwinterface.messages.ActionResult
import com.veldalia.localeventmgr.events.Event

interface ICrisisListener {
    fun onCrisisDownloading(crisisCtxId: Long, progress: Int) {}
    fun onCrisisStatusChanged(status: Byte, crisisCtxId: Long) {}
    fun onCrisisActionEvent(crisisCtxId: Long, actionEvent: Event) {}
    fun onCrisisActionResp(crisisCtxId: Long, actionId: Int, resultCode: Int, result: ActionResult) {}
    fun onCrisisSdsChanged(crisisCtxId: Long) {}
    fun onInviteGroupResult(crisisCtxId: Long, requestId: Int, resultCode: Int, result: ActionResult) {}
    fun onCrisisNewFollowUpReportVersion(crisisCtxId: Long) {}
    fun onHttpCallResult(crisisCtxId: Long, requestId: Int, resultCode: Int, result: ActionResult) {}

    /**
     * Unlike the other callbacks, this one carries no crisis context id.
     */
    fun onCrisisListChanged() {}
}
