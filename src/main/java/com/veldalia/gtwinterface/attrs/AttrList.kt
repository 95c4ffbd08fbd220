/*
 * A list attribute that reads and writes its items through their own Attr methods. It can hold any
 * Attr class that has a no-argument constructor.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

/**
 * A list of attributes of one type, encoded as a 4-byte count followed by the items.
 */
class AttrList<T : Attr>(private val itemClass: Class<T>) : Attr() {

    private val items: MutableList<T> = ArrayList()

    /**
     * Returns the live list, so any change made through it alters what is encoded.
     */
    fun get(): MutableList<T> = items

    fun set(list: List<T>) {
        items.clear()
        items.addAll(list)
    }

    fun add(item: T) {
        items.add(item)
    }

    fun size(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * For example, three items of 6 bytes each give 4 + 18 = 22.
     */
    override fun length(): Int = 4 + items.sumOf { it.length() }

    override fun msgDump() {
        VeldaLiaLog.v("      - List of ${items.size} ${itemClass.simpleName}")
        items.forEach { it.msgDump() }
    }

    /**
     * Replaces the current items with the count read from the buffer. Each item is created through
     * itemClass's no-argument constructor; a count of zero or less reads no items.
     */
    override fun readBuffer(buffer: ByteBuffer) {
        items.clear()
        val count = buffer.int
        for (i in 0 until count) {
            val item = itemClass.getDeclaredConstructor().newInstance()
            item.readBuffer(buffer)
            items.add(item)
        }
    }

    override fun writeBuffer(buffer: ByteBuffer) {
        buffer.putInt(items.size)
        items.forEach { it.writeBuffer(buffer) }
    }
}
