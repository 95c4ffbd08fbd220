package app.di.fragment;

import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import androidx.navigation.NavController;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

/**
 * Navigation methods take a NavController; loading, refresh and lifecycle methods take the
 * ListScreenView they update.
 */
public interface RouteListView extends BaseRouteView {
    void openAroundMe(NavController navigator, FilterType filterType);

    void loadTraffics(ListScreenView view);

    void openTrafficDetail(NavController navigator, TrafficVo traffic);

    void openSearch(NavController navigator);

    void refreshTraffics(ListScreenView view);

    void loadSegments(ListScreenView view);

    void loadTabNumbers(ListScreenView view);

    void openMaps(NavController navigator);

    void checkForUpdate(ListScreenView view);

    void openSchedules(NavController navigator);

    void loadPreferences(ListScreenView view);

    void savePreferences(ListScreenView view);

    void openItinerary(NavController navigator);

    /**
     * Retry, tab, filter, search and refresh handlers all receive the list view they act on.
     */
    void onRetryClicked(ListScreenView view);

    void onTabSelected(ListScreenView view);

    void onFilterClicked(ListScreenView view);

    void onSearchClicked(ListScreenView view);

    void onRefreshRequested(ListScreenView view);

    /**
     * Resume, pause and destroy hooks get the same view, so implementations can release it on
     * destroy.
     */
    void onViewResumed(ListScreenView view);

    void onViewPaused(ListScreenView view);

    void onViewDestroyed(ListScreenView view);

    void openFavorites(NavController navigator);

    void showFavorites(ListScreenView view);

    void showAllLines(ListScreenView view);

    void showDisruptions(ListScreenView view);

    void showWorks(ListScreenView view);

    void trackStep(ListScreenView view);

    void openSecurity(NavController navigator);

    void openAlerts(NavController navigator);

    void dismissMessage(ListScreenView view);

    void clearTraffics(ListScreenView view);

    void onScrolledToTop(ListScreenView view);

    final class RouteListViewHelper {
        /**
         * Attach logic lives wholly in the base helper; this wrapper only adapts the receiver
         * type.
         */
        public static void attachView(RouteListView routeListView, BaseView view) {
            BaseRouteView.BaseRouteViewHelper.attachView(routeListView, view);
        }
    }
}
