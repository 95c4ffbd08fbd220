/*
 * Builds a new price list presenter on each call, wiring the view, the router and the provider of
 * price groups.
 */
package pricelist;

import app.pricelist.PriceGroupProvider;

public final class PriceListPresenterFactory {
    public static PriceListPresenterImpl newInstance(PriceListView view, PriceListRouter router, PriceGroupProvider getPriceListUseCase) {
        return new PriceListPresenterImpl(view, router, getPriceListUseCase);
    }
}
