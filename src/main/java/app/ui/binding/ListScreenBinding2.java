/*
 * Binds a list screen rooted in a LinearLayoutCompat: two recycler views, an empty-state text,
 * toolbar and footer layouts, two frames, a nested scroll view, four images and three plain views.
 * bind runs fourteen lookups through ViewIds2 in a nested chain, then looks up the photo through
 * R.id.photo with its own null check, and only then builds the binding. Every child is required,
 * and the first one missing ends the call with a NullPointerException naming its id. inflate
 * builds the screen resource, optionally attaches it and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsAlpha;
import com.dalsanex.rtm.R;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding2 {

    /**
     * Filled from the separatorView id.
     */
    public final View dividerView;

    public final RecyclerView listView;

    public final View overlayView;

    public final AppCompatImageView fabImage;

    public final RecyclerView secondaryList;

    public final FrameLayout topFrame;

    public final AppCompatImageView closeImage;

    /**
     * Looked up through R.id.photo rather than ViewIds2, and checked outside the nested chain.
     */
    public final AppCompatImageView photo;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView emptyText;

    public final FrameLayout bottomFrame;

    /**
     * The only private field; all fifteen children are public.
     */
    private final LinearLayoutCompat rootView;

    public final ConstraintLayout footerLayout;

    public final View shadowView;

    public final NestedScrollView scrollView;

    public final ConstraintLayout toolbarLayout;

    /**
     * Parameter order differs from field order, with photo between scrollView and fabImage,
     * matching the call at the end of bind, so a new child must be placed in the same position in
     * both.
     */
    private ListScreenBinding2(LinearLayoutCompat rootView, RecyclerView listView, AppCompatTextView emptyText,
            ConstraintLayout toolbarLayout, View shadowView, AppCompatImageView iconImage,
            View dividerView, ConstraintLayout footerLayout, FrameLayout topFrame,
            AppCompatImageView closeImage, FrameLayout bottomFrame, NestedScrollView scrollView, AppCompatImageView photo,
            AppCompatImageView fabImage, View overlayView, RecyclerView secondaryList) {
        this.rootView = rootView;
        this.listView = listView;
        this.emptyText = emptyText;
        this.toolbarLayout = toolbarLayout;
        this.shadowView = shadowView;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.topFrame = topFrame;
        this.closeImage = closeImage;
        this.photo = photo;
        this.bottomFrame = bottomFrame;
        this.scrollView = scrollView;
        this.fabImage = fabImage;
        this.overlayView = overlayView;
        this.secondaryList = secondaryList;
    }

    public static ListScreenBinding2 bind(View rootView) {
        // Each step reassigns id before searching, so after a failed check id names the resource
        // not found; for example, if toolbarLayout is missing, emptyText was already found and id
        // holds ViewIds2.toolbarLayout when the final throw runs.
        int id = ViewIds2.mainList;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            id = ViewIds2.emptyText;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
                id = ViewIds2.toolbarLayout;
                ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (toolbarLayout != null) {
                    id = ViewIds2.shadowView;
                    View shadowView = ViewBindings.findChildViewById(rootView, id);
                    if (shadowView != null) {
                        id = ViewIds2.iconImage;
                        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = ViewIds2.separatorView;
                            View dividerView = ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = ViewIds2.footerLayout;
                                ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    id = ViewIds2.topFrame;
                                    FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (topFrame != null) {
                                        id = ViewIds2.closeImage;
                                        AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (closeImage != null) {
                                            id = ViewIds2.bottomFrame;
                                            FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (bottomFrame != null) {
                                                id = ViewIds2.scrollView;
                                                // Cast to NestedScrollView, so a child with this id
                                                // of another type fails the cast rather than
                                                // returning null.
                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = ViewIds2.fabImage;
                                                    AppCompatImageView fabImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (fabImage != null) {
                                                        id = ViewIds2.overlayView;
                                                        View overlayView = ViewBindings.findChildViewById(rootView, id);
                                                        if (overlayView != null) {
                                                            id = ViewIds2.secondaryList;
                                                            RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                            if (secondaryList != null) {
                                                                // The photo is searched only after all fourteen
                                                                // earlier children were found, and it uses a literal
                                                                // id instead of the id variable, so its failure is
                                                                // thrown right here with R.id.photo in the message
                                                                // rather than falling through to the shared throw
                                                                // below.
                                                                AppCompatImageView photo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.photo);
                                                                if (photo == null) {
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.photo)));
                                                                }
                                                                // Arguments must line up with the constructor's
                                                                // parameter order, not the field declaration order.
                                                                return new ListScreenBinding2((LinearLayoutCompat) rootView, listView, emptyText, toolbarLayout, shadowView, iconImage, dividerView, footerLayout, topFrame, closeImage, bottomFrame, scrollView, photo, fabImage, overlayView, secondaryList);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the fourteen chained lookups returns null; a missing photo
        // never gets here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false lets it supply layout parameters without
        // attaching; the view is added only when asked, and parent must then be non-null.
        View root = inflater.inflate(ResourceIdsAlpha.listScreen2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    /**
     * Returns the same object as getRootView.
     */
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
