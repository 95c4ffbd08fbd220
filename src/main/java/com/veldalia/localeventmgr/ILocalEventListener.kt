/*
 * Callback interface for event, SDS and survey notifications; every method has an empty default
 * body, so implementers override only the callbacks they need.
 */
package com.veldalia.localeventmgr

import com.veldalia.gtwinterface.messages.event.MsgSDSResp
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS

/**
 * Interface used for getting some of the events received by the application.
 */
interface ILocalEventListener {
    fun onEventFollowup(eventFollowup: Event) {}
    fun onEventListDeleted(deletedEventList: List<Long>) {}
    /**
     * Unlike the overload above, this one carries no list of ids.
     */
    fun onEventListDeleted() {}
    fun onEventNotification(event: Event) {}
    fun onMsgSDSResp(resp: MsgSDSResp) {}
    fun onSDSNotification(sds: SDS) {}
    fun onSDSStatusChanged(sds: SDS) {}
    fun onNewSurveyAnswersReceived(eventId: Long) {}
}
