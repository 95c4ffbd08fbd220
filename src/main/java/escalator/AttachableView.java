package escalator;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface AttachableView extends BaseRouteView {

  /**
   * Static holder that lets implementations reach the parent interface's attach logic.
   */
  final class AttachHelper {

    // Delegates to the default implementation of the parent interface.
    public static void attach(AttachableView _this, BaseView activity) {
      BaseRouteView.DefaultImpls.showInterstitial(_this, activity);
    }
  }
}
