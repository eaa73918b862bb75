/*
 * Hand-written view binding for the welvanex_sdk_popup_tracks layout: a LinearLayout root that
 * holds a title TextView and a RecyclerView for the track list. inflate builds the view tree
 * detached, adds it to the parent only when asked, and passes it to bind. bind finds both children
 * by id, in order, and throws a NullPointerException naming the first id it cannot find.
 */
package com.welvanex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanex.sdk.R;

/**
 * Binding for welvanex_sdk_popup_tracks, written by hand in the generated form: the title and the
 * list of a subtitle or quality popup.
 */
@SuppressWarnings("unused")
public final class WelvanexSdkPopupTracksBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView tracklistRecyclerView;

    private WelvanexSdkPopupTracksBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView titleText,
                                          @NonNull RecyclerView tracklistRecyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.tracklistRecyclerView = tracklistRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelvanexSdkPopupTracksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelvanexSdkPopupTracksBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent. Adding it
        // to the parent by hand still gives bind that root.
        View root = inflater.inflate(R.layout.welvanex_sdk_popup_tracks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelvanexSdkPopupTracksBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names exactly the missing view.
        // If the title is absent, the list is never looked up.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tracklist_recycler_view;
            RecyclerView tracklistRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tracklistRecyclerView == null) {
                break missingId;
            }

            return new WelvanexSdkPopupTracksBinding((LinearLayout) rootView, titleText,
                    tracklistRecyclerView);
        }
        // getResourceName gives the id in its full package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
