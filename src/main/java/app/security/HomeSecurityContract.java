/*
 * Presenter contract for the home security screen: alarm state, listener setup and teardown,
 * saved-credential login or clearing, and opening alert and info screens.
 */
package app.security;

import traffic.ui.BaseActivityUtils;

public interface HomeSecurityContract extends BaseActivityUtils {
  boolean isAlarmEnabled();

  void refreshStatusViews();

  void setAlarmEnabled(boolean z);

  void setListener(com.dalsanex.rtm.ui.security.home.HomeSecurityView homeSecurityScreen);

  void stopListening();

  void openMessageAlert();

  void clearCredentials();

  void openSpokenAlert();

  void loginWithSavedCredentials();

  void openSecurityInfo();
}
