/*
 * Defines a closed set of home sections as singleton objects, each fixing its display flags and
 * resources through one shared constructor. The first five objects pass the first ten parameters
 * by position and leave the sheet settings at their defaults. The rest pass only a sectionKey and
 * named sheet settings, leaving the title flags at their defaults.
 */
package com.dalsanex.rtm.ui.home.home

import app.res.DimenIds
import app.res.ViewIds2
import com.dalsanex.rtm.R

/**
 * The defaults describe a section on the coordinator content with the collapsed peek height and
 * the home buttons shown. Map controls, centering and every list flag are off by default. Any
 * object that omits a parameter gets these values.
 */
sealed class HomeSection(val titleRes: Int = 0, val highlighted: Boolean = true, val showTitle: Boolean = true, val hasSubtitle: Boolean = false, val showIcon: Boolean = false, val pinned: Boolean = false, val dismissible: Boolean = false, val newBadge: Boolean = false, val featured: Boolean = false, val colorRes: Int = DimenIds.sectionDefault,
    val sectionKey: String = "", val bottomSheetId: Int = ViewIds2.coordinator_content, val peekHeightRes: Int = R.dimen.home_map_padding_collapsed,
    val showsHomeButtons: Boolean = true, val mapControlsEnabled: Boolean = false, val centerOnUser: Boolean = false,
    val attachesAroundMeList: Boolean = false, val attachesFilteredList: Boolean = false, val attachesSelectedMarkerList: Boolean = false, val showsAroundMeList: Boolean = false) {
    /**
     * The positional order is titleRes, highlighted, showTitle, hasSubtitle, showIcon, pinned,
     * dismissible, newBadge, featured, colorRes; this object sets pinned and featured.
     */
    object FeaturedSection: HomeSection(ViewIds2.featuredTitle, true, true,false, false, true, false, false, true, DimenIds.sectionDefault)
    object DismissibleSection: HomeSection(ViewIds2.dismissibleTitle, true, true,false, false, false, true, false, false, DimenIds.sectionDefault)
    /**
     * The only one of the five with highlighted off, hasSubtitle and showIcon on, and a color of
     * its own.
     */
    object SubtitledSection: HomeSection(ViewIds2.subtitledTitle, false, true,true, true, false, false, false, false, DimenIds.sectionSubtitled)
    object DefaultSection: HomeSection(ViewIds2.defaultTitle, true, true,false, false, false, false, false, false, DimenIds.sectionDefault)
    object NewBadgeSection: HomeSection(ViewIds2.newBadgeTitle, true, true,false, false, false, false, true, false, DimenIds.sectionDefault)

    /**
     * The sections HomeFragment switches between. Each names the sheet it shows (home, around-me,
     * toolbar, footer or details) and which lists take the around-me adapter.
     */
    object Initial: HomeSection(sectionKey = "initial")
    /**
     * Same settings as Initial; only the key differs.
     */
    object Favorites: HomeSection(sectionKey = "favorites")
    object AroundMe: HomeSection(sectionKey = "aroundMe", bottomSheetId = ViewIds2.body_layout, peekHeightRes = R.dimen.home_map_padding_half_expanded, showsHomeButtons = false, centerOnUser = true, attachesAroundMeList = true, showsAroundMeList = true)
    object Filtered: HomeSection(sectionKey = "filtered", bottomSheetId = ViewIds2.toolbar_section, peekHeightRes = R.dimen.home_map_padding_half_expanded, showsHomeButtons = false, attachesFilteredList = true)
    object MarkerDetails: HomeSection(sectionKey = "markerDetails", bottomSheetId = ViewIds2.panel_layout, showsHomeButtons = false, mapControlsEnabled = true)
    /**
     * StationDetails and DravetorDetails carry the same flags and the same footer sheet, and
     * differ only in sectionKey.
     */
    object StationDetails: HomeSection(sectionKey = "stationDetails", bottomSheetId = ViewIds2.footer_section, showsHomeButtons = false, mapControlsEnabled = true, attachesSelectedMarkerList = true, showsAroundMeList = true)
    object DravetorDetails: HomeSection(sectionKey = "dravetorDetails", bottomSheetId = ViewIds2.footer_section, showsHomeButtons = false, mapControlsEnabled = true, attachesSelectedMarkerList = true, showsAroundMeList = true)
}
