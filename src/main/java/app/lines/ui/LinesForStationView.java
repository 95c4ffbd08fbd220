/*
 * Declares two screen callbacks: one offers a direction choice for a line at a named station, one
 * displays a LinesForStationVo.
 */
package app.lines.ui;

import com.dalsanex.rtm.domain.model.line.LineVo;
import com.dalsanex.rtm.domain_android.model.line.LinesForStationVo;

import traffic.ui.BaseView;

/**
 * {@code LinesForStationView} - lines-for-station screen contract.
 */
public interface LinesForStationView extends BaseView {

    void showDirectionChooser(
            LineVo line,
            String stationName
    );

    void showLinesForStation(LinesForStationVo data);
}
