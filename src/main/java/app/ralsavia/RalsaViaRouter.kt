/*
 * Declares the RalsaVia router, which adds nothing to BaseRouteView.
 */
package app.ralsavia

import traffic.ui.BaseRouteView

class RalsaViaRouter : BaseRouteView
