/*
 * Binds the timer layout's Chronometer, two images, text and divider into one holder of final
 * fields. inflate builds the tree from ResourceIdsAlpha.timer and calls bind. bind resolves the
 * five children in order and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

/**
 * Only bind calls the private constructor, so no instance has a missing view.
 */
public final class TimerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textView;

  /**
   * Found under the generic ViewIds2.divider, the same ID TabPagerBinding2 uses for its divider.
   */
  @NonNull
  public final View divider;

  private TimerBinding(@NonNull ConstraintLayout rootView, @NonNull Chronometer timer,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull TextView textView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.timer = timer;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textView = textView;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params, but the inflater does not attach; addView below does when
    // asked.
    View root = inflater.inflate(ResourceIdsAlpha.timer, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the missing view.
    int id;
    missingId: {
      id = ViewIds2.timer;
      // The cast throws ClassCastException if the view under this ID is not a Chronometer.
      Chronometer timer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = ViewIds2.timerImageFirst;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds2.timerImageSecond;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds2.timerText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TimerBinding((ConstraintLayout) rootView, timer, imageFirst, imageSecond, textView,
          divider);
    }
    // Example: if timerText is missing, three lookups pass, the fourth breaks out, and the message
    // ends with timerText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
