/*
 * Gives typed access to the form layout's label, text input, linear container, toolbar and
 * separator. inflate creates the layout detached, optionally attaches it, then calls bind. bind
 * resolves every view by ID and throws on the first one missing. The ConstraintLayout root stays
 * private and is reached only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class FormBinding {
    public final LinearLayout container;
    public final View separator;
    public final TextView label;
    public final androidx.appcompat.widget.Toolbar toolbar;
    private final ConstraintLayout rootView;
    public final EditText input;

    private FormBinding(ConstraintLayout rootView, TextView label, EditText input,
                        LinearLayout container, androidx.appcompat.widget.Toolbar toolbar,
                        View separator) {
        this.rootView = rootView;
        this.label = label;
        this.input = input;
        this.container = container;
        this.toolbar = toolbar;
        this.separator = separator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in order: label, input, container, toolbar, separator. Whichever is missing
     * first is the one named in the exception. Each cast assumes the declared widget type, so a
     * layout using a different widget class under the same ID fails here with ClassCastException
     * rather than later, at first use.
     */
    public static FormBinding bind(View view) {
        int id = ViewIds2.formLabel;
        TextView label = (TextView) ViewBindings.findChildViewById(view, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.formInput;
        EditText input = (EditText) ViewBindings.findChildViewById(view, id);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.formContainer;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // This is the same toolbar ID constant that the pager screen binding looks up, so both
        // layouts name their toolbar with it.
        id = ViewIds2.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.formSeparator;
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new FormBinding((ConstraintLayout) view, label, input, container, toolbar, separator);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the parent's layout parameters while returning the form root
        // itself. attachToParent true requires a non-null parent, since addView is called on it
        // directly.
        View view = inflater.inflate(ResourceIdsAlpha.form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
