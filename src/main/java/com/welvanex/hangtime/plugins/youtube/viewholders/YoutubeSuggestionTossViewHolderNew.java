/*
 * Shows a YouTube suggestion toss as a list item, with a preview popup that opens on a long press
 * of the icon. The constructor builds one dialog per holder and inflates the popup layout into it
 * once. bind closes any open popup, sets the toss on the view model, and adds the duration to the
 * title once layout is done. When a thumbnail URL exists, bind fills the dialog and wires the long
 * press. The popup's play button appears only for the current remote holder. playYoutube checks
 * the hang and the holder again before it passes the video to a SelectYoutubeCallback taken from
 * the view's context or the hang's context activity.
 */
package com.welvanex.hangtime.plugins.youtube.viewholders;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemYoutubeSuggestionBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;
import com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionTossViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

public class YoutubeSuggestionTossViewHolderNew extends TossViewHolder{
   private static final String TAG = YoutubeSuggestionTossViewHolderNew.class.getSimpleName();
    private ViewItemYoutubeSuggestionBinding mDataBinding;
   /**
    * Reused across binds; bind fills its child views again for each toss.
    */
   private Dialog mPopupDialog;


    public YoutubeSuggestionTossViewHolderNew(ViewItemYoutubeSuggestionBinding dataBinding, YoutubeHangPlugin plugin, int position) {
        super(dataBinding.getRoot(), plugin, position);

        mDataBinding = dataBinding;

        mDataBinding.setViewModel(new YoutubeSuggestionTossViewModel(HangContext.getInstance().getContext(), this,HangContext.getInstance().isLandscape()));

        mPopupDialog = new Dialog(HangContext.getInstance().getContext(), R.style.TransparentDialogTheme);
        mPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPopupDialog.setContentView(View.inflate(HangContext.getInstance().getContext(), R.layout.dialog_youtube_suggestion, null));
    }




