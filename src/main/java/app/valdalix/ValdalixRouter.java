package app.valdalix;

import traffic.ui.BaseView;

/**
 * Adds nothing to BaseView, but lets ValdalixPresenterFactory require this specific role.
 */
public interface ValdalixRouter extends BaseView {
}
