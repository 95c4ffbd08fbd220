/*
 * Turns a list of trip plans into timeline-ready plan values that share one time window, and
 * carries each result across Android parcels. The extension function first maps each plan's
 * sections into transport and non-transport pieces. It inserts a waiting piece wherever a gap
 * separates consecutive pieces, then merges runs of non-transport pieces. It next finds the
 * earliest departure and latest arrival across all plans, snaps them to ten-minute marks, and
 * stamps the same window and start offset into every ScrollablePlanVo. Each parcel writer and its
 * matching creator must handle fields in exactly the same order.
 */
package com.dalsanex.rtm.domain_android.model.itinerary

import android.os.Parcel
import android.os.Parcelable
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.WalkingSectionVo
import java.util.Calendar
import java.util.Date

/**
 * One plan placed on a shared timeline. The start, end and marker times are identical for every
 * plan built in one call, while departure, arrival, sections and trip belong to this plan.
 * marginStartVerticalTime holds the minutes between the earliest departure and the first
 * ten-minute marker, or zero when the departure already sits on a marker.
 */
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
    /**
     * kind and arrivalTimeInMillisecond are var because the merge pass in toScrollablePlansVo
     * rewrites, in place, the first section of a run of non-transport pieces.
     */
    data class Section(var kind: Kind, val departureTimeInMillisecond: Long, var arrivalTimeInMillisecond: Long) : Parcelable{
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeValue stores the kind's concrete class with it, so the creator can rebuild
            // either Kind subclass; the read order must stay kind, departure, arrival.
            out.writeValue(this.kind)
            out.writeLong(this.departureTimeInMillisecond)
            out.writeLong(this.arrivalTimeInMillisecond)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Section> {
                override fun createFromParcel(parcel: Parcel): Section {
                    // The cast throws if the stored value is not a Kind, null included.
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

        /**
         * A piece is either a transit leg with line details or a non-transit stretch holding
         * walking and waiting times in milliseconds.
         */
        sealed class Kind{
            /**
             * lineOperatorName is private but is still written to and read from the parcel, so it
             * survives the round trip.
             */
            data class Transport (val lineName:String,
                                  val lineColor:String,
                                  private val lineOperatorName:String,
                                  val lineRef:String):Kind(), Parcelable{

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(this.lineName)
                    out.writeString(this.lineColor)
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
                            // Each cast throws if the parcel holds a null string, so all four
                            // fields must be written non-null.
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
            /**
             * Walking pieces arrive with waiting 0, inserted gaps arrive with walking 0, and
             * merged runs add both totals together.
             */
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
                // Fields are read in the order writeToParcel writes them, and the section count
                // comes before the sections themselves.
                val requestTimeInMillisecond = parcel.readLong()
                val startTime = parcel.readSerializable() as Date
                val endTime = parcel.readSerializable() as Date
                val firstMarkerTime = parcel.readSerializable() as Date
                val lastMarkerTime = parcel.readSerializable() as Date
                val departureTimeInMillisecond = parcel.readLong()
                val arrivalTimeInMillisecond = parcel.readLong()
                val formattedDuration = parcel.readString() as String
                val distance = parcel.readInt()
                val sectionsSize = parcel.readInt()
                // Each section is read with Section.CREATOR directly, because writeToParcel writes
                // sections raw, with no class name in front.
                val sections = (0 until sectionsSize).map {
                    Section.CREATOR.createFromParcel(parcel)
                }
                // The !! throws if the trip was written as null.
                val trip = parcel.readParcelable<TripPlanVo>(ScrollablePlanVo::class.java.classLoader)!!
                // The boolean travels as an int, 1 for true and 0 for false.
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
        // The count goes first so the creator knows how many sections to read back.
        out.writeInt(this.sections.size)
        this.sections.forEach { section ->
            section.writeToParcel(out, flags)
        }
        out.writeParcelable(this.trip, flags)
        out.writeInt(if (this.isWalkOnly) 1 else 0)
        out.writeInt(marginStartVerticalTime)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/**
 * Builds one ScrollablePlanVo per trip plan, in input order, all sharing one timeline window;
 * currentTimeMillis is stored unchanged as each result's request time. An empty input list returns
 * an empty list.
 */
fun List<TripPlanVo>.toScrollablePlansVo(currentTimeMillis: Long): List<ScrollablePlanVo> {

    val scrollPlans = this.map {
        val sections = mutableListOf<ScrollablePlanVo.Section>()
        // hasTransportThird starts true only when an earlier piece was already added, so the gap
        // check never runs for the first piece. A section of any other type sets it to false and
        // adds nothing.
        it.sections.forEachIndexed { index, sectionVo ->
            var hasTransportThird = sections.isNotEmpty()
            when (sectionVo) {
                is TransportSectionVo -> {
                    sections.add(
                        ScrollablePlanVo.Section(
                            ScrollablePlanVo.Section.Kind.Transport(
                                lineName = sectionVo.lineNumber,
                                lineColor = sectionVo.color,
                                lineOperatorName = sectionVo.operatorName,
                                lineRef = sectionVo.lineRef
                            ),
                            departureTimeInMillisecond = sectionVo.departure.timeInMillisecond,
                            arrivalTimeInMillisecond = sectionVo.arrival.timeInMillisecond,
                        )
                    )
                }

                is WalkingSectionVo -> {
                    // A walking section becomes a non-transport piece whose walking time is
                    // arrival minus departure; for example, 08:00 to 08:10 gives 600000 ms.
                    sections.add(
                        ScrollablePlanVo.Section(
                            ScrollablePlanVo.Section.Kind.NoTransport(
                                walkingDuration = sectionVo.arrival.timeInMillisecond - sectionVo.departure.timeInMillisecond,
                                waitingDuration = 0,
                            ),
                            departureTimeInMillisecond = sectionVo.departure.timeInMillisecond,
                            arrivalTimeInMillisecond = sectionVo.arrival.timeInMillisecond,
                        )
                    )
                }

                is StepWalkingSectionVo -> {
                    // Step-walking sections are converted exactly like plain walking ones.
                    sections.add(
                        ScrollablePlanVo.Section(
                            ScrollablePlanVo.Section.Kind.NoTransport(
                                walkingDuration = sectionVo.arrival.timeInMillisecond - sectionVo.departure.timeInMillisecond,
                                waitingDuration = 0,
                            ),
                            departureTimeInMillisecond = sectionVo.departure.timeInMillisecond,
                            arrivalTimeInMillisecond = sectionVo.arrival.timeInMillisecond,
                        )
                    )
                }

                else -> hasTransportThird = false
            }
            // After an add, this is the departure of the piece just appended.
            val lastLatest = sections.lastOrNull()?.departureTimeInMillisecond
            if (hasTransportThird && lastLatest != null) {
                // The gap is the new piece's departure minus the previous piece's arrival; for
                // example, a walk arriving at 08:10 followed by a bus leaving at 08:15 gives
                // 300000 ms.
                val before = sections[sections.size - 2].arrivalTimeInMillisecond
                val waitingTime = lastLatest - before
                if (waitingTime > 0) {
                    // The waiting piece is inserted before the last element, so it sits between
                    // the two pieces it separates and the list stays in time order. A zero or
                    // negative gap adds nothing.
                    sections.add(
                        sections.size - 1,
                        ScrollablePlanVo.Section(
                            ScrollablePlanVo.Section.Kind.NoTransport(
                                0,
                                lastLatest - before
                            ),
                            departureTimeInMillisecond = before,
                            arrivalTimeInMillisecond = lastLatest
                        )
                    )
                }
            }
        }

        //section的后逻辑
        val updatedSection = arrayListOf<ScrollablePlanVo.Section>()
        // In the merge pass, the first piece is always kept and transport pieces are kept as they
        // are. A non-transport piece that follows another non-transport piece is folded into it.
        sections.forEachIndexed { index, section ->
            if (index == 0) {
                updatedSection.add(section)
                return@forEachIndexed
            }
            when (section.kind) {
                is ScrollablePlanVo.Section.Kind.NoTransport -> {
                    if (updatedSection[updatedSection.size - 1].kind is ScrollablePlanVo.Section.Kind.NoTransport) {
                        // Folding extends the kept piece to the later arrival and sums both
                        // durations. For example, a walk from 08:00 to 08:10 plus a wait from
                        // 08:10 to 08:15 becomes one piece from 08:00 to 08:15, with walking
                        // 600000 and waiting 300000.
                        updatedSection[updatedSection.size - 1].arrivalTimeInMillisecond =
                            section.arrivalTimeInMillisecond
                        updatedSection[updatedSection.size - 1].kind =
                            ScrollablePlanVo.Section.Kind.NoTransport(
                                walkingDuration = (updatedSection[updatedSection.size - 1].kind as ScrollablePlanVo.Section.Kind.NoTransport).walkingDuration + (section.kind as ScrollablePlanVo.Section.Kind.NoTransport).walkingDuration,
                                waitingDuration = (updatedSection[updatedSection.size - 1].kind as ScrollablePlanVo.Section.Kind.NoTransport).waitingDuration + (section.kind as ScrollablePlanVo.Section.Kind.NoTransport).waitingDuration,
                            )
                    } else {
                        updatedSection.add(section)
                    }
                }

                is ScrollablePlanVo.Section.Kind.Transport -> {
                    updatedSection.add(section)
                }

                else -> {
                    //ignored
                }
            }
        }
        // Only the seconds field of departure and arrival is zeroed before these values feed the
        // shared window below.
        ScrollPlan(
            sections = updatedSection,
            departureTimeInMillisecond = Calendar.getInstance().apply {
                timeInMillis = it.departure.timeInMillisecond
                set(Calendar.SECOND, 0)
            }.timeInMillis,
            arrivalTimeInMillisecond = Calendar.getInstance().apply {
                timeInMillis = it.arrival.timeInMillisecond
                set(Calendar.SECOND, 0)
            }.timeInMillis,
            formattedDuration = it.duration,
            distance = it.distance,
            trip = it
        )

    }

    // The window spans the earliest departure and the latest arrival over all plans.
    val departures = scrollPlans.minOfOrNull { it.departureTimeInMillisecond }
    val arrivals = scrollPlans.maxOfOrNull { it.arrivalTimeInMillisecond }

    if (departures == null || arrivals == null) {
        return emptyList()
    }
    val startCalendar = Calendar.getInstance().apply {
        timeInMillis = departures
        set(Calendar.SECOND, 0)
    }

    val endCalendar = Calendar.getInstance().apply {
        timeInMillis = arrivals
        set(Calendar.SECOND, 0)
    }

    // Rounds the start up to the next ten-minute mark and keeps the number of minutes added; for
    // example, 08:07 gives 3 and a marker at 08:10. On an exact mark the value is 10, the add
    // below moves by zero minutes, and the offset becomes 0.
    var heightOfFirstMinute = 10 - startCalendar.get(Calendar.MINUTE) % 10
    if (heightOfFirstMinute == 10) {
        startCalendar.add(Calendar.MINUTE, -(10 - heightOfFirstMinute))
        heightOfFirstMinute = 0
    } else {
        startCalendar.add(Calendar.MINUTE, heightOfFirstMinute)
    }
    val start = startCalendar.time

    val minute = endCalendar.get(Calendar.MINUTE)
    // The end always moves forward to the next ten-minute mark. For example, 08:43 gives
    // heightOfLastMinute 3 and a marker at 08:50, while 08:40 gives 0 and moves a full ten minutes
    // to 08:50.
    val heightOfLastMinute = minute % 10
    endCalendar.add(Calendar.MINUTE, 10 - minute % 10)
    val end = endCalendar.time

    //get the start / end time
    val startTime = Calendar.getInstance().apply {
        // startTime steps back from the first marker by the rounding offset, landing on the
        // earliest departure's minute; for example, 08:10 minus 3 gives 08:07.
        timeInMillis = start.time
        add(Calendar.MINUTE, -heightOfFirstMinute)
    }.time

    val endTime = Calendar.getInstance().apply {
        // endTime extends past the last marker by the end's minute remainder; for example, 08:50
        // plus 3 gives 08:53.
        timeInMillis = end.time
        add(Calendar.MINUTE, heightOfLastMinute)
    }.time

    // Every result gets the same window, markers and start offset; only the per-plan values
    // differ.
    return scrollPlans.map {
        ScrollablePlanVo(
            requestTimeInMillisecond = currentTimeMillis,
            startTime = startTime,
            endTime = endTime,
            firstMarkerTime = start,
            lastMarkerTime = end,
            departureTimeInMillisecond = it.departureTimeInMillisecond,
            arrivalTimeInMillisecond = it.arrivalTimeInMillisecond,
            formattedDuration = it.formattedDuration,
            distance = it.distance,
            sections = it.sections,
            trip = it.trip,
            isWalkOnly = it.trip.isWalkOnly,
            marginStartVerticalTime = heightOfFirstMinute,
        )
    }
}
