/*
 * Holds one geographic area record and moves it to and from a ByteBuffer. The record is a name, a
 * community id, display name and description strings, a center latitude and longitude, a radius, a
 * point count, and that many 20-byte area points. readBuffer, writeBuffer and length walk the
 * fields in the same order, so a change to one must be made in the other two. Points read from the
 * buffer are placed in the list by their own point number, not by the order they arrive in, and
 * writeBuffer emits the first pointNumber list entries in list order.
 */
package com.veldalia.gtwinterface.attrs;

import android.location.Location;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AttrDBGeographicArea extends AttrDB {
	private AttrWString mName = new AttrWString();
	private int mCommunityId = 0;
	private AttrWString mDisplayName = new AttrWString();
	private AttrWString mDescription = new AttrWString();
	private double mCenterLat = 0.0;
	private double mCenterLong = 0.0;
	private float mRadius = 0;
	private int mPointNumber = 0;
	/**
	 * Filled by readBuffer and read back by writeBuffer and msgDump, which both index it from 0 to
	 * mPointNumber - 1.
	 */
	private List<AttrDBGeographicAreaPoint> mGeographicAreaPoints = new ArrayList<AttrDBGeographicAreaPoint>();

	private List<Location> mGeographicLocations = new ArrayList<Location>();


	public double centerLat() {
		return mCenterLat;
	}
	public double centerLong() {
		return mCenterLong;
	}
	public int communityId() {
		return mCommunityId;
	}
	public AttrWString description() {
		return mDescription;
	}
	public AttrWString displayName() {
		return mDisplayName;
	}

	public List<AttrDBGeographicAreaPoint> geographicAreaPoints() {
		return mGeographicAreaPoints;
	}

	/**
	 * The fixed part is 28 bytes: community id, two doubles, the float radius and the int count.
	 * Add the three string lengths and 20 bytes per point; with 3 points and three 10-byte strings
	 * that gives 28 + 30 + 60 = 118.
	 */
	@Override
	public int length() {
		AttrDBGeographicAreaPoint aPoint = new AttrDBGeographicAreaPoint();

		int size = 0;
		size += mName.length();
		size += 4;
		size += mDisplayName.length();
		size += mDescription.length();
		size += 8;
		size += 8;
		size += 4;
		size += 4;
		size += (mPointNumber * aPoint.length());

		return size;
	}

	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - Area  : ");
		VeldaLiaLog.v("        - Name          : ");
		mName.msgDump();
		VeldaLiaLog.v("        - Community Id     : " + mCommunityId);
		VeldaLiaLog.v("        - Display Name     : ");
		mDisplayName.msgDump();
		VeldaLiaLog.v("        - Description          : ");
		mDescription.msgDump();
		VeldaLiaLog.v("        - Center Latitude     : " + mCenterLat);
		VeldaLiaLog.v("        - Center Longitude     : " + mCenterLong);
		VeldaLiaLog.v("        - Center Radius         : " + mRadius);
		VeldaLiaLog.v("        - Number Of Points     : " + mPointNumber);
		VeldaLiaLog.v("        - Points:     : ");
		for (int i=0;i<mPointNumber;i++) {
			geographicAreaPoints().get(i).msgDump();
		}
	}

	public AttrWString name() {
		return mName;
	}

	public int pointNumber() {
		return mPointNumber;
	}

	public float radius() {
		return mRadius;
	}

	@Override
	public void readBuffer(ByteBuffer buffer) {
		mName.readBuffer(buffer);
		mCommunityId = buffer.getInt();
		mDisplayName.readBuffer(buffer);
		mDescription.readBuffer(buffer);
		mCenterLat = buffer.getDouble();
		mCenterLong = buffer.getDouble();
		mRadius = buffer.getFloat();
		mPointNumber = buffer.getInt();

		// Pre-fill the list so that each read point can be stored at its own index
		AttrDBGeographicAreaPoint aPoint = new AttrDBGeographicAreaPoint();
		// Rejects a negative count, or one the remaining bytes cannot hold at 20 bytes per point,
		// before the list grows; with 100 bytes left, at most 5 points pass.
		if (mPointNumber < 0 || mPointNumber > buffer.remaining() / aPoint.length()) {
			throw new BufferUnderflowException();
		}
		// Every pre-filled slot shares this one placeholder object, so a slot that no read point
		// claims keeps point number 1 and coordinates 0.0.
		aPoint.pointNum(1);
		aPoint.lat(0.0);
		aPoint.lon(0.0);
		for(int i =0; i < mPointNumber; ++i) {
			geographicAreaPoints().add(aPoint);
		}

		for(int i = 0; i < mPointNumber; ++i) {
			aPoint = new AttrDBGeographicAreaPoint();
			aPoint.readBuffer(buffer);
			int index = aPoint.pointNum();
			// A point number outside the list's current size fails the read, and a repeated number
			// overwrites the earlier point in that slot.
			if (index < 0 || index >= geographicAreaPoints().size()) {
				throw new IndexOutOfBoundsException("Point number " + index + " out of range");
			}
			geographicAreaPoints().set(index, aPoint);
		}
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) {
		mName.writeBuffer(buffer);
		buffer.putInt(mCommunityId);
		mDisplayName.writeBuffer(buffer);
		mDescription.writeBuffer(buffer);
		buffer.putDouble(mCenterLat);
		buffer.putDouble(mCenterLong);
		buffer.putFloat(mRadius);
		buffer.putInt(mPointNumber);
		for(int i = 0; i < mPointNumber; ++i) {
			geographicAreaPoints().get(i).writeBuffer(buffer);
		}
	}
}
