package app.security2;

import traffic.ui.BaseActivityUtils;

/**
 * Offers separate calls for steps one to three, plus progress and done states.
 */
public interface InformationSecurityView extends BaseActivityUtils {

    void showProgress();

    void showStepOne();

    void showStepTwo();

    void showStepThree();

    void hideProgress();

    void showDone();
}
