/*
 * Draws one travel plan as a horizontal strip of views whose widths grow with minutes. bindPlan
 * clears the layout and, for the first item, adds a leading gap from the plan's start time to the
 * first departure. It then adds one view per section: transport sections show a colored header
 * with the line name and its alerts, and other sections show a walking or waiting image. Every
 * width is minutes times the zoom factor times the scaled density. The first, last or only section
 * gets rounded corners on its outer ends.
 */
package com.dalsanex.rtm.ui.common.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.res.ColorRes
import app.ui.binding.ConstraintContainerBinding
import app.ui.binding.ImageIncludedBinding
import app.util.UiUtils

import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import traffic.ui.ColorUtils
import traffic.ui.TrafficHelper
import traffic.ui.ViewUtils

import viewmodel.TrafficViewModel

class TimeLineLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
   /**
    * Turns minute counts into pixels together with zoomFactor.
    */
   var scale: Float = context.resources.displayMetrics.scaledDensity
    private var cornerRadius: Float = 15.0f

    /**
     * Set by bindPlan before any child view is built; at zero every width would collapse to
     * nothing.
     */
    private var zoomFactor: Float = 0F

   /**
    * Assigned in bindPlan and read while transport sections are built, so bindPlan must run first.
    */
   lateinit var trafficSingleton: TrafficViewModel

    /**
     * The only section is rounded on all corners, and a middle section keeps square corners
     * because no radius is set for it.
     */
    private fun applyCornerRadii(
        isFirstSection: Boolean,
        backGround: GradientDrawable,
        isLastSection: Boolean,
        isSectionSingle:Boolean
    ){
        if (isSectionSingle)
            backGround.cornerRadius = cornerRadius
        else if (isFirstSection)
            // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the
            // left end is rounded.
            backGround.cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                0F, 0F, 0F, 0F,
                cornerRadius,
                cornerRadius
            )
        else if (isLastSection)
            // Only the top-right and bottom-right corners are rounded, which closes the right end
            // of the strip.
            backGround.cornerRadii = floatArrayOf(
                0F, 0F,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                0F, 0F
            )
    }

    private fun applyBackground(
        isTransport: Boolean,
        sectionColorInt: Int,
        context: Context,
        isFirstSection: Boolean,
        isLastSection: Boolean,
        footerView: View,
        isSectionSingle: Boolean
    ) {
        val backGround = GradientDrawable()
        backGround.shape = GradientDrawable.RECTANGLE
        backGround.setColor(
            if (isTransport) sectionColorInt else ContextCompat.getColor(
                context,
                ColorRes.trafficDefault
            )
        )
        // A 4-pixel white border separates neighbouring sections.
        backGround.setStroke(4, Color.WHITE)

        applyCornerRadii(isFirstSection,backGround,isLastSection,isSectionSingle)

        footerView.background = backGround
    }

    /**
     * hidden keeps the dash's space but makes it invisible.
     */
    private fun createWaitingView(
        context: Context,
        viewGroup: View,
        minutes: Long,
        hidden: Boolean = false
    ): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: ConstraintContainerBinding =
            ConstraintContainerBinding.inflate(inflater, viewGroup as ViewGroup, false)
        val horizontalDash = binding.horizontalDash
        if (hidden) {
            horizontalDash.visibility = View.INVISIBLE
        }
        val layoutParams = binding.root.layoutParams
        // For example, 10 minutes at zoom 2 with a scale of 3 gives a width of 60 pixels.
        layoutParams.width = (minutes * zoomFactor * scale).roundToInt()
        return binding.root
    }



    private fun createSectionView(
        viewGroup: View,
        minutes: Long,
        sectionColor: Int,
        sectionName: String,
        isSectionColored: Boolean,
        isSectionWalking: Boolean,
        isFirstSection: Boolean,
        isLastSection: Boolean,
        shouldAdustFromParent: Boolean,
        planVo: ScrollablePlanVo,
        trainCode:String
    ): View {

        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: ImageIncludedBinding =
            ImageIncludedBinding.inflate(inflater, viewGroup as ViewGroup, false)

        val lineNamecommercial: TextView = binding.includedHeader.lineInfo.panelTitle
        val waitingImageView: ImageView = binding.imageOne
        val walkingImageView: View = binding.imageTwo
        val lineInclude = binding.includedHeader
        val lineColorView = lineInclude.lineInfo.panelDivider
        val footerView = binding.footerView
        val contentLayout = binding.contentLayout


        // The last section may get one extra minute. Each section's length is truncated to whole
        // minutes, while the plan's total is rounded. With two 90-second sections the sum is
        // 1+1=2, and a 180-second plan rounds to 3, so the two disagree and 1 is added.
        val finalMinute: Int =
            if (isLastSection) {

                val minutesFromTime: Int = planVo.sections.sumOf {
                    val arrivalTimemilli = it.arrivalTimeInMillisecond
                    val departureTimemilli = it.departureTimeInMillisecond
                    ((arrivalTimemilli - departureTimemilli) / 60000F).toInt()
                }

                val targetMilli = planVo.arrivalTimeInMillisecond
                val sourceMilli = planVo.departureTimeInMillisecond
                val targetMinutes = ((targetMilli - sourceMilli) / 60000F).roundToInt()
                if (minutesFromTime != targetMinutes)
                    1 else 0
            } else 0
        // The extra minute widens the last view so the strip fills the whole plan span.
        binding.root.layoutParams.width = ((minutes + finalMinute) * zoomFactor * scale).roundToInt()
        if (isSectionColored) {
            footerView.setBackgroundColor(sectionColor)
            ViewUtils.show(lineInclude.root)
            lineNamecommercial.setText(sectionName)
            // This lookup needs trafficSingleton to be set already.
            trafficSingleton.let {
                TrafficHelper.applyLineAlert(lineInclude.lineAlert,trainCode,it,false)
            }
            lineColorView.background.colorFilter = ColorUtils.colorFilter(sectionColor)
        } else if (isSectionWalking) {
            ViewUtils.show(walkingImageView)
            if (shouldAdustFromParent) {
                val walkingImgLayoutParams = walkingImageView.layoutParams as ConstraintLayout.LayoutParams
                walkingImgLayoutParams.startToStart = contentLayout.id
                walkingImgLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                // Integer division comes first, so 10 minutes gives 3, which is then multiplied by
                // the scale.
                walkingImgLayoutParams.marginStart =
                    ((minutes / 3) * scale).roundToInt()
                walkingImageView.layoutParams = walkingImgLayoutParams
            }
        } else {
            ViewUtils.show(waitingImageView)
        }

        // The plan counts as a single section when it has exactly one section, and then all four
        // corners are rounded.
        applyBackground(
            isSectionColored, sectionColor, viewGroup.context,
            isFirstSection, isLastSection, footerView, planVo.sections.size == 1
        )

        return binding.root
    }


    private fun addWaitingGap(sourceMilli: Long, targetMilli: Long, viewGroup: View) {
        // toMinutes drops any partial minute.
        val millisecondsToMinutes = TimeUnit.MILLISECONDS.toMinutes(targetMilli - sourceMilli)
        val waitingView = createWaitingView(
            viewGroup.context,
            viewGroup,
            millisecondsToMinutes + ScrollablePlanVo.startMarginMinutes,
            false
        )
        addView(waitingView)
    }

    fun bindPlan(
        scrollablePlanVo: ScrollablePlanVo,
        isOnlyPlanForCurrentTrip: Boolean,
        isFirstItem: Boolean,
        zoom: Float,
        itemView: View,
        trafficSingleton: TrafficViewModel
    ) {
        // A NaN or infinite zoom falls back to 1 so widths stay finite.
        zoomFactor = if (zoom.isNaN() || zoom.isInfinite()) 1.0F else zoom
        this.trafficSingleton = trafficSingleton
        // Clears any earlier binding so a reused row does not stack views.
        removeAllViews()
        scrollablePlanVo.sections.forEachIndexed { index, elementAtSection ->
            if (index == 0 && isFirstItem) {
                val sourceMilli: Long = scrollablePlanVo.startTime.time
                val targetMilli = elementAtSection.departureTimeInMillisecond
                addWaitingGap(sourceMilli, targetMilli, itemView)
            }
            when (val mode = elementAtSection.kind) {
                is ScrollablePlanVo.Section.Kind.Transport -> {

                    val arrivalTimemilli = elementAtSection.arrivalTimeInMillisecond
                    val departureTimemilli = elementAtSection.departureTimeInMillisecond
                    // Long division truncates, so a section of 2 minutes 59 seconds counts as 2
                    // minutes.
                    val minutesToMilli = (arrivalTimemilli - departureTimemilli) / 60000

                    val sectionColor: Int = UiUtils.parseColorOrDefault(mode.lineColor)
                    val sectionName = mode.lineName
                    val isFirstSection = index == 0
                    val islastSection = index == scrollablePlanVo.sections.size - 1
                    val lineCode = mode.lineRef
                    val sectionView =
                        createSectionView(
                            itemView,
                            minutesToMilli, sectionColor, sectionName,
                            true, false, isFirstSection, islastSection, false, scrollablePlanVo, lineCode
                        )
                    addView(sectionView)
                }
                is ScrollablePlanVo.Section.Kind.NoTransport -> {

                    val arrivalTimemilli = elementAtSection.arrivalTimeInMillisecond
                    val departureTimemilli = elementAtSection.departureTimeInMillisecond
                    val minutesToMilli = (arrivalTimemilli - departureTimemilli) / 60000

                    // A section shows the walking image when it walks longer than it waits; a tie
                    // shows the waiting image.
                    val isSectionWalking = mode.waitingDuration < mode.walkingDuration
                    val isFirstSection = index == 0
                    val islastSection = index == scrollablePlanVo.sections.size - 1
                    // isOnlyPlanForCurrentTrip decides whether the walking image is moved to the
                    // start of the content, with a margin based on minutes.
                    val sectionView = createSectionView(
                        itemView, minutesToMilli, Color.TRANSPARENT,
                        "", false, isSectionWalking, isFirstSection,
                        islastSection, isOnlyPlanForCurrentTrip, scrollablePlanVo, ""
                    )
                    addView(sectionView)
                }
            }
        }
    }
}
