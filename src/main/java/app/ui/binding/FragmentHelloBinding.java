/*
 * Binds fragment_hello, rooted in a LinearLayout, to a Toolbar, an EditText, a RecyclerView, a
 * ProgressBar and a FragmentContainerView. bind finds the five by ID in that order, breaks out at
 * the first one missing and throws with its resource name. Only the three-argument inflate is
 * provided, so callers must state parent and attachment explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for fragment_hello.
 */
public final class FragmentHelloBinding {
    public final Toolbar toolbar;
    public final EditText actionButton;
    public final RecyclerView categoryList;
    public final ProgressBar loadingView;
    /**
     * bind only finds this container; it adds no fragment to it.
     */
    public final FragmentContainerView segments;
    /**
     * The root is a LinearLayout, and bind's cast requires that type or a subclass.
     */
    private final LinearLayout root;

    private FragmentHelloBinding(LinearLayout root, Toolbar toolbar, EditText actionButton, RecyclerView categoryList, ProgressBar loadingView, FragmentContainerView segments) {
        this.root = root;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.categoryList = categoryList;
        this.loadingView = loadingView;
        this.segments = segments;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentHelloBinding bind(View rootView) {
        int id;
        // Example: with toolbar found but actionButton missing, id is R.id.actionButton when the
        // break runs, and the remaining three lookups are skipped.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.actionButton;
            EditText actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.categoryList;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.segments;
            FragmentContainerView segments = ViewBindings.findChildViewById(rootView, id);
            if (segments == null) {
                break missingId;
            }
            // All five children are non-null here; the cast fails with ClassCastException if the
            // root is some other layout class.
            return new FragmentHelloBinding((LinearLayout) rootView, toolbar, actionButton, categoryList, loadingView, segments);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentHelloBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; attachToParent true with a null parent fails at
        // addView.
        View rootView = inflater.inflate(R.layout.fragment_hello, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
