/*
 * Binds the pager screen: two side images, a tab layout, a toolbar and a ViewPager2, all inside a
 * ConstraintLayout root. Both inflate overloads end in bind. bind resolves each child by ID,
 * throws on the first missing one and builds a holder whose fields cannot be reassigned. Only this
 * binding offers a parent-less inflate, for callers that have no container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class PagerScreenBinding {
    public final AppCompatImageView leftImage;
    public final TabLayout tabLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    private final ConstraintLayout rootView;
    public final AppCompatImageView rightImage;
    public final ViewPager2 pager;

    private PagerScreenBinding(ConstraintLayout rootView, AppCompatImageView leftImage,
                               AppCompatImageView rightImage, TabLayout tabLayout,
                               androidx.appcompat.widget.Toolbar toolbar, ViewPager2 pager) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is left image, right image, tab layout, toolbar, pager, so with several views absent
     * the exception names the earliest. Tab layout and pager are returned as separate fields; this
     * method does not link them.
     */
    public static PagerScreenBinding bind(View view) {
        int id = ViewIds2.leftImage;
        AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (leftImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.rightImage;
        AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (rightImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.viewPager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root is cast, not looked up. A root that is not a ConstraintLayout throws
        // ClassCastException only after all five child lookups have succeeded.
        return new PagerScreenBinding((ConstraintLayout) view, leftImage, rightImage, tabLayout, toolbar, pager);
    }

    /**
     * Delegates with a null parent and no attachment. With no container, the inflater cannot build
     * layout parameters for the root from its XML attributes, so they take effect only when a
     * caller later adds the view somewhere.
     */
    public static PagerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching separately means bind always receives the pager
        // screen root, never the parent. addView would throw if attachToParent were true while
        // parent is null.
        View view = inflater.inflate(ResourceIdsAlpha.pagerScreen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
