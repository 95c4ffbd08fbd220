/*
 * Binds the progress-card layout's title, divider, card, subtitle, circular indicator, status text
 * and frame container into one holder. inflate builds the tree from ResourceIdsAlpha.progressCard
 * and passes it to bind. bind resolves the seven children in order. It throws a
 * NullPointerException naming the first missing ID, so every field of a returned object is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

/**
 * Built only by bind, since the constructor is private.
 */
public final class ProgressCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A plain View with no cast in bind, so any view type under progressDivider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircularProgressIndicator indicator;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as FrameLayout, so the view under progressContainer must be a FrameLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout container;

  private ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull View divider, @NonNull CardView card, @NonNull TextView subtitleText,
      @NonNull CircularProgressIndicator indicator, @NonNull TextView statusText,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.card = card;
    this.subtitleText = subtitleText;
    this.indicator = indicator;
    this.statusText = statusText;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflater never attaches the view itself.
    View root = inflater.inflate(ResourceIdsAlpha.progressCard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path can name the one that failed.
    int id;
    missingId: {
      id = ViewIds2.progressTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.progressDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.progressCard;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds2.progressSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.progressIndicator;
      // The cast throws ClassCastException if the view under progressIndicator is not a
      // CircularProgressIndicator.
      CircularProgressIndicator indicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds2.progressStatus;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds2.progressContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout for this
      // cast to pass.
      return new ProgressCardBinding((ConstraintLayout) rootView, titleText, divider, card,
          subtitleText, indicator, statusText, container);
    }
    // Example: if progressStatus is missing, five lookups succeed before it, and the message ends
    // with progressStatus's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
