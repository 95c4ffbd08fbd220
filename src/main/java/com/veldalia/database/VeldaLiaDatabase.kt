/*
 * Keeps the app's local SQLite store of communities, users, rules, geographic areas, events, SDS
 * messages, guests and media, and maps each domain object to table rows and back. A private
 * SQLiteOpenHelper builds one table per TableName entry from its column-name objects, and drops
 * and rebuilds every table when the version changes. open() must run first to obtain the shared
 * handle mDb, and close() clears it. Readers turn a cursor row into an object and then run further
 * queries for child rows such as points, attachments, answers and role links. Writers send each
 * row through one helper that replaces rows clashing on a key, and a double-checked singleton
 * hands out the shared instance.
 */
package com.veldalia.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.ChannelRule
import com.veldalia.localdbmgr.dbObjects.Community
import com.veldalia.localdbmgr.dbObjects.CrisisRule
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.localdbmgr.dbObjects.GeographicArea
import com.veldalia.localdbmgr.dbObjects.GeographicAreaPoint
import com.veldalia.localdbmgr.dbObjects.Group
import com.veldalia.localdbmgr.dbObjects.IncidentRule
import com.veldalia.localdbmgr.dbObjects.MetaData
import com.veldalia.localdbmgr.dbObjects.Qualification
import com.veldalia.localdbmgr.dbObjects.Right
import com.veldalia.localdbmgr.dbObjects.Role
import com.veldalia.localdbmgr.dbObjects.RoleInGroup
import com.veldalia.localdbmgr.dbObjects.User
import com.veldalia.localeventmgr.SdsNature
import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.mediamgr.media.DBObjectMedia
import com.veldalia.mediamgr.media.EventMedia
import com.veldalia.mediamgr.media.MediaType
import com.veldalia.security_plan.Guest
import com.veldalia.securityrulemgr.Answer
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog

import java.util.Calendar

/**
 * Apart from open(), every public method depends on mDb. While mDb is null (before open(), after
 * close(), or after a failed open) the getters return null, 0 or an empty list, and the writers
 * and deletes do nothing. Many of them log an error first, but none of them throws for that
 * reason.
 */
class VeldaLiaDatabase : VeldaLiaDatabaseInterface {

    /**
     * Schema version handed to the helper. Raising it makes the next open run onUpgrade, which
     * drops every table, so all rows stored on the device are lost. Changing a column string or a
     * table name without raising it leaves existing files on their old tables, because onCreate
     * only runs for a new file and CREATE TABLE IF NOT EXISTS keeps any table that is already
     * there.
     */
    private val databaseVersion = 7
    /**
     * SQLiteOpenHelper resolves this name inside the app's database directory. The same name also
     * appears in the error that open() logs.
     */
    private val databaseName = "VeldaLiaDatabase.sqlite.db"
    /**
     * Built once for each instance from the application context. Creating the helper opens
     * nothing: the file is only created, upgraded or opened when open() reads writableDatabase.
     */
    private var mDBHelper = VeldaLiaDatabaseOpenHelper(
        VeldaLiaAppContext.getContext(),
        databaseName,
        databaseVersion
    )
    /**
     * The single open handle that every query, insert, update and delete uses. Null means not
     * open. close() resets it so that a later open() can take a fresh handle from the same helper.
     */
    private var mDb: SQLiteDatabase? = null

    /**
     * Tag stored in ROLE_IN_GROUP.databaseRuleType so that one link table can serve the four rule
     * tables. The pair (tag value, rule id) identifies the owning rule, so alert rule 5 (tag 1)
     * and channel rule 5 (tag 4) keep separate role lists even though their ids are equal.
     */
    private enum class DatabaseRuleType(val value: Int) {
        ALERT_RULE(1),
        CRISIS_RULE(2),
        INCIDENT_RULE(3),
        CHANNEL_RULE(4);
    }

