/*
 * Binds the three text views of seller_info under a ConstraintLayout root: commerce type, address
 * and available product. Instead of a labelled block, bind walks a pair of parallel arrays, ids
 * and views, filling one slot per id. inflate creates the layout, optionally adds it to the
 * parent, and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for seller_info.
 */
public final class SellerInfoBinding {
    private final ConstraintLayout root;
    public final TextView commerceTypeText;
    public final TextView addressText;
    public final TextView availableProductText;

    private SellerInfoBinding(ConstraintLayout root, TextView commerceTypeText, TextView addressText, TextView availableProductText) {
        this.root = root;
        this.commerceTypeText = commerceTypeText;
        this.addressText = addressText;
        this.availableProductText = availableProductText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SellerInfoBinding bind(View rootView) {
        // This check gives a NullPointerException naming rootView before any lookup or resource
        // access is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The order of ids fixes the constructor arguments below: index 0 is commerceTypeText, 1
        // is addressText and 2 is availableProductText. Reordering this array without changing the
        // call would swap the fields without any error.
        int[] ids = {R.id.commerceTypeText, R.id.addressText, R.id.availableProductText};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Throws on the first missing id in array order. For example, if addressText is
                // absent, availableProductText is never looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new SellerInfoBinding((ConstraintLayout) rootView, views[0], views[1], views[2]);
    }

    public static SellerInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.seller_info, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SellerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
