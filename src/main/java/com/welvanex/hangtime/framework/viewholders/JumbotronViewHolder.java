/*
 * Shared base for jumbotron rows. It holds the root view, an optional plugin and the row type, and
 * implements Toss.TossCallbacks so each row can react to what happens to its toss. Subclasses
 * supply binding, the bound toss, the root view and the callback handler. The failure callbacks
 * here look up the context from HangContext at call time and return early when it is null, so no
 * dialog or toast is shown then.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.UserUtil;

public abstract class JumbotronViewHolder implements Toss.TossCallbacks {
    protected View mView;
    protected HangPlugin mHangPlugin;
    /**
     * Defaults to false and is changed through setIsLeftSideDropInDZ; nothing in this class reads
     * it.
     */
    protected boolean isLeftSideDropInDZ = false;
    /**
     * Row type given at construction. Subclass constructors can read it right after super returns,
     * as the default jumbotron does to pick its image bias.
     */
    protected int mViewType;

    public JumbotronViewHolder(View view, HangPlugin plugin, int viewType) {
        // Fails fast on a null view so getRootView never returns null. The plugin may be null, as
        // the default jumbotron holders pass it.
        if (view == null) {
            throw new RuntimeException("Cannot initialize Jumbotron Viewholder with NULL view");
        }

        mView = view;
        mHangPlugin = plugin;
        mViewType = viewType;
    }

    public abstract void bind(Toss toss);

    public View getRootView() {
        return mView;
    }

    public void onUserSelected(User user) {
        // Opens the user modal only when the user has a non-empty id and the current context is an
        // AppCompatActivity; otherwise nothing happens.
        if (user != null &&
                !TextUtils.isEmpty(user.id) &&
                HangContext.getInstance().getContext() != null &&
                HangContext.getInstance().getContext() instanceof AppCompatActivity) {
            UserUtil.openUserModal((AppCompatActivity)HangContext.getInstance().getContext(), user.id);
        }
    }

    @Override
    public void onModeratedUserToss(Toss toss) {
        Context context = HangContext.getInstance().getContext();

        if (context == null) {
            return;
        }

        // All Jumbotrons show an error dialog if this method is fired
        new AlertDialog.Builder(context)
                .setTitle(R.string.error_chat_moderated_title)
                .setMessage(R.string.error_chat_moderated_message)
                .setCancelable(true)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only if HangContext still holds a context when the button is
                        // clicked.
                        if (dialog != null && HangContext.getInstance().getContext() != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onReportedAsInappropriate(Toss toss) {
        Context context = HangContext.getInstance().getContext();

        if (context == null) {
            return;
        }

        // Confirm to the user that the report was sent
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.user_modal_report_success_title))
                .setMessage(context.getString(R.string.user_modal_report_success))
                .setPositiveButton(R.string.welvanex_sdk_ok, new DialogInterface.OnClickListener() {
                    // Empty listener: the button only closes the confirmation.
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }})
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onSendError(Toss toss, int code, String message) {
        Context context = HangContext.getInstance().getContext();

        if (context == null) {
            return;
        }

        // Shows the given message as a short toast; the error code is not used.
        AndroidUtils.makeAndShowToast(context, message, Toast.LENGTH_SHORT);
    }

    public abstract Toss getBoundToss();
    public abstract Toss.TossCallbacks getTossCallbackHandler();
    public abstract View getView();

    public void setIsLeftSideDropInDZ(boolean value) {
        isLeftSideDropInDZ = value;
    }
}
