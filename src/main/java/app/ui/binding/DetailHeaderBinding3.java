/*
 * Binds the detail header layout: a nested header binding, five text labels, an image and a
 * divider, all under a ConstraintLayout root. inflate inflates the detail_header3 layout,
 * optionally attaches it, and delegates to bind. bind resolves the included header first, then the
 * image, the divider and the labels in that order. It throws on the first missing id, naming that
 * id.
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

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class DetailHeaderBinding3 {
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
   public final View divider;

   private DetailHeaderBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageTextBinding includeHeader, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5, @NonNull ImageView imageView, @NonNull View divider) {
      this.rootView = rootView;
      this.includeHeader = includeHeader;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.imageView = imageView;
      this.divider = divider;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DetailHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated unattached and added afterwards only when attachToParent is true,
      // so a null parent with attachToParent true fails at addView.
      View root = inflater.inflate(com.dalsanex.rtm.R.layout.detail_header3, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static DetailHeaderBinding3 bind(@NonNull View rootView) {
		String missingId;
      
      // Lookups run in this order: include, image, divider, then labels one to five. When several
      // views are missing, only the first absent one in this order is reported, not the first in
      // field order.
      int id = ViewIds2.detailHeaderInclude;
      // The included header is found as a plain View and wrapped by its own binding, so the fields
      // it exposes come from ImageTextBinding rather than from this class.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView != null) {
         // The nested binding is built before any other lookup here, so anything it throws
         // propagates before the image, divider or labels are checked.
         ImageTextBinding includeHeader = ImageTextBinding.bind(headerView);
         id = ViewIds2.itemImage;
         ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (imageView != null) {
            id = ViewIds2.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
               id = ViewIds2.headerLabel1;
               TextView label1 = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (label1 != null) {
                  id = ViewIds2.headerLabel2;
                  TextView label2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (label2 != null) {
                     id = ViewIds2.headerLabel3;
                     TextView label3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (label3 != null) {
                        id = ViewIds2.headerLabel4;
                        TextView label4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (label4 != null) {
                           id = ViewIds2.headerLabel5;
                           TextView label5 = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (label5 != null) {
                              // The constructor takes the labels before the image and divider,
                              // which differs from the lookup order above, so the arguments must
                              // stay matched to the constructor's parameter order. The root cast
                              // throws ClassCastException if the layout root is not a
                              // ConstraintLayout.
                              return new DetailHeaderBinding3((ConstraintLayout)rootView, includeHeader, label1, label2, label3, label4, label5, imageView, divider);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id still holds the failed lookup's id here. For example, if headerLabel3 is absent, the
      // message carries the full resource name of ViewIds2.headerLabel3.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
