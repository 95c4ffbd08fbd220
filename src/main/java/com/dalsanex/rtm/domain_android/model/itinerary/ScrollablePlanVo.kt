package com.dalsanex.rtm.domain_android.model.itinerary

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import java.util.Date

data class ScrollablePlanVo(val requestTimeInMillisecond : Long,
                            val startTime: Date,
                            val endTime: Date,
                            val firstMarkerTime: Date,
                            val lastMarkerTime: Date,
                            val departureTimeInMillisecond: Long,
                            val arrivalTimeInMillisecond: Long,
                            val formattedDuration: String,
                            val distance: Int,
                            val sections: List<Section>,
                            val trip: TripPlanVo,
                            val isWalkOnly: Boolean,
                            val marginStartVerticalTime: Int) : Parcelable {
    data class Section(var kind: Kind, val departureTimeInMillisecond: Long, var arrivalTimeInMillisecond: Long) : Parcelable{
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeValue records the concrete Kind subclass, either Transport or NoTransport, both
            // Parcelable. This lets readValue rebuild the right subclass without a separate type
            // field.
            out.writeValue(this.kind)
            out.writeLong(this.departureTimeInMillisecond)
            out.writeLong(this.arrivalTimeInMillisecond)
        }

        /**
         * Zero means no file descriptors are carried.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Section> {
                override fun createFromParcel(parcel: Parcel): Section {
                    // The class loader lets readValue find the Kind subclass named in the parcel.
                    // The cast throws if the stored value is not a Kind.
                    val kind = parcel.readValue(Section::class.java.classLoader) as Kind
                    val departureTimeInMillisecond = parcel.readLong()
                    val arrivalTimeInMillisecond = parcel.readLong()
                    return Section(kind, departureTimeInMillisecond, arrivalTimeInMillisecond)
                }

                override fun newArray(size: Int): Array<Section?> {
                    return arrayOfNulls(size)
                }
            }
        }

        sealed class Kind{
            data class Transport (val lineName:String,
                                  val lineColor:String,
                                  private val lineOperatorName:String,
                                  val lineRef:String):Kind(), Parcelable{

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(this.lineName)
                    out.writeString(this.lineColor)
                    // lineOperatorName is private but still written, so it survives the round trip
                    // and takes part in equals.
                    out.writeString(this.lineOperatorName)
                    out.writeString(this.lineRef)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Transport> {
                        override fun newArray(size: Int): Array<Transport?> {
                            return arrayOfNulls(size)
                        }

                        override fun createFromParcel(parcel: Parcel): Transport {
                            val lineName = parcel.readString() as String
                            val lineColor = parcel.readString() as String
                            val lineOperatorName = parcel.readString() as String
                            val lineRef = parcel.readString() as String
                            return Transport(
                                lineName,
                                lineColor,
                                lineOperatorName,
                                lineRef
                            )
                        }
                    }
                }
            }
            data class NoTransport(val walkingDuration:Long,
                                   val waitingDuration:Long):Kind(), Parcelable{
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeLong(this.walkingDuration)
                    out.writeLong(this.waitingDuration)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<NoTransport> {
                        override fun newArray(size: Int): Array<NoTransport?> {
                            return arrayOfNulls(size)
                        }

                        override fun createFromParcel(parcel: Parcel): NoTransport {
                            val walkingDuration = parcel.readLong()
                            val waitingDuration = parcel.readLong()
                            return NoTransport(walkingDuration, waitingDuration)
                        }
                    }
                }
            }

        }
    }

    companion object{

        val startMarginMinutes = 2
        private val endMarginMinutes = 2
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScrollablePlanVo> {
            override fun createFromParcel(parcel: Parcel): ScrollablePlanVo {
                val requestTimeInMillisecond = parcel.readLong()
                // Dates go through Java serialization, so each one is read back as a new Date
                // instance.
                val startTime = parcel.readSerializable() as Date
                val endTime = parcel.readSerializable() as Date
                val firstMarkerTime = parcel.readSerializable() as Date
                val lastMarkerTime = parcel.readSerializable() as Date
                val departureTimeInMillisecond = parcel.readLong()
                val arrivalTimeInMillisecond = parcel.readLong()
                // The cast throws if the string was written as null. The constructor's non-null
                // type keeps that from happening on the write side.
                val formattedDuration = parcel.readString() as String
                val distance = parcel.readInt()
                val sectionsSize = parcel.readInt()
                // An empty list round-trips as a count of 0 and yields an empty list.
                val sections = (0 until sectionsSize).map {
                    Section.CREATOR.createFromParcel(parcel)
                }
                // writeParcelable stored the concrete class name, so this cast fails only if the
                // parcel was not produced by writeToParcel.
                val trip = parcel.readParcelable<TripPlanVo>(ScrollablePlanVo::class.java.classLoader)!!
                val isWalkOnly = parcel.readInt() != 0
                val marginStartVerticalTime = parcel.readInt()
                return ScrollablePlanVo(
                    requestTimeInMillisecond,
                    startTime,
                    endTime,
                    firstMarkerTime,
                    lastMarkerTime,
                    departureTimeInMillisecond,
                    arrivalTimeInMillisecond,
                    formattedDuration,
                    distance,
                    sections,
                    trip,
                    isWalkOnly,
                    marginStartVerticalTime
                )
            }

            override fun newArray(size: Int): Array<ScrollablePlanVo?> {
                return arrayOfNulls(size)
            }
        }



    }

    /**
     * The read order in CREATOR.createFromParcel must match this write order field for field,
     * because Parcel stores values untagged. Moving, adding or removing a write without the
     * matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.requestTimeInMillisecond)
        out.writeSerializable(this.startTime)
        out.writeSerializable(this.endTime)
        out.writeSerializable(this.firstMarkerTime)
        out.writeSerializable(this.lastMarkerTime)
        out.writeLong(this.departureTimeInMillisecond)
        out.writeLong(this.arrivalTimeInMillisecond)
        out.writeString(this.formattedDuration)
        out.writeInt(this.distance)
        // Sections carry no class tag. Only the count goes first, then each section's own fields,
        // so the reader calls Section.CREATOR directly. For two sections the data is the int 2,
        // then a kind and two longs for each section.
        out.writeInt(this.sections.size)
        this.sections.forEach { section ->
            section.writeToParcel(out, flags)
        }
        out.writeParcelable(this.trip, flags)
        // The boolean is stored as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (this.isWalkOnly) 1 else 0)
        out.writeInt(marginStartVerticalTime)
    }

    override fun describeContents(): Int {
        return 0
    }
}
