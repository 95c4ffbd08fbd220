/*
 * Binds R.layout.text_only, whose root is itself the single TextView. bind rejects null and casts
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.R;

public final class TextOnlyBinding2 {
  private final TextView rootView;

  /**
   * The same object as rootView.
   */
  public final TextView textView;

  private TextOnlyBinding2(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static TextOnlyBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextOnlyBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, after the null check has passed.
    TextView textView = (TextView) rootView;

    return new TextOnlyBinding2((TextView) rootView, textView);
  }
}
