/*
 * Carries one audio frame with its codec, RMS level and originator in a versioned layout.
 * writeBuffer emits a version byte, codec byte, 16-bit frame length, frame bytes, RMS short and
 * originator int. readBuffer decodes only version 1, and ctxId is not part of the layout.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.gtwinterface.enums.Codec
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrAudioFrame : Attr() {

	var audioFrame: ByteArray? = null
	private var _codec : Byte = Codec.UNDEFINED.value
	var codec : Codec
		get() = Codec.fromValue(_codec)
		set(value) { _codec = value.value }

	var ctxId: Long = 0L
	var originatorId: Int = 0
	var rmsValue: Short = 0

	companion object {
		private const val OBJECT_CURRENT_VERSION: Byte = 0x01
		private const val OBJECT_VERSION_1: Byte = 0x01
	}

	/**
	 * Frame bytes plus 4 + 2 + 4 equals what writeBuffer emits (1 + 1 + 2 + frame + 2 + 4). For
	 * example, a 160-byte frame gives 170.
	 */
	override fun length() : Int {
		var len = 0
		len += audioFrame?.size ?: 0

		len += java.lang.Integer.SIZE / 8
		len += java.lang.Short.SIZE / 8

		len += java.lang.Integer.SIZE / 8

		return len
	}

	private fun readObjV1(buffer: ByteBuffer) {

		_codec = buffer.get()
		val audioLen = buffer.short

		// A negative length (a stored value above 32767) or one longer than the remaining bytes
		// stops decoding, leaving frame, RMS and originator unchanged.
		if (audioLen < 0 || audioLen > buffer.remaining()) {
			VeldaLiaLog.e("AttrAudioFrame.readBuffer - invalid audio length : $audioLen")
			return
		}

		if (audioLen.toInt() != 0) {
			val audioBytes = ByteArray(audioLen.toInt())
			buffer.get(audioBytes)
			audioFrame = audioBytes
		}

		// RMS and originator are optional trailing fields and are read only while bytes remain.
		if (buffer.hasRemaining()) rmsValue = buffer.short

		if (buffer.hasRemaining()) {
			originatorId = buffer.int
		}
	}

	override fun msgDump() {
		VeldaLiaLog.v("    - Audio Frame  : ")
		VeldaLiaLog.v("       - Codec           : $codec ($_codec)")
		VeldaLiaLog.v("       - Audio Frame Len : " + (audioFrame?.size ?: 0))
		VeldaLiaLog.v("       - RMS             : $rmsValue")
		VeldaLiaLog.v("       - Originator id   : $originatorId")
	}

	override fun readBuffer(bufferToRead: ByteBuffer) {
		val objVersion = bufferToRead.get()
		when (objVersion) {
			OBJECT_VERSION_1 -> readObjV1(bufferToRead)
			else ->
				VeldaLiaLog.e("AttrAudioFrame.readBuffer - object version unknown : $objVersion")
		}
	}

	override fun writeBuffer(bufferToWrite: ByteBuffer) {

		bufferToWrite.put(OBJECT_CURRENT_VERSION)

		bufferToWrite.put(_codec)

		audioFrame?.let {
			bufferToWrite.putShort(it.size.toShort())

			if(bufferToWrite.put(it) == null){
				bufferToWrite.putShort(0.toShort())
			}
		} ?: run { bufferToWrite.putShort(0.toShort()) }

		bufferToWrite.putShort(rmsValue)
		bufferToWrite.putInt(originatorId)
	}
}
