/*
 * Binds R.layout.image_included. inflate builds the tree, and bind looks up two images, an
 * included panel and a footer view by id, throwing with the name of the first missing id. The
 * included panel's own views are bound by IncludedPanelBinding2.bind and held as includedHeader.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class ImageIncludedBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  /**
   * The same object as the root; bind assigns rootView to it rather than finding it by id.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Built from the child with id included_panel.
   */
  public final IncludedPanelBinding2 includedHeader;

  public final View footerView;

  private ImageIncludedBinding(ConstraintLayout rootView, ImageView imageOne,
      ImageView imageTwo, ConstraintLayout contentLayout,
      IncludedPanelBinding2 includedHeader, View footerView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.contentLayout = contentLayout;
    this.includedHeader = includedHeader;
    this.footerView = footerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageIncludedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_included, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageIncludedBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.panel_image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.panel_image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // This cast sits between the image lookups and the included_panel lookup. A root that is not
      // a ConstraintLayout throws ClassCastException once both images are found, before
      // included_panel or footer_view is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.included_panel;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Any exception from IncludedPanelBinding2.bind propagates from here before footer_view is
      // looked up.
      IncludedPanelBinding2 binding_includedHeader = IncludedPanelBinding2.bind(includedHeader);

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new ImageIncludedBinding((ConstraintLayout) rootView, imageOne, imageTwo, contentLayout,
          binding_includedHeader, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
