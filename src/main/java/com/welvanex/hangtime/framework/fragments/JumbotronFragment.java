/*
 * Shows the current toss from an activity-scoped JumbotronViewModel inside one container view, and
 * tells the host when the jumbotron region should be shown or hidden. onCreateView fetches the
 * HangContext and HangManager singletons and inflates the binding, and onViewCreated starts
 * observing the view model's toss and region LiveData. Each non-null toss goes through
 * showTossInJumbotron. That method picks cached template and plugin view holders for either the
 * reply layout or the new-toss layout, routes toss callbacks to them and swaps the template's view
 * into the container. manageJumbotronAudio then sends audio orchestrator events chosen by toss
 * type. onDestroyView resets the shared toss and releases the manager's plugin view holders.
 */
package com.welvanex.hangtime.framework.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentJumbotronBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronViewModel;
import com.welvanex.hangtime.manager.HangAudioOrchestrator;
import com.welvanex.hangtime.model.Jumbotron;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCJumbotronViewHolder;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCJumbotronViewHolderReply;
import com.welvanex.hangtime.util.AppLog;

public class JumbotronFragment extends Fragment {
    public static final String TAG = "JumbotronFragment";

    private FragmentJumbotronBinding mViewBinding;
    /**
     * Set in onAttach when the host context implements Callbacks, or by
     * setJumbotronCallbacksListener; whichever runs last wins, and it is cleared in onDestroy.
     */
    private Callbacks mCallbacks;
    private JumbotronViewModel mJumbotronViewModel;


    /**
     * These three are assigned in onCreateView, so they are null before the first view is created;
     * mJumbotronManager is also nulled again in onDestroyView.
     */
    HangContext mHangContext;
    JumbotronManager mJumbotronManager;
    HangManager mHangManager;


    /**
     * Implemented by the host to react to region changes; showJumbotron receives any region value
     * other than Jumbotron.NOT_SHOWN.
     */
    public interface Callbacks {
        void showJumbotron(int location);

        void hideJumbotron();
    }

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public JumbotronFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments bundle is set; everything the fragment shows comes from the shared view model.
     */
    public static JumbotronFragment newInstance() {
        JumbotronFragment fragment = new JumbotronFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The manager is looked up again on every view creation because onDestroyView sets
        // mJumbotronManager to null.
        mHangContext = HangContext.getInstance();
        mJumbotronManager = mHangContext.getJumbotronManager();
        mHangManager = HangManager.getInstance();
        // Inflate the layout for this fragment
        mViewBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_jumbotron, container, false);
        // Lets LiveData-backed binding expressions update while the fragment is active.
        mViewBinding.setLifecycleOwner(this);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so other components of the same activity share this view model
        // and its state outlives this fragment's view.
        mJumbotronViewModel = ViewModelProviders.of(requireActivity()).get(JumbotronViewModel.class);
        // The observer is bound to the view lifecycle and removed with the view; a null toss, such
        // as the one set in onDestroyView, is only logged.
        mJumbotronViewModel.getCurrentTossLive().observe(getViewLifecycleOwner(), toss -> {
            AppLog.d(TAG, "(observe jumbotron) - jumbotron toss: " + (toss != null ? toss.getTossID() : "null"));
            if (toss != null) {
                showTossInJumbotron(toss);
            }
        });

