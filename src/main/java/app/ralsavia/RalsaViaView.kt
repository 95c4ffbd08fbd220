/*
 * Declares the RalsaVia view type, which adds nothing to BaseView.
 */
package app.ralsavia

import traffic.ui.BaseView

interface RalsaViaView : BaseView
