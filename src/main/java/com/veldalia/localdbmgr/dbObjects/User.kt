/*
 * Holds a user's login, contact and customer fields, copied from gateway data when that data is
 * the V2 user attribute type.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBUserV2
import com.veldalia.gtwinterface.attrs.AttrObjectId

/**
 * Internal representation of a user.
 */
class User : DBObject {
    var login = ""
    var mailAddress = ""
    var phoneNumber = ""
    var displayName = ""
    var customerId = ""
    var customerData = ""

    /**
     * Class constructor.
     */
    constructor() {}

    /**
     * Create an object from its id and data.
     */
    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB) : super(attrObjectId) {
        // Any other AttrDB subtype leaves every text field at its empty-string default; the smart
        // cast lets the V2 accessors be called directly.
        if (attrDB is AttrDBUserV2) {
            val user = attrDB
            login = user.login()
            mailAddress = user.mailAddr()
            phoneNumber = user.phoneNumber()
            displayName = user.displayName()
            customerId = user.customerId()
            customerData = user.customerData()
        }
    }
}
