/*
 * Accessor contract for a toolbar binding plus its title, subtitle and back-button text views.
 */
package app.line.ui;

import android.widget.TextView;

import app.ui.binding.PanelBinding;

public interface ToolbarViews {
    PanelBinding getToolbar();
    TextView getTitleView();
    TextView getSubtitleView();
    TextView getBackButton();
}
