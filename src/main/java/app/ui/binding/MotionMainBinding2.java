/*
 * Binds a layout with a MotionLayout root holding an icon image, a frame container, a
 * RecyclerView, a text input and a toolbar. inflate inflates the layout into the given parent
 * without attaching, adds it when requested, and calls bind. bind checks each of the five children
 * in order and builds the binding only if all are present. Otherwise it throws with the resource
 * name of the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class MotionMainBinding2 {
   @NonNull
   private final MotionLayout rootView;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final FrameLayout frameContainer;

   @NonNull
   public final RecyclerView recyclerList;

   @NonNull
   public final EditText searchInput;

   @NonNull
   public final Toolbar toolbar;

   private MotionMainBinding2(@NonNull MotionLayout rootView, @NonNull ImageView iconImage, @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerList, @NonNull EditText searchInput, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.frameContainer = frameContainer;
      this.recyclerList = recyclerList;
      this.searchInput = searchInput;
      this.toolbar = toolbar;
   }

   @NonNull
   public MotionLayout getRoot() {
      return this.rootView;
   }

   /**
    * In this method, bind is the LayoutInflater, view is the parent, and varArgs decides whether
    * the inflated root is added to view.
    */
   @NonNull
   public static MotionMainBinding2 inflate(@NonNull LayoutInflater bind, @Nullable ViewGroup view, boolean varArgs) {
      // Inflating with attach set to false lets view supply layout params without adding the
      // child, which the varArgs branch then does explicitly.
      View root = bind.inflate(ResourceIdsAlpha.motionMain, view, false);
      if (varArgs) {
         // A null view combined with varArgs true throws a NullPointerException here.
         view.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MotionMainBinding2 bind(@NonNull View rootView) {
		String getResourceName;
      
      // The check order is icon, frame, list, search input, toolbar. id always equals the id being
      // checked when a lookup returns null.
      int id = ViewIds2.iconImage;
      ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
         id = ViewIds2.frameContainer;
         FrameLayout frameContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
         if (frameContainer != null) {
            id = ViewIds2.recyclerList;
            RecyclerView recyclerList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerList != null) {
               id = ViewIds2.searchInput;
               EditText searchInput = (EditText)ViewBindings.findChildViewById(rootView, id);
               if (searchInput != null) {
                  id = ViewIds2.toolbar;
                  Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                     // The root is cast to MotionLayout, so a layout with a different root type
                     // throws ClassCastException even when all five children are found.
                     return new MotionMainBinding2((MotionLayout)rootView, iconImage, frameContainer, recyclerList, searchInput, toolbar);
                  }
               }
            }
         }
      }

      // getResourceName turns the failed id into its full package:type/entry name. For example, a
      // missing searchInput yields the name of ViewIds2.searchInput.
      getResourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(getResourceName));
   }
}
