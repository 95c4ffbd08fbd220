/*
 * Operations the home map screen offers: showing point and path sections, applying and selecting a
 * FilterType, clearing the selection, finding which of a caller-supplied list of markers lies at a
 * location, showing a marker's detail and resetting the view.
 */
package home.map.view;

import com.google.android.gms.maps.model.LatLng;
import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo;
import com.dalsanex.rtm.domain_android.model.map.MapPathSectionVo;
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo;

import java.util.List;

import traffic.ui.BaseActivityUtils;

/**
 * These methods are to be called from {@linkplain com.dalsanex.rtm.ui.map.home.HomeMapsFragment}
 */
public interface HomeMapsView extends BaseActivityUtils {
    
    void showPointSections(List<MapPointSectionVo> section);

    void applyFilter(FilterType resultFilterType);

    void clearSelection();

    MapMarkerVo findMarkerAt(LatLng location, List<? extends MapMarkerVo> markers);

    void showMarkerDetail(MapMarkerVo pressedStation);

    void showPathSections(List<MapPathSectionVo> section);

    void selectFilter(FilterType filterType);
    void resetView();

}