    /**
     * Appends expandText to the TextView's text once it is laid out, cutting the
     * text and adding "..." when it fills at least maxLine lines.
     *
     * @param tv
     * @param maxLine
     * @param expandText
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText) {
        // Newlines become spaces so the title wraps as one run of text; the tag keeps the first
        // text seen and is never overwritten.
        final String currentText = tv.getText().toString().replace("\n", " ");

        if (tv.getTag() == null) {
            tv.setTag(currentText);
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // The line layout exists only after a layout pass, so the work waits for one.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                String text;
                ViewTreeObserver vto = tv.getViewTreeObserver();
                // The listener removes itself first because the setText calls below cause another
                // layout pass, and without this it would run again on each of them.
                vto.removeGlobalOnLayoutListener(this);

                // This is the offset just past the last character shown on the last line.
                int lastCharShown = tv.getLayout().getLineEnd(tv.getLineCount() - 1);

                // The cut reserves expandText.length() + 5 characters. For example, with a
                // 4-character duration and maxLine 2, a two-line title ending at offset 60 keeps
                // characters 0 to 50, then adds "..." and the duration. A title on one line
                // instead gets a space and the duration added.
                if (
                    ((currentText.length() + (expandText.length() +5)) >= lastCharShown)
                        && tv.getLineCount() >= maxLine) {

                    text = currentText.subSequence(0, lastCharShown - (expandText.length() +5)) + "..." + expandText;
                    tv.setText(text);
                }
                else {
                    text = currentText + " " + expandText;
                    tv.setText(text);
                }
            }
        });
    }





    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    @Override
    public void bind(Toss toss) {
        // Holders are recycled, so a popup still open for an earlier toss is closed first.
        if (mPopupDialog.isShowing()){
            mPopupDialog.dismiss();
        }


        YoutubeSuggestionTossViewModel viewModel = mDataBinding.getViewModel();
        viewModel.setToss(toss);
        // Applies the new toss to the views now, not on the next frame, before the title view's
        // text is read below.
        mDataBinding.executePendingBindings();

        // The cast assumes the toss carries suggestion data; any other data throws a
        // ClassCastException here.
        YoutubeSuggestionTossData tossData = (YoutubeSuggestionTossData) toss.getTossData();

        makeTextViewResizable(mDataBinding.youtubeTitle, 2, tossData.getDurationString());

        // The standard thumbnail is used only when the medium one is null. An empty medium URL
        // stays as it is, so no popup is set up.
        String imageUrl = tossData.getThumbnailMedUrl() != null ? tossData.getThumbnailMedUrl() : tossData.getThumbnailStdUrl();
        // Clears the listener left by an earlier toss, so an item with no image cannot open the
        // previous toss's popup.
        mDataBinding.youtubeIcon.setOnLongClickListener(null);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageView popupImage =  mPopupDialog.findViewById(R.id.dialog_image);
            GlideApp
                    .with(HangContext.getInstance().getContext())
                    .load(imageUrl)
                    .fitCenter()
                    .into(popupImage);

            TextView youtubePopupTitle =  mPopupDialog.findViewById(R.id.youtube_title);
            youtubePopupTitle.setText(tossData.getTitle());

            TextView youtubePopupDuration =  mPopupDialog.findViewById(R.id.youtube_duration);
            youtubePopupDuration.setText(tossData.getDurationString());

            // Copies the dialog root's constraints, sets the image's aspect ratio from the view
            // model, and applies them back.
            ConstraintLayout dialogRoot =  mPopupDialog.findViewById(R.id.dialog_root);
            ConstraintSet mConstraintSet = new ConstraintSet();
            mConstraintSet.clone(dialogRoot);
            mConstraintSet.setDimensionRatio(popupImage.getId(), viewModel.getYoutubeThumbnailDimensionRatio());
            mConstraintSet.applyTo(dialogRoot);


           // A long press toggles the popup. Returning true consumes the press, so no click fires
           // after it.
           mDataBinding.youtubeIcon.setOnLongClickListener(view->{
               if (mPopupDialog.isShowing()){
                   mPopupDialog.dismiss();
               }else {
                   Button mPlayBtn =  mPopupDialog.findViewById(R.id.run_youtube_suggestion_btn);
                   // Remote-holder status is checked each time the popup opens, so the play button
                   // reflects who holds the remote at that moment rather than at bind time.
                   if (getIsRemoteHolder()) {
                       mPlayBtn.setVisibility(View.VISIBLE);
                       mPlayBtn.setOnClickListener(view2->{
                           playYoutube(toss);
                       });
                   }else{
                       mPlayBtn.setVisibility(View.GONE);
                   }
                   mPopupDialog.show();
               }
                return true;
            });

        }
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        // The holder handles its own toss callbacks.
        return this;
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, "Toss changed: " + mHangPlugin.jsonFromToss(toss));

        // Refreshes only when this exact toss object is bound; otherwise it logs the JSON of the
        // toss that is bound.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        }
        else {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
        }
    }



    /**
     * True only when a holder with a user ID exists and that ID matches the current user's ID
     * ignoring case.
     */
    public boolean getIsRemoteHolder() {
        RemoteHolder holder = HangManager.getInstance().getCurrentRemoteHolder();
        String currentUserId = AccountManager.getInstance().getCurrentUser().id;
        return holder != null &&
            holder.userId != null &&
            holder.userId.equalsIgnoreCase(currentUserId);
    }

    /**
     * Does nothing unless there is a hang with an owner and the current user holds the remote.
     */
    public void playYoutube(Toss toss) {
        Hang currentHang = HangManager.getInstance().currentHang();
        RemoteHolder remoteHolder = HangManager.getInstance().getCurrentRemoteHolder();

        if (currentHang == null || currentHang.owner == null) {
            return;
        }

        if (remoteHolder == null || !AccountManager.getInstance().isCurrentUserId(remoteHolder.userId)) {
            return;
        }

        if (toss instanceof YoutubeSuggestionToss) {
            YoutubeSuggestionToss suggestion = (YoutubeSuggestionToss) toss;
            YoutubeSuggestionTossData tossData = (YoutubeSuggestionTossData)suggestion.getTossData();


            // The view's own context is used when it implements the callback, else the hang's
            // context activity; when neither does, nothing is played.
            Object host = mDataBinding.getRoot().getContext() instanceof SelectYoutubeCallback
                    ? mDataBinding.getRoot().getContext() : HangContext.getInstance().getContextActivity();
            if (host instanceof SelectYoutubeCallback) {
               SelectYoutubeCallback callback = (SelectYoutubeCallback) host;

                // Passes the content ID, the literal "vod" and the title to the callback.
                callback.onPlayYouTube(tossData.getContentId(), "vod", tossData.getTitle());
            }
        }
    }

}
