/*
 * Builds a MapPresenter from a router, an Android Context and a ValdalixPresenter, passed on
 * unchanged.
 */
package app.valdalix;

import android.content.Context;

public final class ValdalixPresenterFactory {
    public static MapPresenter create(ValdalixRouter router, Context context, ValdalixPresenter valdalixPresenter) {
        return new MapPresenter(router, context, valdalixPresenter);
    }
}
