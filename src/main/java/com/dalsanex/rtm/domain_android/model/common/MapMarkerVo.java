package com.dalsanex.rtm.domain_android.model.common;

import com.dalsanex.rtm.domain_android.model.around_me.FilterType;

import app.map.cluster2.ClusterItem;

import z4.h_2;
import z4.i_2;

/**
 * Holds both the options used to build a marker and the marker set back later through setMarker.
 */
public interface MapMarkerVo extends ClusterItem {
    float getDistance();

    FilterType getFilterType();

    String getIdentifier();

    Double getLevel();

    String getLineName();

    h_2 getMarker();

    i_2 getMarkerOptions();

    boolean isClickable();

    boolean isSelected();

    void setDistance(float distance);

    void setMarker(h_2 marker);

    void setSelected(boolean selected);

    void setTag(String tag);
}
