/*
 * Callbacks for a tapped TrickVo and for the update button, on top of BaseActivityUtils.
 */
package update.help

import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import traffic.ui.BaseActivityUtils

interface UpdateActions : BaseActivityUtils {
    fun onTrickClicked(trick: TrickVo)
    fun onUpdateButtonClicked()
}
