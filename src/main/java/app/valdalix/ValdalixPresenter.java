/*
 * Adds no methods to BaseRouteView; Delegate.attachView forwards to the default showInterstitial
 * in BaseRouteView.DefaultImpls.
 */
package app.valdalix;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface ValdalixPresenter extends BaseRouteView {

    public final class Delegate {
        public static void attachView(ValdalixPresenter _this, BaseView baseView) {
            BaseRouteView.DefaultImpls.showInterstitial(_this, baseView);
        }
    }
}
