/*
 * Holds the views of one RecyclerView row for a walk step so an adapter can fill them without
 * looking views up again. Each field is taken once, in init, from a generated ProfileBinding whose
 * view names differ from the field names. For example, duration is the binding's name view and
 * expandMore is its row2.
 */
package app.itinerary2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileBinding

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

    init {

        // The binding ids do not match the field roles, so when a layout changes, look here for
        // which view each field uses. For example, rightChevron is the binding's badge view and
        // walkSteps is its status view.
        walkContainer = mBinding.contentLayout
        duration = mBinding.name
        distance = mBinding.subtitle
        startWalk = mBinding.info
        rightChevron = mBinding.badge
        walkSteps = mBinding.status
        instructions = mBinding.row1
        separator = mBinding.divider1
        lastSeparator = mBinding.divider2
        expandIcon = mBinding.icon
        expandMore = mBinding.row2
    }

}
