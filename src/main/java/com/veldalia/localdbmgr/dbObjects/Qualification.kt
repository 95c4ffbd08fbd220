/*
 * Reads an alert qualification from an AttrDBAlertQualification record and turns its raw icon byte
 * into a QualificationIcon through fromValue. Any other record type leaves the id at 0, the icon
 * UNDEFINED and the label empty.
 */
package com.veldalia.localdbmgr.dbObjects

import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBAlertQualification
import com.veldalia.gtwinterface.attrs.AttrObjectId

class Qualification : DBObject {
    var qualificationId: Byte = 0
    var iconId: QualificationIcon = QualificationIcon.UNDEFINED
    var label: String = ""

    constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB) : super(attrObjectId) {
        val qualification = attrDB as? AttrDBAlertQualification
        qualification?.let {
            qualificationId = it.id()
            iconId = QualificationIcon.fromValue(it.iconId())
            label = it.label().string()
        }
    }

    enum class QualificationIcon(val value: Byte) {
        UNDEFINED(0),
        FIRE(1),
        MEDIACAL_ACCIDENT(2),
        ATTACK(3),
        INDUSTRIAL_ACCIDENT(4),
        TERRORIST_ATTACK(5),
        SITE_INVASION(6),
        INTRUSION(7),
        TEST(8),
        REAL(9),
        CAR_CRASH(10),
        CHEMICAL(11),
        ELECTRICAL(12),
        OTHER(13),
        FALSE_ALERT(14),
        APPELLES_TEST(15),
        APPELLES_ERROR(16),
        APPELLES_WARNING(17),
        APPELLES_PREVENT(18);
        companion object {
            @JvmStatic
            fun fromValue(value:Byte):QualificationIcon{
                for(icon in values()){
                    if(icon.value==value){
                        return icon
                    }
                }
                return UNDEFINED
            }
        }
    }
}
