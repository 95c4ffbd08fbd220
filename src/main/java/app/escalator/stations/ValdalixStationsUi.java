/*
 * Screen contract for the stations list: on top of BaseView and ErrorView it shows the line, its
 * title and per-station escalator lists with fetchesRemaining.
 */
package app.escalator.stations;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import java.util.List;
import java.util.Map;

import traffic.ui.BaseView;
import traffic.ui.ErrorView;

public interface ValdalixStationsUi extends BaseView,ErrorView {
    void showLine(LineVo line);

    void showEscalatorCount(Map<StationCompleteVo,? extends List<EscalatorVo>> escalatorMap,int fetchesRemaining);

    void showTitle(String lineName);
}
