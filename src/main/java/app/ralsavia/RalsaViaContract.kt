/*
 * Declares the RalsaVia presenter type, which adds no members to BaseActivityUtils.
 */
package app.ralsavia

import traffic.ui.BaseActivityUtils

interface RalsaViaContract : BaseActivityUtils
