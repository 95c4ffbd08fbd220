/*
 * Gives typed access to the zone-type icon inside a block whose root may be any View, since the
 * root is stored untyped and never cast. bind has a single lookup, so it throws the missing-view
 * error directly instead of using a labelled block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for the zone-type block included in item_zone_parking: the icon of the zone's type.
 */
public final class ZoneTypeBinding {
    private final View root;
    public final ImageView ivZoneType;

    private ZoneTypeBinding(View root, ImageView ivZoneType) {
        this.root = root;
        this.ivZoneType = ivZoneType;
    }

    public View getRoot() {
        return root;
    }

    public static ZoneTypeBinding bind(View rootView) {
        // Only the root's descendants are searched, so ivZoneType cannot be the root view itself.
        ImageView ivZoneType = ViewBindings.findChildViewById(rootView, R.id.ivZoneType);
        if (ivZoneType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivZoneType)));
        }
        return new ZoneTypeBinding(rootView, ivZoneType);
    }
}
