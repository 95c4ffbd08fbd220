package app.security2;

import traffic.ui.BaseActivityUtils;

/**
 * Offers one call per row of the safety guide: the profile, the alert history and four help pages.
 */
public interface InformationSecurityContract extends BaseActivityUtils {

    void openProfile();

    void openAlertHistory();

    void openUseCasesHelp();

    void openNoNetworkHelp();

    void openAgentInterventionHelp();

    void openWhatIsItHelp();
}
