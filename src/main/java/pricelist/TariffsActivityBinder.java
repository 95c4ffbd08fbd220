/*
 * Sets TariffsActivity's presenter field after construction, so that field must be visible to this
 * package.
 */
package pricelist;

import com.dalsanex.rtm.ui.tariffs.TariffsActivity;

public final class TariffsActivityBinder {
    public static void injectPresenter(TariffsActivity activity, PriceListPresenter presenter) {
        activity.presenter = presenter;
    }
}
