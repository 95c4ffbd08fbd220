/*
 * Shows the list of lines in a toolbar list layout and passes the grouped escalator data up to the
 * hosting activity. Once the view exists it sets up toolbar navigation and the up arrow, then
 * hands the fragment arguments to the presenter, which replies through showLines and
 * showGroupValdalix.
 */
package com.dalsanex.rtm.ui.valdalix.lines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import app.ui.binding.ToolbarListBinding
import app.escalator.ValdalixPresenter
import app.escalator.ValdalixView
import app.line.adapter.LineListAdapter

class ValdalixLinesFragment : LocationFragment(), ValdalixView {

    override lateinit var presenter: ValdalixPresenter

    private lateinit var binding: ToolbarListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withSetupNavigation(binding.toolbar)

        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayShowHomeEnabled(true)

        presenter.onRestoreState(arguments)
    }

    /**
     * The host must be a ValdalixActivity, because the cast is unchecked. The map is kept on the
     * activity rather than on this fragment.
     */
    override fun showGroupValdalix(valdalix: Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>) {
        (activity as ValdalixActivity).valdalix = valdalix
    }

    override fun showLines(lines: List<LineVo>) {
        // The method returns without changes when the fragment is detached, since
        // DividerDecoration needs a context.
        val context = context ?: return
        // Tapping a row sends that row's LineVo to presenter.onLineClick.
        binding.listView.adapter = LineListAdapter(lines) { lineVo -> presenter.onLineClick(lineVo) }
        binding.listView.addItemDecoration(DividerDecoration(context))
    }
}
