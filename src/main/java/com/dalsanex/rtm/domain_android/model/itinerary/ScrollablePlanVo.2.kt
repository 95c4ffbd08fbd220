package com.dalsanex.rtm.domain_android.model.itinerary

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.WalkingSectionVo
import java.util.Calendar

/**
 * Builds one ScrollablePlanVo per trip plan. All of them share one time window, running from the
 * earliest departure to the latest arrival. An empty input gives an empty result.
 */
fun List<TripPlanVo>.toScrollablePlansVo(currentTimeMillis: Long): List<ScrollablePlanVo> {

    val scrollPlans = this.map {
        val sections = mutableListOf<ScrollablePlanVo.Section>()
        it.sections.forEachIndexed { index, sectionVo ->
            var hasTransportThird = sections.isNotEmpty()
            when (sectionVo) {
                is TransportSectionVo -> {
                    sections.add(
                        ScrollablePlanVo.Section(
                            ScrollablePlanVo.Section.Kind.Transport(
                                lineNumber = sectionVo.lineNumber,
                                color = sectionVo.color,
                                operatorName = sectionVo.operatorName,
                                lineRef = sectionVo.lineRef
                            ),
                            departureTimeInMillisecond = sectionVo.departure.timeInMillisecond,
                            arrivalTimeInMillisecond = sectionVo.arrival.timeInMillisecond,
                        )
                    )
                }

                is WalkingSectionVo -> {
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
            val lastLatest = sections.lastOrNull()?.departureTimeInMillisecond
            if (hasTransportThird && lastLatest != null) {
                // The flag guarantees at least two entries here: an earlier one and the one just
                // added.
                val before = sections[sections.size - 2].arrivalTimeInMillisecond
                val waitingTime = lastLatest - before
                if (waitingTime > 0) {
                    // A positive gap between the previous arrival and this departure becomes a
                    // waiting-only section, placed before the new one. For example, arriving 10:02
                    // and departing 10:07 gives 5 minutes of waiting.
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
        // Folds each run of adjacent NoTransport sections into the first of the run, extending its
        // arrival and summing walking and waiting durations. The first section is always kept.
        sections.forEachIndexed { index, section ->
            if (index == 0) {
                updatedSection.add(section)
                return@forEachIndexed
            }
            when (section.kind) {
                is ScrollablePlanVo.Section.Kind.NoTransport -> {
                    if (updatedSection[updatedSection.size - 1].kind is ScrollablePlanVo.Section.Kind.NoTransport) {
                        // This changes the section instance that is also held in sections.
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
        ScrollPlan(
            sections = updatedSection,
            departureTimeInMillisecond = Calendar.getInstance().apply {
                // Only the seconds field is cleared; milliseconds are kept.
                timeInMillis = it.departure.timeInMillisecond
                set(Calendar.SECOND, 0)
            }.timeInMillis,
            arrivalTimeInMillisecond = Calendar.getInstance().apply {
                timeInMillis = it.arrival.timeInMillisecond
                set(Calendar.SECOND, 0)
            }.timeInMillis,
            duration = it.duration,
            distance = it.distance,
            trip = it
        )

    }

    val departures = scrollPlans.minOfOrNull { it.departureTimeInMillisecond }
    val arrivals = scrollPlans.maxOfOrNull { it.arrivalTimeInMillisecond }

    // Both are null only when there are no plans.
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

    // Rounds the start up to a 10-minute mark. Minute 23 gives 7 and moves start to :30. Minute 20
    // gives 10, leaves start unchanged and resets the offset to 0.
    var heightOfFirstMinute = 10 - startCalendar.get(Calendar.MINUTE) % 10
    if (heightOfFirstMinute == 10) {
        startCalendar.add(Calendar.MINUTE, -(10 - heightOfFirstMinute))
        heightOfFirstMinute = 0
    } else {
        startCalendar.add(Calendar.MINUTE, heightOfFirstMinute)
    }
    val start = startCalendar.time

    val minute = endCalendar.get(Calendar.MINUTE)
    // Rounds the end up to the next 10-minute mark, always moving it. Minute 47 moves to :50 with
    // offset 7; minute 40 moves to :50 with offset 0.
    val heightOfLastMinute = minute % 10
    endCalendar.add(Calendar.MINUTE, 10 - minute % 10)
    val end = endCalendar.time

    //get the start / end time
    val startTime = Calendar.getInstance().apply {
        // Steps back to the unrounded departure minute, e.g. :30 minus 7 gives :23.
        timeInMillis = start.time
        add(Calendar.MINUTE, -heightOfFirstMinute)
    }.time

    val endTime = Calendar.getInstance().apply {
        timeInMillis = end.time
        // Goes past the rounded end by the last offset, e.g. :50 plus 7 gives :57.
        add(Calendar.MINUTE, heightOfLastMinute)
    }.time

    // Every plan gets the same window and the same first-departure offset.
    return scrollPlans.map {
        ScrollablePlanVo(
            passedScrollTransparentTimeInMillisecond = currentTimeMillis,
            start = startTime,
            end = endTime,
            adjustedStart = start,
            adjustedEnd = end,
            departureTimeInMillisecond = it.departureTimeInMillisecond,
            arrivalTimeInMillisecond = it.arrivalTimeInMillisecond,
            formattedDuration = it.formattedDuration,
            distance = it.distance,
            sections = it.sections,
            trip = it.trip,
            isWalkOnly = it.trip.isWalkOnly,
            waitingTimeSpanOfFirstDeparture = heightOfFirstMinute,
        )
    }
}
