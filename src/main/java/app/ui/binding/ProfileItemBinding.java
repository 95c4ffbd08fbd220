/*
 * Binds a profile row layout: two AppCompat text views, an AppCompat image, an icon, a divider and
 * a time label under a ConstraintLayout root. inflate inflates it unattached, optionally adds it
 * to the parent, and calls bind. bind resolves all six children by id in declaration order and
 * returns a binding only when none is missing. Otherwise it throws with the failing id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * The cast in bind requires this view to be an AppCompatTextView (or a subclass), not just any
    * TextView. The same holds for avatarText, and avatarImage must be an AppCompatImageView.
    */
   @NonNull
   public final AppCompatTextView avatarInitialText;

   @NonNull
   public final AppCompatTextView avatarText;

   @NonNull
   public final AppCompatImageView avatarImage;

   @NonNull
   public final ImageView profileIcon;

   @NonNull
   public final View divider;

   @NonNull
   public final TextView timeText;

   private ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView avatarInitialText, @NonNull AppCompatTextView avatarText, @NonNull AppCompatImageView avatarImage, @NonNull ImageView profileIcon, @NonNull View divider, @NonNull TextView timeText) {
      this.rootView = rootView;
      this.avatarInitialText = avatarInitialText;
      this.avatarText = avatarText;
      this.avatarImage = avatarImage;
      this.profileIcon = profileIcon;
      this.divider = divider;
      this.timeText = timeText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches the view itself; the branch below does it, so a null parent is
      // only allowed when attachToParent is false.
      View root = inflater.inflate(ResourceIdsAlpha.profileItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ProfileItemBinding bind(@NonNull View rootView) {
		String missingId;
      
      // id is reassigned before each of the six lookups, so it always identifies the view whose
      // lookup just failed.
      int id = ViewIds2.avatarInitialText;
      // If a view with this id exists but is a plain TextView rather than an AppCompatTextView,
      // the cast throws ClassCastException instead of the missing-view error.
      AppCompatTextView avatarInitialText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
      if (avatarInitialText != null) {
         id = ViewIds2.avatarText;
         AppCompatTextView avatarText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
         if (avatarText != null) {
            id = ViewIds2.avatarImage;
            AppCompatImageView avatarImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
               id = ViewIds2.profileIcon;
               ImageView profileIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (profileIcon != null) {
                  id = ViewIds2.divider;
                  View divider = ViewBindings.findChildViewById(rootView, id);
                  if (divider != null) {
                     id = ViewIds2.timeText;
                     TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (timeText != null) {
                        // Arguments follow the constructor order, which here matches the lookup
                        // order. The root cast throws ClassCastException for a
                        // non-ConstraintLayout root.
                        return new ProfileItemBinding((ConstraintLayout)rootView, avatarInitialText, avatarText, avatarImage, profileIcon, divider, timeText);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, a missing timeText reports the name
      // of ViewIds2.timeText.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
