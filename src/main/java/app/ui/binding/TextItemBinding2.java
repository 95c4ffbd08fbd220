/*
 * Binds a ConstraintLayout root and one AppCompatTextView, found under ViewIds2.textItemText, into
 * one holder. inflate builds the tree from ResourceIdsAlpha.textItem2, and bind throws a
 * NullPointerException naming that ID if the text view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class TextItemBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Refers to the root itself, not a child, so it needs no lookup and can never be the reason bind
   * fails.
   */
  @NonNull
  public final ConstraintLayout layout;

  private TextItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.textView = textView;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; addView below attaches only on request.
    View root = inflater.inflate(ResourceIdsAlpha.textItem2, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding2 bind(@NonNull View rootView) {
    // Holds the only ID looked up, which the error path resolves to a name.
    int id;
    missingId: {
      id = ViewIds2.textItemText;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root layout is exposed both as the root and as a public field.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // The cast above throws ClassCastException if the root is not a ConstraintLayout, after the
      // text view is already found.
      return new TextItemBinding2(layout, textView, layout);
    }
    // Only a missing textItemText reaches this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
