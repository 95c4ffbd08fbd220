/*
 * Binds a screen layout holding an app bar, a toolbar and a RecyclerView under a ConstraintLayout
 * root. inflate inflates the layout unattached, optionally adds it to the parent, and passes the
 * root to bind. bind resolves the app bar, list and toolbar by id and throws on the first one
 * missing. It also exposes the root a second time as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ListActivityBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppBarLayout appBarLayout;

   /**
    * Set to the root view itself in bind, so it is the same object that getRoot returns.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final RecyclerView listView;

   @NonNull
   public final Toolbar toolbar;

   private ListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listView, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.contentLayout = contentLayout;
      this.listView = listView;
      this.toolbar = toolbar;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attachment is done separately after inflation, so attachToParent true with a null parent
      // throws at addView.
      View root = inflater.inflate(ResourceIdsAlpha.listActivity, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ListActivityBinding bind(@NonNull View rootView) {
		String missingId;
      
      // Lookups run in the order app bar, list, toolbar, and id is reassigned before each so it
      // names whichever one failed.
      int id = ViewIds2.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout != null) {
         // No lookup is done for the content layout; the root is cast and reused. A root that is
         // not a ConstraintLayout therefore throws ClassCastException here, once the app bar has
         // been found.
         ConstraintLayout contentLayout = (ConstraintLayout)rootView;
         id = ViewIds2.listView;
         RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
         if (listView != null) {
            id = ViewIds2.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
               return new ListActivityBinding((ConstraintLayout)rootView, appBarLayout, contentLayout, listView, toolbar);
            }
         }
      }

      // Reached only after a null lookup. For example, a missing toolbar reports the resource name
      // of ViewIds2.toolbar.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
