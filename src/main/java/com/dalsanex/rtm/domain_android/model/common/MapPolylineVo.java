package com.dalsanex.rtm.domain_android.model.common;

import java.util.ArrayList;
import java.util.List;

import z4.k_2;
import z4.l_2;

/**
 * Keeps the polyline options alongside the polylines later set back through setPolylines.
 */
public interface MapPolylineVo {
    int getLineType();

    List<l_2> getPolyLinesOptions();

    ArrayList<k_2> getPolylines();

    boolean isClickable();

    void setPolylines(ArrayList<k_2> polylines);
}