        mJumbotronViewModel.getRegionLive().observe(getViewLifecycleOwner(), jumbotronLocation -> {
            AppLog.d(TAG, "(observe jumbotron) - jumbotron location: " + jumbotronLocation);
            // Region updates that arrive before any Callbacks is set are ignored.
            if (mCallbacks == null) { return; }
            if (jumbotronLocation == Jumbotron.NOT_SHOWN) {
                mCallbacks.hideJumbotron();
            } else {
                mCallbacks.showJumbotron(jumbotronLocation);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.d(TAG, "onAttach()");

        if (context instanceof Callbacks) {
            mCallbacks = (Callbacks) context;
        }
    }

    /**
     * Replaces any listener adopted in onAttach, so callers can route region changes somewhere
     * other than the activity.
     */
    public void setJumbotronCallbacksListener(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared current toss before the reference is dropped, because the view model
        // lives on with the activity.
        mJumbotronViewModel.setCurrentToss(null);
        mJumbotronViewModel = null;

        // The manager's plugin view holders belong to views in this binding, so they are released
        // along with the view; onCreateView fetches the manager again.
        mJumbotronManager.clearPluginViewHolders();
        mJumbotronManager = null;
        mViewBinding = null;
    }

    @Override
    public void onDestroy() {
        // Drops the remaining references, including a listener that may be the host activity.
        mCallbacks = null;
        mHangManager = null;
        mHangContext = null;
        super.onDestroy();
    }

    private void showTossInJumbotron(Toss toss) {
        AppLog.d(TAG, "Jumbotron:" + toss.toString());

        if (toss != null) {
            // Releases the holders chosen for the previous toss before new ones are taken from the
            // cache.
            mJumbotronManager.clearPluginViewHolders();

            // Check if it was a reply to another toss
            // If so, inflate a reply Jumbotron and set the 'left' side
            // to the replied to toss
            Toss repliedToToss = null;
            boolean hasReply = false;

            // A non-empty reference ID marks a reply; if TossManager cannot find that toss,
            // repliedToToss stays null and the new-toss layout below is used instead.
            if (!TextUtils.isEmpty(toss.getRefTossID())) {
                repliedToToss = mHangContext.getTossManager().findToss(toss.getRefTossID());
                hasReply = true;
            }

            AppLog.d(TAG, String.format("(showTossInJumbotron) - hasReply: %1$b, repliedToToss: %2$s", hasReply, repliedToToss));
            if (hasReply && repliedToToss != null) {
                // Inflate a reply jumbotron from cache
                JumbotronBaseViewHolderReply templateViewHolder = (JumbotronBaseViewHolderReply) mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_REPLY);

                // Returning here leaves the container's current children as they are, although the
                // manager's plugin holders were already cleared.
                if (templateViewHolder == null) {
                    AppLog.e(TAG,"(showTossInJumbotron) - invalid templateViewholder reply exiting");
                    return;
                }

                // Grab the plugin view holder
                JumbotronViewHolder pluginViewHolder = mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, toss.getViewTypeForJumbotron(true, false));
                if (pluginViewHolder == null) {
                    pluginViewHolder = mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW);
                }

                mJumbotronManager.setpluginViewHolder(pluginViewHolder);

                // Both UGC holder classes are checked separately; a match registers its media
                // player as the reply-side live-react player.
                if(pluginViewHolder instanceof UGCJumbotronViewHolder){
                    mHangManager.getHangAudioOrchestrator().setDropzoneReply_LiveReactPlayer(((UGCJumbotronViewHolder) pluginViewHolder).getMediaPlayer());
                }

                if(pluginViewHolder instanceof  UGCJumbotronViewHolderReply){
                    mHangManager.getHangAudioOrchestrator().setDropzoneReply_LiveReactPlayer(((UGCJumbotronViewHolderReply) pluginViewHolder).getMediaPlayer());
                }
                // Grab the replied to plugin view holder
                JumbotronViewHolder repliedToPluginViewHolder = mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, repliedToToss.getViewTypeForJumbotron(true, true));
                if (repliedToPluginViewHolder == null) {
                    repliedToPluginViewHolder = mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG);
                }

                repliedToPluginViewHolder.setIsLeftSideDropInDZ(true);

                // For the replied-to side, a UGC holder's player is registered as the dropzone
                // player rather than the reply player.
                mJumbotronManager.setrepliedToPluginViewHolder(repliedToPluginViewHolder);

                if(repliedToPluginViewHolder instanceof UGCJumbotronViewHolder){
                    mHangManager.getHangAudioOrchestrator().setDropzone_LiveReactPlayer(((UGCJumbotronViewHolder) repliedToPluginViewHolder).getMediaPlayer());
                }

                if(repliedToPluginViewHolder instanceof  UGCJumbotronViewHolderReply){
                    mHangManager.getHangAudioOrchestrator().setDropzone_LiveReactPlayer(((UGCJumbotronViewHolderReply) repliedToPluginViewHolder).getMediaPlayer());
                }

                // Hook up the new plugin view to the replied to base view holder
                templateViewHolder.setPluginViewHolder(pluginViewHolder);
                templateViewHolder.setRepliedToPluginViewHolder(repliedToPluginViewHolder);

                // Close out any previous Toss callbacks
                Toss templateToss = templateViewHolder.getBoundToss();
                if (templateToss != null) {
                    templateToss.setTossCallbacks(null);
                }

                Toss pluginToss = pluginViewHolder.getBoundToss();
                if (pluginToss != null) {
                    pluginToss.setTossCallbacks(null);
                }

                Toss repliedToPluginToss = repliedToPluginViewHolder.getBoundToss();
                if (repliedToPluginToss != null) {
                    repliedToPluginToss.setTossCallbacks(null);
                }

                // Route toss callbacks to this viewholder and the replied to viewholder
                templateViewHolder.bind(toss, repliedToToss);
                toss.setTossCallbacks(templateViewHolder.getTossCallbackHandler());
                repliedToToss.setTossCallbacks(repliedToPluginViewHolder.getTossCallbackHandler());

                // A cached view may still be attached elsewhere, and ViewGroup.addView throws
                // IllegalStateException for a child that already has a parent.
                View viewHolderView = templateViewHolder.getView();

