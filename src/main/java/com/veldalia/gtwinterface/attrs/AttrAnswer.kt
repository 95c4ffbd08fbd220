/*
 * Serialises an answer as a 16-bit id, then a wide-string content, then a string color. readBuffer
 * and writeBuffer use that same order, and length sums the same three parts.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrAnswer(
		private var id:Short,
		private val content: AttrWString,
		private val color: AttrString
) : Attr() {

	override fun length(): Int {
		var len = 0
		// Short.SIZE counts bits, so dividing by 8 gives 2 bytes.
		len += java.lang.Short.SIZE / 8 // id

		len += content.length()
		len += color.length()

		return len
	}

	override fun msgDump() {
		VeldaLiaLog.v("      - Attr Answer  : ")
		VeldaLiaLog.v("        - Id        : $id")
		VeldaLiaLog.v("        - Content        : " + content.string())
		VeldaLiaLog.v("        - Color              : " + color.string())
	}

	override fun readBuffer(bufferToRead: ByteBuffer) {
		id = bufferToRead.short
		content.readBuffer(bufferToRead)
		color.readBuffer(bufferToRead)
	}

	override fun writeBuffer(bufferToWrite: ByteBuffer) {
		bufferToWrite.putShort(id)
		content.writeBuffer(bufferToWrite)
		color.writeBuffer(bufferToWrite)
	}
}
