package app.escalator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.res.ViewIds
import com.dalsanex.rtm.domain.model.line.LineVo
import java.io.Serializable

/**
 * The action from the escalator line list to the stations of the chosen line.
 */
class ValdalixLinesFragmentDirections private constructor() {

    private data class ActionValdalixLinesFragmentToValdalixStationsFragment(val line: LineVo) : NavDirections {
        override fun getActionId(): Int = ViewIds.actionValdalixLinesFragmentToValdalixStationsFragment

        // Read back by ValdalixStationsFragmentArgs.fromBundle under the same key.
        override fun getArguments(): Bundle = Bundle().apply {
            if (line is Parcelable) putParcelable("line", line) else putSerializable("line", line as Serializable)
        }
    }

    companion object {
        fun actionValdalixLinesFragmentToValdalixStationsFragment(line: LineVo): NavDirections =
            ActionValdalixLinesFragmentToValdalixStationsFragment(line)
    }
}
