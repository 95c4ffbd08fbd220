/*
 * Routing interface for the trip plan flow; each call takes the BaseView to act from, and
 * showTripPlan passes the plan along with a boxed Integer position.
 */
package app.itinerary.detail;

import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo;
import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface TripPlanView extends BaseRouteView {
    void navigateUp(BaseView view);

    void showTripPlan(BaseView view, TripPlanVo tripPlan, Integer position);

    public static final class TripPlanViewBinder {
        /**
         * Adds nothing of its own; BaseRouteView's default showInterstitial does the work.
         */
        public static void bind(TripPlanView tripPlanView, BaseView view) {
            tripPlanView.showInterstitial(view);
        }
    }
}
