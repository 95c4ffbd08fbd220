/*
 * Binds a header view to its tvSectionName TextView and ivDrag ImageView; with no inflate method,
 * it only wraps a root that some other layout has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for the header included in schedule_section: the section's name and its drag handle.
 */
public final class DragSectionHeaderBinding {
    /**
     * Kept as a plain View, so unlike the other bindings here bind does no cast on the root.
     */
    private final View root;
    public final TextView tvSectionName;
    public final ImageView ivDrag;

    private DragSectionHeaderBinding(View root, TextView tvSectionName, ImageView ivDrag) {
        this.root = root;
        this.tvSectionName = tvSectionName;
        this.ivDrag = ivDrag;
    }

    public View getRoot() {
        return root;
    }

    public static DragSectionHeaderBinding bind(View rootView) {
        TextView tvSectionName = ViewBindings.findChildViewById(rootView, R.id.tvSectionName);
        ImageView ivDrag = ViewBindings.findChildViewById(rootView, R.id.ivDrag);
        // Both lookups run before this check; if both are missing, the message names tvSectionName
        // because it is tested first.
        if (tvSectionName == null || ivDrag == null) {
            int id = tvSectionName == null ? R.id.tvSectionName : R.id.ivDrag;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new DragSectionHeaderBinding(rootView, tvSectionName, ivDrag);
    }
}
