/*
 * Gives typed access to a profile card: a ConstraintLayout root with two images, a divider, five
 * text fields, and a status section wrapped in an IconTextBinding. inflate builds the tree from
 * layout_profile_card and passes its root to bind. bind finds each required child in order and
 * throws on the first one missing, so a returned binding has every field set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;

/**
 * Binding class for profile card.
 */
public final class ProfileCardBinding {

    /**
     * Root constraint layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Status section
     */
    @NonNull
    public final IconTextBinding statusBinding;

    /**
     * Profile image
     */
    @NonNull
    public final ImageView logoImage;

    /**
     * Avatar image
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Content divider
     */
    @NonNull
    public final View dividerView;

    /**
     * Text profile fields
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView bioText;

    /**
     * Private; only bind calls it, with arguments in the same order as the fields are declared.
     */
    private ProfileCardBinding(@NonNull ConstraintLayout rootView,
                           @NonNull IconTextBinding statusBinding,
                           @NonNull ImageView logoImage,
                           @NonNull ImageView avatarImage,
                           @NonNull View dividerView,
                           @NonNull TextView nameText,
                           @NonNull TextView emailText,
                           @NonNull TextView phoneText,
                           @NonNull TextView addressText,
                           @NonNull TextView bioText) {
        this.rootView = rootView;
        this.statusBinding = statusBinding;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.bioText = bioText;
    }

    /**
     * Returns the root that bind received, cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_profile_card. attachToParent true with a null parent fails at
     * parent.addView.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // attachToRoot false keeps root as the card's top view for bind, while parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.layout_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks status_section, profile_image, icon_image, divider, then the five text ids, in that
     * order. The first absent one throws NullPointerException with its resource name. If both
     * profile_image and bio_text are missing, only profile_image is reported.
     */
    @NonNull
    public static ProfileCardBinding bind(@NonNull View view) {
        // Status section
        int actionKey = R.id.status_section;
        // The status_section view is held in a local named actionBar before being wrapped.
        View actionBar = ViewBindings.findChildViewById(view, actionKey);
        if (actionBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(actionKey));
        }
        // IconTextBinding.bind runs on that view here, before any of the image and text lookups.
        IconTextBinding statusBinding = IconTextBinding.bind(actionBar);

        // Profile image
        int imageKey = R.id.profile_image;
        // The view under profile_image is stored in the logoImage field.
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, imageKey);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(imageKey));
        }

        // Avatar image
        int avatarKey = R.id.icon_image;
        // The view under icon_image becomes the avatarImage field.
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, avatarKey);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(avatarKey));
        }

        // Divider
        int dividerKey = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, dividerKey);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(dividerKey));
        }

        // Text fields
        int nameKey = R.id.name_text;
        // The five text lookups differ only in id and field. Adding a field means extending this
        // sequence, the constructor's parameter list and its assignments together.
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, nameKey);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(nameKey));
        }

        int emailKey = R.id.email_text;
        TextView emailText = (TextView) ViewBindings.findChildViewById(view, emailKey);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(emailKey));
        }

        int phoneKey = R.id.phone_text;
        TextView phoneText = (TextView) ViewBindings.findChildViewById(view, phoneKey);
        if (phoneText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(phoneKey));
        }

        int addressKey = R.id.address_text;
        TextView addressText = (TextView) ViewBindings.findChildViewById(view, addressKey);
        if (addressText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(addressKey));
        }

        int bioKey = R.id.bio_text;
        TextView bioText = (TextView) ViewBindings.findChildViewById(view, bioKey);
        if (bioText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(bioKey));
        }

        // The root cast comes after all nine children are found, so a root of another class fails
        // with ClassCastException only then.
        return new ProfileCardBinding((ConstraintLayout) view,
                                   statusBinding, logoImage, avatarImage,
                                   dividerView, nameText, emailText,
                                   phoneText, addressText, bioText);
    }
}
