/*
 * Lists the destinations a HomePresenter can open; HomePresenterProvider hands one Navigator to
 * each presenter it builds. Every method returns void, so no result or failure reaches the caller
 * through this interface, and which handle a route takes decides whether the caller must hold a
 * NavController or a ListScreenView.
 */
package app.di.fragment;

import com.dalsanex.rtm.domain_android.model.around_me.FilterType;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import androidx.navigation.NavController;

import traffic.ui.BaseRouteView;

/**
 * The drawer's destinations: screens of the navigation graph take its NavController, activities
 * and web pages take the ListScreenView that starts them.
 */
public interface Navigator extends BaseRouteView {
    void openPlans(ListScreenView host);

    void openDataProtectionPolicy(ListScreenView host);

    void openPassWebsite(ListScreenView host);

    void openContact(ListScreenView host);

    void openAddAlert(NavController navController);

    void openFinePayment(ListScreenView host);

    void openItineraryHome(NavController navController);

    void openBikeShelters(ListScreenView host);

    void openTariffs(ListScreenView host);

    void openTrafficHome(NavController navController);

    void openTrafficTwitter(ListScreenView host);

    void openFacebook(ListScreenView host);

    void openLegalNotice(ListScreenView host);

    void openInstagram(ListScreenView host);

    void openPermissions(ListScreenView host);

    void openDravetor(ListScreenView host);

    void openValdalix(ListScreenView host);

    void openCardValidationInfo(ListScreenView host);

    void openAroundMe(NavController navController);

    void openLevelo(ListScreenView host);

    void openUpdate(ListScreenView host);

    void openNewsTwitter(ListScreenView host);

    void openRalsaVia(ListScreenView host);

    void openTicketing(ListScreenView host);

    void openSecurityHome(NavController navController);

    void openParkings(NavController navController);

    void openBlaBlaRide(ListScreenView host);

    void openHelp(ListScreenView host);

    void openInteractiveMap(ListScreenView host);

    /**
     * Only this route and openTrafficDetail carry data beyond the handle; here the FilterType
     * travels with the navigation, so the destination opens already filtered.
     */
    void openMapWithFilter(NavController navController, FilterType filter);

    /**
     * Passes the chosen TrafficVo along, so the caller must already hold the traffic item.
     */
    void openTrafficDetail(NavController navController, TrafficVo traffic);

    void openScheduleHome(NavController navController);
}
