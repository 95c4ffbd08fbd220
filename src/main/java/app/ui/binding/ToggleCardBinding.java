/*
 * Binds a card layout whose root is a MaterialCardView holding a content ConstraintLayout, two
 * images, a divider, a ToggleButton and title and subtitle labels. inflate inflates the card
 * unattached, optionally adds it to the parent, and passes the root to bind. bind resolves the
 * seven children in a fixed order and builds the binding only if every one is present. Otherwise
 * it throws with the resource name of the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.dalsanex.rtm.ui.common.widgets.ToggleButton;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ToggleCardBinding {
   /**
    * The card root is returned by getRoot; unlike the child fields, it is not looked up by id.
    */
   @NonNull
   private final MaterialCardView rootCard;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ImageView imageOne;

   @NonNull
   public final ImageView imageTwo;

   @NonNull
   public final View divider;

   /**
    * This is the app's own ToggleButton widget imported here, not android.widget.ToggleButton, and
    * bind casts to that type.
    */
   @NonNull
   public final ToggleButton toggleButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   private ToggleCardBinding(@NonNull MaterialCardView rootCard, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull View divider, @NonNull ToggleButton toggleButton, @NonNull TextView titleText, @NonNull TextView subtitleText) {
      this.rootCard = rootCard;
      this.contentLayout = contentLayout;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.divider = divider;
      this.toggleButton = toggleButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @NonNull
   public MaterialCardView getRoot() {
      return this.rootCard;
   }

   @NonNull
   public static ToggleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
      // Inflation does not attach; when attachToParent is true, viewGroup must be non-null or
      // addView throws.
      View root = inflater.inflate(ResourceIdsAlpha.toggleCard, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ToggleCardBinding bind(@NonNull View rootView) {
		String missingId;
      
      // The order is content, image one, image two, divider, toggle, title, subtitle. id is
      // reassigned before each lookup so that it names the failing one.
      int id = ViewIds2.cardContent;
      ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (contentLayout != null) {
         id = ViewIds2.cardImageOne;
         ImageView imageOne = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (imageOne != null) {
            id = ViewIds2.cardImageTwo;
            ImageView imageTwo = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageTwo != null) {
               id = ViewIds2.divider;
               View divider = ViewBindings.findChildViewById(rootView, id);
               if (divider != null) {
                  id = ViewIds2.toggleButton;
                  // If the view under this id is a different widget type, the cast throws
                  // ClassCastException rather than the missing-view error.
                  ToggleButton toggleButton = (ToggleButton)ViewBindings.findChildViewById(rootView, id);
                  if (toggleButton != null) {
                     id = ViewIds2.titleText;
                     TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (titleText != null) {
                        id = ViewIds2.subtitleText;
                        TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                           // The root is cast to MaterialCardView, so a layout with a different
                           // root type throws ClassCastException even when all seven children
                           // exist.
                           return new ToggleCardBinding((MaterialCardView)rootView, contentLayout, imageOne, imageTwo, divider, toggleButton, titleText, subtitleText);
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, a missing subtitleText leaves id at ViewIds2.subtitleText, and its full
      // package:type/entry name is reported.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
