/*
 * Holds one area point, made of a point number, a latitude and a longitude, and reads or writes it
 * as a 4-byte int followed by two 8-byte doubles in the buffer's byte order. length reports those
 * fixed 20 bytes, which AttrDBGeographicArea uses to size and bound its point lists.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrDBGeographicAreaPoint extends AttrDB {
	/**
	 * AttrDBGeographicArea uses this as the list slot where the point is stored after reading, so
	 * it must lie within that list.
	 */
	private int mPointNum;
	private double mLat;
	private double mLong;

	public double lat() {
		return mLat;
	}
	public void lat(double pLat) {
		mLat = pLat;
	}

	@Override
	public int length() {
		int size = 0;
		size += 4;
		size += 8;
		size += 8;
		return size;
	}

	public double lon() {
		return mLong;
	}
	public void lon(double pLong) {
		mLong = pLong;
	}

	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - AreaPoint  : ");
		VeldaLiaLog.v("        - Point Number          : " + mPointNum);
		VeldaLiaLog.v("        - Latitude     : " + mLat);
		VeldaLiaLog.v("        - Longitude     : " + mLong);
	}

	public int pointNum() {
		return mPointNum;
	}
	public void pointNum(int pPointNum) {
		mPointNum = pPointNum;
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		mPointNum = buffer.getInt();
		mLat = buffer.getDouble();
		mLong = buffer.getDouble();
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		buffer.putInt(mPointNum);
		buffer.putDouble(mLat);
		buffer.putDouble(mLong);
	}

}
