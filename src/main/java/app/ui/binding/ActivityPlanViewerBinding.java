/*
 * Binds the activity_plan_viewer layout: a toolbar, a PDFView for the document and a loader view,
 * all under a ConstraintLayout root. inflate creates the tree and bind resolves the three children
 * by id in a fixed order, throwing on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.github.barteksc.pdfviewer.PDFView;
import com.dalsanex.rtm.R;

/**
 * Binding for activity_plan_viewer.
 */
public final class ActivityPlanViewerBinding {
    public final Toolbar toolbar;
    public final PDFView pdfView;
    public final View loader;
    private final ConstraintLayout root;

    private ActivityPlanViewerBinding(ConstraintLayout root, Toolbar toolbar, PDFView pdfView, View loader) {
        this.root = root;
        this.toolbar = toolbar;
        this.pdfView = pdfView;
        this.loader = loader;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityPlanViewerBinding bind(View rootView) {
        int id;
        // The order is toolbar, pdfView, loader, and id is set before each lookup. For example, if
        // toolbar and pdfView are found but loader is absent, the break leaves R.id.loader, and
        // the message shows its full resource name.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }
            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            // Runs only when all three lookups succeeded; the cast expects the root to be a
            // ConstraintLayout.
            return new ActivityPlanViewerBinding((ConstraintLayout) rootView, toolbar, pdfView, loader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityPlanViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is built without attaching, so bind works on the inflated root; when asked, it
        // is then added to the parent, which must not be null.
        View rootView = inflater.inflate(R.layout.activity_plan_viewer, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ActivityPlanViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
