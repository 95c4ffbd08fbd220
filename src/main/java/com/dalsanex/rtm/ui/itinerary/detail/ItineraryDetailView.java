/*
 * Declares what an itinerary detail screen exposes: setting a reminder for a date, going live at
 * an optional index, picking a tab and showing an empty state. The nested helper supplies null for
 * an omitted index.
 */
package com.dalsanex.rtm.ui.itinerary.detail;

import java.util.Date;

import traffic.ui.BaseActivityUtils;

public interface ItineraryDetailView extends BaseActivityUtils {
    // Fills in Kotlin default arguments; each set bit of mask marks an omitted argument
    final class ItineraryDetailViewDefaults {
        public static void navigateToLive(
                ItineraryDetailView object,
                Integer index,
                int mask,
                Object superCall)
        {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToLive");
            }
            // index is a boxed Integer, so mask 1 can forward null instead of a number.
            if ((mask & 1) != 0) {
                index = null;
            }
            object.navigateToLive(index);
        }
    }

    void setReminder(Date date, boolean remind);

    void navigateToLive(Integer index);

    void setSelectedTab(int tab);

    void showEmptyView();
}
