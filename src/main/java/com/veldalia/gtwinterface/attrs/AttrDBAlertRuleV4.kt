/*
 * Holds one alert rule record and moves it to and from a ByteBuffer as a flat run of
 * sub-attributes followed one after another. readBuffer and writeBuffer walk the same fixed
 * sequence, with a bare 4-byte priority placed between lang and category. length() sums the same
 * parts, so a caller can size a buffer before calling writeBuffer. msgDump logs the decoded values
 * at verbose level, and the small accessor functions hand out the lists and the messages text.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.gtwinterface.enums.AlertGroupRole
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrDBAlertRuleV4 : AttrDB() {
    // Enumeration //

    enum class InteractionModeEnum {
        WALKIE_TALKIE,
        PHONE
    }

    // Properties //

    var priority: Int = 0

    /**
     * Each of these attributes reads and writes its own bytes. Their declaration order has no
     * effect on the layout; only the sequence in readBuffer and writeBuffer fixes it.
     */
    val name: AttrWString = AttrWString()
    val community: AttrEntity = AttrEntity()
    val displayName: AttrWString = AttrWString()
    val description: AttrWString = AttrWString()
    /**
     * The element class is passed in explicitly because the generic type argument is erased at
     * runtime and AttrList could not see it otherwise.
     */
    val groupsByRole: AttrList<AttrDBRoleGroupsEntity> = AttrList(AttrDBRoleGroupsEntity::class.java)
    val geographicArea: AttrEntity = AttrEntity()
    val destL1GeographicArea: AttrEntity = AttrEntity()
    val destL2GeographicArea: AttrEntity = AttrEntity()
    val destL3GeographicArea: AttrEntity = AttrEntity()
    val calendarId: AttrObjectId = AttrObjectId()
    val lang: AttrWString = AttrWString()
    val category: AttrWString = AttrWString()
    val qualifications: AttrList<AttrEntity> = AttrList(AttrEntity::class.java)
    val actionPlan: AttrWString = AttrWString()
    val summary: AttrWString = AttrWString()
    val forms: AttrWString = AttrWString()
    val messages: AttrWString = AttrWString()
    val parameter1: AttrWString = AttrWString()
    val parameter2: AttrWString = AttrWString()
    val triggerModes: AttrWString = AttrWString()

    /**
     * The function shares its name with the property: called with parentheses it returns the
     * decoded list, and without them it names the AttrList attribute itself.
     */
    fun groupsByRole(): List<AttrDBRoleGroupsEntity> = groupsByRole.get()

    fun messages(): String = messages.string()

    fun qualifications(): List<AttrEntity> = qualifications.get()

    /**
     * The sum must cover exactly the fields that writeBuffer emits. If a field is added to one
     * method but not the others, the computed size no longer matches the bytes actually written.
     */
    override fun length(): Int {
        var total = 0
        total += name.length()
        total += community.length()
        total += displayName.length()
        total += description.length()
        total += groupsByRole.length()
        total += geographicArea.length()
        total += destL1GeographicArea.length()
        total += destL2GeographicArea.length()
        total += destL3GeographicArea.length()
        total += calendarId.length()
        total += lang.length()
        // Accounts for the Int priority, which has no attribute wrapper: 4 bytes, matching getInt
        // and putInt, at the same spot between lang and category as on the wire.
        total += 4
        total += category.length()
        total += qualifications.length()
        total += triggerModes.length()
        total += actionPlan.length()
        total += summary.length()
        total += messages.length()
        total += forms.length()
        total += parameter1.length()
        total += parameter2.length()

        return total
    }

    override fun msgDump() {
        VeldaLiaLog.v("Alert Rule V4:")
        VeldaLiaLog.v("- Name: " + name.string())
        VeldaLiaLog.v("- Community: " + community.dumpLine())
        VeldaLiaLog.v("- Display Name: " + displayName.string())
        VeldaLiaLog.v("- Description: " + description.string())
        VeldaLiaLog.v("- Groups by role: " + groupsByRole.get().size + " groups")
        // Each role integer goes through AlertGroupRole.fromValue. Only the number of groups per
        // role is logged, not the groups themselves.
        for (entity in groupsByRole()) {
            val type = AlertGroupRole.fromValue(entity.role)

            VeldaLiaLog.v(("- " + type + ": " + entity.groups.size + " groups"))
        }
        VeldaLiaLog.v("- Geographic Area: " + geographicArea.dumpLine())
        VeldaLiaLog.v("- Dest L1 Geographic Area: " + destL1GeographicArea.dumpLine())
        VeldaLiaLog.v("- Dest L2 Geographic Area : " + destL2GeographicArea.dumpLine())
        VeldaLiaLog.v("- Dest L3 Geographic Area : " + destL3GeographicArea.dumpLine())
        VeldaLiaLog.v("- Calendar Id: " + calendarId.dumpLine())
        VeldaLiaLog.v("- Language: " + lang.string())
        VeldaLiaLog.v("- Priority: $priority")
        VeldaLiaLog.v("- Category: " + category.string())
        VeldaLiaLog.v("- Qualifications: " + qualifications.get().size + " qualifications")
        for (entity in qualifications()) {
            VeldaLiaLog.v("- " + entity.dumpLine())
        }
        VeldaLiaLog.v("- Trigger Modes: " + triggerModes.string())
        VeldaLiaLog.v("- Action Plan: " + actionPlan.string())
        VeldaLiaLog.v("- Summary: " + summary.string())
        VeldaLiaLog.v("- Messages: " + messages.string())
        VeldaLiaLog.v("- Forms: " + forms.string())
        VeldaLiaLog.v("- Parameters 1: " + parameter1.string())
        VeldaLiaLog.v("- Parameters 2: " + parameter2.string())
    }

    /**
     * Consumes fields from the buffer's current position in the same order that writeBuffer emits
     * them. Any change to one order must be mirrored in the other and in length(), or every later
     * field is read from the wrong offset.
     */
    override fun readBuffer(bufferToRead: ByteBuffer) {
        name.readBuffer(bufferToRead)
        community.readBuffer(bufferToRead)
        displayName.readBuffer(bufferToRead)
        description.readBuffer(bufferToRead)
        groupsByRole.readBuffer(bufferToRead)
        geographicArea.readBuffer(bufferToRead)
        destL1GeographicArea.readBuffer(bufferToRead)
        destL2GeographicArea.readBuffer(bufferToRead)
        destL3GeographicArea.readBuffer(bufferToRead)
        calendarId.readBuffer(bufferToRead)
        lang.readBuffer(bufferToRead)
        // Reads the 4-byte priority in the buffer's own byte order, so the reading and writing
        // buffers must use the same order.
        priority = bufferToRead.int
        category.readBuffer(bufferToRead)
        qualifications.readBuffer(bufferToRead)
        triggerModes.readBuffer(bufferToRead)
        actionPlan.readBuffer(bufferToRead)
        summary.readBuffer(bufferToRead)
        messages.readBuffer(bufferToRead)
        forms.readBuffer(bufferToRead)
        parameter1.readBuffer(bufferToRead)
        parameter2.readBuffer(bufferToRead)
    }

    /**
     * Appends at the buffer's current position. putInt throws BufferOverflowException when fewer
     * than 4 bytes remain, so sizing the buffer from length() avoids failing partway through a
     * record.
     */
    public override fun writeBuffer(bufferToWrite: ByteBuffer) {
        name.writeBuffer(bufferToWrite)
        community.writeBuffer(bufferToWrite)
        displayName.writeBuffer(bufferToWrite)
        description.writeBuffer(bufferToWrite)
        groupsByRole.writeBuffer(bufferToWrite)
        geographicArea.writeBuffer(bufferToWrite)
        destL1GeographicArea.writeBuffer(bufferToWrite)
        destL2GeographicArea.writeBuffer(bufferToWrite)
        destL3GeographicArea.writeBuffer(bufferToWrite)
        calendarId.writeBuffer(bufferToWrite)
        lang.writeBuffer(bufferToWrite)
        bufferToWrite.putInt(priority)
        category.writeBuffer(bufferToWrite)
        qualifications.writeBuffer(bufferToWrite)
        triggerModes.writeBuffer(bufferToWrite)
        actionPlan.writeBuffer(bufferToWrite)
        summary.writeBuffer(bufferToWrite)
        messages.writeBuffer(bufferToWrite)
        forms.writeBuffer(bufferToWrite)
        parameter1.writeBuffer(bufferToWrite)
        parameter2.writeBuffer(bufferToWrite)
    }

    companion object {
        // Constant //

        const val interactionModePhone: Int = 2
    }
}
