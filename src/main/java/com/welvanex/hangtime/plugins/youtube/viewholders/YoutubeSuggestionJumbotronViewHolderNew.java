/*
 * Shows a YouTube suggestion toss as a jumbotron card and keeps its "playing", remote-holder and
 * pending text in step with the current hang. bind checks the toss and its data types, gives both
 * to the view model, and compares the suggestion title with the title the hang's player sync
 * reports. A match switches the card to its playing state; otherwise it shows the remote holder's
 * name or a message that the remote is free. It then loads a thumbnail and sets the title. The
 * public setters update the same view model later, and the ones that call executePendingBindings
 * push the change to the views at once.
 */
package com.welvanex.hangtime.plugins.youtube.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.databinding.ViewItemJumbotronYoutubeSuggestionBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;
import com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel;
import com.welvanex.hangtime.view.GlideApp;

public class YoutubeSuggestionJumbotronViewHolderNew extends JumbotronViewHolder {

    private static final String TAG = YoutubeSuggestionJumbotronViewHolderNew.class.getSimpleName();

    private ViewItemJumbotronYoutubeSuggestionBinding mBinding;
    /**
     * Kept so getBoundToss can report what this card shows.
     */
    private YoutubeSuggestionToss                     mToss;
    private YoutubeSuggestionJumbotronViewModel       mViewModel;

    /**
     * Builds one view model per holder, using the hang context and its landscape flag, and hands
     * the selection callback to that view model.
     */
    public YoutubeSuggestionJumbotronViewHolderNew(ViewItemJumbotronYoutubeSuggestionBinding binding,
        YoutubeHangPlugin plugin, int position, SelectYoutubeCallback callback) {
        super(binding.getRoot(), plugin, position);

        mBinding = binding;

        mViewModel = new YoutubeSuggestionJumbotronViewModel(HangContext.getInstance().getContext(),
            this, HangContext.getInstance().isLandscape());

        mBinding.setViewModel(mViewModel);

        mViewModel.setCallback(callback);
    }


    @Override
    public void bind(Toss toss) {

        // A toss of another type returns before anything changes, so the card keeps showing its
        // previous toss.
        if (!(toss instanceof YoutubeSuggestionToss))
            return;

        // mToss is set before the data check below, so a suggestion toss carrying other data
        // becomes the bound toss while the view model keeps the earlier one.
        mToss = (YoutubeSuggestionToss) toss;

        if (!(mToss.getTossData() instanceof YoutubeSuggestionTossData))
            return;

        YoutubeSuggestionTossData tossData = (YoutubeSuggestionTossData) mToss.getTossData();

        mViewModel.setToss(mToss);
        mViewModel.setYoutubeData(tossData);


        // The suggestion counts as playing only when every link from the current hang down to the
        // player sync title exists and the titles match ignoring case; for example "Song" and
        // "SONG" match.
        boolean isPlaying = false;
        if (tossData.getTitle() != null) {
            String suggestionTitle = tossData.getTitle();

            if (HangManager.getInstance().currentHang() != null
                && HangManager.getInstance().currentHang().channel != null
                && HangManager.getInstance().currentHang().channel.playerSync != null
                && HangManager.getInstance().currentHang().channel.playerSync.contentTitle != null
                && suggestionTitle.equalsIgnoreCase(HangManager.getInstance().currentHang().channel.playerSync.contentTitle)) {
                // clearRemoteHolder marks the card as playing and blanks the holder and pending
                // text.
                this.clearRemoteHolder();
                isPlaying = true;
            }
        }
        if (!isPlaying) {
            mViewModel.setYoutubePlaying(false);
            // With a holder whose name is non-empty, the name is shown with a leading space after
            // the label and marked "Pending"; a missing holder or a blank name shows the
            // free-remote message with no pending text.
            if (HangManager.getInstance().getCurrentRemoteHolder() != null &&
                HangManager.getInstance().getCurrentRemoteHolder() != null &&
                !TextUtils.isEmpty(HangManager.getInstance().getCurrentRemoteHolder().userName)) {
                String remoteHolder = HangManager.getInstance().getCurrentRemoteHolder().userName;
                mViewModel.setRemoteHolder(" " + remoteHolder);
                mViewModel.setPending("Pending");
            }else{
                mViewModel.setRemoteHolder("Remote is up for grabs.");
                mViewModel.setPending("");
            }
        }

        // The high-quality thumbnail is used when it is non-empty; otherwise the content default
        // URL loads instead, with a cross-fade either way.
        if (mViewModel.getYoutubeData().getThumbnailHighUrl() != null && !mViewModel.getYoutubeData().getThumbnailHighUrl().isEmpty()) {
            GlideApp
                .with(mBinding.getRoot())
                .load(mViewModel.getYoutubeData().getThumbnailHighUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.youtubeThumbnail);
        } else {
            GlideApp
                .with(mBinding.getRoot())
                .load(mViewModel.getYoutubeData().getContentDefaultUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.youtubeThumbnail);
        }


        mBinding.youtubeTitle.setText(tossData.getTitle());
        // Setting the view model again makes the binding re-read the values changed above.
        mBinding.setViewModel(mViewModel);
   }

    /**
     * Runs the pending bindings now so the holder state shows without waiting for the next frame.
     */
    public void setIsRemoteHolder(boolean isRemoteHolder) {
        mViewModel.setIsUserRemoteHolder(isRemoteHolder);
        mBinding.setViewModel(mViewModel);
        mBinding.executePendingBindings();
    }

    /**
     * Only sets the flag; the views pick it up on the next binding pass.
     */
    public void setArrowPending(boolean pending) {
        mViewModel.setYoutubePlaying(pending);
    }

    public void clearRemoteHolder() {
        mViewModel.setYoutubePlaying(true);
        mViewModel.setPending("");
        mViewModel.setRemoteHolder("");
        mBinding.setViewModel(mViewModel);
        mBinding.executePendingBindings();
    }


    /**
     * A null name shows the free-remote text in the pending slot and clears the holder; any other
     * name is shown with a leading space and marked "Pending".
     */
    public void setCurrentRemoteHolder(String remote) {
        if (remote == null) {
            mViewModel.setPending("Remote is up for grabs");
            mViewModel.setRemoteHolder(null);
        } else {
            mViewModel.setPending("Pending");
            mViewModel.setRemoteHolder(" " + remote);
        }
        mBinding.setViewModel(mViewModel);
        mBinding.executePendingBindings();
    }



    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return null;
    }

    @Override
    public Toss getBoundToss() {
        return mToss;
    }

    @Override
    public View getView() {
        return mBinding.getRoot();
    }

    @Override
    public void tossChanged(Toss toss) {
        // Compares by identity, so an equal but separate toss object does not refresh the card.
        if (mBinding.getViewModel().getToss() == toss) {
            mBinding.getViewModel().notifyChange();
        }
    }
}
