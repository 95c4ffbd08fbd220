/*
 * Router contract that opens profile, message alert, spoken alert and security info screens from
 * the home security view; a nested helper forwards view binding to BaseRouteView's default.
 */
package app.security;

import com.dalsanex.rtm.ui.security.home.HomeSecurityView;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface HomeSecurityRouter extends BaseRouteView {
  final class HomeSecurityRouterDefaults {
    public static void bind(HomeSecurityRouter router, BaseView view) {
      BaseRouteView.ViewModelDefaults.bind(router, view);
    }
  }

  void openProfile(HomeSecurityView homeSecurityScreen);

  void openMessageAlert(HomeSecurityView homeSecurityScreen);

  void openSpokenAlert(HomeSecurityView homeSecurityScreen);

  void openSecurityInfo(HomeSecurityView homeSecurityScreen);
}
