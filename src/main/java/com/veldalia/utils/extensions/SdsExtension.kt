/*
 * Classifies an SDS by its relative event type, and by whether the current user sent it or it has
 * been read.
 */
package com.veldalia.utils.extensions

import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.settings.VeldaLiaSettingsProxy

fun SDS.isChannelSDS(): Boolean {
    return this.relativeEventType == Event.RelativeEventType.CHANNEL_RULE_RELATIVE_EVENT
}

fun SDS.isCrisisSDS(): Boolean {
    return this.relativeEventType == Event.RelativeEventType.CRISIS_RELATIVE_EVENT
}

fun SDS.isSosSDS(): Boolean {
    return this.relativeEventType == Event.RelativeEventType.ALERT_RELATIVE_EVENT
}

fun SDS.isMine(): Boolean {
    return this.originatorId == VeldaLiaSettingsProxy.userId()
}

fun SDS.isRead(): Boolean {
    // A readDateTime of 0 marks an SDS as unread, and any other value counts as read.
    return readDateTime != 0L
}
