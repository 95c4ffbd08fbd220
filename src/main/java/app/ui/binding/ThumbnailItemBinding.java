/*
 * Binds a thumbnail row of three images and a label under a ConstraintLayout root. inflate
 * inflates the layout unattached, adds it to the parent when asked, and returns bind's result.
 * bind looks up the four children by id in a fixed order and constructs the binding only if all
 * are found. Otherwise it throws with the missing id's resource name.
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

public final class ThumbnailItemBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Filled from ViewIds2.thumbnailImage1; imageView5 and imageView6 come from thumbnailImage2 and
    * thumbnailImage3.
    */
   @NonNull
   public final ImageView imageView4;

   @NonNull
   public final ImageView imageView5;

   @NonNull
   public final ImageView imageView6;

   @NonNull
   public final TextView label1;

   private ThumbnailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree, @NonNull TextView label) {
      this.rootView = rootView;
      this.imageView4 = imageView;
      this.imageView5 = imageViewTwo;
      this.imageView6 = imageViewThree;
      this.label1 = label;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is added to the parent only after inflation, so attachToParent true requires a
      // non-null parent.
      View root = inflater.inflate(ResourceIdsAlpha.thumbnailItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ThumbnailItemBinding bind(@NonNull View rootView) {
		String missingId;
      
      // id is advanced before each lookup, so on failure it names the first of image one, image
      // two, image three and the label that is absent.
      int id = ViewIds2.thumbnailImage1;
      ImageView imageViewOne = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne != null) {
         id = ViewIds2.thumbnailImage2;
         ImageView imageViewTwo = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (imageViewTwo != null) {
            id = ViewIds2.thumbnailImage3;
            ImageView imageViewThree = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageViewThree != null) {
               id = ViewIds2.thumbnailLabel;
               TextView label = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (label != null) {
                  // Arguments go in lookup order, and the constructor maps them to imageView4,
                  // imageView5, imageView6 and label1. The root cast throws ClassCastException for
                  // a non-ConstraintLayout root.
                  return new ThumbnailItemBinding((ConstraintLayout)rootView, imageViewOne, imageViewTwo, imageViewThree, label);
               }
            }
         }
      }

      // For example, a missing thumbnailLabel leaves id at ViewIds2.thumbnailLabel, whose full
      // resource name ends the message.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
