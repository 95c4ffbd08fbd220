/*
 * Lists a line's stations and their traffic entries in a vertical RecyclerView. The presenter
 * drives it: onViewCreated passes the fragment arguments to the presenter, which calls
 * showStations to build the list and later showTraffic to feed traffic into the adapter. Station
 * and traffic taps go back to the presenter.
 */
package app.traffic4

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerFrameBinding2
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.LocationFragment
import ui.StationTrafficAdapter
import ui.StickyHeaderItemDecoration

class TrafficFragment : LocationFragment(),
    TrafficView {
    private lateinit var binding: RecyclerFrameBinding2
    override lateinit var presenter: TrafficPresenter

    @SuppressLint("ClickableViewAccessibility")
    override fun showStations(stations: List<StationCompleteVo>, lineColor: Int) {
        // With no attached context nothing is built, so the list gets no adapter and later
        // showTraffic calls do nothing.
        context?.let { context ->
            binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.list.addItemDecoration(
                StickyHeaderItemDecoration(
                    context
                )
            )

            val adapter = StationTrafficAdapter(
                stations,
                lineColor,
                onStationClick = { presenter.onStationClick(it) },
                onTrafficClick = { presenter.onTrafficClick(it) }
            )

            binding.list.adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so this must run before showStations or showTraffic touch the list.
        binding = RecyclerFrameBinding2.inflate(inflater, container, false)

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the binding exists, because the presenter may call showStations from inside
        // this call.
        presenter.onRestoreState(arguments)
    }

    override fun showTraffic(trafficList: List<TrafficVo>) {
        (binding.list.adapter as StationTrafficAdapter?)?.setTraffics(trafficList)
    }

    companion object
}
