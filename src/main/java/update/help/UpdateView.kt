/*
 * States the update presenter shows: no update, an available AppAvailableUpdateVo, an empty state
 * and a TrickVo list; validate is handed a callback.
 */
package update.help

import com.dalsanex.rtm.domain_android.model.trick.TrickVo
import com.dalsanex.rtm.domain_android.model.update_file.AppAvailableUpdateVo
import traffic.ui.BaseView

interface UpdateView : BaseView {
    fun showNoUpdate()
    fun showUpdate(availableUpdate: AppAvailableUpdateVo)
    fun showEmptyState()
    fun validate(onValidation: () -> Unit)
    fun showTricks(tricks: List<TrickVo>)
}
