/*
 * Binds the settings screen layout, which includes two nested layouts. bind first resolves the
 * header and footer includes into StatsBinding and IncludedToolbarBinding, then finds the
 * remaining plain views one by one by ID. The result keeps them in final fields alongside the root
 * ConstraintLayout. A missing view stops the process with a NullPointerException naming the ID,
 * raised either here or from a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SettingsBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final TextView labelThree;

	@NonNull
	public final RadioGroup optionGroup;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView labelTwo;

	@NonNull
	public final RadioButton optionOne;

	@NonNull
	public final StatsBinding header;

	@NonNull
	public final IncludedToolbarBinding footer;

	@NonNull
	public final TextView labelOne;

	@NonNull
	public final RadioButton optionTwo;

	/**
	 * Arguments are positional, and the three TextView labels and the two RadioButton options
	 * share types, so their order must match the call in bind.
	 */
	private SettingsBinding(@NonNull ConstraintLayout root, @NonNull StatsBinding header,
													@NonNull IncludedToolbarBinding footer, @NonNull RadioButton optionOne,
													@NonNull RadioButton optionTwo, @NonNull RadioGroup optionGroup,
													@NonNull Toolbar toolbar, @NonNull TextView labelOne,
													@NonNull TextView labelTwo, @NonNull TextView labelThree) {
		this.root = root;
		this.header = header;
		this.footer = footer;
		this.optionOne = optionOne;
		this.optionTwo = optionTwo;
		this.optionGroup = optionGroup;
		this.toolbar = toolbar;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																			boolean attachToParent) {
		// The parent is used only for layout params; attachment happens below so bind receives the
		// settings root, not the parent.
		View root = inflater.inflate(LayoutIds.settings, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingsBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ViewIds.settings_header;
			// Includes are resolved before the plain views, so a missing view inside either nested
			// layout is reported by the nested bind before any radio button or label is checked.
			View headerView = ViewBindings.findChildViewById(rootView, id);
			if (headerView == null) {
				break missingId;
			}
			StatsBinding header = StatsBinding.bind(headerView);

			id = ViewIds.settings_footer;
			View footerView = ViewBindings.findChildViewById(rootView, id);
			if (footerView == null) {
				break missingId;
			}
			IncludedToolbarBinding footer = IncludedToolbarBinding.bind(footerView);

			id = ViewIds.settings_option_one;
			// The buttons and their group are each looked up from the root; nothing here checks
			// that the buttons sit inside that group.
			RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
			if (optionOne == null) {
				break missingId;
			}

			id = ViewIds.settings_option_two;
			RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
			if (optionTwo == null) {
				break missingId;
			}

			id = ViewIds.settings_option_group;
			RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
			if (optionGroup == null) {
				break missingId;
			}

			id = ViewIds.settings_toolbar;
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = ViewIds.settings_label_one;
			TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (labelOne == null) {
				break missingId;
			}

			id = ViewIds.settings_label_two;
			TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (labelTwo == null) {
				break missingId;
			}

			id = ViewIds.settings_label_three;
			TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (labelThree == null) {
				break missingId;
			}

			return new SettingsBinding((ConstraintLayout) rootView, header, footer, optionOne, optionTwo,
					optionGroup, toolbar, labelOne, labelTwo, labelThree);
		}
		// Reached only through a break; id then holds the plain-view or include ID that was not
		// found. For example, it holds the second label's ID when all lookups before it succeeded.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
