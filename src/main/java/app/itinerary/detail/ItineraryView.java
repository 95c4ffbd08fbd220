/*
 * Defines what a presenter can ask of the itinerary detail screen: loading state, scroll position
 * by section index, a reminder dialog and rendering of two section lists.
 */
package app.itinerary.detail;

import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo;
import java.util.List;
import traffic.ui.BaseView;
import viewmodel.TrafficViewModel;

public interface ItineraryView extends BaseView {
    void hideLoading();

    void scrollToSection(int i);

    void showReminderSetDialog();

    void showSections(List<? extends SectionVo> list, List<? extends SectionVo> list2, TrafficViewModel trafficViewModel, boolean z);
}
