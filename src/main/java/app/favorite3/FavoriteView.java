package app.favorite3;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface FavoriteView extends BaseRouteView {
    public static final class FavoriteViewDelegate {
        /**
         * Forwards to BaseRouteView's default showInterstitial so implementers share that behavior.
         */
        public static void attachView(FavoriteView $this, BaseView baseView) {
            BaseRouteView.ViewModelDefaults.bind($this, baseView);
        }
    }
}
