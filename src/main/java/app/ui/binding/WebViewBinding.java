/*
 * Binds a CoordinatorLayout-rooted screen that holds a WebView alongside a toolbar, a
 * RecyclerView, two text views, a ToggleButton and two containers, all required. inflate builds
 * the tree from ResourceIdsAlpha.webViewLayout and optionally attaches it. bind then checks eight
 * children in a fixed order and either returns a binding with all of them or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import com.dalsanex.rtm.ui.common.widgets.ToggleButton;

public final class WebViewBinding {
    private final CoordinatorLayout root;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final ConstraintLayout constraintLayout;
    /**
     * This is the imported widget class, not android.widget.ToggleButton, so the view at
     * webToggleButton must be that class for the cast to succeed.
     */
    public final ToggleButton toggleButton;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView subtitleText;
    public final WebView webView;

    private WebViewBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout container,
                           @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout,
                           @NonNull ToggleButton toggleButton, @NonNull TextView titleText,
                           @NonNull Toolbar toolbar, @NonNull TextView subtitleText,
                           @NonNull WebView webView) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.constraintLayout = constraintLayout;
        this.toggleButton = toggleButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.webView = webView;
    }

    /**
     * The lookup order (container, recyclerView, constraintLayout, toggleButton, titleText,
     * toolbar, subtitleText, webView) decides which id is reported when several are missing. Only
     * the earliest is named, because later lookups are skipped.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id = ViewIds2.webContainer;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds2.webRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds2.webConstraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = ViewIds2.webToggleButton;
                    ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
                    if (toggleButton != null) {
                        id = ViewIds2.webTitleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // This id is shared with TabPagerBinding, which looks up its toolbar
                            // under the same ViewIds2.toolbar.
                            id = ViewIds2.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = ViewIds2.webSubtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = ViewIds2.webView;
                                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                                    if (webView != null) {
                                        // The root cast happens last, so a root that is not a
                                        // CoordinatorLayout fails here with ClassCastException
                                        // only after all lookups succeed.
                                        return new WebViewBinding((CoordinatorLayout) rootView, container, recyclerView,
                                                constraintLayout, toggleButton, titleText, toolbar, subtitleText, webView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, which is the missing one.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so the returned view is the layout root rather
        // than parent. addView below does the attaching when requested.
        View root = inflater.inflate(ResourceIdsAlpha.webViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
