/*
 * Holds typed references to the four required child views of the chat fragment layout (a message
 * list, a send icon, an input bar and a text input) under a LinearLayout root. Both inflate paths
 * inflate the layout without attaching it, optionally add it to the given parent, and then pass
 * the root to bind. bind looks up each child by id and fails fast on the first one that is absent,
 * so a built instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ChatFragmentBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RecyclerView messageList;

   @NonNull
   public final ImageView sendIcon;

   @NonNull
   public final LinearLayout inputBar;

   @NonNull
   public final EditText messageInput;

   private ChatFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull EditText editText) {
      this.rootView = rootView;
      this.messageList = recyclerView;
      this.sendIcon = imageView;
      this.inputBar = linearLayout;
      this.messageInput = editText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // Passing a null parent means the inflater has no parent to build layout params from, and
      // nothing is attached.
      return inflateIn(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ChatFragmentBinding inflateIn(@NonNull LayoutInflater inflater, @Nullable ViewGroup binding, boolean attachToBinding) {
      // The parent is passed with attach set to false so the inflater can still build layout
      // params from it, while adding the view is left to the check below. This means
      // attachToBinding true with a null parent throws a NullPointerException at addView.
      View localView = inflater.inflate(ResourceIdsAlpha.chatFragment, binding, false);
      if (attachToBinding) {
         binding.addView(localView);
      }

      return bind(localView);
   }

   @NonNull
   public static ChatFragmentBinding bind(@NonNull View rootView) {
		String missingId;
      
      // id always holds the id of the lookup in progress, so when a lookup returns null and
      // control falls out of the nested ifs, it names the missing view. For example, if sendIcon
      // is absent, id is still ViewIds2.sendIcon at the throw.
      int id = ViewIds2.messageList;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
         id = ViewIds2.sendIcon;
         ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        
         if (imageView != null) {

            id = ViewIds2.inputBar;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
               id = ViewIds2.messageInput;
               EditText editText = (EditText)ViewBindings.findChildViewById(rootView, id);
               if (editText != null) {
                  // The root is cast to LinearLayout, so a layout with any other root type throws
                  // ClassCastException here even when all four children exist.
                  return new ChatFragmentBinding((LinearLayout)rootView, recyclerView, imageView, linearLayout, editText);
               }
            }
         }
      }

       // getResourceName returns the full package:type/entry name, so the message points at the
       // exact id missing from the layout.
       missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
