/*
 * Wraps a qualification code with an optional user and time, and reads the matching Qualification
 * from the local database on demand.
 */
package com.veldalia.sosmgr

import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.Qualification

class QualificationEvent(val userId : AttrObjectId?, val time : Long?, val id : Byte)
{
    fun getQualification() : Qualification?
    {
        // Masks the byte as unsigned, so an id of -1 queries 255. Each call makes a new
        // LocalDBHandler and a fresh lookup.
        return LocalDBHandler().getQualification(id.toInt().and(0xFF) , 0)
    }

    fun getLabel() : String
    {
        // getLabel and getIconId each repeat the lookup. They give "unkown" and -1 when no row or
        // field is found.
        return getQualification()?.label?:"unkown"
    }

    fun getIconId() = getQualification()?.iconId?:-1

    init
    {
        // Looks the qualification up once on creation; the result is not kept
        LocalDBHandler().getQualification(id.toInt().and(0xFF) , 0)
    }
}
