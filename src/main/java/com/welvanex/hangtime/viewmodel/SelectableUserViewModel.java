/*
 * A user list item that can be toggled in a selection list. It passes no UserViewModelListener to
 * the parent, so the parent's listener-based clicks do nothing, and it keeps its own checked flag.
 * Each tap flips the flag and reports the user and new state to the selection listener. It then
 * calls notifyChange so bound views read isChecked again.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.model.User;

public class SelectableUserViewModel extends UserListItemViewModel {

    private boolean checked = false;
    private OnUserSelectedListener listener;

    public SelectableUserViewModel(Context context, User user, OnUserSelectedListener listener) {
        super(context, null, user);

        this.listener = listener;
    }

    public interface OnUserSelectedListener {
        void onUserSelected(User user, boolean checked);
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }


    public View.OnClickListener onSelect() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;

                if (listener != null) {
                    listener.onUserSelected(user, checked);
                }

                // Runs after the listener, so bound views refresh even if the listener does not.
                notifyChange();
            }
        };
    }
}
