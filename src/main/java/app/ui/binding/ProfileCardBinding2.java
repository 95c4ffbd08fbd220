/*
 * Provides typed references to the profile card layout. bind looks up two image views, seven text
 * views and an included footer that becomes an IconTextBinding, in a fixed order, then builds the
 * instance from the root ConstraintLayout. inflate produces the view tree for it. Any missing ID
 * aborts the sequence and surfaces as a NullPointerException carrying the resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

@SuppressWarnings("unused")public final class ProfileCardBinding2 {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView avatar;

	@NonNull
	public final ImageView banner;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView emailText;

	@NonNull
	public final TextView phoneText;

	@NonNull
	public final TextView addressText;

	@NonNull
	public final TextView cityText;

	@NonNull
	public final TextView zipText;

	@NonNull
	public final TextView countryText;

	@NonNull
	public final IconTextBinding footer;

	/**
	 * Seven TextView parameters sit side by side, so a transposed pair would compile and silently
	 * make, say, cityText refer to the zip view. The call in bind must follow this order.
	 */
	private ProfileCardBinding2(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
															@NonNull ImageView banner, @NonNull TextView nameText,
															@NonNull TextView emailText, @NonNull TextView phoneText,
															@NonNull TextView addressText, @NonNull TextView cityText,
															@NonNull TextView zipText, @NonNull TextView countryText,
															@NonNull IconTextBinding footer) {
		this.root = root;
		this.avatar = avatar;
		this.banner = banner;
		this.nameText = nameText;
		this.emailText = emailText;
		this.phoneText = phoneText;
		this.addressText = addressText;
		this.cityText = cityText;
		this.zipText = zipText;
		this.countryText = countryText;
		this.footer = footer;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																					boolean attachToParent) {
		// Attachment is off in this call so the returned view is the card root; the manual addView
		// below covers attachToParent.
		View root = inflater.inflate(LayoutIds.profile_card, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ProfileCardBinding2 bind(@NonNull View rootView) {
		int id;
		// id always holds the ID currently being searched, which is what the code after this block
		// reports.
		missingId: {
			id = ViewIds.profile_avatar;
			ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			id = ViewIds.profile_banner;
			ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (banner == null) {
				break missingId;
			}

			id = ViewIds.profile_name_text;
			TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			id = ViewIds.profile_email_text;
			TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (emailText == null) {
				break missingId;
			}

			id = ViewIds.profile_phone_text;
			TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (phoneText == null) {
				break missingId;
			}

			id = ViewIds.profile_address_text;
			TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (addressText == null) {
				break missingId;
			}

			id = ViewIds.profile_city_text;
			TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (cityText == null) {
				break missingId;
			}

			id = ViewIds.profile_zip_text;
			TextView zipText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (zipText == null) {
				break missingId;
			}

			id = ViewIds.profile_country_text;
			TextView countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (countryText == null) {
				break missingId;
			}

			id = ViewIds.profile_footer;
			// The footer is found as a plain View because its fields come from
			// IconTextBinding.bind. A missing view inside the footer throws from there, not from
			// the message below.
			View footerView = ViewBindings.findChildViewById(rootView, id);
			if (footerView == null) {
				break missingId;
			}
			IconTextBinding footer = IconTextBinding.bind(footerView);

			return new ProfileCardBinding2((ConstraintLayout) rootView, avatar, banner, nameText, emailText,
					phoneText, addressText, cityText, zipText, countryText, footer);
		}
		// For instance, with every view present except the footer, id is the footer ID here and
		// getResourceName returns its full package:type/entry name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