    /**
     * Owns the schema. The nested column objects supply the SQL column names used by every query,
     * selection and ContentValues key in the outer class, and onCreate and onUpgrade turn those
     * names into tables. The cursor factory argument is null, so cursors come from the platform's
     * default factory.
     */
    private class VeldaLiaDatabaseOpenHelper(context: Context?, databaseName: String,
                                           databaseVersion: Int)
        : SQLiteOpenHelper(context, databaseName, null, databaseVersion) {

        /**
         * Columns of the answers table: one row per answer of an SDS, linked to it by eventId.
         * onCreate gives this table no primary key.
         */
        object AnswersColumn {
            val id = "id"
            val label = "label"
            val color = "color"
            val eventId = "eventId"
        }

        /**
         * Columns of the alert rule table, whose key is id. Each geographic area or calendar
         * reference is stored as a pair: an id column and a changeInc column holding that object's
         * change counter.
         */
        object AlertRuleColumn {
            val id = "id"
            val changeInc = "changeInc"
            val name = "name"
            val communityId = "communityId"
            val communityChangeInc = "communityChangeInc"
            val displayName = "displayName"
            /**
             * The SQL name carries the rule-type prefix rather than plain description. The other
             * tables do the same for their description columns, so the Kotlin property and the
             * stored column name differ.
             */
            val description = "alertRuleDescription"
            val geographicAreaId = "geographicAreaId"
            val geographicAreaChangeInc = "geographicAreaChangeInc"
            val destL1GeographicAreaId = "destL1GeographicAreaId"
            val destL1GeographicAreaChangeInc = "destL1GeographicAreaChangeInc"
            val destL2GeographicAreaId = "destL2GeographicAreaId"
            val destL2GeographicAreaChangeInc = "destL2GeographicAreaChangeInc"
            val destL3GeographicAreaId = "destL3GeographicAreaId"
            val destL3GeographicAreaChangeInc = "destL3GeographicAreaChangeInc"
            val calendarId = "calendarId"
            val calendarChangeInc = "calendarChangeInc"
            val language = "language"
            val category = "category"
            val priority = "priority"
            val triggerModes = "triggerModes"
            val actionPlan = "actionPlan"
            val summary = "summary"
            val messages = "messages"
            val forms = "forms"
            val parameter1 = "parameter1"
            val parameter2 = "parameter2"
            val dateTime = "dateTime"
        }

        /**
         * Columns of the channel rule table, whose key is id. mode holds ChannelRule.modeByte and
         * retentionPeriod an integer, both in INTEGER columns. surveys, forms, messages and
         * parameters are stored as opaque text.
         */
        object ChannelRuleColumn {
            val id = "id"
            val changeInc = "changeInc"
            val communityId = "communityId"
            val communityChangeInc = "communityChangeInc"
            val category = "category"
            val displayName = "displayName"
            val description = "channelRuleDescription"
            val geographicAreaId = "geographicAreaId"
            val geographicAreaChangeInc = "geographicAreaChangeInc"
            val mode = "mode"
            val retentionPeriod = "retentionPeriod"
            val surveys = "surveys"
            val forms = "forms"
            val messages = "messages"
            val parameters = "parameters"
            val dateTime = "dateTime"
        }

        /**
         * Columns of the community table, whose key is id. parentCommunityId refers to another row
         * of the same table but carries no change counter.
         */
        object CommunityColumn {
            val id = "id"
            val changeInc = "changeInc"
            val name = "name"
            val parentCommunityId = "parentCommunityId"
            val displayName = "displayName"
            val description = "communityDescription"
            val dateTime = "dateTime"
        }

        /**
         * Columns of the crisis rule table, whose key is id. It has source and destination
         * geographic area references, and sound configuration and color kept as text.
         */
        object CrisisRuleColumn {
            val id = "id"
            val changeInc = "changeInc"
            val name = "name"
            val communityId = "communityId"
            val communityChangeInc = "communityChangeInc"
            val displayName = "displayName"
            val description = "crisisRuleDescription"
            val sourceGroupGeographicAreaId = "sourceGroupGeographicAreaId"
            /**
             * The stored column name ends in Inc, not ChangeInc. IncidentRuleColumn uses the same
             * string. Every read and write goes through this property, so only the string itself
             * matters to the schema.
             */
            val sourceGroupGeographicAreaChangeInc = "sourceGroupGeographicAreaInc"
            val destGeographicAreaId = "destGeographicAreaId"
            val destGeographicAreaChangeInc = "destGeographicAreaChangeInc"
            val priority = "priority"
            val category = "category"
            val actionPlan = "actionPlan"
            val summary = "summary"
            val messages = "messages"
            val soundConfiguration = "soundConfiguration"
            val color = "color"
            val channelMode = "channelMode"
            val dateTime = "dateTime"
            val forms = "forms"
        }

        /**
         * Columns of the table of media attached to database objects. onCreate makes mediaId alone
         * the primary key. A media id can therefore sit under only one (dbObjectType, dbObjectId)
         * pair at a time: storing it again under another object replaces the earlier row.
         */
        object DBObjectMediaColumn {
            val dbObjectType = "dbObjectType"
            val dbObjectId = "dbObjectId"
            val mediaId = "mediaId"
            val mediaChangeInc = "mediaChangeInc"
            val title = "title"
            val mediaDescription = "mediaDescription"
            /**
             * Holds DBObjectMedia.dateTime; the column itself is named date.
             */
            val date = "date"
            val version = "version"
            val category = "category"
            val size = "size"
            val communityId = "communityId"
            val fileName = "fileName"
            /**
             * Holds the media type as its string form. getDBObjectMedia(cursor) keeps this string
             * and also parses it with MediaType.fromString.
             */
            val mediaType = "mediaType"
        }

        /**
         * Columns of the event table, whose key is eventId. getExpiredEvent compares
         * validityDateTime with System.currentTimeMillis(). The read-time updates treat a
         * readDateTime of 0 as unread, and getExpiredEvent treats a validityDateTime of 0 as no
         * expiry.
         */
        object EventColumn {
            val eventId = "eventId"
            val eventDateTime = "eventDateTime"
            val validityDateTime = "validityDateTime"
            val type = "type"
            val userId = "userId"
            val userChangeInc = "userChangeInc"
            val communityId = "communityId"
            val communityChangeInc = "communityChangeInc"
            val parameters = "parameters"
            val receiveDateTime = "receiveDateTime"
            val readDateTime = "readDateTime"
            val unconcernedDateTime = "unconcernedDateTime"
            val relativeEventType = "relativeEventType"
            val relativeEventId = "relativeEventId"
            /**
             * Written from Event.actionItemId and read back into it.
             */
            val itemId = "itemId"
        }

        /**
         * Attachments keyed by the pair (eventId, id). The same media id may appear under several
         * events, and saving an event's media again replaces the row with the same pair. getSDS
         * also reads this table, under the SDS's own eventId.
         */
        object EventAttachmentColumn {
            val eventId = "eventId"
            val id = "id"
            val dateTime = "dateTime"
            val mediaFileSize = "mediaFileSize"
            val type = "type"
            val fileName = "fileName"
            val thumbnailOfMediaId = "thumbnailOfMediaId"
        }

        /**
         * Area header, keyed by id. The center and radius are REAL, and the polygon vertices live
         * in GEOGRAPHIC_AREA_POINT. pointNumber here is stored as given and is not recounted from
         * those rows.
         */
        object GeographicAreaColumn {
            val id = "id"
            val changeInc = "changeInc"
            val name = "name"
            val communityId = "communityId"
            val displayName = "displayName"
            val description = "geographicAreaDescription"
            val centerLatitude = "centerLatitude"
            val centerLongitude = "centerLongitude"
            val radius = "radius"
            val pointNumber = "pointNumber"
            val dateTime = "dateTime"
        }

        /**
         * Vertices of an area, with no key. insert(GeographicArea) deletes all of an area's points
         * before adding its current list, so one area never keeps two sets of points.
         */
        object GeographicAreaPointColumn {
            val geographicAreaId = "geographicAreaId"
            val pointNumber = "pointNumber"
            val latitude = "latitude"
            val longitude = "longitude"
        }

        object GroupColumn {
            val id = "id"
            val changeInc = "changeInc"
            val name = "name"
            val communityId = "communityId"
            val displayName = "displayName"
            val dateTime = "dateTime"
        }

        /**
         * Guest table keyed by id. label and type are plain text columns passed straight to and
         * from the Guest constructor.
         */
        object GuestColumn {
            val id = "id"
            val changeInc = "changeInc"
            val label = "label"
            val type = "type"
        }

        /**
         * Link rows from an event to a guest, with no key. insert(Event) adds one row per guest,
         * getEventGuestIdList reads only guestId, and deleteEvent removes the rows by eventId.
         */
        object GuestByEventColumn {
            val eventId = "eventId"
            val guestId = "guestId"
            val guestChangeInc = "guestChangeInc"
        }

        /**
         * Columns of the incident rule table, whose key is id. Its layout follows the alert rule
         * table but it has a single source area reference and adds surveys.
         */
        object IncidentRuleColumn {
            val id = "id"
            val changeInc = "changeInc"
            val name = "name"
            val communityId = "communityId"
            val communityChangeInc = "communityChangeInc"
            val displayName = "displayName"
            val description = "incidentRuleDescription"
            val sourceGroupGeographicAreaId = "sourceGroupGeographicAreaId"
            val sourceGroupGeographicAreaChangeInc = "sourceGroupGeographicAreaInc"
            val priority = "priority"
            /**
             * The property is named form but the column string is forms, the same as in the other
             * rule tables. getIncidentRule(cursor) and insert(IncidentRule) map it to
             * IncidentRule.form.
             */
            val form = "forms"
            val category = "category"
            val actionPlan = "actionPlan"
            val summary = "summary"
            val messages = "messages"
            val surveys = "surveys"
            val parameter1 = "parameter1"
            val parameter2 = "parameter2"
            val dateTime = "dateTime"
        }

        /**
         * Free name/value entries attached to any object by (dbObjectType, dbObjectId), each
         * carrying both a string value and an integer value. There is no key, so insert(MetaData)
         * always adds a row, and deleteAllMetaData is the only way to clear an object's entries.
         */
        object MetaDataColumn {
            val dbObjectType = "dbObjectType"
            val dbObjectId = "dbObjectId"
            val name = "name"
            val stringValue = "stringValue"
            val intValue = "intValue"
        }

        /**
         * Keyed by id. qualificationId is a separate byte-sized value, and iconId holds
         * QualificationIcon.value.
         */
        object QualificationColumn {
            val id = "id"
            val changeInc = "changeInc"
            val iconId = "iconId"
            val qualificationId = "qualificationId"
            val label = "label"
            val dateTime = "dateTime"
        }

        /**
         * Links an alert rule to its qualifications, with no key. insert(AlertRule) clears a
         * rule's rows before writing them again, and getAlertRule(cursor) reads them back into
         * qualificationObjectIds.
         */
        object QualificationByAlertColumn {
            val alertRuleId = "alertRuleId"
            val qualificationId = "qualificationId"
            val qualificationChangeInc = "qualificationChangeInc"
        }

        /**
         * Right table keyed by id. code is an integer and category is text.
         */
        object RightColumn {
            val id = "id"
            val changeInc = "changeInc"
            val code = "code"
            val category = "category"
            val name = "name"
            val description = "rightDescription"
            val dateTime = "dateTime"
        }

        object RoleColumn {
            val id = "id"
            val changeInc = "changeInc"
            val name = "name"
            val description = "roleDescription"
            val dateTime = "dateTime"
        }

        /**
         * One row per (rule, role, group). databaseRuleType holds a DatabaseRuleType value, and
         * databaseRuleId holds the id in the matching rule table.
         */
        object RoleInGroupColumn {
            val databaseRuleType = "databaseRuleType"
            val databaseRuleId = "databaseRuleId"
            val role = "role"
            val groupId = "groupId"
            val groupChangeInc = "groupChangeInc"
        }

        /**
         * Keyed by eventId. Answers and attachments of an SDS live in ANSWERS and EVENT_ATTACHMENT
         * under the same eventId. sdsReplyToId and sdsReplyToContent flatten the nested sdsReplyTo
         * object into two columns.
         */
        object SdsColumn {
            val eventId = "eventId"
            val eventLocalId = "eventLocalId"
            val validityDateTime = "validityDateTime"
            val sdsType = "sdsType"
            val sdsContentType = "sdsContentType"
            val originatorId = "originatorId"
            val originatorChangeInc = "originatorChangeInc"
            val destinatorId = "destinatorId"
            val destinatorChangeInc = "destinatorChangeInc"
            val eventDateTime = "eventDateTime"
            val message = "message"
            val areaSelector = "areaSelector"
            val areaList = "areaList"
            val readDateTime = "readDateTime"
            val receiveDateTime = "receiveDateTime"
            val destUserNb = "destUserNb"
            val receiveUserNb = "receiveUserNb"
            val readUserNb = "readUserNb"
            val relativeEventType = "relativeEventType"
            val relativeEventId = "relativeEventId"
            val nature = "nature"
            val sdsReplyToId = "sdsReplyToId"
            val sdsReplyToContent = "sdsReplyToContent"
        }

        /**
         * Security rules: one row per (object type, object id, change counter, group role), with
         * no key. deleteSecurityRule removes the rows of one object, and deleteAllSecurityRules
         * removes every row.
         */
        object SecurityRulesColumn {
            val dbObjectType = "dbObjectType"
            val dbObjectId = "dbObjectId"
            val dbObjectChangeInc = "dbObjectChangeInc"
            val groupRole = "groupRole"
        }

        /**
         * User table keyed by id. customerId and customerData are stored as text.
         */
        object UserColumn {
            val id = "id"
            val changeInc = "changeInc"
            val login = "login"
            val mailAddress = "mailAddress"
            val phoneNumber = "phoneNumber"
            val displayName = "displayName"
            val dateTime = "dateTime"
            val customerId = "customerId"
            val customerData = "customerData"
        }

        /**
         * The community pairs (id, change counter) returned by getUserCommunities. There is no
         * key, so adding the same pair twice keeps two rows until deleteAllUserCommunities empties
         * the table.
         */
        object UserCommunitiesColumn {
            val dbObjectId = "dbObjectId"
            val dbObjectChangeInc = "dbObjectChangeInc"
        }

        /**
         * Runs when the helper finds no database file, and again from onUpgrade after its drops.
         * It walks every TableName and builds that table's CREATE statement from the column
         * objects. A TableName entry without a branch here gets no table. IF NOT EXISTS means a
         * table that is already present is left untouched.
         */
        override fun onCreate(db: SQLiteDatabase) {
            for (tableName in VeldaLiaDatabase.TableName.values()) {
                when (tableName) {
                    VeldaLiaDatabase.TableName.ALERT_RULE -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.ALERT_RULE.value)
                        // The first column opens the parenthesis. Every column except the last
                        // ends with a comma, and the last one closes with ");". A column added in
                        // the middle needs no other change, but a new last column must take over
                        // the closing text. The same pattern holds in every branch.
                        builder.append("(").append(AlertRuleColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(AlertRuleColumn.changeInc).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.name).append(" TEXT, ")
                        builder.append(AlertRuleColumn.communityId).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.communityChangeInc).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.displayName).append(" TEXT, ")
                        builder.append(AlertRuleColumn.description).append(" TEXT, ")
                        builder.append(AlertRuleColumn.geographicAreaId).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.geographicAreaChangeInc).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.destL1GeographicAreaId).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.destL1GeographicAreaChangeInc)
                            .append(" INTEGER, ")
                        builder.append(AlertRuleColumn.destL2GeographicAreaId).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.destL2GeographicAreaChangeInc)
                            .append(" INTEGER, ")
                        builder.append(AlertRuleColumn.destL3GeographicAreaId).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.destL3GeographicAreaChangeInc)
                            .append(" INTEGER, ")
                        builder.append(AlertRuleColumn.calendarId).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.calendarChangeInc).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.language).append(" TEXT, ")
                        builder.append(AlertRuleColumn.priority).append(" INTEGER, ")
                        builder.append(AlertRuleColumn.category).append(" TEXT, ")
                        builder.append(AlertRuleColumn.triggerModes).append(" TEXT, ")
                        builder.append(AlertRuleColumn.actionPlan).append(" TEXT, ")
                        builder.append(AlertRuleColumn.summary).append(" TEXT, ")
                        builder.append(AlertRuleColumn.messages).append(" TEXT, ")
                        builder.append(AlertRuleColumn.forms).append(" TEXT, ")
                        builder.append(AlertRuleColumn.parameter1).append(" TEXT, ")
                        builder.append(AlertRuleColumn.parameter2).append(" TEXT, ")
                        builder.append(AlertRuleColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.ANSWERS -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.ANSWERS.value)
                        // Only eventId and id, with no primary key. One SDS can therefore have any
                        // number of answers, and writing the same answer twice stores two rows.
                        builder.append("(").append(AnswersColumn.eventId).append(" INTEGER, ")
                        builder.append(AnswersColumn.id).append(" INTEGER, ")
                        builder.append(AnswersColumn.label).append(" TEXT, ")
                        builder.append(AnswersColumn.color).append(" TEXT);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.CHANNEL_RULE -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.CHANNEL_RULE.value)
                        // id is the INTEGER PRIMARY KEY, which in SQLite makes it the rowid.
                        // insert() with CONFLICT_REPLACE therefore overwrites a channel rule saved
                        // earlier with the same id.
                        builder.append("(").append(ChannelRuleColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(ChannelRuleColumn.changeInc).append(" INTEGER, ")
                        builder.append(ChannelRuleColumn.communityId).append(" INTEGER, ")
                        builder.append(ChannelRuleColumn.communityChangeInc).append(" INTEGER, ")
                        builder.append(ChannelRuleColumn.category).append(" TEXT, ")
                        builder.append(ChannelRuleColumn.displayName).append(" TEXT, ")
                        builder.append(ChannelRuleColumn.description).append(" TEXT, ")
                        builder.append(ChannelRuleColumn.geographicAreaId).append(" INTEGER, ")
                        builder.append(ChannelRuleColumn.geographicAreaChangeInc).append(" INTEGER, ")
                        builder.append(ChannelRuleColumn.mode).append(" INTEGER, ")
                        builder.append(ChannelRuleColumn.retentionPeriod).append(" INTEGER, ")
                        builder.append(ChannelRuleColumn.surveys).append(" TEXT, ")
                        builder.append(ChannelRuleColumn.forms).append(" TEXT, ")
                        builder.append(ChannelRuleColumn.messages).append(" TEXT, ")
                        builder.append(ChannelRuleColumn.parameters).append(" TEXT, ")
                        builder.append(ChannelRuleColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.COMMUNITY -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.COMMUNITY.value)
                        builder.append("(").append(CommunityColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(CommunityColumn.changeInc).append(" INTEGER, ")
                        builder.append(CommunityColumn.name).append(" TEXT, ")
                        builder.append(CommunityColumn.parentCommunityId).append(" INTEGER, ")
                        builder.append(CommunityColumn.displayName).append(" TEXT, ")
                        builder.append(CommunityColumn.description).append(" TEXT, ")
                        builder.append(CommunityColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.CRISIS_RULE -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.CRISIS_RULE.value)
                        builder.append("(").append(CrisisRuleColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(CrisisRuleColumn.changeInc).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.name).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.communityId).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.communityChangeInc).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.displayName).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.description).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.sourceGroupGeographicAreaId).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.sourceGroupGeographicAreaChangeInc)
                            .append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.destGeographicAreaId).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.destGeographicAreaChangeInc)
                            .append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.priority).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.category).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.actionPlan).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.summary).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.messages).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.soundConfiguration).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.color).append(" TEXT, ")
                        builder.append(CrisisRuleColumn.channelMode).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.dateTime).append(" INTEGER, ")
                        builder.append(CrisisRuleColumn.forms).append(" TEXT);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.DB_OBJECT_MEDIA -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.DB_OBJECT_MEDIA.value)
                        // mediaId comes first as the primary key. The order here differs from
                        // DBObjectMediaColumn, which has no effect because every read looks
                        // columns up by name.
                        builder.append("(").append(DBObjectMediaColumn.mediaId).append(" INTEGER PRIMARY KEY, ")
                        builder.append(DBObjectMediaColumn.mediaChangeInc).append(" INTEGER, ")
                        builder.append(DBObjectMediaColumn.dbObjectType).append(" INTEGER, ")
                        builder.append(DBObjectMediaColumn.dbObjectId).append(" INTEGER, ")
                        builder.append(DBObjectMediaColumn.title).append(" TEXT, ")
                        builder.append(DBObjectMediaColumn.mediaDescription).append(" TEXT, ")
                        builder.append(DBObjectMediaColumn.date).append(" INTEGER, ")
                        builder.append(DBObjectMediaColumn.version).append(" TEXT, ")
                        builder.append(DBObjectMediaColumn.category).append(" TEXT, ")
                        builder.append(DBObjectMediaColumn.size).append(" INTEGER, ")
                        builder.append(DBObjectMediaColumn.communityId).append(" INTEGER, ")
                        builder.append(DBObjectMediaColumn.fileName).append(" TEXT, ")
                        builder.append(DBObjectMediaColumn.mediaType).append(" TEXT);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.EVENT -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.EVENT.value)
                        // eventId is the INTEGER PRIMARY KEY and therefore the rowid.
                        // getLastEventId reads MAX of it, and deleteEvent and getEvent select by
                        // it.
                        builder.append("(").append(EventColumn.eventId).append(" INTEGER PRIMARY KEY, ")
                        builder.append(EventColumn.eventDateTime).append(" INTEGER, ")
                        builder.append(EventColumn.validityDateTime).append(" INTEGER, ")
                        builder.append(EventColumn.type).append(" INTEGER, ")
                        builder.append(EventColumn.userId).append(" INTEGER, ")
                        builder.append(EventColumn.userChangeInc).append(" INTEGER, ")
                        builder.append(EventColumn.communityId).append(" INTEGER, ")
                        builder.append(EventColumn.communityChangeInc).append(" INTEGER, ")
                        builder.append(EventColumn.parameters).append(" TEXT, ")
                        builder.append(EventColumn.receiveDateTime).append(" INTEGER, ")
                        builder.append(EventColumn.readDateTime).append(" INTEGER, ")
                        builder.append(EventColumn.unconcernedDateTime).append(" INTEGER, ")
                        builder.append(EventColumn.relativeEventType).append(" INTEGER, ")
                        builder.append(EventColumn.relativeEventId).append(" INTEGER, ")
                        builder.append(EventColumn.itemId).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.EVENT_ATTACHMENT -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.EVENT_ATTACHMENT.value)
                        builder.append("(").append(EventAttachmentColumn.eventId).append(" INTEGER, ")
                        builder.append(EventAttachmentColumn.id).append(" INTEGER, ")
                        builder.append(EventAttachmentColumn.dateTime).append(" INTEGER, ")
                        builder.append(EventAttachmentColumn.mediaFileSize).append(" INTEGER, ")
                        builder.append(EventAttachmentColumn.type).append(" TEXT, ")
                        builder.append(EventAttachmentColumn.fileName).append(" TEXT, ")
                        builder.append(EventAttachmentColumn.thumbnailOfMediaId).append(" INTEGER, ")
                        // Table-level composite key. With the insert helper's CONFLICT_REPLACE, an
                        // attachment with the same (eventId, id) replaces the old row instead of
                        // adding a second one.
                        builder.append("PRIMARY KEY (").append(EventAttachmentColumn.eventId)
                            .append(", ")
                        builder.append(EventAttachmentColumn.id).append("));")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.GEOGRAPHIC_AREA -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.GEOGRAPHIC_AREA.value)
                        builder.append("(").append(GeographicAreaColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(GeographicAreaColumn.changeInc).append(" INTEGER, ")
                        builder.append(GeographicAreaColumn.name).append(" TEXT, ")
                        builder.append(GeographicAreaColumn.communityId).append(" INTEGER, ")
                        builder.append(GeographicAreaColumn.displayName).append(" TEXT, ")
                        builder.append(GeographicAreaColumn.description).append(" TEXT, ")
                        // Stored as REAL. getGeographicArea(cursor) reads the center with
                        // getDouble and the radius with getFloat.
                        builder.append(GeographicAreaColumn.centerLatitude).append(" REAL, ")
                        builder.append(GeographicAreaColumn.centerLongitude).append(" REAL, ")
                        builder.append(GeographicAreaColumn.radius).append(" REAL, ")
                        builder.append(GeographicAreaColumn.pointNumber).append(" INTEGER, ")
                        builder.append(GeographicAreaColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.GEOGRAPHIC_AREA_POINT -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.GEOGRAPHIC_AREA_POINT.value)
                        // No key and no index. Points are always read and deleted by
                        // geographicAreaId.
                        builder.append("(").append(GeographicAreaPointColumn.geographicAreaId)
                            .append(" INTEGER, ")
                        builder.append(GeographicAreaPointColumn.pointNumber).append(" INTEGER, ")
                        builder.append(GeographicAreaPointColumn.latitude).append(" REAL, ")
                        builder.append(GeographicAreaPointColumn.longitude).append(" REAL);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.GROUP -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.GROUP.value)
                        builder.append("(").append(GroupColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(GroupColumn.changeInc).append(" INTEGER, ")
                        builder.append(GroupColumn.name).append(" TEXT, ")
                        builder.append(GroupColumn.communityId).append(" INTEGER, ")
                        builder.append(GroupColumn.displayName).append(" TEXT, ")
                        builder.append(GroupColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.GUEST -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.GUEST.value)
                        builder.append("(").append(GuestColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(GuestColumn.changeInc).append(" INTEGER, ")
                        builder.append(GuestColumn.label).append(" TEXT, ")
                        builder.append(GuestColumn.type).append(" TEXT);")
                        db.execSQL(builder.toString())
                    }
                    // No key, so re-saving an event through insert(Event) adds its guest links
                    // again.
                    VeldaLiaDatabase.TableName.GUEST_BY_EVENT -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.GUEST_BY_EVENT.value)
                        builder.append("(").append(GuestByEventColumn.eventId).append(" INTEGER, ")
                        builder.append(GuestByEventColumn.guestId).append(" INTEGER, ")
                        builder.append(GuestByEventColumn.guestChangeInc).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.INCIDENT_RULE -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.INCIDENT_RULE.value)
                        builder.append("(").append(IncidentRuleColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(IncidentRuleColumn.changeInc).append(" INTEGER, ")
                        builder.append(IncidentRuleColumn.name).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.communityId).append(" INTEGER, ")
                        builder.append(IncidentRuleColumn.communityChangeInc).append(" INTEGER, ")
                        builder.append(IncidentRuleColumn.displayName).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.description).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.sourceGroupGeographicAreaId)
                            .append(" INTEGER, ")
                        builder.append(IncidentRuleColumn.sourceGroupGeographicAreaChangeInc)
                            .append(" INTEGER, ")
                        builder.append(IncidentRuleColumn.priority).append(" INTEGER, ")
                        builder.append(IncidentRuleColumn.form).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.category).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.actionPlan).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.summary).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.messages).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.surveys).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.parameter1).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.parameter2).append(" TEXT, ")
                        builder.append(IncidentRuleColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.META_DATA -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.META_DATA.value)
                        // No key. Reads and deletes always filter on both dbObjectType and
                        // dbObjectId, since ids of different object types may be equal.
                        builder.append("(").append(MetaDataColumn.dbObjectType).append(" INTEGER, ")
                        builder.append(MetaDataColumn.dbObjectId).append(" INTEGER, ")
                        builder.append(MetaDataColumn.name).append(" TEXT, ")
                        builder.append(MetaDataColumn.stringValue).append(" TEXT, ")
                        builder.append(MetaDataColumn.intValue).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.QUALIFICATION -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.QUALIFICATION.value)
                        builder.append("(").append(QualificationColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(QualificationColumn.changeInc).append(" INTEGER, ")
                        builder.append(QualificationColumn.qualificationId).append(" INTEGER, ")
                        builder.append(QualificationColumn.iconId).append(" INTEGER, ")
                        builder.append(QualificationColumn.label).append(" TEXT, ")
                        builder.append(QualificationColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.QUALIFICATION_BY_ALERT -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.QUALIFICATION_BY_ALERT.value)
                        // No key. Rows are selected and deleted by alertRuleId only.
                        builder.append("(").append(QualificationByAlertColumn.alertRuleId)
                            .append(" INTEGER, ")
                        builder.append(QualificationByAlertColumn.qualificationId).append(" INTEGER, ")
                        builder.append(QualificationByAlertColumn.qualificationChangeInc)
                            .append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.RIGHT -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.RIGHT.value)
                        builder.append("(").append(RightColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(RightColumn.changeInc).append(" INTEGER, ")
                        builder.append(RightColumn.code).append(" INTEGER, ")
                        builder.append(RightColumn.category).append(" TEXT, ")
                        builder.append(RightColumn.name).append(" TEXT, ")
                        builder.append(RightColumn.description).append(" TEXT,")
                        builder.append(RightColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.ROLE -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.ROLE.value)
                        builder.append("(").append(RoleColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(RoleColumn.changeInc).append(" INTEGER, ")
                        builder.append(RoleColumn.name).append(" TEXT, ")
                        builder.append(RoleColumn.description).append(" TEXT, ")
                        builder.append(RoleColumn.dateTime).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.ROLE_IN_GROUP -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.ROLE_IN_GROUP.value)
                        // No key and no index. getRoleInGroupList and insert(ruleType, ...) always
                        // filter on both databaseRuleType and databaseRuleId.
                        builder.append("(").append(RoleInGroupColumn.databaseRuleType).append(" INTEGER, ")
                        builder.append(RoleInGroupColumn.databaseRuleId).append(" INTEGER, ")
                        builder.append(RoleInGroupColumn.role).append(" INTEGER, ")
                        builder.append(RoleInGroupColumn.groupId).append(" INTEGER, ")
                        builder.append(RoleInGroupColumn.groupChangeInc).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.SDS -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.SDS.value)
                        // eventId is the primary key, so saving an SDS again replaces its row. Its
                        // answers are stored in another table and are not replaced by this.
                        builder.append("(").append(SdsColumn.eventId).append(" INTEGER PRIMARY KEY, ")
                        builder.append(SdsColumn.eventLocalId).append(" INTEGER, ")
                        builder.append(SdsColumn.validityDateTime).append(" INTEGER, ")
                        builder.append(SdsColumn.sdsType).append(" INTEGER, ")
                        builder.append(SdsColumn.sdsContentType).append(" INTEGER, ")
                        builder.append(SdsColumn.originatorId).append(" INTEGER, ")
                        builder.append(SdsColumn.originatorChangeInc).append(" INTEGER, ")
                        builder.append(SdsColumn.destinatorId).append(" INTEGER, ")
                        builder.append(SdsColumn.destinatorChangeInc).append(" INTEGER, ")
                        builder.append(SdsColumn.eventDateTime).append(" INTEGER, ")
                        builder.append(SdsColumn.message).append(" TEXT, ")
                        builder.append(SdsColumn.areaSelector).append(" INTEGER, ")
                        builder.append(SdsColumn.areaList).append(" TEXT, ")
                        builder.append(SdsColumn.readDateTime).append(" INTEGER, ")
                        builder.append(SdsColumn.receiveDateTime).append(" INTEGER, ")
                        builder.append(SdsColumn.destUserNb).append(" INTEGER, ")
                        builder.append(SdsColumn.receiveUserNb).append(" INTEGER, ")
                        builder.append(SdsColumn.readUserNb).append(" INTEGER, ")
                        builder.append(SdsColumn.relativeEventType).append(" INTEGER, ")
                        builder.append(SdsColumn.relativeEventId).append(" INTEGER, ")
                        builder.append(SdsColumn.nature).append(" INTEGER, ")
                        builder.append(SdsColumn.sdsReplyToId).append(" INTEGER, ")
                        builder.append(SdsColumn.sdsReplyToContent).append(" TEXT);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.SECURITY_RULES -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.SECURITY_RULES.value)
                        // No key. getSecurityRuleObjectIdList filters by dbObjectType and,
                        // optionally, by groupRole.
                        builder.append("(").append(SecurityRulesColumn.dbObjectType).append(" INTEGER, ")
                        builder.append(SecurityRulesColumn.dbObjectId).append(" INTEGER, ")
                        builder.append(SecurityRulesColumn.dbObjectChangeInc).append(" INTEGER, ")
                        builder.append(SecurityRulesColumn.groupRole).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.USER -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.USER.value)
                        builder.append("(").append(UserColumn.id).append(" INTEGER PRIMARY KEY, ")
                        builder.append(UserColumn.changeInc).append(" INTEGER, ")
                        builder.append(UserColumn.login).append(" TEXT, ")
                        builder.append(UserColumn.mailAddress).append(" TEXT, ")
                        builder.append(UserColumn.phoneNumber).append(" TEXT, ")
                        builder.append(UserColumn.displayName).append(" TEXT, ")
                        builder.append(UserColumn.dateTime).append(" INTEGER, ")
                        builder.append(UserColumn.customerId).append(" TEXT, ")
                        builder.append(UserColumn.customerData).append(" TEXT);")
                        db.execSQL(builder.toString())
                    }
                    VeldaLiaDatabase.TableName.USER_COMMUNITIES -> {
                        val builder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        builder.append(VeldaLiaDatabase.TableName.USER_COMMUNITIES.value)
                        // Two columns only, with no key and no owner column.
                        builder.append("(").append(UserCommunitiesColumn.dbObjectId).append(" INTEGER, ")
                        builder.append(UserCommunitiesColumn.dbObjectChangeInc).append(" INTEGER);")
                        db.execSQL(builder.toString())
                    }
                }
            }
        }

        /**
         * Called by SQLiteOpenHelper when the file's version is lower than databaseVersion, for
         * example a file at 6 opened with 7. There is no migration: every table is dropped and
         * onCreate rebuilds an empty schema. A lower databaseVersion than the file's goes to the
         * default onDowngrade instead, which throws; open() then logs the exception and leaves mDb
         * null.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            VeldaLiaLog.w("VeldaLiaDatabaseOpenHelper.onUpgrade : upgrade database from v$oldVersion to v$newVersion")
            // The drops iterate TableName, the same list onCreate uses. A table removed from the
            // enum would stay in the file untouched.
            VeldaLiaDatabase.TableName.values().forEach {
                db.execSQL("DROP TABLE IF EXISTS ${it.value};")
            }
            onCreate(db)
        }
    }

    /**
     * @suppress
     */
    enum class TableName(val value: String) {
        /**
         * Declaration order is the order in which onCreate creates tables and onUpgrade and
         * deleteAll process them. The schema declares no foreign keys, so this order does not
         * affect correctness.
         */
        COMMUNITY("Community"),
        USER("User"),
        ROLE("Role"),
        RIGHT("Right"),
        /**
         * GROUP is a reserved SQL word, and the table is stored as GroupTable. With that name it
         * can appear unquoted in the statements built in this file.
         */
        GROUP("GroupTable"),
        GEOGRAPHIC_AREA("GeographicArea"),
        ALERT_RULE("AlertRule"),
        CRISIS_RULE("CrisisRule"),
        INCIDENT_RULE("IncidentRule"),
        QUALIFICATION("Qualification"),
        CHANNEL_RULE("ChannelRule"),
        GEOGRAPHIC_AREA_POINT("GeographicAreaPoint"),
        ROLE_IN_GROUP("RoleInGroup"),
        QUALIFICATION_BY_ALERT("QualificationByAlert"),
        META_DATA("MetaData"),
        GUEST("Guest"),
        GUEST_BY_EVENT("GuestByEvent"),
        EVENT_ATTACHMENT("EventAttachment"),
        SDS("SDS"),
        EVENT("Event"),
        ANSWERS("Answers"),
        DB_OBJECT_MEDIA("DBObjectMedia"),
        SECURITY_RULES("SecurityRules"),
        USER_COMMUNITIES("UserCommunities");

        companion object {
            /**
             * Reverse lookup by stored table name, using a linear search over the entries. It
             * returns null for a name that matches no entry; for example from("Group") is null
             * because the stored name is GroupTable.
             */
            fun from(value: String): VeldaLiaDatabase.TableName? = values().find { it.value == value }
        }
    }

    /**
     * Reads the caller's current cursor row into an AlertRule; the caller positions the cursor and
     * keeps ownership of it. The Range lint check is suppressed because getColumnIndex returns -1
     * for an unknown name, which the getters would reject at run time. Two further queries fill
     * the child lists: qualification links and role links. Metadata is added by getAlertRule(Int).
     */
    @SuppressLint("Range")
    private fun getAlertRule(cursor: Cursor): AlertRule {
        val alertRule = AlertRule()
        alertRule.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.id))
        alertRule.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.changeInc))
        alertRule.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.name))
        alertRule.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.communityId))
        alertRule.communityChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.communityChangeInc))
        alertRule.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.displayName))
        alertRule.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.description))
        alertRule.geographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.geographicAreaId))
        alertRule.geographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.geographicAreaChangeInc))
        alertRule.destL1GeographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL1GeographicAreaId))
        alertRule.destL1GeographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL1GeographicAreaChangeInc))
        alertRule.destL2GeographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL2GeographicAreaId))
        alertRule.destL2GeographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL2GeographicAreaChangeInc))
        alertRule.destL3GeographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL3GeographicAreaId))
        alertRule.destL3GeographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL3GeographicAreaChangeInc))
        alertRule.calendarId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.calendarId))
        alertRule.calendarChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.calendarChangeInc))
        alertRule.language = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.language))
        alertRule.priority = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.priority))
        alertRule.category = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.category))
        alertRule.triggerModes = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.triggerModes))
        alertRule.actionPlan = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.actionPlan))
        alertRule.summary = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.summary))
        alertRule.messages = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.messages))
        alertRule.forms = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.forms))
        alertRule.parameter1 = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.parameter1))
        alertRule.parameter2 = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.parameter2))
        alertRule.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.dateTime))
        mDb?.let {
            // This second cursor is opened while the caller's cursor is still in use. It only
            // reads the link rows of this rule id, and it is closed before the method goes on.
            val cursorToManageQualificationByAlert = it.query(TableName.QUALIFICATION_BY_ALERT.value,
                null, "${VeldaLiaDatabaseOpenHelper.QualificationByAlertColumn.alertRuleId} = " +
                        alertRule.id, null, null, null, null)
            cursorToManageQualificationByAlert?.let {
                if (cursorToManageQualificationByAlert.moveToFirst()) {
                    do {
                        val qualificationObjectId = AttrObjectId()
                        // Each link becomes an AttrObjectId holding the qualification's db id and
                        // change counter, the same pair that insert(AlertRule) wrote from
                        // qualificationObjectIds.
                        qualificationObjectId.objectDbId(
                            cursorToManageQualificationByAlert.getInt(
                                cursorToManageQualificationByAlert.getColumnIndex(
                                    VeldaLiaDatabaseOpenHelper.QualificationByAlertColumn.qualificationId
                                )
                            )
                        )
                        qualificationObjectId.objectChangeInc(
                            cursorToManageQualificationByAlert.getInt(
                                cursorToManageQualificationByAlert.getColumnIndex(
                                    VeldaLiaDatabaseOpenHelper.QualificationByAlertColumn.qualificationChangeInc
                                )
                            )
                        )
                        alertRule.qualificationObjectIds.add(qualificationObjectId)
                    } while (cursorToManageQualificationByAlert.moveToNext())
                }
                cursorToManageQualificationByAlert.close()
            }
        }

        // Role links are looked up under the ALERT_RULE tag (1), so a crisis or incident rule that
        // happens to share this id contributes no rows.
        alertRule.groupsByRoleList = getRoleInGroupList(DatabaseRuleType.ALERT_RULE, alertRule.id)
        return alertRule
    }

    /**
     * Builds an Answer from the current ANSWERS row. The id is read as a Short although the column
     * is INTEGER, so a value outside the Short range keeps only its low 16 bits; for example 70000
     * comes back as 4464.
     */
    @SuppressLint("Range")
    private fun getAnswer(cursor: Cursor): Answer {
        return Answer(
            cursor.getShort(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AnswersColumn.id)),
            cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AnswersColumn.label)),
            cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.AnswersColumn.color))
        )
    }

    /**
     * Copies the current CHANNEL_RULE row, then loads its role links under the CHANNEL_RULE tag
     * (4). Metadata is added by getChannelRule(Int).
     */
    @SuppressLint("Range")
    private fun getChannelRule(cursor: Cursor): ChannelRule {
        val channelRule = ChannelRule()
        channelRule.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.id))
        channelRule.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.changeInc))
        channelRule.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.communityId))
        channelRule.communityChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.communityChangeInc))
        channelRule.category = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.category))
        channelRule.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.displayName))
        channelRule.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.description))
        channelRule.geographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.geographicAreaId))
        channelRule.geographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.geographicAreaChangeInc))
        // mode was written from a Byte, so toByte() restores it exactly, negative values included:
        // a stored -56 reads as Int -56 and stays -56. A larger integer in the column would keep
        // only its low 8 bits, so 300 would become 44.
        channelRule.modeByte = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.mode)).toByte()
        channelRule.retentionPeriod = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.retentionPeriod))
        channelRule.surveys = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.surveys))
        channelRule.forms = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.forms))
        channelRule.messages = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.messages))
        channelRule.parameters = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.parameters))
        channelRule.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.dateTime))

        channelRule.groupsByRoleList = getRoleInGroupList(DatabaseRuleType.CHANNEL_RULE, channelRule.id)
        return channelRule
    }

    /**
     * Plain copy of one COMMUNITY row. No child rows are loaded here; getCommunity(Int) adds the
     * metadata.
     */
    @SuppressLint("Range")
    private fun getCommunity(cursor: Cursor): Community {
        val community = Community()
        community.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CommunityColumn.id))
        community.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CommunityColumn.changeInc))
        community.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CommunityColumn.name))
        community.parentCommunityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CommunityColumn.parentCommunityId))
        community.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CommunityColumn.displayName))
        community.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CommunityColumn.description))
        community.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CommunityColumn.dateTime))
        return community
    }

    /**
     * Copies one CRISIS_RULE row. soundConfiguration goes to soundConfigurationString and
     * channelMode is narrowed back to Byte. Role links are then read under the CRISIS_RULE tag
     * (2).
     */
    @SuppressLint("Range")
    private fun getCrisisRule(cursor: Cursor): CrisisRule {
        val crisisRule= CrisisRule()
        crisisRule.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.id))
        crisisRule.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.changeInc))
        crisisRule.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.name))
        crisisRule.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.communityId))
        crisisRule.communityChangeInc= cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.communityChangeInc))
        crisisRule.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.displayName))
        crisisRule.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.description))
        crisisRule.sourceGroupGeographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.sourceGroupGeographicAreaId))
        crisisRule.sourceGroupGeographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.sourceGroupGeographicAreaChangeInc))
        crisisRule.destGeographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.destGeographicAreaId))
        crisisRule.destGeographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.destGeographicAreaChangeInc))
        crisisRule.priority = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.priority))
        crisisRule.category = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.category))
        crisisRule.actionPlan = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.actionPlan))
        crisisRule.summary = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.summary))
        crisisRule.messages = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.messages))
        crisisRule.soundConfigurationString = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.soundConfiguration))
        crisisRule.color = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.color))
        crisisRule.channelMode = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.channelMode)).toByte()
        crisisRule.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.dateTime))
        crisisRule.forms = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.forms))

        crisisRule.groupsByRoleList = getRoleInGroupList(DatabaseRuleType.CRISIS_RULE, crisisRule.id)
        return crisisRule
    }

    /**
     * Copies the current DB_OBJECT_MEDIA row. The type is kept twice: as the stored string and as
     * the MediaType parsed from it. typeString must be assigned first because the next step reads
     * it.
     */
    @SuppressLint("Range")
    private fun getDBObjectMedia(cursor: Cursor): DBObjectMedia {
        val dbObjectMedia = DBObjectMedia()
        // Stored from a Byte, so narrowing the Int restores the original value.
        dbObjectMedia.dbObjectType = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.dbObjectType)).toByte()
        dbObjectMedia.dbObjectId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.dbObjectId))
        dbObjectMedia.id = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaId))
        dbObjectMedia.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaChangeInc))
        dbObjectMedia.title = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.title))
        dbObjectMedia.mediaDescription = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaDescription))
        dbObjectMedia.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.date))
        dbObjectMedia.version = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.version))
        dbObjectMedia.category = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.category))
        dbObjectMedia.fileSize = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.size))
        dbObjectMedia.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.communityId))
        dbObjectMedia.fileName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.fileName))
        dbObjectMedia.typeString = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaType))
        dbObjectMedia.type = MediaType.fromString(dbObjectMedia.typeString)
        return dbObjectMedia
    }

    /**
     * Runs the given WHERE clause on DB_OBJECT_MEDIA and returns only the first matching row. It
     * returns null when nothing matches or the database is closed. A null selection matches every
     * row, so the result would then be whichever row SQLite returns first.
     */
    private fun getDBObjectMedia(selectionColumns: String?): DBObjectMedia? {
        var dbObjectMedia: DBObjectMedia? = null
        if (mDb == null) {
            VeldaLiaLog.e("getDBObjectMedia - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.DB_OBJECT_MEDIA.value,
                null, selectionColumns, null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    dbObjectMedia = getDBObjectMedia(cursor)
                }
                cursor.close()
            }
        }
        return dbObjectMedia
    }

    /**
     * Copies the current EVENT row, then loads its attachments and guests by eventId. Guests need
     * one query for the link rows plus one getGuest query each, so an event with 3 guests costs 5
     * extra queries. A link whose guest row is missing is skipped.
     */
    @SuppressLint("Range")
    private fun getEvent(cursor: Cursor): Event {
        val event = Event()
        event.eventId = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.eventId))
        event.eventDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.eventDateTime))
        event.validityDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.validityDateTime))
        // type and relativeEventType are stored as their integer values and mapped back through
        // the enums' from functions; the same applies to the relative type further down.
        event.type = Event.EventType.from(cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.type)))
        event.userId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.userId))
        event.userChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.userChangeInc))
        event.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.communityId))
        event.communityChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.communityChangeInc))
        event.parameters = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.parameters))
        event.receiveDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.receiveDateTime))
        event.readDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.readDateTime))
        event.unconcernedDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.unconcernedDateTime))
        event.relativeEventType = Event.RelativeEventType.from(cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventType)))
        event.relativeEventId = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventId))
        event.actionItemId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventColumn.itemId))
        event.mediaList = getEventAttachmentList(event.eventId)
        val guestIdList = getEventGuestIdList(event.eventId)
        guestIdList.forEach {
            val guest = getGuest(it)
            guest?.let {
                event.guestList.add(guest)
            }
         }
        return event
    }

    /**
     * Builds an EventMedia from one EVENT_ATTACHMENT row. The eventId column is not copied,
     * because the caller has already selected the rows by it.
     */
    @SuppressLint("Range")
    private fun getEventAttachment(cursor: Cursor): EventMedia {
        val eventAttachment = EventMedia()
        eventAttachment.id = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.id))
        eventAttachment.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.dateTime))
        eventAttachment.fileSize = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.mediaFileSize))
        eventAttachment.type = MediaType.fromString(cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.type)))
        eventAttachment.fileName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.fileName))
        eventAttachment.thumbnailOfMediaId = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.thumbnailOfMediaId))

        return eventAttachment
    }

    /**
     * Returns every attachment stored under the id, in SQLite's row order. It is empty when there
     * are none or the database is closed, and it logs nothing in that case. Both getEvent(cursor)
     * and getSDS(cursor) call it.
     */
    private fun getEventAttachmentList(eventId: Long): ArrayList<EventMedia> {
        val eventAttachmentList = ArrayList<EventMedia>()
        mDb?.let {
            val cursor = it.query(TableName.EVENT_ATTACHMENT.value, null,
                "${VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.eventId} = $eventId",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        eventAttachmentList.add(getEventAttachment(cursor))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getEventAttachmentList done")
                }
                cursor.close()
            }
        }
        return eventAttachmentList
    }

    /**
     * Returns one guest id per link row, in row order; the guestChangeInc column is not read. The
     * list is empty when the event has no links or the database is closed.
     */
    @SuppressLint("Range")
    private fun getEventGuestIdList(eventId: Long): ArrayList<Int> {
        val guestIdList = ArrayList<Int>()
        mDb?.let {
            val cursor = it.query(TableName.GUEST_BY_EVENT.value, null,
                "${VeldaLiaDatabaseOpenHelper.GuestByEventColumn.eventId} = $eventId",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        guestIdList.add(cursor.getInt(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GuestByEventColumn.guestId)))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getEventGuestIdList done")
                }
                cursor.close()
            }
        }
        return guestIdList
    }

    /**
     * Shared reader behind every public event query. It runs the selection on EVENT and turns each
     * row into a full Event through getEvent(cursor), which runs its own child queries for each
     * row. A null selection returns every event.
     */
    private fun getEventList(selectionColumns: String?): ArrayList<Event> {
        val events = ArrayList<Event>()
        if (mDb == null) {
            VeldaLiaLog.e("getEventList - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.EVENT.value,
                null, selectionColumns, null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        events.add(getEvent(cursor))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getEventList done")
                }
                cursor.close()
            }
        }
        return events
    }

    /**
     * Copies one GEOGRAPHIC_AREA row, then every point stored for the area id. The point query has
     * no ORDER BY, so the list follows SQLite's row order rather than pointNumber.
     */
    @SuppressLint("Range")
    private fun getGeographicArea(cursor: Cursor): GeographicArea {
        val geographicArea = GeographicArea()
        geographicArea.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.id))
        geographicArea.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.changeInc))
        geographicArea.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.name))
        geographicArea.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.communityId))
        geographicArea.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.displayName))
        geographicArea.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.description))
        geographicArea.centerLatitude = cursor.getDouble(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.centerLatitude))
        geographicArea.centerLongitude = cursor.getDouble(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.centerLongitude))
        // The column is REAL but is read into a Float, so the radius comes back rounded to float
        // precision.
        geographicArea.radius = cursor.getFloat(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.radius))
        geographicArea.pointNumber = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.pointNumber))
        geographicArea.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.dateTime))

        mDb?.let {
            val pointCursor = it.query(TableName.GEOGRAPHIC_AREA_POINT.value, null,
                "${VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.geographicAreaId} = ${geographicArea.id}",
                null, null, null, null)
            pointCursor?.let {
                if (pointCursor.moveToFirst()) {
                    do {
                        val geographicAreaPoint =  GeographicAreaPoint()
                        geographicAreaPoint.pointNumber = pointCursor.getInt(pointCursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.pointNumber))
                        geographicAreaPoint.latitude = pointCursor.getDouble(pointCursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.latitude))
                        geographicAreaPoint.longitude = pointCursor.getDouble(pointCursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.longitude))
                        geographicArea.geographicAreaPoints.add(geographicAreaPoint)
                    } while (pointCursor.moveToNext())
                }
                pointCursor.close()
            }
        }
        return geographicArea
    }

    /**
     * Plain copy of one GROUP row; metadata is added by getGroup(Int).
     */
    @SuppressLint("Range")
    private fun getGroup(cursor: Cursor): Group {
        val group = Group()
        group.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GroupColumn.id))
        group.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GroupColumn.changeInc))
        group.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GroupColumn.name))
        group.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GroupColumn.communityId))
        group.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GroupColumn.displayName))
        group.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.GroupColumn.dateTime))
        return group
    }

    /**
     * Copies one INCIDENT_RULE row, with its forms column going into form. Role links are then
     * read under the INCIDENT_RULE tag (3).
     */
    @SuppressLint("Range")
    private fun getIncidentRule(cursor: Cursor): IncidentRule {
        val incidentRule = IncidentRule()
        incidentRule.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.id))
        incidentRule.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.changeInc))
        incidentRule.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.name))
        incidentRule.communityId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.communityId))
        incidentRule.communityChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.communityChangeInc))
        incidentRule.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.displayName))
        incidentRule.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.description))
        incidentRule.sourceGroupGeographicAreaId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.sourceGroupGeographicAreaId))
        incidentRule.sourceGroupGeographicAreaChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.sourceGroupGeographicAreaChangeInc))
        incidentRule.priority = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.priority))
        incidentRule.form = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.form))
        incidentRule.category = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.category))
        incidentRule.actionPlan = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.actionPlan))
        incidentRule.summary = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.summary))
        incidentRule.messages = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.messages))
        incidentRule.surveys = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.surveys))
        incidentRule.parameter1 = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.parameter1))
        incidentRule.parameter2 = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.parameter2))
        incidentRule.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.dateTime))

        incidentRule.groupsByRoleList = getRoleInGroupList(DatabaseRuleType.INCIDENT_RULE, incidentRule.id)
        return incidentRule
    }

    /**
     * Reverse of insert(Qualification). qualificationId is narrowed to Byte, and iconId is
     * narrowed and passed to QualificationIcon.fromValue.
     */
    @SuppressLint("Range")
    private fun getQualification(cursor: Cursor): Qualification {
        val qualification = Qualification()
        qualification.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.QualificationColumn.id))
        qualification.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.QualificationColumn.changeInc))
        qualification.qualificationId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.QualificationColumn.qualificationId)).toByte()
        qualification.iconId = Qualification.QualificationIcon.fromValue(
            cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.QualificationColumn.iconId)).toByte())
        qualification.label = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.QualificationColumn.label))
        qualification.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.QualificationColumn.dateTime))
        return qualification
    }

    /**
     * Plain copy of one RIGHT row; metadata is added by getRight(Int).
     */
    @SuppressLint("Range")
    private fun getRight(cursor: Cursor): Right {
        val right = Right()
        right.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RightColumn.id))
        right.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RightColumn.changeInc))
        right.code = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RightColumn.code))
        right.category = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RightColumn.category))
        right.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RightColumn.name))
        right.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RightColumn.description))
        right.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RightColumn.dateTime))
        return right
    }

    /**
     * Plain copy of one ROLE row; metadata is added by getRole(Int).
     */
    @SuppressLint("Range")
    private fun getRole(cursor: Cursor): Role {
        val role = Role()
        role.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RoleColumn.id))
        role.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RoleColumn.changeInc))
        role.name = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RoleColumn.name))
        role.description = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RoleColumn.description))
        role.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.RoleColumn.dateTime))
        return role
    }

    /**
     * Returns the role links of one rule, found by its type tag and id. For example (CRISIS_RULE,
     * 12) selects the rows with databaseRuleType = 2 and databaseRuleId = 12. Each row gives a
     * role byte, a group id and the group's change counter. An empty list means no links or a
     * closed database.
     */
    @SuppressLint("Range")
    private fun getRoleInGroupList(databaseRuleType: DatabaseRuleType, ruleId: Int): ArrayList<RoleInGroup> {
        val roleInGroupList = ArrayList<RoleInGroup>()
        if (mDb == null) {
            VeldaLiaLog.e("getRoleInGroupList - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.ROLE_IN_GROUP.value, null,
                "${VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.databaseRuleType} = ${databaseRuleType.value} " +
                        "AND ${VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.databaseRuleId} = $ruleId",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        val roleInGroup = RoleInGroup()
                        roleInGroup.role = cursor.getInt(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.role)).toByte()
                        roleInGroup.groupId = cursor.getInt(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.groupId))
                        roleInGroup.groupChangeInc = cursor.getInt(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.groupChangeInc))
                        roleInGroupList.add(roleInGroup)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        }
        return roleInGroupList
    }

    /**
     * Copies the current SDS row, then runs two more queries by eventId for its answers and its
     * attachments. The reply fields are written into the sdsReplyTo object the new SDS already
     * holds.
     */
    @SuppressLint("Range")
    private fun getSDS(cursor: Cursor): SDS {
        val sds = SDS()

        sds.eventId = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.eventId))
        sds.eventLocalId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.eventLocalId))
        sds.validityDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.validityDateTime))
        sds.sdsType = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsType))
        sds.sdsContentType = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsContentType))
        sds.originatorId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.originatorId))
        sds.originatorChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.originatorChangeInc))
        sds.destinatorId = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.destinatorId))
        sds.destinatorChangeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.destinatorChangeInc))
        sds.eventDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.eventDateTime))
        sds.message = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.message))
        sds.areaSelector = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.areaSelector))
        sds.areaList = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.areaList))
        sds.readDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.readDateTime))
        sds.receiveDateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.receiveDateTime))
        sds.destUserNb = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.destUserNb))
        sds.receiveUserNb = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.receiveUserNb))
        sds.readUserNb = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.readUserNb))
        sds.relativeEventType = Event.RelativeEventType.from(cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventType)))
        sds.relativeEventId = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventId))
        // nature is stored as its byte value; SdsNature.fromValue maps it back.
        sds.nature = SdsNature.fromValue(cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.nature)).toByte())
        sds.sdsReplyTo.id = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsReplyToId))
        sds.sdsReplyTo.content = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsReplyToContent))

        sds.answerList = getSDSAnswerList(sds.eventId)
        sds.mediaList = getEventAttachmentList(sds.eventId)
        return sds
    }

    /**
     * Returns all answers stored under the event id, in row order. It is empty when none exist or
     * the database is closed.
     */
    private fun getSDSAnswerList(eventId: Long): ArrayList<Answer> {
        val sdsAnswers = ArrayList<Answer>()
        mDb?.let {
            val cursor = it.query(TableName.ANSWERS.value, null,
                "${VeldaLiaDatabaseOpenHelper.AnswersColumn.eventId} = $eventId",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        sdsAnswers.add(getAnswer(cursor))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getSDSAnswerList done")
                }
                cursor.close()
            }
        }
        return sdsAnswers
    }

    /**
     * Shared reader for the SDS queries. Each row becomes a full SDS through getSDS(cursor), which
     * runs two child queries per row, so ten matching SDS cost twenty-one queries in all.
     */
    private fun getSDSList(selectionColumns: String): ArrayList<SDS> {
        val sdsList = ArrayList<SDS>()
        if (mDb == null) {
            VeldaLiaLog.e("getSDSList - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.SDS.value, null,
                selectionColumns, null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        sdsList.add(getSDS(cursor))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getSDSList done")
                }
                cursor.close()
            }
        }
        return sdsList
    }

    /**
     * Reads every row of the cursor it is given and closes it, so callers must not use or close
     * that cursor afterwards. It returns one (id, changeInc) pair per row, or an empty list for an
     * empty cursor.
     */
    private fun getSecurityRuleList(cursor: Cursor): ArrayList<AttrObjectId> {
        val securityRuleList = ArrayList<AttrObjectId>()
        if (cursor.moveToFirst()) {
            do {
                securityRuleList.add(getSecurityRuleObjectId(cursor))
            } while (cursor.moveToNext())
            VeldaLiaLog.d("getSecurityRuleObjectIdList done")
        }
        cursor.close()
        return securityRuleList
    }

    /**
     * Only the object id and change counter are returned. The row's type and groupRole are
     * dropped, since the caller has already filtered on them.
     */
    @SuppressLint("Range")
    private fun getSecurityRuleObjectId(cursor: Cursor): AttrObjectId {
        val dbObjectId =  cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectId))
        val dbObjectChangeInc =  cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectChangeInc))
        return AttrObjectId(dbObjectId, dbObjectChangeInc)
    }

    /**
     * Plain copy of one USER row; metadata is added by getUser(Int).
     */
    @SuppressLint("Range")
    private fun getUser(cursor: Cursor): User {
        val user = User()
        user.id = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.id))
        user.changeInc = cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.changeInc))
        user.login = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.login))
        user.mailAddress = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.mailAddress))
        user.phoneNumber = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.phoneNumber))
        user.displayName = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.displayName))
        user.dateTime = cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.dateTime))
        user.customerId = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.customerId))
        user.customerData = cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserColumn.customerData))
        return user
    }

    /**
     * Turns one USER_COMMUNITIES row into the (id, changeInc) pair it stores.
     */
    @SuppressLint("Range")
    private fun getUserCommunity(cursor: Cursor): AttrObjectId {
        val dbObjectId =  cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserCommunitiesColumn.dbObjectId))
        val dbObjectChangeInc =  cursor.getInt(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.UserCommunitiesColumn.dbObjectChangeInc))
        return AttrObjectId(dbObjectId, dbObjectChangeInc)
    }

    /**
     * Adds one GUEST_BY_EVENT link row. The table has no key, so every call adds a row, even when
     * the same guest is already linked to the event.
     */
    private fun insert(guestId: Int, guestChangeInc: Int, eventId: Long) {
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.GuestByEventColumn.eventId, eventId)
        values.put(VeldaLiaDatabaseOpenHelper.GuestByEventColumn.guestId, guestId)
        values.put(VeldaLiaDatabaseOpenHelper.GuestByEventColumn.guestChangeInc, guestChangeInc)
        insert(TableName.GUEST_BY_EVENT, values)
    }


    /**
     * Stores one attachment under the event, with its type written as the MediaType's string
     * value. A row with the same (eventId, id) pair is replaced.
     */
    private fun insert(eventId: Long, media: EventMedia) {
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.eventId, eventId)
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.id, media.id)
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.dateTime, media.dateTime)
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.mediaFileSize, media.fileSize)
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.type, media.type.value)
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.fileName, media.fileName)
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.thumbnailOfMediaId, media.thumbnailOfMediaId)
        insert(TableName.EVENT_ATTACHMENT, values)
    }

    /**
     * Adds one answer row under the SDS event id. With no key on the table, each call appends a
     * row.
     */
    private fun insert(eventId: Long, answer: Answer) {
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.AnswersColumn.eventId, eventId)
        values.put(VeldaLiaDatabaseOpenHelper.AnswersColumn.id, answer.id)
        values.put(VeldaLiaDatabaseOpenHelper.AnswersColumn.label, answer.label)
        values.put(VeldaLiaDatabaseOpenHelper.AnswersColumn.color, answer.color)
        insert(TableName.ANSWERS, values)
    }

    /**
     * Replaces the role links of one rule. All rows with this tag and id are deleted first, then
     * one row is inserted per entry, so an empty list leaves the rule with no links. The delete
     * and each insert run as separate statements, and every insert commits on its own.
     */
    private fun insert(ruleType: DatabaseRuleType, ruleId: Int, roleInGroupList: ArrayList<RoleInGroup>) {
        mDb?.let {
            it.delete(TableName.ROLE_IN_GROUP.value,
                "${VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.databaseRuleType} = ${ruleType.value}" +
                        " AND ${VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.databaseRuleId} = $ruleId", null)
        }
        roleInGroupList.forEach {
            val values = ContentValues()
            values.put(VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.databaseRuleType, ruleType.value)
            values.put(VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.databaseRuleId, ruleId)
            values.put(VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.role, it.role)
            values.put(VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.groupId, it.groupId)
            values.put(VeldaLiaDatabaseOpenHelper.RoleInGroupColumn.groupChangeInc, it.groupChangeInc)
            insert(TableName.ROLE_IN_GROUP, values)
        }
    }

    /**
     * Central writer used by every insert. CONFLICT_REPLACE deletes any existing row that clashes
     * on the primary key and then writes the new one, so on keyed tables an insert updates the row
     * in place; tables without a key just gain a row. Failures are logged and not thrown, so
     * callers cannot tell that a row was not written.
     */
    private fun insert(name: TableName, values: ContentValues) {
        if (mDb == null) {
            VeldaLiaLog.e("VeldaLiaDatabase.insert in $name - Error : The database instance is null")
            return
        }
        try {
            // beginTransactionNonExclusive starts an IMMEDIATE transaction. If
            // insertWithOnConflict throws, setTransactionSuccessful is skipped, and the
            // endTransaction in finally rolls the row back.
            mDb?.beginTransactionNonExclusive()
            mDb?.insertWithOnConflict(name.value, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            mDb?.setTransactionSuccessful()
        } catch (e: Exception) {
            VeldaLiaLog.e("VeldaLiaDatabase.insert in $name - Error : Unable to insert into the database", e)
        } finally {
            // Runs whether or not the insert succeeded, so the transaction opened above is always
            // ended and the connection is not left inside it.
            mDb?.endTransaction()
        }
    }

    /**
     * Same steps as insert(TableName, ContentValues), with its own log messages. Because mediaId
     * is the table's primary key, a media already stored is replaced rather than duplicated.
     */
    private fun insertOrReplaceDBObjectMedia(name: TableName, values: ContentValues) {
        if (mDb == null) {
            VeldaLiaLog.e("VeldaLiaDatabase.insertOrReplaceDBObjectMedia - Error : The database instance is null")
            return
        }
        try {
            mDb?.beginTransactionNonExclusive()
            mDb?.insertWithOnConflict(name.value, null, values, SQLiteDatabase.CONFLICT_REPLACE)
            mDb?.setTransactionSuccessful()
        } catch (e: Exception) {
            VeldaLiaLog.e("VeldaLiaDatabase.insertOrReplace in $name - Error : Unable to insert into the database", e)
        } finally {
            mDb?.endTransaction()
        }
    }

    /**
     * Writes one read time into the EVENT rows matched by eventSelection and, when sdsSelection is
     * given, into the SDS rows that clause matches. Both clauses are raw WHERE strings built by
     * the public callers. The numbers of rows changed are not returned.
     */
    private fun updateEventReadDateTime(eventSelection: String,
                                        sdsSelection: String?, readDateTime: Long){
        if (mDb == null) {
            VeldaLiaLog.e("updateEventReadDateTime - Error : The database instance is null")
            return
        }

        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.readDateTime, readDateTime)
        mDb?.update(TableName.EVENT.value, values, eventSelection, null)

        sdsSelection?.let {
            val values = ContentValues()
            // EventColumn.readDateTime holds the same string as SdsColumn.readDateTime, so this
            // key sets the SDS table's readDateTime column.
            values.put(VeldaLiaDatabaseOpenHelper.EventColumn.readDateTime, readDateTime)
            mDb?.update(TableName.SDS.value, values, it, null)
        }
    }

    /**
     * close the database
     */
    override fun close() {
        // Clearing the field lets a later open() fetch a new handle. The helper object is kept for
        // that reopen.
        mDb?.close()
        mDb = null
    }

    /**
     * get the whole number of elements in TableName.DB_OBJECT_MEDIA
     *
     * @return long
     */
    override fun countDBObjectMediaList(): Long {
        // Stays 0 when the database is closed. Otherwise DatabaseUtils.queryNumEntries counts
        // every media row, whatever its object type.
        var countDBObjectMediaList : Long = 0
        mDb?.let {
            countDBObjectMediaList = DatabaseUtils.queryNumEntries(it,
                TableName.DB_OBJECT_MEDIA.value)
        }
        return countDBObjectMediaList
    }

    /**
     * delete all element in all table of the database
     */
    override fun deleteAll(){
        // Empties every table listed in TableName but keeps the tables and the schema version.
        // With a null mDb each delete is skipped and nothing is logged.
        for (tableName in VeldaLiaDatabase.TableName.values()) {
            mDb?.delete(tableName.value, null, null)
        }
    }

    /**
     * delete all metadata for a given local object id
     *
     * @param dbObjectType object type
     * @param dbObjectId   object id
     */
    override fun deleteAllMetaData(dbObjectType: DBObjectType, dbObjectId: Int){
        if (mDb == null) {
            VeldaLiaLog.e("deleteAllMetaData - Error : The database instance is null")
            return
        }

        // Removes only this object's entries, for example type USER with id 7. Entries of an
        // object of another type that has the same id remain.
        mDb?.delete(TableName.META_DATA.value,
            "${VeldaLiaDatabaseOpenHelper.MetaDataColumn.dbObjectType} = ${dbObjectType.value}" +
                    " AND ${VeldaLiaDatabaseOpenHelper.MetaDataColumn.dbObjectId} = $dbObjectId", null)
    }

    /**
     * delete all security rules; the object type is not used to filter them
     *
     * @param dbObjectType object type
     */
    override fun deleteAllSecurityRules(dbObjectType: Byte){
        // A null WHERE clause makes SQLiteDatabase.delete remove every row of SECURITY_RULES.
        // Nothing is logged when the database is closed.
        mDb?.delete(TableName.SECURITY_RULES.value, null, null)
    }

    /**
     * delete all user communities
     */
    override fun deleteAllUserCommunities(){
        // A null WHERE clause removes every stored community pair.
        mDb?.delete(TableName.USER_COMMUNITIES.value, null, null)
    }

    /**
     * delete a DbObject media
     *
     * @param mediaId this is the DBObject media id
     */
    override fun deleteDBObjectMedia(mediaId: Long) {
        if (mDb == null) {
            VeldaLiaLog.e("deleteDBObjectMediaList - Error : The database instance is null")
            return
        }
        mDb?.let {
            // Unlike the other deletes, this one binds the id as a selection argument. Since
            // mediaId is the primary key, at most one row is removed, and the count is only
            // logged.
            val numElementsDeleted = it.delete(TableName.DB_OBJECT_MEDIA.value,
                "${VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaId} =? ", arrayOf(mediaId.toString()))
            VeldaLiaLog.d("deleteDBObjectMediaList - $numElementsDeleted rows deleted")
        }
    }

    /**
     * delete an event selected thanks to its id
     *
     * @param eventId Id of the event to delete
     */
    override fun deleteEvent(eventId: Long): Boolean {
        // Returns true only when an EVENT row was removed. The attachment, guest-link, answer and
        // SDS rows with this id are deleted whatever that result, so calling it for an SDS that
        // has no EVENT row still clears the SDS and returns false.
        if (mDb == null) {
            VeldaLiaLog.e("deleteEvent - Error : The database instance is null")
            return false
        }
        var deleteEvent = false
        mDb?.let {
            val numElementsDeleted = it.delete(TableName.EVENT.value,
                "${VeldaLiaDatabaseOpenHelper.EventColumn.eventId} = " + eventId, null)
            deleteEvent = numElementsDeleted != 0
        }

        // The child deletes run after the event row, each as its own statement outside any
        // transaction. GUEST rows themselves stay; only their links to this event are removed.
        mDb?.delete(TableName.EVENT_ATTACHMENT.value,
            "${VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.eventId} = " + eventId, null)
        mDb?.delete(TableName.GUEST_BY_EVENT.value,
            "${VeldaLiaDatabaseOpenHelper.GuestByEventColumn.eventId} = " + eventId, null)
        mDb?.delete(TableName.ANSWERS.value,
            "${VeldaLiaDatabaseOpenHelper.AnswersColumn.eventId} = " + eventId, null)
        mDb?.delete(TableName.SDS.value,
            "${VeldaLiaDatabaseOpenHelper.SdsColumn.eventId} = " + eventId, null)
        return deleteEvent
    }

    /**
     * delete all security rules for a given object id and type
     *
     * @param dbObjectType object type
     * @param dbObjectId object id
     */
    override fun deleteSecurityRule(dbObjectType: Byte, dbObjectId: Int){
        // Removes the rules of one object for every group role at once; for example type 3 with id
        // 42 clears all of that object's role rows and leaves other types with id 42 in place.
        mDb?.delete(TableName.SECURITY_RULES.value,
            "${VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectType} = $dbObjectType" +
                    " AND ${VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectId} = $dbObjectId", null)
    }

    /**
     * get an alert rule selected thanks to its id
     *
     * @param alertRuleId alert rule id
     * @return AlertRule
     */
    override fun getAlertRule(alertRuleId: Int): AlertRule? {
        // Looks up one alert rule by id. Only when a row is found does it add the metadata, after
        // the cursor is closed. It returns null when the rule is absent or the database is closed.
        // A full read takes four queries: the rule, its qualifications, its role links and its
        // metadata.
        var alertRule: AlertRule? = null
        if (mDb == null) {
            VeldaLiaLog.e("getAlertRule - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.ALERT_RULE.value, null,
                "${VeldaLiaDatabaseOpenHelper.AlertRuleColumn.id} = $alertRuleId", null, null,
                null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    alertRule = getAlertRule(cursor)
                }
                cursor.close()
            }
        }
        alertRule?.metaDataList = getMetaDataList(
            DBObjectType.ALERT_RULE, alertRuleId)
        return alertRule
    }

    /**
     * get all events in the database
     *
     * @return arraylist
     */
    override fun getAllEvents(): ArrayList<Event>{
        // The cast selects the public getEventList(Event.EventType?) overload rather than the
        // private String? one, since a bare null would fit both. A null type means no filter, so
        // every EVENT row is returned.
        return getEventList(null as Event.EventType?)
    }

    /*
     * get a channel rule selected thanks to its id
     *
     * @param channelRuleId channel rule id
     * @return ChannelRule
     */
    override fun getChannelRule(channelRuleId: Int): ChannelRule? {
        // Same lookup pattern as getAlertRule(Int): one row by id, with role links loaded inside
        // getChannelRule(cursor) and metadata added here only when the rule exists.
        var channelRule: ChannelRule? = null
        if (mDb == null) {
            VeldaLiaLog.e(" - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.CHANNEL_RULE.value, null,
                "${VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.id} = " + channelRuleId, null, null,
                null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    channelRule = getChannelRule(cursor)
                }
                cursor.close()
            }
        }
        channelRule?.metaDataList = getMetaDataList(
            DBObjectType.CHANNEL_RULE, channelRuleId)
        return channelRule
    }

    /**
     * get a community selected thanks to its id
     *
     * @param communityId community id
     * @return Community
     */
    override fun getCommunity(communityId: Int): Community? {
        // One row by id plus its metadata: two queries when found, one when not.
        var community: Community? = null
        if (mDb == null) {
            VeldaLiaLog.e("getCommunity - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.COMMUNITY.value, null,
                "${VeldaLiaDatabaseOpenHelper.CommunityColumn.id} = $communityId", null, null, null,
                null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    community = getCommunity(cursor)
                }
                cursor.close()
            }
        }
        community?.metaDataList = getMetaDataList(
            DBObjectType.COMMUNITY, communityId)
        return community
    }

    /*
     * get a crisis rule selected thanks to its id
     *
     * @param crisisRuleId crisis rule id
     * @return CrisisRule
     */
    override fun getCrisisRule(crisisRuleId: Int): CrisisRule? {
        // One row by id. getCrisisRule(cursor) adds the role links, and the metadata is attached
        // here only when the rule exists.
        var crisisRule: CrisisRule? = null
        if (mDb == null) {
            VeldaLiaLog.e("getCrisisRule - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.CRISIS_RULE.value, null,
                "${VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.id} = $crisisRuleId", null, null,
                null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    crisisRule = getCrisisRule(cursor)
                }
                cursor.close()
            }
        }
        crisisRule?.metaDataList = getMetaDataList(
            DBObjectType.CRISIS_RULE, crisisRuleId)
        return crisisRule
    }

    /**
     * get the dbObjectMedia specified by the given parameter
     *
     * @param dbObjectType type of the object which the media is attached to
     * @param dbObjectId   id of the object which the media is attached to
     * @param mediaId      this is the dbObjectMedia id
     * @return the media asked
     */
    override fun getDBObjectMedia(
        dbObjectType: Byte,
        dbObjectId: Int,
        mediaId: Long
    ): DBObjectMedia? {
        // All three values must match; (2, 15, 900) builds dbObjectType = 2 AND dbObjectId = 15
        // AND mediaId = 900. Since mediaId alone is the key, this returns null when media 900
        // exists but is attached to another object.
        return getDBObjectMedia("${VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.dbObjectType} = "
                + dbObjectType + " AND ${VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.dbObjectId} = "
                + dbObjectId + " AND " + VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaId +
                " = " + mediaId)
    }

    /**
     * get the dbObjectMedia specified by the given parameter
     *
     * @param mediaId this is the dbObjectMedia id
     * @return the media asked
     */
    override fun getDBObjectMedia(mediaId: Long): DBObjectMedia? {
        // Matches on the key only, so it finds the media whatever object it is attached to.
        return getDBObjectMedia("${VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaId} = $mediaId")
    }

    /**
     * get all the dbObjectMedia for an object type
     *
     * @param dbObjectType type of object to get all media (0 gets all media in database)
     * @return an arraylist containing all the dbObjectMedia for the given object type
     */
    override fun getDBObjectMediaList(dbObjectType: Byte): ArrayList<DBObjectMedia> {
        val dbObjectMediaList = ArrayList<DBObjectMedia>()

        if (mDb == null) {
            VeldaLiaLog.e("getDBObjectMediaList - Error : The database instance is null")
        }
        // A zero byte leaves the selection null. Any other value, negative ones included, is
        // compared literally with the stored type.
        val selectionColumns: String? = if (dbObjectType != 0.toByte()) {
            "${VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.dbObjectType} = $dbObjectType"
        } else {
            null
        }
        mDb?.let {
            val cursor = it.query(TableName.DB_OBJECT_MEDIA.value, null,
                selectionColumns, null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        dbObjectMediaList.add(getDBObjectMedia(cursor))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getDBObjectMediaList done")
                }
                cursor.close()
            }
        }
        return dbObjectMediaList
    }

    /**
     * get an event selected thanks to its id
     *
     * @param eventId Id of the event wanted
     * @return the correct event
     */
    override fun getEvent(eventId: Long): Event? {
        // Returns the event with its attachments and guests, or null. Unlike the other by-id
        // getters, it adds no metadata.
        var event: Event? = null
        if (mDb == null) {
            VeldaLiaLog.e("getEvent - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.EVENT.value,
                null, "${VeldaLiaDatabaseOpenHelper.EventColumn.eventId} = $eventId",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    event = getEvent(cursor)
                }
                cursor.close()
            }
        }
        return event
    }

    /**
     * get all events of a specific type from the database
     *
     * @param wantedEventType type of event wanted
     * @return events with the correct type
     */
    override fun getEventList(wantedEventType: Event.EventType?): ArrayList<Event>{
        // A null type gives a null selection, which returns every event. Otherwise the rows are
        // filtered on the type's value; for example a type value of 4 gives "type = 4".
        val selection = if (wantedEventType == null) {
            null
        } else {
            "${VeldaLiaDatabaseOpenHelper.EventColumn.type} = ${wantedEventType.value}"
        }
        return getEventList(selection)
    }

    /**
     * get all events of a specific type but relative to another event
     *
     * @param relativeEventType type of relative event
     * @param relativeEventId   relative event id
     * @param wantedEventType   type of wanted events
     * @return get all events of a specific type but relative to another event
     */
    override fun getEventList(relativeEventType: Event.RelativeEventType,
                              relativeEventId: Long, wantedEventType: Event.EventType?): ArrayList<Event> {
        // Both branches filter on the relative event's type and id; the type clause is added only
        // when a wanted type is given.
        val selection = if (wantedEventType == null) {
            "${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventType} = ${relativeEventType.value}" +
                    " AND ${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventId} = $relativeEventId"
        } else {
            "${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventType} = ${relativeEventType.value} " +
                    "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventId} = $relativeEventId " +
                    "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.type} = ${wantedEventType.value}"
        }
        return getEventList(selection)
    }

    /**
     * get all events of a wanted type but relative to another event of a relative type
     *
     * @param wantedEventType type of wanted events
     * @param relativeEventType   type of relative event
     * @return get all events of a specific type but relative to another event
     */
    override fun getEventList(wantedEventType: Event.EventType,
                              relativeEventType: Event.RelativeEventType): ArrayList<Event>{
        // Matches events of the wanted type whose relative event has the given type, whatever that
        // relative event's id.
        val selection = "${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventType} = ${relativeEventType.value} " +
                "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.type} = ${wantedEventType.value}"
        return getEventList(selection)
    }

    /**
     * get all the expired events from the database
     *
     * @return all expired events from the database
     */
    override fun getExpiredEvent(): ArrayList<Event>{
        // A validityDateTime of 0 means no expiry, so those events are excluded. Any other value
        // counts as expired when it is earlier than the clock reading taken as the string is
        // built. At a time of 1000, validities of 0, 900 and 1200 return only the 900 event.
        val selectionEvent = "${VeldaLiaDatabaseOpenHelper.EventColumn.validityDateTime} <> 0 AND " +
                "${VeldaLiaDatabaseOpenHelper.EventColumn.validityDateTime} < ${System.currentTimeMillis()} "
        return getEventList(selectionEvent)
    }

    /**
     * get the geographic area of a specific id
     *
     * @param geographicAreaId id of the geographic area wanted
     * @return requested geographic area
     */
    override fun getGeographicArea(geographicAreaId: Int): GeographicArea? {
        // Returns the area with its points and metadata: three queries when found, one when not.
        var geographicArea: GeographicArea? = null
        if (mDb == null) {
            VeldaLiaLog.e("getGeographicArea - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.GEOGRAPHIC_AREA.value, null,
                "${VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.id} = $geographicAreaId",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    geographicArea = getGeographicArea(cursor)
                }
                cursor.close()
            }
        }
        geographicArea?.metaDataList = getMetaDataList(
            DBObjectType.GEOGRAPHIC_AREA,geographicAreaId)
        return geographicArea
    }

    /**
     * get a group selected thanks to its id
     *
     * @param groupId group id
     * @return Group
     */
    override fun getGroup(groupId: Int): Group? {
        // One row by id plus its metadata when found; null when absent or closed.
        var group: Group? = null
        if (mDb == null) {
            VeldaLiaLog.e("getGroup - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.GROUP.value, null,
                "${VeldaLiaDatabaseOpenHelper.GroupColumn.id} = " + groupId, null, null, null,
                null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    group = getGroup(cursor)
                }
                cursor.close()
            }
        }
        group?.metaDataList = getMetaDataList(
            DBObjectType.GROUP, groupId)
        return group
    }

    /**
     * get a guest selected by its id
     *
     * @param guestId id of the guest wanted
     * @return requested guest
     */
    @SuppressLint("Range")
    override fun getGuest(guestId: Int): Guest? {
        // Builds the Guest from the first matching row through its constructor. No metadata is
        // loaded. It returns null when the id is unknown or the database is closed.
        // getEvent(cursor) calls it once for each linked guest.
        var guest: Guest? = null
        if (mDb == null) {
            VeldaLiaLog.e("getGuest - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.GUEST.value, null,
                "${VeldaLiaDatabaseOpenHelper.GuestColumn.id} = $guestId", null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    guest = Guest(
                        cursor.getInt(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GuestColumn.id)),
                        cursor.getInt(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GuestColumn.changeInc)),
                        cursor.getString(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GuestColumn.label)),
                        cursor.getString(cursor.getColumnIndex(
                            VeldaLiaDatabaseOpenHelper.GuestColumn.type)))
                }
                cursor.close()
            }
        }
        return guest
    }

    /**
     * get an incident rule selected thanks to its id
     *
     * @param incidentRuleId incident rule id
     * @return IncidentRule
     */
    override fun getIncidentRule(incidentRuleId: Int): IncidentRule? {
        // One row by id. getIncidentRule(cursor) adds the role links, and the metadata is attached
        // here when the rule exists.
        var incidentRule: IncidentRule? = null
        if (mDb == null) {
            VeldaLiaLog.e("getIncidentRule - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.INCIDENT_RULE.value, null,
                "${VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.id} = " + incidentRuleId, null, null,
                null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    incidentRule = getIncidentRule(cursor)
                }
                cursor.close()
            }
        }
        incidentRule?.metaDataList = getMetaDataList(
            DBObjectType.INCIDENT_RULE, incidentRuleId)
        return incidentRule
    }

    /**
     * get last event id in the database
     *
     * @return last event id in the database
     */
    override fun getLastEventId(): Long {
        // Highest eventId in EVENT; SDS ids are not considered. It stays 0 when the database is
        // closed. MAX over an empty table still returns one row holding NULL, so moveToFirst
        // succeeds even then.
        var lastEventId: Long = 0
        if (mDb == null) {
            VeldaLiaLog.e("getLastEventId - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.EVENT.value,
                arrayOf("MAX(" + VeldaLiaDatabaseOpenHelper.EventColumn.eventId + ")"),
                null, null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    lastEventId = cursor.getLong(0)
                }
                cursor.close()
            }
        }
        return lastEventId
    }

    /**
     * get metadata list of an object
     *
     * @param dbObjectType object type
     * @param dbObjectId   local object id
     * @return arraylist of metadata for this object
     */
    @SuppressLint("Range")
    override fun getMetaDataList(dbObjectType: DBObjectType, dbObjectId: Int): ArrayList<MetaData> {
        // Returns all name/value entries of one object in row order, each rebuilt with the type
        // and id passed in. An object with none gets an empty list. The same name can come back
        // more than once, since insert(MetaData) never replaces an entry.
        val metaDataList = ArrayList<MetaData>()
        if (mDb == null) {
            VeldaLiaLog.e("getSDSList - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.META_DATA.value, null,
                "${VeldaLiaDatabaseOpenHelper.MetaDataColumn.dbObjectType} = ${dbObjectType.value}" +
                        " AND ${VeldaLiaDatabaseOpenHelper.MetaDataColumn.dbObjectId} = $dbObjectId",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        metaDataList.add(MetaData(dbObjectType, dbObjectId,
                            cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.MetaDataColumn.name)),
                            cursor.getString(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.MetaDataColumn.stringValue)),
                            cursor.getLong(cursor.getColumnIndex(VeldaLiaDatabaseOpenHelper.MetaDataColumn.intValue))))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getSDSList done")
                }
                cursor.close()
            }
        }
        return metaDataList
    }

    /**
     * get the next event expired date and time
     *
     * @return next event expired date and time
     */
    override fun getNextExpiredEventDateTime(): Long {
        // Earliest non-zero validityDateTime among all events, whether or not it has already
        // passed; 0 when the database is closed. When no event has a validity time, MIN returns a
        // single NULL row, and that is what getLong reads.
        var nextExpiredEventDateTime: Long = 0
        if (mDb == null) {
            VeldaLiaLog.e("getNextExpiredEventDateTime - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.EVENT.value,
                arrayOf("MIN(${VeldaLiaDatabaseOpenHelper.EventColumn.validityDateTime})"),
                "${VeldaLiaDatabaseOpenHelper.EventColumn.validityDateTime} <> 0",
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    nextExpiredEventDateTime = cursor.getLong(0)
                }
                cursor.close()
            }
        }
        return nextExpiredEventDateTime
    }

    /**
     * get a qualification selected thanks to its id
     *
     * @param qualificationId qualification id
     * @return Qualification
     */
    override fun getQualification(qualificationId: Int): Qualification? {
        // One row by id plus its metadata when found. The id here is the row key, not the
        // qualificationId column.
        var qualification: Qualification? = null
        if (mDb == null) {
            VeldaLiaLog.e("getQualification - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.QUALIFICATION.value, null,
                "${VeldaLiaDatabaseOpenHelper.QualificationColumn.id} = $qualificationId", null,
                null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    qualification = getQualification(cursor)
                }
                cursor.close()
            }
        }
        qualification?.metaDataList = getMetaDataList(
            DBObjectType.QUALIFICATION, qualificationId)
        return qualification
    }

    /**
     * get a right selected thanks to its id
     *
     * @param rightId right id
     * @return Right
     */
    override fun getRight(rightId: Int): Right? {
        // One row by id plus its metadata when found; null when absent or closed.
        var right: Right? = null
        if (mDb == null) {
            VeldaLiaLog.e("getRight - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.RIGHT.value, null,
                "${VeldaLiaDatabaseOpenHelper.RightColumn.id} = $rightId", null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    right = getRight(cursor)
                }
                cursor.close()
            }
        }
        right?.metaDataList = getMetaDataList(
            DBObjectType.RIGHT, rightId)
        return right
    }

    /**
     * get a role selected thanks to its id
     *
     * @param roleId role id
     * @return Role
     */
    override fun getRole(roleId: Int): Role? {
        // One row by id plus its metadata when found; null when absent or closed.
        var role: Role? = null
        if (mDb == null) {
            VeldaLiaLog.e("getRole - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.ROLE.value, null,
                "${VeldaLiaDatabaseOpenHelper.RoleColumn.id} = $roleId", null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    role = getRole(cursor)
                }
                cursor.close()
            }
        }
        role?.metaDataList = getMetaDataList(
            DBObjectType.ROLE, roleId)
        return role
    }

    /**
     * get a SDS selected thanks to its event id
     *
     * @param eventId event id
     * @return SDS
     */
    override fun getSDS(eventId: Long): SDS? {
        // Finds the SDS by its eventId key and loads its answers and attachments. No metadata is
        // loaded. It returns null when absent or closed.
        var SDS: SDS? = null
        if (mDb == null) {
            VeldaLiaLog.e("getSDS - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.SDS.value, null,
                "${VeldaLiaDatabaseOpenHelper.SdsColumn.eventId} = $eventId", null, null, null,
                null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    SDS = getSDS(cursor)
                }
                cursor.close()
            }
        }
        return SDS
    }

    /**
     * get the list of SDS relative to another event
     *
     * @param relativeEventType type of relative event
     * @param relativeEventId   relative event id
     * @param readDateTime      read date time to match, or null for any
     * @return SDSList
     */
    override fun getSDSList(
        relativeEventType: Event.RelativeEventType, relativeEventId: Long,
        readDateTime: Long?
    ): ArrayList<SDS> {
        // With a readDateTime, the query also requires that exact read time, so passing 0 returns
        // the unread SDS of the relative event. With null, every SDS of that relative event is
        // returned.
        var selectionSds: String? = null

        if(readDateTime != null) {
            selectionSds =  "${VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventType} = ${relativeEventType.value}" +
                    " AND ${VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventId} = $relativeEventId" +
                    " AND ${VeldaLiaDatabaseOpenHelper.SdsColumn.readDateTime} = $readDateTime"
        }

        if (selectionSds == null) {
            selectionSds = "${VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventType} = ${relativeEventType.value}" +
                    " AND ${VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventId} = $relativeEventId"
        }
        return getSDSList(selectionSds)
    }

    /**
     * get the list of all objects which have security rules defined
     *
     * @param dbObjectType object type
     * @param groupRoleList group role list
     *
     * @return list of all objects which have security rules defined
     */
    override fun getSecurityRuleObjectIdList(dbObjectType: Byte, groupRoleList: List<Byte>?): ArrayList<AttrObjectId> {
        // With a null role list, every rule of the type is returned. With a list, one query runs
        // per role and the results are appended in list order. An object holding rules for two of
        // the listed roles therefore appears twice, and an empty list returns nothing.
        var securityRuleObjectIdList = ArrayList<AttrObjectId>()
        if (mDb == null) {
            VeldaLiaLog.e("getSecurityRuleObjectIdList - Error : The database instance is null")
        }

        if (groupRoleList == null) {
            mDb?.let {
                val cursor = it.query(TableName.SECURITY_RULES.value,
                    null, "${VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectType} = $dbObjectType",
                    null, null, null, null)
                cursor?.let {
                    securityRuleObjectIdList.addAll(getSecurityRuleList(cursor))
                }
            }
        } else {
            for (groupRole in groupRoleList) {
                mDb?.let {
                    val cursor = it.query(TableName.SECURITY_RULES.value,
                        null, "${VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectType} = $dbObjectType" +
                                " AND ${VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.groupRole} = $groupRole",
                        null, null, null, null)
                    cursor?.let {
                        securityRuleObjectIdList.addAll(getSecurityRuleList(cursor))
                    }
                }
            }
        }
        return securityRuleObjectIdList
    }

    /**
     * get a user selected thanks to its id
     *
     * @param userId user id
     * @return User
     */
    override fun getUser(userId: Int): User? {
        // One row by id plus its metadata when found; null when absent or closed.
        var user: User? = null
        if (mDb == null) {
            VeldaLiaLog.e("getUser - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.USER.value, null,
                "${VeldaLiaDatabaseOpenHelper.UserColumn.id} = $userId", null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    user = getUser(cursor)
                }
                cursor.close()
            }
        }
        user?.metaDataList = getMetaDataList(
            DBObjectType.USER, userId)
        return user
    }

    /**
     * get the list of AttrObjectId for user communities
     *
     * @return the list of AttrObjectId for user communities
     */
    override fun getUserCommunities(): ArrayList<AttrObjectId> {
        // Returns every stored community pair with no filter, in row order, or an empty list when
        // the table is empty or the database is closed.
        val userCommunitiesList = ArrayList<AttrObjectId>()
        if (mDb == null) {
            VeldaLiaLog.e("getUserCommunities - Error : The database instance is null")
        }
        mDb?.let {
            val cursor = it.query(TableName.USER_COMMUNITIES.value, null, null,
                null, null, null, null)
            cursor?.let {
                if (cursor.moveToFirst()) {
                    do {
                        userCommunitiesList.add(getUserCommunity(cursor))
                    } while (cursor.moveToNext())
                    VeldaLiaLog.d("getUserCommunities done")
                }
                cursor.close()
            }
        }
        return userCommunitiesList
    }

    /**
     * insert an alert rule in the database
     *
     * @param alertRule alert rule
     */
    override fun insert(alertRule: AlertRule) {
        // Writes the rule row, replacing any row with the same id. It then rewrites the
        // qualification links and the role links, each by deleting first and inserting again.
        // Every row commits on its own; there is no single transaction around the whole rule.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.id, alertRule.id)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.changeInc, alertRule.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.name, alertRule.name)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.communityId, alertRule.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.communityChangeInc, alertRule.communityChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.displayName, alertRule.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.description, alertRule.description)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.geographicAreaId, alertRule.geographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.geographicAreaChangeInc, alertRule.geographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL1GeographicAreaId, alertRule.destL1GeographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL1GeographicAreaChangeInc, alertRule.destL1GeographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL2GeographicAreaId, alertRule.destL2GeographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL2GeographicAreaChangeInc, alertRule.destL2GeographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL3GeographicAreaId, alertRule.destL3GeographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.destL3GeographicAreaChangeInc, alertRule.destL3GeographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.calendarId, alertRule.calendarId)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.calendarChangeInc, alertRule.calendarChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.language, alertRule.language)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.priority, alertRule.priority)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.category, alertRule.category)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.triggerModes, alertRule.triggerModes)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.actionPlan, alertRule.actionPlan)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.summary, alertRule.summary)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.messages, alertRule.messages)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.forms, alertRule.forms)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.parameter1, alertRule.parameter1)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.parameter2, alertRule.parameter2)
        values.put(VeldaLiaDatabaseOpenHelper.AlertRuleColumn.dateTime, alertRule.dateTime)

        insert(TableName.ALERT_RULE, values)

        // Clearing first is needed because QUALIFICATION_BY_ALERT has no key; without it, each
        // save would add the links again. An empty qualificationObjectIds list leaves the rule
        // with no qualifications.
        mDb?.delete(TableName.QUALIFICATION_BY_ALERT.value,
            "${VeldaLiaDatabaseOpenHelper.QualificationByAlertColumn.alertRuleId} = ${alertRule.id}", null)
        alertRule.qualificationObjectIds.forEach {
            val qualificationValues = ContentValues()
            qualificationValues.put(VeldaLiaDatabaseOpenHelper.QualificationByAlertColumn.alertRuleId, alertRule.id)
            qualificationValues.put(VeldaLiaDatabaseOpenHelper.QualificationByAlertColumn.qualificationId, it.objectDbId())
            qualificationValues.put(VeldaLiaDatabaseOpenHelper.QualificationByAlertColumn.qualificationChangeInc, it.objectChangeInc())
            insert(TableName.QUALIFICATION_BY_ALERT, qualificationValues)
        }

        insert(DatabaseRuleType.ALERT_RULE, alertRule.id, alertRule.groupsByRoleList)
    }

    /**
     * insert a channel rule in the database
     *
     * @param channelRule channel rule
     */
    override fun insert(channelRule: ChannelRule) {
        // The row is replaced by id, then the role links are rewritten under the CHANNEL_RULE tag.
        // Metadata is not written here; it goes through insert(MetaData).
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.id, channelRule.id)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.changeInc, channelRule.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.communityId, channelRule.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.communityChangeInc, channelRule.communityChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.category, channelRule.category)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.displayName, channelRule.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.description, channelRule.description)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.geographicAreaId, channelRule.geographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.geographicAreaChangeInc, channelRule.geographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.mode, channelRule.modeByte)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.retentionPeriod, channelRule.retentionPeriod)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.surveys, channelRule.surveys)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.forms, channelRule.forms)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.messages, channelRule.messages)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.parameters, channelRule.parameters)
        values.put(VeldaLiaDatabaseOpenHelper.ChannelRuleColumn.dateTime, channelRule.dateTime)

        insert(TableName.CHANNEL_RULE, values)
        insert(DatabaseRuleType.CHANNEL_RULE, channelRule.id, channelRule.groupsByRoleList)
    }

    /**
     * insert a community in the database
     *
     * @param community community
     */
    override fun insert(community: Community) {
        // The row is replaced by id. There are no child rows, and metadata is stored separately.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.CommunityColumn.id, community.id)
        values.put(VeldaLiaDatabaseOpenHelper.CommunityColumn.changeInc, community.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.CommunityColumn.name, community.name)
        values.put(VeldaLiaDatabaseOpenHelper.CommunityColumn.parentCommunityId, community.parentCommunityId)
        values.put(VeldaLiaDatabaseOpenHelper.CommunityColumn.displayName, community.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.CommunityColumn.description, community.description)
        values.put(VeldaLiaDatabaseOpenHelper.CommunityColumn.dateTime, community.dateTime)

        insert(TableName.COMMUNITY, values)
    }

    /**
     * insert a crisis rule in the database
     *
     * @param crisisRule crisis rule
     */
    override fun insert(crisisRule: CrisisRule) {
        // The row is replaced by id, then the role links are rewritten under the CRISIS_RULE tag.
        // soundConfigurationString and channelMode go into their text and integer columns.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.id, crisisRule.id)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.changeInc, crisisRule.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.name, crisisRule.name)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.communityId, crisisRule.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.communityChangeInc, crisisRule.communityChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.displayName, crisisRule.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.description, crisisRule.description)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.sourceGroupGeographicAreaId, crisisRule.sourceGroupGeographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.sourceGroupGeographicAreaChangeInc, crisisRule.sourceGroupGeographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.destGeographicAreaId, crisisRule.destGeographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.destGeographicAreaChangeInc, crisisRule.destGeographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.priority, crisisRule.priority)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.category, crisisRule.category)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.actionPlan, crisisRule.actionPlan)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.summary, crisisRule.summary)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.messages, crisisRule.messages)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.soundConfiguration, crisisRule.soundConfigurationString)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.color, crisisRule.color)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.channelMode, crisisRule.channelMode)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.dateTime, crisisRule.dateTime)
        values.put(VeldaLiaDatabaseOpenHelper.CrisisRuleColumn.forms, crisisRule.forms)

        insert(TableName.CRISIS_RULE, values)
        insert(DatabaseRuleType.CRISIS_RULE, crisisRule.id, crisisRule.groupsByRoleList)
    }

    /**
     * insert a geographic area in the database
     *
     * @param geographicArea geographic area
     */
    override fun insert(geographicArea: GeographicArea) {
        // The area row is replaced by id. Its point rows are then deleted and written again from
        // geographicAreaPoints, so the stored polygon matches the last saved list. pointNumber on
        // the header is stored as given.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.id, geographicArea.id)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.changeInc, geographicArea.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.name, geographicArea.name)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.communityId, geographicArea.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.displayName, geographicArea.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.description, geographicArea.description)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.centerLatitude, geographicArea.centerLatitude)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.centerLongitude, geographicArea.centerLongitude)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.radius, geographicArea.radius)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.pointNumber, geographicArea.pointNumber)
        values.put(VeldaLiaDatabaseOpenHelper.GeographicAreaColumn.dateTime, geographicArea.dateTime)

        insert(TableName.GEOGRAPHIC_AREA, values)

        mDb?.delete(TableName.GEOGRAPHIC_AREA_POINT.value,
            "${VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.geographicAreaId} = ${geographicArea.id}", null)
        geographicArea.geographicAreaPoints.forEach {
            val pointValues = ContentValues()
            pointValues.put(VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.geographicAreaId, geographicArea.id)
            pointValues.put(VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.pointNumber, it.pointNumber)
            pointValues.put(VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.latitude, it.latitude)
            pointValues.put(VeldaLiaDatabaseOpenHelper.GeographicAreaPointColumn.longitude, it.longitude)
            insert(TableName.GEOGRAPHIC_AREA_POINT, pointValues)
        }
    }

    /**
     * insert a group in the database
     *
     * @param group group
     */
    override fun insert(group: Group) {
        // The row is replaced by id. Metadata is not written here.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.GroupColumn.id, group.id)
        values.put(VeldaLiaDatabaseOpenHelper.GroupColumn.changeInc, group.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.GroupColumn.name, group.name)
        values.put(VeldaLiaDatabaseOpenHelper.GroupColumn.communityId, group.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.GroupColumn.displayName, group.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.GroupColumn.dateTime, group.dateTime)

        insert(TableName.GROUP, values)
    }

    /**
     * insert an incident rule in the database
     *
     * @param incidentRule incident rule
     */
    override fun insert(incidentRule: IncidentRule) {
        // The row is replaced by id, then the role links are rewritten under the INCIDENT_RULE
        // tag.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.id, incidentRule.id)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.changeInc, incidentRule.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.name, incidentRule.name)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.communityId, incidentRule.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.communityChangeInc, incidentRule.communityChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.displayName, incidentRule.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.description, incidentRule.description)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.sourceGroupGeographicAreaId, incidentRule.sourceGroupGeographicAreaId)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.sourceGroupGeographicAreaChangeInc, incidentRule.sourceGroupGeographicAreaChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.priority, incidentRule.priority)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.form, incidentRule.form)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.category, incidentRule.category)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.actionPlan, incidentRule.actionPlan)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.summary, incidentRule.summary)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.messages, incidentRule.messages)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.surveys, incidentRule.surveys)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.parameter1, incidentRule.parameter1)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.parameter2, incidentRule.parameter2)
        values.put(VeldaLiaDatabaseOpenHelper.IncidentRuleColumn.dateTime, incidentRule.dateTime)

        insert(TableName.INCIDENT_RULE, values)
        insert(DatabaseRuleType.INCIDENT_RULE, incidentRule.id, incidentRule.groupsByRoleList)
    }

    /**
     * insert a metadata in the database
     *
     * @param metaData metadata
     */
    override fun insert(metaData: MetaData) {
        // Appends an entry. Saving the same name twice for an object keeps both rows, so changing
        // a value means clearing the object with deleteAllMetaData and writing its full set again.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.MetaDataColumn.dbObjectType, metaData.dbObjectType.value)
        values.put(VeldaLiaDatabaseOpenHelper.MetaDataColumn.dbObjectId, metaData.dbObjectId)
        values.put(VeldaLiaDatabaseOpenHelper.MetaDataColumn.name, metaData.name)
        values.put(VeldaLiaDatabaseOpenHelper.MetaDataColumn.stringValue, metaData.stringValue)
        values.put(VeldaLiaDatabaseOpenHelper.MetaDataColumn.intValue, metaData.intValue)

        insert(TableName.META_DATA, values)
    }

    /**
     * insert a qualification in the database
     *
     * @param qualification qualification
     */
    override fun insert(qualification: Qualification) {
        // iconId is stored as its value and qualificationId as a byte, matching the narrowing
        // reads in getQualification(cursor).
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.QualificationColumn.id, qualification.id)
        values.put(VeldaLiaDatabaseOpenHelper.QualificationColumn.changeInc, qualification.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.QualificationColumn.qualificationId, qualification.qualificationId)
        values.put(VeldaLiaDatabaseOpenHelper.QualificationColumn.iconId, qualification.iconId.value)
        values.put(VeldaLiaDatabaseOpenHelper.QualificationColumn.label, qualification.label)
        values.put(VeldaLiaDatabaseOpenHelper.QualificationColumn.dateTime, qualification.dateTime)

        insert(TableName.QUALIFICATION, values)
    }

    /**
     * insert a right in the database
     *
     * @param right right
     */
    override fun insert(right: Right) {
        // The row is replaced by id; no child rows.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.RightColumn.id, right.id)
        values.put(VeldaLiaDatabaseOpenHelper.RightColumn.changeInc, right.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.RightColumn.code, right.code)
        values.put(VeldaLiaDatabaseOpenHelper.RightColumn.category, right.category)
        values.put(VeldaLiaDatabaseOpenHelper.RightColumn.name, right.name)
        values.put(VeldaLiaDatabaseOpenHelper.RightColumn.description, right.description)
        values.put(VeldaLiaDatabaseOpenHelper.RightColumn.dateTime, right.dateTime)

        insert(TableName.RIGHT, values)
    }

    /**
     * insert a role in the database
     *
     * @param role role
     */
    override fun insert(role: Role) {
        // The row is replaced by id; no child rows.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.RoleColumn.id, role.id)
        values.put(VeldaLiaDatabaseOpenHelper.RoleColumn.changeInc, role.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.RoleColumn.name, role.name)
        values.put(VeldaLiaDatabaseOpenHelper.RoleColumn.description, role.description)
        values.put(VeldaLiaDatabaseOpenHelper.RoleColumn.dateTime, role.dateTime)

        insert(TableName.ROLE, values)
    }

    /**
     * insert a user in the database
     *
     * @param user user
     */
    override fun insert(user: User) {
        // The row is replaced by id. The contact fields and the customer fields are stored as
        // text.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.id, user.id)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.changeInc, user.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.login, user.login)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.mailAddress, user.mailAddress)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.phoneNumber, user.phoneNumber)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.displayName, user.displayName)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.dateTime, user.dateTime)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.customerId, user.customerId)
        values.put(VeldaLiaDatabaseOpenHelper.UserColumn.customerData, user.customerData)

        insert(TableName.USER, values)
    }

    /**
     * insert an event in the database
     *
     * @param event event
     */
    override fun insert(event: Event) {
        // Saves the event row, replaced by eventId, and then each attachment under (eventId, media
        // id). Each guest is written twice over: the guest row itself, replaced by guest id, and a
        // link row in GUEST_BY_EVENT.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.eventId, event.eventId)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.eventDateTime, event.eventDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.validityDateTime, event.validityDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.type, event.type.value)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.userId, event.userId)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.userChangeInc, event.userChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.communityId, event.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.communityChangeInc, event.communityChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.parameters, event.parameters)
        // A receiveDateTime of 0 counts as not set and is replaced by the current time in
        // milliseconds. The Event object itself keeps the 0.
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.receiveDateTime,
            if (event.receiveDateTime != 0L) event.receiveDateTime
            else Calendar.getInstance().timeInMillis)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.readDateTime, event.readDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.unconcernedDateTime, event.unconcernedDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventType, event.relativeEventType.value)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventId, event.relativeEventId)
        values.put(VeldaLiaDatabaseOpenHelper.EventColumn.itemId, event.actionItemId)

        insert(TableName.EVENT, values)

        event.mediaList.forEach {
            insert(event.eventId, it)
        }
        event.guestList.forEach {
            // The guest row is written before its link, so getEvent(cursor) can resolve the id.
            // The link row is appended, because that table has no key.
            insert(it)
            insert(it.id, it.changeInc, event.eventId)
        }
    }

    /**
     * insert an SDS in the database
     *
     * @param sds SDS
     */
    override fun insert(sds: SDS) {
        // Writes the SDS row, replacing any earlier row with the same eventId, and then appends
        // every answer under that eventId. It writes no attachment rows; getSDS(cursor) reads
        // attachments from EVENT_ATTACHMENT under the same id.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.eventId, sds.eventId)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.eventLocalId, sds.eventLocalId)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.validityDateTime, sds.validityDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsType, sds.sdsType)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsContentType, sds.sdsContentType)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.originatorId, sds.originatorId)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.originatorChangeInc, sds.originatorChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.destinatorId, sds.destinatorId)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.destinatorChangeInc, sds.destinatorChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.eventDateTime, sds.eventDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.message, sds.message)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.areaSelector, sds.areaSelector)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.areaList, sds.areaList)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.readDateTime, sds.readDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.receiveDateTime, sds.receiveDateTime)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.destUserNb, sds.destUserNb)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.receiveUserNb, sds.receiveUserNb)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.readUserNb, sds.readUserNb)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventType, sds.relativeEventType.value)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventId, sds.relativeEventId)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.nature, sds.nature.value)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsReplyToId, sds.sdsReplyTo.id)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.sdsReplyToContent, sds.sdsReplyTo.content)

        insert(TableName.SDS, values)

        // An empty answer list adds no rows. Answers already stored for this eventId are not
        // removed first.
        sds.answerList.let {
            it.forEach {
                insert(sds.eventId, it)
            }
        }
    }

    /**
     * insert a guest in the database
     *
     * @param guest guest
     */
    override fun insert(guest: Guest) {
        // Replaces any guest with the same id. insert(Event) also calls this for each of its
        // guests.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.GuestColumn.id, guest.id)
        values.put(VeldaLiaDatabaseOpenHelper.GuestColumn.changeInc, guest.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.GuestColumn.label, guest.label)
        values.put(VeldaLiaDatabaseOpenHelper.GuestColumn.type, guest.type)

        insert(TableName.GUEST, values)
    }

    /**
     * insert (or replace if existing) a dbObject media in the database
     *
     * @param dbObjectMedia dbObjectMedia
     */
    override fun insertOrReplaceDBObjectMedia(dbObjectMedia: DBObjectMedia) {
        // The media's date time goes into the column named date and its file size into size. The
        // type is stored as typeString, the form getDBObjectMedia(cursor) parses back.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaId, dbObjectMedia.id)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaChangeInc, dbObjectMedia.changeInc)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.dbObjectType, dbObjectMedia.dbObjectType)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.dbObjectId, dbObjectMedia.dbObjectId)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.title, dbObjectMedia.title)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaDescription, dbObjectMedia.mediaDescription)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.date, dbObjectMedia.dateTime)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.version, dbObjectMedia.version)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.category, dbObjectMedia.category)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.size, dbObjectMedia.fileSize)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.communityId, dbObjectMedia.communityId)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.fileName, dbObjectMedia.fileName)
        values.put(VeldaLiaDatabaseOpenHelper.DBObjectMediaColumn.mediaType, dbObjectMedia.typeString)

        insertOrReplaceDBObjectMedia(TableName.DB_OBJECT_MEDIA, values)
    }

    /**
     * insert a security rule
     *
     * @param dbObjectType type of object to which the security rule is applied
     * @param dbObjectId local id of object to which the security rule is applied
     * @param dbObjectChangeInc change inc of the object to which the security rule is applied
     * @param groupRole group role linked to the rule
     */
    override fun insertSecurityRule(
        dbObjectType: Byte,
        dbObjectId: Int,
        dbObjectChangeInc: Int,
        groupRole: Byte
    ){
        // Appends one rule row. The table has no key, so inserting the same four values again
        // creates a duplicate row, which getSecurityRuleObjectIdList would then return twice.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectType, dbObjectType)
        values.put(VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectId, dbObjectId)
        values.put(VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.dbObjectChangeInc, dbObjectChangeInc)
        values.put(VeldaLiaDatabaseOpenHelper.SecurityRulesColumn.groupRole, groupRole)

        insert(TableName.SECURITY_RULES, values)
    }

    /**
     * insert a community id for the user
     *
     * @param dbObjectId community local id
     * @param dbObjectChangeInc community change inc
     */
    override fun insertUserCommunity(dbObjectId: Int, dbObjectChangeInc: Int) {
        // Appends one pair. With no key on the table, adding the same community again creates a
        // second row until deleteAllUserCommunities clears the table.
        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.UserCommunitiesColumn.dbObjectId, dbObjectId)
        values.put(VeldaLiaDatabaseOpenHelper.UserCommunitiesColumn.dbObjectChangeInc, dbObjectChangeInc)

        insert(TableName.USER_COMMUNITIES, values)
    }

    /**
     * open the database
     */
    override fun open() {
        // A second call while the database is open only logs a warning and keeps the current
        // handle.
        if (mDb != null) {
            VeldaLiaLog.w("VeldaLiaDatabase.open - Warning : The database is already open")
            return
        }

        try {
            // writableDatabase creates the file and runs onCreate on first use, or runs onUpgrade
            // when databaseVersion is higher than the file's. If it throws SQLiteException, the
            // error is logged and mDb stays null, so later calls behave as on a closed database.
            mDb = mDBHelper?.writableDatabase
        }catch (e : SQLiteException){
            VeldaLiaLog.e("VeldaLiaDatabase.open - Error : Unable to open the database $databaseName - ", e)
        }
    }

    /**
     * update all events which are not read with this readDateTime
     *
     * @param relativeEventType type of relative event to read
     * @param relativeEventId id of relative event to read
     * @param readDateTime date time which the event has been read
     */
    override fun updateActionEventReadDateTime(relativeEventType: Event.RelativeEventType,
                                               relativeEventId: Long, readDateTime: Long){
        // Only ACTION events tied to this relative event and still unread (readDateTime 0) are
        // stamped, so an event read earlier keeps its first read time. No SDS rows are touched,
        // because the SDS selection passed on is null.
        val eventSelection = "${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventType} = ${relativeEventType.value} " +
                "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.type} = ${Event.EventType.ACTION.value} " +
                "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventId} = $relativeEventId " +
                "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.readDateTime} = 0"

        updateEventReadDateTime(eventSelection, null, readDateTime)
    }

    /**
     * update the file size of a media attached to an event
     *
     * @param eventId event id in DB
     * @param mediaId media id in DB
     * @param mediaFileSize media file size
     */
    override fun updateEvent(eventId: Long, mediaId: Long, mediaFileSize: Int){
        // Changes only mediaFileSize of the attachment identified by the (eventId, id) key;
        // nothing changes if that pair is absent.
        if (mDb == null) {
            VeldaLiaLog.e("updateEvent - Error : The database instance is null")
            return
        }

        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.mediaFileSize, mediaFileSize)
        mDb?.update(TableName.EVENT_ATTACHMENT.value, values,
            "${VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.eventId} = $eventId AND " +
                    "${VeldaLiaDatabaseOpenHelper.EventAttachmentColumn.id} = $mediaId",
            null)
    }

    /**
     * update the not read event with this event id
     *
     * @param eventId id of the event which has been read
     * @param readDateTime date time which the event has been read
     */
    override fun updateEventReadDateTime(eventId: Long, readDateTime: Long) {
        // The same clause is passed for both tables because EVENT and SDS both name their columns
        // eventId and readDateTime. Reading event 42 therefore stamps the EVENT row and the SDS
        // row with id 42, each only if its read time is still 0.
        val eventSelection = "${VeldaLiaDatabaseOpenHelper.EventColumn.eventId} = $eventId " +
                   "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.readDateTime} = 0"

        updateEventReadDateTime(eventSelection, eventSelection, readDateTime)
    }

    /**
     * Update SDS in db with user counts
     *
     * @param eventId event id
     * @param destUserNb number of destination users
     * @param receiveUserNb number of users who received it
     * @param readUserNb number of users who read it
     */
    override fun updateSDS(
        eventId: Long, destUserNb: Int, receiveUserNb: Int,
        readUserNb: Int
    ){
        // Overwrites the three counters of one SDS, found by its eventId. The other columns,
        // readDateTime included, stay as they are.
        if (mDb == null) {
            VeldaLiaLog.e("updateSDS - Error : The database instance is null")
            return
        }

        val values = ContentValues()
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.destUserNb, destUserNb)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.receiveUserNb, receiveUserNb)
        values.put(VeldaLiaDatabaseOpenHelper.SdsColumn.readUserNb, readUserNb)
        mDb?.update(TableName.SDS.value, values,
            "${VeldaLiaDatabaseOpenHelper.SdsColumn.eventId} = $eventId", null)
    }

    /**
     * update all SDS which are not read with this readDateTime
     *
     * @param relativeEventType type of relative event to read
     * @param relativeEventId id of relative event to read
     * @param readDateTime date time which the event has been read
     */
    override fun updateSDSReadDateTime(relativeEventType: Event.RelativeEventType,
                                       relativeEventId: Long, readDateTime: Long){
        // Stamps unread rows tied to the relative event in both tables. In EVENT this covers
        // events of any type, not only the ACTION events that updateActionEventReadDateTime
        // restricts to. In SDS it covers rows with the same relative type and id.
        val eventSelection = "${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventType} = ${relativeEventType.value} " +
                "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.relativeEventId} = $relativeEventId " +
                "AND ${VeldaLiaDatabaseOpenHelper.EventColumn.readDateTime} = 0"
        val sdsSelection = "${VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventType} = ${relativeEventType.value} " +
                "AND ${VeldaLiaDatabaseOpenHelper.SdsColumn.relativeEventId} = $relativeEventId " +
                "AND ${VeldaLiaDatabaseOpenHelper.SdsColumn.readDateTime} = 0"

        updateEventReadDateTime(eventSelection, sdsSelection, readDateTime)
    }

    companion object {
        @Volatile
        private var instance: VeldaLiaDatabase? = null

        @JvmStatic
        fun getInstance(): VeldaLiaDatabase {
            // Fast path: once the instance exists, it is returned without taking the lock.
            instance?.let {
                return it
            }
            // Second check under the lock, so that two threads which both saw null build only one
            // instance. getInstance creates the object but does not open the database; open() is
            // still required.
            return instance ?: synchronized(this) {
                instance ?: VeldaLiaDatabase().also { instance = it }
            }
        }
    }
}
