/*
 * Wraps a view that is itself the button, with no child views to look up, and hands it back
 * through getRootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonBinding {

    private final AppCompatButton rootView;

    private ButtonBinding(AppCompatButton rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root throws with the message rootView; a root that is not an AppCompatButton fails
     * the cast.
     */
    public static ButtonBinding bind(View rootView) {
        if (rootView != null) {
            return new ButtonBinding((AppCompatButton) rootView);
        }

        throw new NullPointerException("rootView");
    }

    public AppCompatButton getRootView() {
        return rootView;
    }
}
