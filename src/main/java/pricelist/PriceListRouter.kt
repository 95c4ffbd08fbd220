/*
 * Router of the price list, which adds nothing to BaseRouteView's default showInterstitial.
 */
package pricelist

import traffic.ui.BaseRouteView

class PriceListRouter : BaseRouteView
