/*
 * Factory that creates a SecurityHomePresenter from the screen, its router and two
 * SharedPreferences instances, passing them to the constructor in the same order.
 */
package app.security;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.security.home.HomeSecurityView;


public final class HomeSecurityModule {
  public static SecurityHomePresenter provideHomeSecurityPresenter(HomeSecurityView homeSecurityScreen, HomeSecurityRouter homeSecurityRouter, SharedPreferences draveToPrefs, SharedPreferences alertPrefs) {
    return new SecurityHomePresenter(homeSecurityScreen, homeSecurityRouter, draveToPrefs, alertPrefs);
  }
}
