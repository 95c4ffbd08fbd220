/*
 * Pairs an object type and id with a named string and long value.
 */
package com.veldalia.localdbmgr.dbObjects

data class MetaData(val dbObjectType: DBObjectType, val dbObjectId:Int,val name:String,val stringValue:String,val intValue:Long)
