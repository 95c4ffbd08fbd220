/*
 * Shows an interstitial on a view by passing through AttachableView's attach helper.
 */
package escalator;

import traffic.ui.BaseView;

public final class AttachableValdalixStationView implements AttachableView {
  @Override
  public void showInterstitial(final BaseView view) {
    AttachableView.AttachHelper.attach(this, view);
  }
}
