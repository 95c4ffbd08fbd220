/*
 * Assigns a HomeSecurityFragment's presenter and alert SharedPreferences fields directly; each
 * method sets one field and can be called in any order.
 */
package app.security;

import android.content.SharedPreferences;

import com.dalsanex.rtm.ui.security.home.HomeSecurityFragment;

public final class HomeSecurityFragmentInjector {
  public static void injectPresenter(HomeSecurityFragment instance, HomeSecurityContract presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(HomeSecurityFragment instance, SharedPreferences sharedPreferences) {
    instance.alertSharedPreferences = sharedPreferences;
  }
}
