/*
 * Holds one crisis rule record, kept in private attributes and exposed through read-only getters
 * that decode them on each access. readBuffer fills the attributes from a ByteBuffer and
 * writeBuffer emits them in the same fixed sequence, with a bare 4-byte priority after the three
 * geographic areas. length() adds up the same parts to give the encoded size. msgDump logs the
 * values through the public getters, and through dumpLine for the entities.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.gtwinterface.enums.CrisisGroupRole
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrDBCrisisRuleV4 : AttrDB() {
    // Properties //

    val name: String
        get() = _name.string()
    /**
     * Every access builds a new AttrObjectId from the stored entity's id and change increment,
     * instead of returning the AttrEntity itself.
     */
    val community: AttrObjectId
        get() = AttrObjectId(_community.id(), _community.changeInc())
    val displayName: String
        get() = _displayName.string()
    val description: String
        get() = _description.string()
    val groupsByRole: List<AttrDBRoleGroupsEntity>
        get() = _groupsByRole.get()
    val sourceGeographicArea: AttrObjectId
        get() = AttrObjectId(_sourceGeographicArea.id(), _sourceGeographicArea.changeInc())
    val managerGeographicArea: AttrObjectId
        get() = AttrObjectId(_managerGeographicArea.id(), _managerGeographicArea.changeInc())
    val destinationGeographicArea: AttrObjectId
        get() = AttrObjectId(_destinationGeographicArea.id(), _destinationGeographicArea.changeInc())
    /**
     * Priority is the only public property that can be assigned. Every other public value is a
     * getter over a private attribute, and within this class only readBuffer fills those
     * attributes.
     */
    var priority: Int = 0
    val category: String
        get() = _category.string()
    val actionPlan: String
        get() = _actionPlan.string()
    val summary: String
        get() = _summary.string()
    val messages: String
        get() = _messages.string()
    val soundConfiguration: String
        get() = _soundConfiguration.string()
    val parameters: String
        get() = _parameters.string()
    val forms: String
        get() = _forms.string()

    /**
     * Declaration order here differs from the wire order; for example, _category is declared
     * before the geographic areas but is read after priority. Only readBuffer and writeBuffer
     * define the layout.
     */
    private val _name: AttrWString = AttrWString()
    private val _displayName: AttrWString = AttrWString()
    private val _community: AttrEntity = AttrEntity()
    private val _description: AttrWString = AttrWString()
    private val _groupsByRole: AttrList<AttrDBRoleGroupsEntity> = AttrList(AttrDBRoleGroupsEntity::class.java)
    private val _category: AttrWString = AttrWString()
    private val _sourceGeographicArea: AttrEntity = AttrEntity()
    private val _managerGeographicArea: AttrEntity = AttrEntity()
    private val _destinationGeographicArea: AttrEntity = AttrEntity()
    private val _actionPlan: AttrWString = AttrWString()
    private val _summary: AttrWString = AttrWString()
    private val _forms: AttrWString = AttrWString()
    private val _messages: AttrWString = AttrWString()
    private val _soundConfiguration: AttrWString = AttrWString()
    private val _parameters: AttrWString = AttrWString()

    /**
     * Unlike the alert rule, this record has no lang or calendar field, so the only fixed-size
     * part is the priority. The size varies only with the attribute lengths.
     */
    override fun length(): Int {
        var total = 0
        total += _name.length()
        total += _community.length()
        total += _displayName.length()
        total += _description.length()
        total += _groupsByRole.length()
        total += _sourceGeographicArea.length()
        total += _managerGeographicArea.length()
        total += _destinationGeographicArea.length()
        // 4 bytes for the Int priority, counted at the same spot where readBuffer and writeBuffer
        // handle it.
        total += 4
        total += _category.length()
        total += _actionPlan.length()
        total += _summary.length()
        total += _messages.length()
        total += _soundConfiguration.length()
        total += _parameters.length()
        total += _forms.length()

        return total
    }

    public override fun msgDump() {
        VeldaLiaLog.v("      - Crisis Rule V3  : ")
        VeldaLiaLog.v("        - Name                : $name")
        VeldaLiaLog.v("        - Community           : " + _community.dumpLine())
        VeldaLiaLog.v("        - Display Name        : $displayName")
        VeldaLiaLog.v("        - Description         : $description")
        VeldaLiaLog.v("        - Groups by role      : " + groupsByRole.size + " groups")
        // Role integers are mapped through CrisisGroupRole.fromValue. Each line shows the role and
        // its group count.
        for (entity in groupsByRole) {
            val type = CrisisGroupRole.fromValue(entity.role)

            VeldaLiaLog.v(("            - " + type + " : " + entity.groups.size))
        }
        VeldaLiaLog.v("        - Source Geographic Area : " + _sourceGeographicArea.dumpLine())
        VeldaLiaLog.v("        - Management Geographic Area : " + _managerGeographicArea.dumpLine())
        VeldaLiaLog.v("        - Dest Geographic Area : " + _destinationGeographicArea.dumpLine())
        VeldaLiaLog.v("        - Priority            : $priority")
        VeldaLiaLog.v("        - Category            : $category")
        VeldaLiaLog.v("        - Action Plan         : $actionPlan")
        VeldaLiaLog.v("        - Summary             : $summary")
        VeldaLiaLog.v("        - Messages            : $messages")
        VeldaLiaLog.v("        - Sound Configuration : $soundConfiguration")
        VeldaLiaLog.v("        - Parameters          : $parameters")
        VeldaLiaLog.v("        - Forms               : $forms")
    }

    /**
     * The order must match writeBuffer field for field. Swapping two entries would misread every
     * field after them, because nothing in the stream marks where one field ends.
     */
    public override fun readBuffer(bufferToRead: ByteBuffer) {
        _name.readBuffer(bufferToRead)
        _community.readBuffer(bufferToRead)
        _displayName.readBuffer(bufferToRead)
        _description.readBuffer(bufferToRead)
        _groupsByRole.readBuffer(bufferToRead)
        _sourceGeographicArea.readBuffer(bufferToRead)
        _managerGeographicArea.readBuffer(bufferToRead)
        _destinationGeographicArea.readBuffer(bufferToRead)
        // Reads the raw 4-byte Int priority with the buffer's current byte order.
        priority = bufferToRead.int
        _category.readBuffer(bufferToRead)
        _actionPlan.readBuffer(bufferToRead)
        _summary.readBuffer(bufferToRead)
        _messages.readBuffer(bufferToRead)
        _soundConfiguration.readBuffer(bufferToRead)
        _parameters.readBuffer(bufferToRead)
        _forms.readBuffer(bufferToRead)
    }

    /**
     * Writes in exactly the read order. The buffer needs at least length() bytes remaining, or
     * putInt can throw BufferOverflowException partway through.
     */
    public override fun writeBuffer(bufferToWrite: ByteBuffer) {
        _name.writeBuffer(bufferToWrite)
        _community.writeBuffer(bufferToWrite)
        _displayName.writeBuffer(bufferToWrite)
        _description.writeBuffer(bufferToWrite)
        _groupsByRole.writeBuffer(bufferToWrite)
        _sourceGeographicArea.writeBuffer(bufferToWrite)
        _managerGeographicArea.writeBuffer(bufferToWrite)
        _destinationGeographicArea.writeBuffer(bufferToWrite)
        bufferToWrite.putInt(priority)
        _category.writeBuffer(bufferToWrite)
        _actionPlan.writeBuffer(bufferToWrite)
        _summary.writeBuffer(bufferToWrite)
        _messages.writeBuffer(bufferToWrite)
        _soundConfiguration.writeBuffer(bufferToWrite)
        _parameters.writeBuffer(bufferToWrite)
        _forms.writeBuffer(bufferToWrite)
    }
}
