/*
 * Describes one zone of a parking: its capacity, free places and a status string, with checks that
 * read that status. The nullable Ints are parcelled with a presence flag before each value, and
 * Creator reads them back with the same flags in the same order. The status checks compare against
 * the companion constants without regard to case.
 */
package com.dalsanex.rtm.domain.model.parking

import android.os.Parcel
import android.os.Parcelable

import com.dalsanex.rtm.domain.model.common.ParkingDomain

import extensions.isPositive

data class DetailZonesParkingVo(
        val zone: String? = null,
        private val active: Int? = null,
        val capacite: Int? = null,
        private val status: String? = null,
        val free: Int? = null,
        private val total: Int? = null
): ParkingDomain, Parcelable {

    /**
     * A null active gives false. Otherwise the value decides through isPositive.
     */
    fun isLive(): Boolean = active != null && active.isPositive()

    /**
     * This is the exact negation of isClosed. A null status is not equal to "Closed", so such a
     * zone counts as open, and a "full" zone is both open and full.
     */
    fun isOpen(): Boolean = !status.equals(DETAIL_IPS_STATUS_CLOSED, ignoreCase = true)

    fun isClosed(): Boolean = status.equals(DETAIL_IPS_STATUS_CLOSED, ignoreCase = true)

    fun isFull(): Boolean = status.equals(DETAIL_IPS_STATUS_FULL, ignoreCase = true)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(zone)
        // Each nullable Int is written as a flag and then its value, but the value only when the
        // flag is 1. For example, capacite = null writes a single 0, while capacite = 5 writes 1
        // then 5.
        if (active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(active)
        }
        if (capacite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(capacite)
        }
        out.writeString(status)
        if (free == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(free)
        }
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(total)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DetailZonesParkingVo> {
        override fun createFromParcel(parcel: Parcel): DetailZonesParkingVo {
            // Kotlin evaluates arguments left to right, so each flag is read before its optional
            // value. That keeps the reads in step with writeToParcel.
            return DetailZonesParkingVo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DetailZonesParkingVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailZonesParkingVo> = Creator()

        /**
         * These are the status strings that isClosed, isOpen and isFull compare against, ignoring
         * case.
         */
        internal val DETAIL_IPS_STATUS_CLOSED = "Closed"
        internal val DETAIL_IPS_STATUS_FULL = "Full"
    }

}
