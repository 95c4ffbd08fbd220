/*
 * Holds the views of R.layout.image_text_row: two images, three text views and an included footer
 * bound through ActionButtonBinding. inflate creates the tree and attaches it if asked, then bind
 * looks up six ids in order and throws with the resource name of the first one it cannot find.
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

public final class ImageTextRowBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  /**
   * firstText, secondText and thirdText come from subtitle_text, detail_text and counter_text
   * respectively.
   */
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Built from the child with id included_footer.
   */
  public final ActionButtonBinding includedFooter;

  private ImageTextRowBinding(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, TextView firstText, TextView secondText,
      TextView thirdText, ActionButtonBinding includedFooter) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.includedFooter = includedFooter;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches root, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextRowBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so a break reports exactly that id. If row_image_one is
    // missing, the message names it and no other id is searched.
    missingId: {
      id = R.id.row_image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.row_image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      ActionButtonBinding binding_includedFooter = ActionButtonBinding.bind(includedFooter);

      // The root is cast to ConstraintLayout only after all six lookups succeed.
      return new ImageTextRowBinding((ConstraintLayout) rootView, imageOne, imageTwo, firstText,
          secondText, thirdText, binding_includedFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
