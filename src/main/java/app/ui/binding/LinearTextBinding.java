/*
 * Binds a LinearLayout root and its single AppCompatTextView, found under ViewIds2.linearText,
 * into one holder. inflate builds the tree from ResourceIdsAlpha.linearText, and bind throws a
 * NullPointerException naming that ID when the text view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class LinearTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  private LinearTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView below decides the attach.
    View root = inflater.inflate(ResourceIdsAlpha.linearText, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.linearText;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LinearTextBinding((LinearLayout) rootView, textView);
    }
    // The single lookup is the only way to get here, so the message always names linearText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
