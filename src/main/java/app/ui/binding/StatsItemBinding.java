/*
 * Binds an already inflated stats row: one image and two labels under a ConstraintLayout root.
 * This class has no inflate method, so callers must inflate the layout themselves and pass its
 * root to bind. bind checks each child by id and throws with the missing id's name on the first
 * absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class StatsItemBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView imageView6;

   @NonNull
   public final TextView label1;

   @NonNull
   public final TextView label2;

   private StatsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView label1, @NonNull TextView label2) {
      this.rootView = rootView;
      this.imageView6 = imageView;
      this.label1 = label1;
      this.label2 = label2;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static StatsItemBinding bind(@NonNull View root) {
		String res;
      
      // The lookup order is image, first label, second label. id tracks the current lookup so that
      // the error names the missing view.
      int id = ViewIds2.statsImage;
      ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(root, id);
      if (imageView6 != null) {
         id = ViewIds2.statsLabel1;
         TextView label1 = (TextView)ViewBindings.findChildViewById(root, id);
         if (label1 != null) {
            id = ViewIds2.statsLabel2;
            TextView label2 = (TextView)ViewBindings.findChildViewById(root, id);
            if (label2 != null) {
               // The root must be a ConstraintLayout; any other type throws ClassCastException
               // here.
               return new StatsItemBinding((ConstraintLayout)root, imageView6, label1, label2);
            }
         }
      }

      // For example, if only statsLabel2 is missing, id is ViewIds2.statsLabel2 and its full
      // resource name is reported.
      res = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(res));
   }
}
