/*
 * Binds a layout whose root is a single TextView. inflate inflates it unattached, optionally adds
 * it to the parent, and calls bind. bind casts the root and stores the same object as both the
 * root and textView, since there are no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIdsAlpha;

public final class TextItemBinding3 {
   @NonNull
   private final TextView rootView;

   @NonNull
   public final TextView textView;

   private TextItemBinding3(@NonNull TextView rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TextItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true with a null parent throws at addView, because the parent is used
      // directly.
      View root = inflater.inflate(ResourceIdsAlpha.textItem3, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static TextItemBinding3 bind(@NonNull View rootView) {
      // A null root throws a NullPointerException with the message rootView before any cast.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The cast throws ClassCastException if the root is not a TextView; no id lookup happens.
         TextView textView = (TextView)rootView;
         return new TextItemBinding3(textView, textView);
      }
   }
}
