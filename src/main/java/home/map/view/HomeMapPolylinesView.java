/*
 * Callbacks a map screen implements to draw, update and clear polylines, show loading, empty and
 * error states, and zoom to fit; getCurrentZoom returns a boxed Float, which an implementation may
 * leave null.
 */
package home.map.view;

import com.dalsanex.rtm.domain_android.model.common.MapPolylineVo;

import java.util.List;

import traffic.ui.BaseView;

public interface HomeMapPolylinesView extends BaseView {
    void drawPolylines(List<? extends MapPolylineVo> polylineList);
    void showEmptyState();
    void hideEmptyState();
    
    void updatePolylines(List<? extends MapPolylineVo> polylineList);
    void clearPolylines();
    void showLoading();
    void showError();
    void zoomToFit();
    void hideLoading();
    Float getCurrentZoom();
}
