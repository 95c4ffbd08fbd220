/*
 * Builds a new RalsaViaPresenter from the view, context and router on each call.
 */
package app.ralsavia;

import android.content.Context;

public final class RalsaViaPresenterFactory {
    public static RalsaViaPresenter newInstance(RalsaViaView view, Context context, RalsaViaRouter router) {
        return new RalsaViaPresenter(view, context, router);
    }
}
