/*
 * Holds a beacon report (device id, protocol, coordinates and descriptive place fields) and
 * converts it to and from a ByteBuffer. Each text field lives in an AttrString or AttrWString and
 * is exposed through a String property that reads and writes that object. readBuffer, writeBuffer
 * and length follow one order: device id, one protocol byte, latitude and longitude as doubles,
 * then place, area, floor, room and details. A change to the layout must be made in all three.
 */
package com.veldalia.gtwinterface.attrs

import com.veldalia.gtwinterface.BeaconProtocol
import com.veldalia.utils.VeldaLiaLog
import java.nio.ByteBuffer

class AttrBeacon : Attr() {

	var latitude: Double = 0.0
	var longitude: Double = 0.0
	/**
	 * Null is written as a zero byte, so the protocol byte is always present.
	 */
	var protocol: BeaconProtocol? = null
	private var deviceIdAttrString: AttrString = AttrString()
	/**
	 * The property holds no state itself; the value lives in the backing attribute that length,
	 * readBuffer and writeBuffer use.
	 */
	var deviceId: String
		get() = deviceIdAttrString.string()
		set(value) { deviceIdAttrString.string(value) }
	private var placeAttrWString: AttrWString = AttrWString()
	var place: String
		get() = placeAttrWString.string()
		set(value) { placeAttrWString.string(value) }
	private var areaAttrWString: AttrWString = AttrWString()
	var area: String
		get() = areaAttrWString.string()
		set(value) { areaAttrWString.string(value) }
	private var floorAttrWString: AttrWString = AttrWString()
	var floor: String
		get() = floorAttrWString.string()
		set(value) { floorAttrWString.string(value) }
	private var roomAttrWString: AttrWString = AttrWString()
	var room: String
		get() = roomAttrWString.string()
		set(value) { roomAttrWString.string(value) }
	private var detailsAttrWString: AttrWString = AttrWString()
	var details: String
		get() = detailsAttrWString.string()
		set(value) { detailsAttrWString.string(value) }

	override fun length(): Int {
		var len = 0

		len += deviceIdAttrString.length() //deviceId
		// One protocol byte plus two 8-byte doubles makes 17 fixed bytes. The rest comes from the
		// six string attributes.
		len += java.lang.Byte.SIZE / 8 //protocol
		len += java.lang.Double.SIZE / 8  // Latitude
		len += java.lang.Double.SIZE / 8  // Longitude
		len += placeAttrWString.length() //place
		len += areaAttrWString.length() //area
		len += floorAttrWString.length() //floor
		len += roomAttrWString.length() //room
		len += detailsAttrWString.length()//details

		return len
	}

	override fun msgDump() {
		VeldaLiaLog.v("AttrBeacon")
		VeldaLiaLog.v("-Device id: $deviceId")
		VeldaLiaLog.v("-Protocol: $protocol")
		VeldaLiaLog.v("-Latitude: $latitude")
		VeldaLiaLog.v("-Longitude: $longitude")
		VeldaLiaLog.v("-Place: $place")
		VeldaLiaLog.v("-Area: $area")
		VeldaLiaLog.v("-Floor: $floor")
		VeldaLiaLog.v("-Room: $room")
		VeldaLiaLog.v("-Details: $details")
	}

	override fun readBuffer(bufferToRead: ByteBuffer) {
		deviceIdAttrString.readBuffer(bufferToRead)
		// The raw byte is mapped through BeaconProtocol.fromValue before being stored.
		protocol = BeaconProtocol.fromValue(bufferToRead.get())
		latitude = bufferToRead.double
		longitude = bufferToRead.double
		placeAttrWString.readBuffer(bufferToRead)
		areaAttrWString.readBuffer(bufferToRead)
		floorAttrWString.readBuffer(bufferToRead)
		roomAttrWString.readBuffer(bufferToRead)
		detailsAttrWString.readBuffer(bufferToRead)
	}

	override fun writeBuffer(bufferToWrite: ByteBuffer) {

		deviceIdAttrString.writeBuffer(bufferToWrite)
		bufferToWrite.put(protocol?.value ?: 0x00)
		bufferToWrite.putDouble(latitude)
		bufferToWrite.putDouble(longitude)
		placeAttrWString.writeBuffer(bufferToWrite)
		areaAttrWString.writeBuffer(bufferToWrite)
		floorAttrWString.writeBuffer(bufferToWrite)
		roomAttrWString.writeBuffer(bufferToWrite)
		detailsAttrWString.writeBuffer(bufferToWrite)

	}
}
