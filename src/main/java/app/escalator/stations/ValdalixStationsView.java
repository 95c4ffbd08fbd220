package app.escalator.stations;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import java.util.List;
import java.util.Map;

import traffic.ui.BaseActivityUtils;

public interface ValdalixStationsView extends BaseActivityUtils {

    void showStation(StationCompleteVo station);

    /**
     * Valdalix are grouped by line first, then by station within that line.
     */
    void showValdalix(Map<LineVo,? extends Map<StationCompleteVo,? extends List<EscalatorVo>>> escalatorMap);
}
