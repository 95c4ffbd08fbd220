package app.di.fragment;

import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import androidx.navigation.NavController;

import traffic.ui.BaseRouteView;

/**
 * The drawer's destinations: screens of the navigation graph take its NavController, activities
 * and web pages take the ListScreenView that starts them.
 */
public interface RouteListView extends BaseRouteView {
    void showRoute(ListScreenView host);

    void onRouteClicked(ListScreenView host);

    void onRouteLongPressed(ListScreenView host);

    void showDetails(ListScreenView host);

    void showRetry(NavController navController);

    void expandItem(ListScreenView host);

    void showEmpty(NavController navController);

    void collapseItem(ListScreenView host);

    void markFavorite(ListScreenView host);

    void showLoading(NavController navController);

    void setTitleFor(ListScreenView host);

    void pinItem(ListScreenView host);

    void unpinItem(ListScreenView host);

    void onSwipe(ListScreenView host);

    void updateBadge(ListScreenView host);

    void showBadge(ListScreenView host);

    void onReorder(ListScreenView host);

    void dismissItem(ListScreenView host);

    void showError(NavController navController);

    void shareItem(ListScreenView host);

    void openMap(ListScreenView host);

    void onAlertTapped(ListScreenView host);

    void onAlertDismissed(ListScreenView host);

    void onAlertRead(ListScreenView host);

    void showSpinner(NavController navController);

    void hideSpinner(NavController navController);

    void onTransferTapped(ListScreenView host);

    void onTransferRemoved(ListScreenView host);

    void onRefreshItem(ListScreenView host);

    void applyFilterTo(NavController navController, FilterType filter);

    void bindTraffic(NavController navController, TrafficVo traffic);

    void hideRow(NavController navController);
}
