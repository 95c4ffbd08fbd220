package escalator;

import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo;
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo;

import java.util.List;
import java.util.Map;

import traffic.ui.BaseView;

public interface ValdalixStationView extends BaseView {
  void showLoading();

  void showStationInfo(String lineColor, String lineName, String stationName);

  /**
   * Receives valdalix grouped by type, each type mapping to its own valdalix.
   */
  void showValdalixByType(Map<EscalatorTypeVo, ? extends List<EscalatorVo>> valdalixByType);
}
