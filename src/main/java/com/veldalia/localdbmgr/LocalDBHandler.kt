/*
 * Android Handler that passes object-loaded and object-error notifications to one registered
 * ILocalDBListener on the thread of its Looper. It also forwards lookups of each DB object type to
 * LocalDBManager. fireObjectLoaded and fireObjectError post a Message holding the object type and
 * request id. handleMessage later calls the listener on the Looper thread. Every getter hands this
 * handler to LocalDBManager together with the id and change increment.
 */
package com.veldalia.localdbmgr

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.ChannelRule
import com.veldalia.localdbmgr.dbObjects.Community
import com.veldalia.localdbmgr.dbObjects.CrisisRule
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.localdbmgr.dbObjects.GeographicArea
import com.veldalia.localdbmgr.dbObjects.Group
import com.veldalia.localdbmgr.dbObjects.IncidentRule
import com.veldalia.localdbmgr.dbObjects.Qualification
import com.veldalia.localdbmgr.dbObjects.User
import com.veldalia.utils.VeldaLiaLog

class LocalDBHandler : Handler {
    // Attributes
    private var mCbkInterface: ILocalDBListener? = null

    /**
     * These values go in Message.what and let handleMessage tell a load from an error.
     */
    private val dbObjectLoaded : Int = 1
    private val dbObjectInError : Int = 2

    // Constructors
    constructor() : super(){
    }

    /**
     * Messages are handled on the given looper's thread. The no-argument constructor uses the
     * calling thread's Looper.
     */
    constructor(looper : Looper) : super(looper){
    }

    // Methods
    // Deregister the callback
    fun deregisterHandler() {

        // If LocalDBManager is not instantiated, the listener is left in place.
        if(!LocalDBManager.isInstantiated()) {
            return
        }

        mCbkInterface = null
    }

    fun fireObjectError(dbObjectType: DBObjectType, requestId : Int) {
        // With no listener, nothing is posted. A message posted before the listener is removed is
        // dropped in handleMessage by the safe call.
        if (mCbkInterface == null) return
        val msg = obtainMessage()
        msg.what = dbObjectInError
        // The request id goes in arg1 and the object type in obj. handleMessage reads them back in
        // that layout.
        msg.arg1 = requestId
        msg.obj = dbObjectType
        sendMessage(msg)
    }

    fun fireObjectLoaded(dbObjectType: DBObjectType, requestId : Int) {
        if (mCbkInterface == null) return
        val msg = obtainMessage()
        msg.what = dbObjectLoaded
        msg.arg1 = requestId
        msg.obj = dbObjectType
        sendMessage(msg)
    }


    fun forceRefreshCurrentUser() {
        LocalDBManager.get().forceRefreshCurrentUser(this)
    }

    /**
     * Each getter returns the object or null, and passes both arguments and this handler on
     * unchanged.
     */
    fun getAlertRule(alertRuleId : Int, alertRuleChangeInc : Int): AlertRule? {
        return LocalDBManager.get().getAlertRule(alertRuleId,alertRuleChangeInc, this)
    }

    fun getChannelRule(channelRuleId : Int, channelRuleChangeInc : Int): ChannelRule? {
        return LocalDBManager.get().getChannelRule(channelRuleId, channelRuleChangeInc, this)
    }

    fun getCommunity(communityId : Int, communityChangeInc : Int): Community? {
        return LocalDBManager.get().getCommunity(communityId, communityChangeInc, this)
    }

    fun getCrisisRule(crisisRuleId : Int, crisisRuleChangeInc: Int): CrisisRule? {
        return LocalDBManager.get().getCrisisRule(crisisRuleId, crisisRuleChangeInc, this)
    }

    fun getGeographicArea(geographicAreaId : Int, geographicAreaChangeInc : Int): GeographicArea? {
        return LocalDBManager.get().getGeographicArea(geographicAreaId, geographicAreaChangeInc, this)
    }

    fun getGroup(groupId : Int, groupChangeInc : Int): Group? {
        return LocalDBManager.get().getGroup (groupId, groupChangeInc, this)
    }

    fun getIncidentRule(incidentRuleId : Int, incidentRuleChangeInc : Int): IncidentRule? {
        return LocalDBManager.get().getIncidentRule(incidentRuleId, incidentRuleChangeInc, this)
    }

    fun getQualification(qualificationId : Int, qualificationChangeInc : Int): Qualification? {
        return LocalDBManager.get().getQualification(qualificationId, qualificationChangeInc, this)
    }

    fun getUser(userId : Int, userChangeInc : Int): User? {
        return LocalDBManager.get().getUser(userId, userChangeInc, this)
    }

    /**
     * This runs on the handler's Looper thread, so listener callbacks arrive there and not on the
     * thread that called fire.
     */
    override fun handleMessage(msg: Message) {

        if(msg.what == dbObjectLoaded){
            mCbkInterface?.onObjectLoaded(msg.obj as DBObjectType, msg.arg1)

        } else if (msg.what == dbObjectInError){
            mCbkInterface?.onObjectError(msg.obj as DBObjectType, msg.arg1)

        } else {
            // Any other what value is only logged and dropped.
            VeldaLiaLog.e("LocalDBHandler.handleMessage - The event type is unknown (value : " + msg.what + ")")
        }

    }

    /**
     * Passing null removes the listener whether or not LocalDBManager is instantiated, unlike
     * deregisterHandler.
     */
    fun mapCallbackInterface(mCbkInterface: ILocalDBListener?){
        this.mCbkInterface = mCbkInterface
    }
}