                // Detach the view from any previous parent
                if (viewHolderView.getParent() != null) {
                    ((ViewGroup) viewHolderView.getParent()).removeView(viewHolderView);
                }

                // Add to the viewholder container
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Clearing first keeps exactly one template view in the container.
                mViewBinding.jumbotronContainer.removeAllViews();
                mViewBinding.jumbotronContainer.addView(viewHolderView, layoutParams);
                manageJumbotronAudio(toss, repliedToToss);

            } else {
                // Grab the jumbotron content
                JumbotronBaseViewHolderNew templateViewHolder = (JumbotronBaseViewHolderNew) mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_NEW);

                if (templateViewHolder == null) {
                    AppLog.e(TAG,"(showTossInJumbotron) - invalid templateViewholder exiting");
                    return;
                }

                // Grab the plugin view holder
                JumbotronViewHolder pluginViewHolder = mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, toss.getViewTypeForJumbotron(false, false));
                if (pluginViewHolder == null) {
                    pluginViewHolder = mHangContext.getJumbotronManager().getJumbotronViewHolderFromCache(mViewBinding.jumbotronContainer, Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_NEW);
                }

                mJumbotronManager.setpluginViewHolder(pluginViewHolder);
                // With no reply, a UGC plugin's player becomes the dropzone player.
                if(pluginViewHolder instanceof UGCJumbotronViewHolder){
                    mHangManager.getHangAudioOrchestrator().setDropzone_LiveReactPlayer(((UGCJumbotronViewHolder) pluginViewHolder).getMediaPlayer());
                }

                if(pluginViewHolder instanceof  UGCJumbotronViewHolderReply){
                    mHangManager.getHangAudioOrchestrator().setDropzone_LiveReactPlayer(((UGCJumbotronViewHolderReply) pluginViewHolder).getMediaPlayer());
                }
                //Hook up the new plugin view to the base view holder
                templateViewHolder.setPluginViewHolder(pluginViewHolder);

                // Close out any previous Toss callbacks
                Toss templateToss = templateViewHolder.getBoundToss();
                if (templateToss != null) {
                    templateToss.setTossCallbacks(null);
                }

                Toss pluginToss = pluginViewHolder.getBoundToss();
                if (pluginToss != null) {
                    pluginToss.setTossCallbacks(null);
                }

                // Route toss callbacks to this viewholder
                templateViewHolder.bind(toss);
                toss.setTossCallbacks(templateViewHolder.getTossCallbackHandler());

                View viewHolderView = templateViewHolder.getView();

                // Detach the view from any previous parent
                if (viewHolderView.getParent() != null) {
                    ((ViewGroup) viewHolderView.getParent()).removeView(viewHolderView);
                }

                // Add to the viewholder container
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mViewBinding.jumbotronContainer.removeAllViews();
                mViewBinding.jumbotronContainer.addView(viewHolderView, layoutParams);
                // A null replied-to toss limits the audio events to the new-toss ones.
                manageJumbotronAudio(toss, null);
            }

        }
    }

    /**
     * The checks are independent, so one call can send two events. For example, if both tosses are
     * "ugc-photo-video", NEWDROPZONE_LIVEREACT is sent and then LIVEREACT_REPLIEDWITH_LIVEREACT.
     * If the new toss is another type and the replied-to toss is "ugc-photo-video",
     * NEWDROPZONE_OTHER is sent and then LIVEREACT_REPLIEDWITH_OTHER.
     */
    private void manageJumbotronAudio(Toss toss, Toss repliedToToss) {
        if(toss != null) {
            AppLog.d("AudioOrchestrator", "toss type: " + toss.getTossType());
        }

        if(repliedToToss!= null) {
            AppLog.d("AudioOrchestrator", "prevtoss type: " + repliedToToss.getTossType());
        }

        // For a non-null toss, exactly one of this event and NEWDROPZONE_OTHER below is sent.
        if(toss != null &&
                toss.getTossType().equals("ugc-photo-video")) {
            mHangManager.getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.NEWDROPZONE_LIVEREACT);
        }

        // The reply events are sent only when the replied-to toss is "ugc-photo-video"; a
        // replied-to toss of any other type adds nothing.
        if(toss != null && repliedToToss!= null && toss.getTossType().equals("ugc-photo-video") &&
                repliedToToss.getTossType().equals("ugc-photo-video")) {
            mHangManager.getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.LIVEREACT_REPLIEDWITH_LIVEREACT);
        }

        if(toss != null && !toss.getTossType().equals("ugc-photo-video")) {
            mHangManager.getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.NEWDROPZONE_OTHER);
        }

        if(toss != null && repliedToToss!= null && !toss.getTossType().equals("ugc-photo-video") &&
                repliedToToss.getTossType().equals("ugc-photo-video")) {
            mHangManager.getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.LIVEREACT_REPLIEDWITH_OTHER);
        }
    }
}
