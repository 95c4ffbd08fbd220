/*
 * Wraps a layout whose whole tree is one TextView and exposes it both as root and as text. bind
 * rejects null and casts the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewBinding {
    private final TextView root;
    public final TextView text;

    private TextViewBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            // root and text refer to the same object.
            return new TextViewBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
