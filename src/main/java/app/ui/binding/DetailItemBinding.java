/*
 * Binds the detail item layout: a nested header binding, three images, a divider and five labels
 * under a ConstraintLayout root. inflate inflates the layout unattached, optionally adds it to the
 * parent, and hands the root to bind. bind resolves every child by id in a fixed order and
 * constructs the binding only when all of them are found. Otherwise it throws with the resource
 * name of the first missing id, so the public fields are never null.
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

public final class DetailItemBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageTextBinding includeHeader;

   @NonNull
   public final TextView label1;

   @NonNull
   public final TextView label2;

   @NonNull
   public final TextView label3;

   @NonNull
   public final TextView label4;

   @NonNull
   public final TextView label5;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final ImageView imageView2;

   @NonNull
   public final ImageView imageView3;

   @NonNull
   public final View divider;

   private DetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageTextBinding includeHeader, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull View divider) {
      this.rootView = rootView;
      this.includeHeader = includeHeader;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.imageView = imageView;
      this.imageView2 = imageView2;
      this.imageView3 = imageView3;
      this.divider = divider;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      View root = inflater.inflate(ResourceIdsAlpha.detailItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static DetailItemBinding bind(@NonNull View rootView) {
		String missingId;
      
      // The header is found and bound first, then detailImage, detailImageTwo, itemImage, the
      // divider and labels one to five. The id variable is advanced before each lookup, so it
      // always names the view that failed.
      int id = ViewIds2.detailItemHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView != null) {
         // ImageTextBinding.bind runs on the included header before the remaining lookups, so
         // whatever it throws surfaces ahead of this method's own missing-view message.
         ImageTextBinding includeHeader = ImageTextBinding.bind(headerView);
         id = ViewIds2.detailImage;
         ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (imageView != null) {
            id = ViewIds2.detailImageTwo;
            ImageView imageViewTwo = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwo != null) {
               id = ViewIds2.itemImage;
               // The third image is resolved by ViewIds2.itemImage, not by a detail-specific id.
               // The lookup returns the first view with that id found under this root.
               ImageView imageViewThree = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (imageViewThree != null) {
                  id = ViewIds2.divider;
                  View divider = ViewBindings.findChildViewById(rootView, id);
                  if (divider != null) {
                     id = ViewIds2.detailLabel1;
                     TextView label1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (label1 != null) {
                        id = ViewIds2.detailLabel2;
                        TextView label2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (label2 != null) {
                           id = ViewIds2.detailLabel3;
                           TextView label3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (label3 != null) {
                              id = ViewIds2.detailLabel4;
                              TextView label4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (label4 != null) {
                                 id = ViewIds2.detailLabel5;
                                 TextView label5 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (label5 != null) {
                                    // The argument order is header, five labels, then the three
                                    // images and the divider, matching the constructor rather than
                                    // the lookup order. imageViewTwo goes to imageView2 and
                                    // imageViewThree to imageView3.
                                    return new DetailItemBinding((ConstraintLayout)rootView, includeHeader, label1, label2, label3, label4, label5, imageView, imageViewTwo, imageViewThree, divider);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, a missing detailLabel5 leaves id
      // equal to ViewIds2.detailLabel5, and its full resource name ends the message.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
