/*
 * Binds the guided-images layout's guideline, three images, label and two dividers into one holder
 * of final fields. inflate builds the tree from ResourceIdsAlpha.guidedImages2 and hands it to
 * bind. bind checks the seven children in order. It throws a NullPointerException naming the first
 * missing ID, so a returned object has every view set.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

/**
 * The constructor is private, so bind is the only source of instances.
 */
public final class GuidedImagesBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView label;

  /**
   * Found under guidedDivider, the same ID GuidedIconBinding uses for its single divider.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Uses its own ID, guidedDividerBottom, and is the last child checked, so its absence is
   * reported only when the other six exist.
   */
  @NonNull
  public final View dividerBottom;

  private GuidedImagesBinding2(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull TextView label, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.label = label;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedImagesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach; attaching is left to addView
    // below.
    View root = inflater.inflate(ResourceIdsAlpha.guidedImages2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedImagesBinding2 bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = ViewIds2.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds2.guidedImageFirst;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds2.guidedImageSecond;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds2.imageThird;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ViewIds2.guidedLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds2.guidedDivider;
      // Both dividers stay plain Views with no cast, so a null result is their only failure.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds2.guidedDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // All seven children exist by this point; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GuidedImagesBinding2((ConstraintLayout) rootView, guideline, imageFirst,
          imageSecond, imageThird, label, dividerTop, dividerBottom);
    }
    // Example: if only guidedDividerBottom is absent, six lookups pass and the message ends with
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
