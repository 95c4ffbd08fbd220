/*
 * Holds typed references to the views of R.layout.detail so callers can reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by id in a fixed order, and either builds the holder or throws with the name of
 * the first id it cannot find. The included_header and included_footer children are wrapped in
 * their own holders, TextViewBinding and ProfileStatusBinding. Every field is final and set once,
 * so an instance always refers to the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding3 {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final View separatorView;

  /**
   * A holder for the views inside the included_header child, not a view itself.
   */
  public final TextViewBinding includedHeader;

  /**
   * firstText through fifthText are filled, in order, from title_text, secondary_text,
   * tertiary_text, detail_text and caption_text.
   */
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final ProfileStatusBinding includedControls;

  private DetailBinding3(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      View separatorView, TextViewBinding includedHeader,
      TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText,
      ProfileStatusBinding includedControls) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.separatorView = separatorView;
    this.includedHeader = includedHeader;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.includedControls = includedControls;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DetailBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give root layout params from parent
    // without adding it. The addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailBinding3 bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed. For
    // example, if image_one and image_two are found but image_three is not, the message ends with
    // the resource name of image_three, and later ids are never checked.
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // This include is bound before title_text is looked up, so any exception from
      // TextViewBinding.bind surfaces here, ahead of a later missing id.
      TextViewBinding binding_includedHeader = TextViewBinding.bind(includedHeader);

      id = R.id.title_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.included_footer;
      View includedControls = ViewBindings.findChildViewById(rootView, id);
      if (includedControls == null) {
        break missingId;
      }
      ProfileStatusBinding binding_includedControls = ProfileStatusBinding.bind(includedControls);

      // The ConstraintLayout cast runs only after every lookup succeeds. A root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new DetailBinding3((ConstraintLayout) rootView, imageOne, imageTwo, imageThree,
          imageFour, separatorView, binding_includedHeader, firstText, secondText, thirdText,
          fourthText, fifthText, binding_includedControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
