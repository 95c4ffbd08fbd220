/*
 * Gives typed access to the edit-form layout's views by finding each one under a NestedScrollView
 * root and keeping it in a final field. inflate builds the view tree from layout_edit_form,
 * optionally adds it to a parent, and hands the root to bind. bind can also be called directly on
 * a tree inflated elsewhere. It looks up sixteen child ids in a fixed order and throws on the
 * first one it cannot find, so a returned binding has every field set. The instance holds only
 * view references and never reassigns them after construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.res.R;

/**
 * Binding class for edit form screen.
 */
public final class EditFormBinding {

    /**
     * Root nested scroll view
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Header section layout
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Footer actions layout
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Text input fields
     */
    @NonNull
    public final EditText etFirstName;

    /**
     * Receives the view found under email_input, through the constructor's emailInput parameter.
     */
    @NonNull
    public final EditText etLastName;

    /**
     * Receives the view found under phone_input.
     */
    @NonNull
    public final EditText etPhoneNumber;

    /**
     * Divider and frame containers
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final FrameLayout photoFrame;

    /**
     * Separator
     */
    @NonNull
    public final View separator;

    /**
     * Action bar
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Text labels and values
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView errorText;

    /**
     * Receives the view found under hint_text, through the constructor's hintText parameter.
     */
    @NonNull
    public final TextView tvPrivacyBottom;

    @NonNull
    public final TextView counterText;

    /**
     * Private, so instances come only from bind, which checks each argument for null first.
     * Arguments are stored as given: nameInput goes to etFirstName, emailInput to etLastName, and
     * hintText to tvPrivacyBottom.
     */
    private EditFormBinding(@NonNull NestedScrollView rootView,
                          @NonNull ConstraintLayout headerLayout,
                          @NonNull ConstraintLayout footerLayout,
                          @NonNull EditText nameInput,
                          @NonNull EditText emailInput,
                          @NonNull EditText phoneInput,
                          @NonNull View divider,
                          @NonNull FrameLayout avatarFrame,
                          @NonNull FrameLayout bannerFrame,
                          @NonNull FrameLayout photoFrame,
                          @NonNull View separator,
                          @NonNull Toolbar toolbar,
                          @NonNull TextView titleText,
                          @NonNull TextView subtitleText,
                          @NonNull TextView errorText,
                          @NonNull TextView hintText,
                          @NonNull TextView counterText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.etFirstName = nameInput;
        this.etLastName = emailInput;
        this.etPhoneNumber = phoneInput;
        this.divider = divider;
        this.avatarFrame = avatarFrame;
        this.bannerFrame = bannerFrame;
        this.photoFrame = photoFrame;
        this.separator = separator;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.tvPrivacyBottom = hintText;
        this.counterText = counterText;
    }

    /**
     * Returns the exact root view bind received, cast to NestedScrollView.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_edit_form and binds it. parent may be null only when attachToParent is
     * false, because attaching calls parent.addView.
     */
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent type while still returning the inflated root itself. With true it would return
        // parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.layout_edit_form, parent, false);
        if (attachToParent) {
            // Adding after inflation, rather than through inflate's own attach flag, keeps root
            // pointing at the layout's top view so the cast in bind gets the NestedScrollView.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required ids one after another, reusing one id variable so each failure message
     * names the id that was just searched. The check order decides which error appears: if both
     * footer_layout and toolbar are absent, the message names footer_layout and nothing after it
     * runs. A view whose id matches but whose class differs fails with ClassCastException at its
     * cast rather than with this message.
     */
    @NonNull
    public static EditFormBinding bind(@NonNull View view) {
        int id;

        // Header section
        id = R.id.header_layout;
        // ViewBindings.findChildViewById searches below the given view, so the root's own id is
        // never matched here.
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // shows which layout entry is absent instead of a bare integer.
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Footer actions
        id = R.id.footer_layout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Input fields
        id = R.id.name_input;
        EditText nameInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.email_input;
        EditText emailInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.phone_input;
        EditText phoneInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (phoneInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Divider
        id = R.id.form_divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Frames
        id = R.id.avatar_frame;
        FrameLayout avatarFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (avatarFrame == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.banner_frame;
        FrameLayout bannerFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (bannerFrame == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.photo_frame;
        FrameLayout photoFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (photoFrame == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Separator
        id = R.id.separator;
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Toolbar
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Text views
        id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.error_text;
        TextView errorText = (TextView) ViewBindings.findChildViewById(view, id);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.hint_text;
        TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.counter_text;
        TextView counterText = (TextView) ViewBindings.findChildViewById(view, id);
        if (counterText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The root is cast only after all sixteen children are found, so a tree whose top view is
        // not a NestedScrollView passes every lookup and then fails here with ClassCastException.
        return new EditFormBinding((NestedScrollView) view,
                                 headerLayout, footerLayout,
                                 nameInput, emailInput, phoneInput,
                                 divider, avatarFrame, bannerFrame, photoFrame,
                                 separator, toolbar,
                                 titleText, subtitleText, errorText,
                                 hintText, counterText);
    }
}
