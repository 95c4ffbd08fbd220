package app.itinerary2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileBinding

/**
 * Caches each view from the binding once, so rebinding a recycled row reuses them instead of
 * looking them up again.
 */
class WalkDetailViewHolder(
        private val mBinding: ProfileBinding
) : RecyclerView.ViewHolder(mBinding.root) {

    private val walkContainer: ConstraintLayout
    val duration: TextView
    val distance: TextView
    val startWalk: TextView
    val rightChevron: ImageView
    val walkSteps: TextView
    val instructions: LinearLayout
    val expandMore: LinearLayout
    val expandIcon: ImageView
    val separator: View
    val lastSeparator: View

    /**
     * Every val above has no initializer, so each must be assigned exactly once here before the
     * holder is used.
     */
    init {

        walkContainer = mBinding.csDetailWalk
        duration = mBinding.tvItemItineraryDetailDuration
        distance = mBinding.tvitemItineraryDistance
        startWalk = mBinding.tvitemItineraryStartWalk
        rightChevron = mBinding.rightChevron
        walkSteps = mBinding.tvitemItineraryWalkSteps
        instructions = mBinding.llItemItineraryDetailInstructions
        separator = mBinding.separator
        lastSeparator = mBinding.lastSeparator
        expandIcon = mBinding.ivExpand
        expandMore = mBinding.llExpandMore
    }

}
