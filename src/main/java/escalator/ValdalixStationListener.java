package escalator;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo;
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo;

import java.util.List;
import java.util.Map;

import traffic.ui.BaseActivityUtils;

public interface ValdalixStationListener extends BaseActivityUtils {
  /**
   * Receives valdalix grouped first by line, then by station within each line.
   */
  void showValdalixByLine(Map<LineVo, ? extends Map<StationCompleteVo, ? extends List<EscalatorVo>>> valdalixByLine);
}
