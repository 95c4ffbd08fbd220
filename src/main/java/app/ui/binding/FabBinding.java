/*
 * Wraps the fab layout in a holder of eight required child views: a floating action button, two
 * guidelines, three images and two texts. inflate builds the tree from ResourceIdsAlpha.fab and
 * calls bind. bind looks up each child by ID in declaration order and stops at the first missing
 * one, throwing a NullPointerException that names its resource. Every returned instance therefore
 * has all fields set, and getRoot returns the ConstraintLayout at the top.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

/**
 * Only bind calls the private constructor, so no instance exists with a missing view.
 */
public final class FabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Guidelines are looked up like any other view, so each one needs its ID in the layout or bind
   * fails.
   */
  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private FabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull Guideline guidelineFirst,
      @NonNull Guideline guidelineSecond, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.fab = fab;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false defers attaching: the inflater uses parent only for layout params, and addView below
    // does the attach when asked.
    View root = inflater.inflate(ResourceIdsAlpha.fab, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when control leaves the block early it holds the ID that
    // was not found.
    int id;
    missingId: {
      id = ViewIds2.fab;
      // findChildViewById returns null when no view under the root carries the ID; the cast throws
      // ClassCastException when one does but is not a FloatingActionButton.
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds2.fabGuidelineFirst;
      Guideline guidelineFirst = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = ViewIds2.fabGuidelineSecond;
      Guideline guidelineSecond = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = ViewIds2.fabImageFirst;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds2.fabImageSecond;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds2.fabImageThird;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ViewIds2.fabTextFirst;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ViewIds2.fabTextSecond;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if the root is another type.
      return new FabBinding((ConstraintLayout) rootView, fab, guidelineFirst, guidelineSecond,
          imageFirst, imageSecond, imageThird, textFirst, textSecond);
    }
    // Example: with fabImageSecond missing, the first four lookups pass, the fifth breaks out, and
    // the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
