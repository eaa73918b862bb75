/*
 * Hand-written view binding for the welvanex_sdk_pip_label layout, holding its FrameLayout root
 * and its single TextView. Both inflate overloads inflate without attaching, add the root to the
 * parent themselves only when asked, and then call bind. bind looks up the child by id and builds
 * the binding; if the child is missing, it throws a NullPointerException naming the resource.
 */
package com.welvanex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanex.sdk.R;

/**
 * Binding for welvanex_sdk_pip_label, written by hand in the generated form: the label of one
 * multiview box.
 */
@SuppressWarnings("unused")
public final class WelvanexSdkPipLabelBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull
    public final TextView welvanexSdkTextview;

    private WelvanexSdkPipLabelBinding(@NonNull FrameLayout rootView,
                                       @NonNull TextView welvanexSdkTextview) {
        this.rootView = rootView;
        this.welvanexSdkTextview = welvanexSdkTextview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelvanexSdkPipLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelvanexSdkPipLabelBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // and that root is what bind casts to FrameLayout.
        View root = inflater.inflate(R.layout.welvanex_sdk_pip_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelvanexSdkPipLabelBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to the shared error path while id
        // still holds the missing view's id.
        missingId: {
            id = R.id.welvanex_sdk_textview;
            TextView welvanexSdkTextview = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkTextview == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new WelvanexSdkPipLabelBinding((FrameLayout) rootView, welvanexSdkTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
