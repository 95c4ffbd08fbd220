package app.security;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.security.home.HomeSecurityView;


public final class HomeSecurityModule {
  /**
   * The two preference arguments are positional; swapping them swaps what the presenter receives.
   */
  public static SecurityHomePresenter provideHomeSecurityPresenter(HomeSecurityView homeSecurityScreen, HomeSecurityRouter homeSecurityRouter, SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2) {
    return new SecurityHomePresenter(homeSecurityScreen, homeSecurityRouter, sharedPreferences, sharedPreferences2);
  }
}
