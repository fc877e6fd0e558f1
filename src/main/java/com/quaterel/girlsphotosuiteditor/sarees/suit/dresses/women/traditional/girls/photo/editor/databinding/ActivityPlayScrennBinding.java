/*
 * Binds the single view in R.layout.activity_play_screnn. inflate builds the tree, and bind finds
 * the SpinKitView under ID spin_kit among the root's descendants. The instance holds that view
 * plus the root, which getRoot returns. If the view is absent, bind throws a NullPointerException
 * naming the ID instead of returning.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class ActivityPlayScrennBinding {
    @NonNull
    public final SpinKitView spinKit;
    @NonNull
    private final RelativeLayout rootView;

    private ActivityPlayScrennBinding(@NonNull RelativeLayout rootView, @NonNull SpinKitView spinKit) {
        this.rootView = rootView;
        this.spinKit = spinKit;
    }

    @NonNull
    public static ActivityPlayScrennBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayScrennBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false so that the layout root comes back for bind. Attaching to
        // parent follows only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_play_screnn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayScrennBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.spin_kit;
            SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
            if (spinKit == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws a ClassCastException even
            // though the lookup succeeded.
            return new ActivityPlayScrennBinding((RelativeLayout) rootView, spinKit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
