/*
 * Implements showInterstitial by handing itself to Delegate.attachView, which reaches the
 * BaseRouteView default.
 */
package app.valdalix;

import traffic.ui.BaseView;

public final class ValdalixPresenterImpl implements ValdalixPresenter {
    @Override
    public void showInterstitial(BaseView baseView) {
        ValdalixPresenter.Delegate.attachView(this, baseView);
    }
}
