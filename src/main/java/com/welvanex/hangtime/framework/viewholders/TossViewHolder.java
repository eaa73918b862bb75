/*
 * Base view holder for a recycler row that shows one toss and also answers that toss's callbacks
 * with visible feedback. Subclasses supply binding, the root view, the bound toss and the callback
 * handler. This class opens a user modal when a user is tapped, shows an alert dialog for a
 * moderated or a reported toss, and shows a long toast for a send error. Every handler reads the
 * context from the HangContext singleton when it runs and does nothing if it is null.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.UserUtil;

/**
 * This abstract class is used internally by the SDK to render chat,
 * jumbotron, and other features. Integrators should not need to
 * use or extend this class.
 */
public abstract class TossViewHolder extends RecyclerView.ViewHolder implements Toss.TossCallbacks {

    /**
     * View type given at construction and kept for subclasses to branch on.
     */
    protected int mViewType;
    protected HangPlugin mHangPlugin;

    public TossViewHolder(final View itemView, final HangPlugin plugin, final int viewType) {
        super(itemView);
        mHangPlugin = plugin;
        mViewType = viewType;
    }

    public abstract void bind(final Toss toss);
    public abstract View getView();
    public abstract Toss getBoundToss();
    public abstract Toss.TossCallbacks getTossCallbackHandler();

    /**
     * Returns silently for a null user, an empty user id or no shared context; the modal opens
     * only when that context is an AppCompatActivity, so any other context also does nothing.
     */
    public void onUserSelected(final User user) {
        if (user == null || TextUtils.isEmpty(user.id) || HangContext.getInstance().getContext() == null)
            return;

        if (HangContext.getInstance().getContext() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) HangContext.getInstance().getContext();
            UserUtil.openUserModal(activity, user.id);
        }
    }

    @Override
    public void onModeratedUserToss(final Toss toss) {
        final Context context = HangContext.getInstance().getContext();

        if (context == null)
            return;

        // The dialog uses the context checked just above, so it is built only while the shared
        // context exists.
        new AlertDialog.Builder(context)
                .setTitle(R.string.error_chat_moderated_title)
                .setMessage(R.string.error_chat_moderated_message)
                .setCancelable(true)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The shared context is checked again at click time, because it
                                // may have been cleared while the dialog was open.
                                if (dialog == null || HangContext.getInstance().getContext() == null)
                                    return;

                                dialog.dismiss();
                            }
                        })
                .show();
    }

    @Override
    public void onReportedAsInappropriate(final Toss toss) {
        final Context context = HangContext.getInstance().getContext();

        if (context == null)
            return;

        // This dialog does not call setCancelable, and its OK listener is empty; the platform
        // closes an AlertDialog when any of its buttons is pressed.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.user_modal_report_success_title))
                .setMessage(context.getString(R.string.user_modal_report_success))
                .setPositiveButton(R.string.welvanex_sdk_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // no-op
                            }
                        })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onSendError(Toss toss, final int hangID, final String errorMsg) {
        final Context context = HangContext.getInstance().getContext();

        if (context == null)
            return;

        // The error text is shown as given, with no prefix and no lookup.
        AndroidUtils.makeAndShowToast(context, errorMsg, Toast.LENGTH_LONG);
    }
}
