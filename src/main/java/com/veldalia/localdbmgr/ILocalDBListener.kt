package com.veldalia.localdbmgr

import com.veldalia.localdbmgr.dbObjects.DBObjectType

/**
 * Both callbacks default to no-ops, so implementers override only what they need.
 */
interface ILocalDBListener {

    fun onObjectError(objectType: DBObjectType, requestId: Int) {
        // Do nothing by default.
    }

    fun onObjectLoaded(objectType: DBObjectType, requestId: Int) {
        // Do nothing by default.
    }
}
