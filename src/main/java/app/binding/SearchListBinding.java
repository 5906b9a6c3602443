/*
 * Inflates and binds the fragment_call_agent layout: an edit text, an image and a RecyclerView
 * under a ConstraintLayout root. inflate creates the tree unattached, adds it to parent on request
 * and passes the new root to bind. bind casts the root and resolves each child by id through
 * require, so one absent id aborts the whole binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenrimex.android.R;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    public SearchListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText,
            @NonNull AppCompatImageView imageView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root returned here, not parent, is what bind must receive; with attachToRoot true,
        // inflate would hand back parent instead.
        View root = inflater.inflate(R.layout.fragment_call_agent, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        return new SearchListBinding((ConstraintLayout) rootView,
                (AppCompatEditText) require(rootView, R.id.editText, "editText"),
                (AppCompatImageView) require(rootView, R.id.imageView, "imageView"),
                (RecyclerView) require(rootView, R.id.recyclerView, "recyclerView"));
    }

    private static View require(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        // An absent id becomes a NullPointerException naming the field, for example recyclerView.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
