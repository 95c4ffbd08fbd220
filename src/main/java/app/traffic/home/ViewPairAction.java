package app.traffic.home;

import android.view.View;

import traffic.ui.BaseActivityUtils;

/**
 * Lets a screen receive its expandable traffics view and map view together.
 */
public interface ViewPairAction extends BaseActivityUtils {
    void applyViews(View expandableTrafficsView, View mapView);
}
