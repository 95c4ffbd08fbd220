/*
 * Implements FavoriteView by routing showInterstitial to the shared
 * FavoriteViewDelegate.attachView helper.
 */
package app.favorite3;

import traffic.ui.BaseView;

public final class FavoritePresenter implements FavoriteView {

    @Override
    public void showInterstitial(BaseView baseView) {
        FavoriteViewDelegate.attachView(this, baseView);
    }

}
