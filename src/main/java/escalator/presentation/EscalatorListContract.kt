/*
 * Declares the escalator list presenter, adding nothing to BaseActivityUtils.
 */
package escalator.presentation

import traffic.ui.BaseActivityUtils

interface EscalatorListContract : BaseActivityUtils
