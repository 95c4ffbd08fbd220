/*
 * Holds the views of R.layout.image_text_card: four images, five text views and an included footer
 * wrapped in ActionButtonBinding. inflate creates the tree without attaching it, attaches it
 * itself when asked, and passes the root to bind. bind looks up each id in a fixed order, and at
 * the first one not found it throws a NullPointerException carrying that id's resource name. Only
 * when all ten ids are found does it build the holder.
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

public final class ImageTextCardBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  /**
   * Each text field is filled from the id of matching name, title_text through counter_text.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView captionText;

  public final TextView counterText;

  /**
   * A holder for the views inside the child with id included_footer.
   */
  public final ActionButtonBinding includedFooter;

  private ImageTextCardBinding(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      TextView titleText, TextView subtitleText, TextView detailText,
      TextView captionText, TextView counterText,
      ActionButtonBinding includedFooter) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.captionText = captionText;
    this.counterText = counterText;
    this.includedFooter = includedFooter;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can produce fitting layout params. Attaching is done by
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextCardBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set before each lookup, it holds the failed id at the break. For example, with
    // all four images and title_text present but subtitle_text absent, the message names
    // subtitle_text, and detail_text onward are not searched.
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

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // ActionButtonBinding.bind runs last, so an exception from it surfaces only after every
      // other id was found.
      ActionButtonBinding binding_includedFooter = ActionButtonBinding.bind(includedFooter);

      // The root is cast only after all ten lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new ImageTextCardBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree,
          imageFour, titleText, subtitleText, detailText, captionText, counterText,
          binding_includedFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
