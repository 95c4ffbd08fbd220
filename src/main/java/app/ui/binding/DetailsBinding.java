/*
 * Binds the details layout's root and nine required child views into one holder of final fields.
 * inflate builds the view tree from ResourceIdsAlpha.details and passes it to bind. bind looks up
 * each child by ID in a fixed order and wraps the header view in an ImageOverlayBinding. It throws
 * a NullPointerException naming the first ID it cannot find, so a returned object never has an
 * unset field.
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

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class DetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that ImageOverlayBinding.bind returns for the header view, not the raw view.
   */
  @NonNull
  public final ImageOverlayBinding header;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  private DetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageOverlayBinding header, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth) {
    this.rootView = rootView;
    this.header = header;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view; the add is then done explicitly below.
    View root = inflater.inflate(ResourceIdsAlpha.details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block to the shared error path; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = ViewIds2.detailsHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped before the later lookups run, so ImageOverlayBinding.bind is called
      // even when a later view turns out to be missing.
      ImageOverlayBinding headerBinding = ImageOverlayBinding.bind(header);

      id = ViewIds2.detailsImageFirst;
      // Each cast throws ClassCastException if the view found under the ID has another type; a
      // null result means no view under rootView carries that ID.
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds2.detailsImageSecond;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ViewIds2.imageThird;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ViewIds2.detailsTextFirst;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ViewIds2.detailsTextSecond;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = ViewIds2.detailsTextThird;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = ViewIds2.detailsTextFourth;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = ViewIds2.detailsTextFifth;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DetailsBinding((ConstraintLayout) rootView, headerBinding, imageFirst, imageSecond,
          imageThird, textFirst, textSecond, textThird, textFourth, textFifth);
    }
    // For example, if detailsTextThird is absent, id equals ViewIds2.detailsTextThird here and its
    // resource name ends the message; getResourceName throws Resources.NotFoundException for an ID
    // it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
