/*
 * Declares the contract for local storage. It covers media attached to database objects, security
 * rules linking objects to groups or roles, directory records, events, metadata and SDS entries.
 * Single-record lookups return a nullable type for a missing id, and multi-record queries return
 * ArrayList. Insert methods are overloads chosen by the argument's type.
 */
package com.veldalia.database

import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.ChannelRule
import com.veldalia.localdbmgr.dbObjects.Community
import com.veldalia.localdbmgr.dbObjects.CrisisRule
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.localdbmgr.dbObjects.GeographicArea
import com.veldalia.localdbmgr.dbObjects.Group
import com.veldalia.localdbmgr.dbObjects.IncidentRule
import com.veldalia.localdbmgr.dbObjects.MetaData
import com.veldalia.localdbmgr.dbObjects.Qualification
import com.veldalia.localdbmgr.dbObjects.Right
import com.veldalia.localdbmgr.dbObjects.Role
import com.veldalia.localdbmgr.dbObjects.User
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.mediamgr.media.DBObjectMedia
import com.veldalia.security_plan.Guest

import java.util.ArrayList

interface VeldaLiaDatabaseInterface {
    fun countDBObjectMediaList(): Long
    /**
     * Two overloads: this one looks up by object type, object id and media id, and the next one by
     * media id alone.
     */
    fun getDBObjectMedia(dbObjectType: Byte, dbObjectId: Int, mediaId: Long): DBObjectMedia?
    fun getDBObjectMedia(mediaId: Long): DBObjectMedia?
    fun getDBObjectMediaList(dbObjectType: Byte): ArrayList<DBObjectMedia>
    fun insertOrReplaceDBObjectMedia(dbObjectMedia: DBObjectMedia)
    fun deleteDBObjectMedia(mediaId: Long)

    /**
     * The group/role type list is nullable, so callers may pass null instead of a list.
     */
    fun getSecurityRuleObjectIdList(dbObjectType: Byte, groupRoleList: List<Byte>?): ArrayList<AttrObjectId>
    fun insertSecurityRule(dbObjectType: Byte, dbObjectId: Int, groupRoleId: Int, groupRoleType: Byte)
    /**
     * Removes the rules of one object, while deleteAllSecurityRules clears every rule of an object
     * type.
     */
    fun deleteSecurityRule(dbObjectType: Byte, dbObjectId: Int)
    fun deleteAllSecurityRules(dbObjectType: Byte)

    fun open()
    fun close()

    fun insert(group: Group)
    fun getGroup(groupId: Int): Group?

    fun insert(role: Role)
    fun getRole(roleId: Int): Role?

    fun insert(user: User)
    fun getUser(userId: Int): User?

    fun insertUserCommunity(userId: Int, communityId: Int)
    /**
     * Returns community ids as AttrObjectId, with no user id parameter.
     */
    fun getUserCommunities(): ArrayList<AttrObjectId>
    fun deleteAllUserCommunities()

    fun insert(guest: Guest)
    fun getGuest(guestId: Int): Guest?

    fun insert(alertRule: AlertRule)
    fun getAlertRule(alertRuleId: Int): AlertRule?

    fun insert(qualification: Qualification)
    fun getQualification(qualificationId: Int): Qualification?

    fun insert(crisisRule: CrisisRule)
    fun getCrisisRule(crisisRuleId: Int): CrisisRule?

    fun insert(channelRule: ChannelRule)
    fun getChannelRule(channelRuleId: Int): ChannelRule?

    fun insert(geographicArea: GeographicArea)
    fun getGeographicArea(geographicAreaId: Int): GeographicArea?

    fun insert(incidentRule: IncidentRule)
    fun getIncidentRule(incidentRuleId: Int): IncidentRule?

    fun insert(right: Right)
    fun getRight(rightId: Int): Right?

    fun insert(community: Community)
    fun getCommunity(communityId: Int): Community?

    fun insert(event: Event)
    fun getEvent(eventId: Long): Event?
    fun getAllEvents(): ArrayList<Event>
    fun getExpiredEvent(): ArrayList<Event>
    fun updateEventReadDateTime(eventId: Long, readDateTime: Long)
    fun updateEvent(eventId: Long, dateTime: Long, status: Int)
    /**
     * The wanted event type is nullable in this overload and the relative one, but required in the
     * overload that filters only by relative type.
     */
    fun getEventList(wantedEventType: Event.EventType?): ArrayList<Event>
    fun getEventList(relativeEventType: Event.RelativeEventType, relativeEventId: Long, wantedEventType: Event.EventType?): ArrayList<Event>
    fun getEventList(wantedEventType: Event.EventType, relativeEventType: Event.RelativeEventType): ArrayList<Event>
    fun deleteEvent(eventId: Long): Boolean
    /**
     * Takes the same relative type and id pair as the relative getEventList overload, plus the
     * read time.
     */
    fun updateActionEventReadDateTime(relativeEventType: Event.RelativeEventType, relativeEventId: Long, readDateTime: Long)

    fun getLastEventId(): Long
    fun getNextExpiredEventDateTime(): Long

    fun insert(metaData: MetaData)
    fun getMetaDataList(dbObjectType: DBObjectType, dbObjectId: Int): ArrayList<MetaData>
    fun deleteAllMetaData(dbObjectType: DBObjectType, dbObjectId: Int)

    fun insert(sds: SDS)
    fun getSDS(eventId: Long): SDS?
    fun getSDSList(relativeEventType: Event.RelativeEventType, relativeEventId: Long, readDateTime: Long?): ArrayList<SDS>
    fun updateSDS(eventId: Long, sdsStatus: Int, sdsResult: Int, sdsType: Int)
    fun updateSDSReadDateTime(relativeEventType: Event.RelativeEventType, relativeEventId: Long, readDateTime: Long)


    /**
     * Takes no argument, unlike the per-object and per-type deletions above.
     */
    fun deleteAll()
}
