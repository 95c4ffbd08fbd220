/*
 * Binds the guided-icon layout's guideline, three images, label and divider into final fields of
 * one holder. inflate builds the tree from ResourceIdsAlpha.guidedIcon and passes it to bind. bind
 * resolves the six children in order and throws a NullPointerException naming the first ID with no
 * matching view.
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
 * Instances are built only by bind, so every field is non-null.
 */
public final class GuidedIconBinding {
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
   * Kept as a plain View because bind applies no cast to it, so any view type under guidedDivider
   * is accepted.
   */
  @NonNull
  public final View divider;

  private GuidedIconBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull TextView label, @NonNull View divider) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.label = label;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false here means the attach, when requested, happens only
    // through the explicit addView below.
    View root = inflater.inflate(ResourceIdsAlpha.guidedIcon, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedIconBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which the error path turns into a resource name.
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
      // With no cast, this lookup can fail only by returning null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast comes after all six children are found, and a non-ConstraintLayout root
      // throws ClassCastException here.
      return new GuidedIconBinding((ConstraintLayout) rootView, guideline, imageFirst, imageSecond,
          imageThird, label, divider);
    }
    // If guidedLabel is missing, for example, four lookups succeed, the fifth breaks out, and the
    // message names guidedLabel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
