/*
 * Binds a layout rooted at a MotionLayout that holds a content LinearLayout, a search EditText, a
 * TabLayout, a Toolbar and a ViewPager2, all required. inflate builds the tree from
 * ResourceIdsAlpha.tabPagerLayout and optionally adds it to a parent. bind checks the children in
 * that order and fails with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class TabPagerBinding {
    /**
     * Typed as MotionLayout, so bind casts the root to it, and a root of any other class fails
     * with ClassCastException.
     */
    private final MotionLayout root;
    public final LinearLayout content;
    public final EditText searchBox;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    private TabPagerBinding(@NonNull MotionLayout root, @NonNull LinearLayout content,
                            @NonNull EditText searchBox, @NonNull TabLayout tabs,
                            @NonNull Toolbar toolbar, @NonNull ViewPager2 pager) {
        this.root = root;
        this.content = content;
        this.searchBox = searchBox;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * Each lookup is reached only when every earlier one found a view, so id at the throw is the
     * first missing child. For example, if searchBox is absent, tabs, toolbar and pager are never
     * searched.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id = ViewIds2.tabContent;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = ViewIds2.searchBox;
            EditText searchBox = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchBox != null) {
                id = ViewIds2.tabs;
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabs != null) {
                    // This is the same ViewIds2.toolbar id that WebViewBinding looks up.
                    id = ViewIds2.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ViewIds2.pager;
                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                            return new TabPagerBinding((MotionLayout) rootView, content, searchBox,
                                    tabs, toolbar, pager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public MotionLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params during inflation; attachment is left to addView
        // below.
        View root = inflater.inflate(ResourceIdsAlpha.tabPagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
