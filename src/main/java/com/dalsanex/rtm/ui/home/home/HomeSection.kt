package com.dalsanex.rtm.ui.home.home

import app.res.DimenIds
import app.res.ViewIds2

/**
 * Arguments are positional. In each object they are titleRes, highlighted, showTitle, hasSubtitle,
 * showIcon, pinned, dismissible, newBadge, featured, colorRes.
 */
sealed class HomeSection(val titleRes: Int, val highlighted: Boolean = true, val showTitle: Boolean = true, val hasSubtitle: Boolean = false, val showIcon: Boolean = false, val pinned: Boolean = false, val dismissible: Boolean = false, val newBadge: Boolean = false, val featured: Boolean = false, val colorRes: Int = DimenIds.sectionDefault) {
    /**
     * This is the only section that is both pinned and featured.
     */
    object FeaturedSection: HomeSection(ViewIds2.featuredTitle, true, true,false, false, true, false, false, true, DimenIds.sectionDefault)
    object DismissibleSection: HomeSection(ViewIds2.dismissibleTitle, true, true,false, false, false, true, false, false, DimenIds.sectionDefault)
    /**
     * This is the only section that is not highlighted. It also has a subtitle, an icon and its
     * own color.
     */
    object SubtitledSection: HomeSection(ViewIds2.subtitledTitle, false, true,true, true, false, false, false, false, DimenIds.sectionSubtitled)
    object DefaultSection: HomeSection(ViewIds2.defaultTitle, true, true,false, false, false, false, false, false, DimenIds.sectionDefault)
    object NewBadgeSection: HomeSection(ViewIds2.newBadgeTitle, true, true,false, false, false, false, true, false, DimenIds.sectionDefault)
}
