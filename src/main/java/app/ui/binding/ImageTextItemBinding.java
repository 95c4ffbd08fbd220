/*
 * Binds a small layout of one image and one text view under a ConstraintLayout root. inflate
 * inflates the layout unattached, adds it to the parent only when asked, and returns bind's
 * result. bind looks up both children by id and throws with the missing id's resource name if
 * either is absent.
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

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView imageView2;

   @NonNull
   public final TextView tvCommand;

   private ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.imageView2 = imageView;
      this.tvCommand = textView;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflated view is attached manually afterwards, so a null parent is only valid when
      // attachToParent is false.
      View root = inflater.inflate(ResourceIdsAlpha.imageTextItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ImageTextItemBinding bind(@NonNull View rootView) {
		String missingId;
      
      // The image is looked up by ViewIds2.itemImage but stored in the imageView2 field. The text
      // view, found by ViewIds2.tvCommand, goes to tvCommand.
      int id = ViewIds2.itemImage;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         id = ViewIds2.tvCommand;
         TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (textView != null) {
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ImageTextItemBinding((ConstraintLayout)rootView, imageView, textView);
         }
      }

      // id is the last id tried: itemImage if the image was missing, tvCommand if only the text
      // view was.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
