/*
 * Binds the web-viewer layout's inner content layout, progress bar, image, toolbar and WebView
 * into one holder. Two inflate overloads build the tree from ResourceIdsAlpha.webViewer; the short
 * one inflates with no parent and never attaches. Both then call bind, which resolves the five
 * children in order. bind throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class WebViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found under contentLayout below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private WebViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView imageView, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and false means
    // the attach branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below is the only place the view joins parent.
    View root = inflater.inflate(ResourceIdsAlpha.webViewer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewerBinding bind(@NonNull View rootView) {
    // Tracks the ID being tried, so a break leaves the missing one here.
    int id;
    missingId: {
      id = ViewIds2.contentLayout;
      // Throws ClassCastException if the view under contentLayout is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.webViewerImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds2.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds2.webView;
      // The last lookup, so a missing WebView is reported only when the other four exist.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All five children exist here; the root is cast separately from contentLayout and must also
      // be a ConstraintLayout.
      return new WebViewerBinding((ConstraintLayout) rootView, contentLayout, progressBar,
          imageView, toolbar, webView);
    }
    // Example: if the toolbar is absent, three lookups succeed and the message ends with toolbar's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
