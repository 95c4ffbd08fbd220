package app.help;

import traffic.ui.BaseActivityUtils;

/**
 * Declares no members of its own. Everything comes from BaseActivityUtils.
 */
public interface HelpDetailsView extends BaseActivityUtils {

}
