/*
 * Keeps a single jumbotron state behind a lazily created singleton. The current toss, region,
 * region lock and visibility live in a JumbotronViewModel. onCreate takes that view model from the
 * hosting FragmentActivity when the context is one, and constructs it directly otherwise. Showing
 * a toss, applying a reaction and clearing a toss are first moved onto the main thread before they
 * touch the view model. View holders are built per view type by createJumbotronViewHolder, trying
 * built-in layouts first and then registered plugins, and are cached until
 * resetMediaPlayersInAllViewHolders stops their players and empties the cache. Two separate holder
 * references let callers mute or replay audio on the new and the replied-to UGC holders
 * independently.
 */
package com.welvanex.hangtime.framework.managers;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronNewBinding;
import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronReplyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultNewBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.DefaultJumbotronViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.DefaultJumbotronViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.JumbotronBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronViewModel;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.plugins.chat.toss.ChatToss;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCJumbotronViewHolder;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCJumbotronViewHolderReply;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

/*
 * Singleton manager class for the jumbotron
 */
public class JumbotronManager extends HangFrameworkComponent {
    private static final String TAG = "JumbotronManager";

    /**
     * Set by getInstance on first call and reset to null in onDestroy, so a later getInstance
     * builds a fresh manager whose view model and cache stay null until onCreate runs on it.
     */
    private static JumbotronManager sJumbotronManager = null;

    /**
     * Holds the current toss, region, region lock and visibility; the reads in this class go
     * through its LiveData values, so they reflect what was last set on it.
     */
    private JumbotronViewModel mJumbotronViewModel;
    /**
     * Cache keyed by view type; filled only by the two-argument getJumbotronViewHolderFromCache
     * and emptied by resetMediaPlayersInAllViewHolders and onDestroy.
     */
    private Map<Integer, JumbotronViewHolder> mJumbotronViews;

    // changes as new reacts shown in jumbotron
    private JumbotronViewHolder repliedToPluginViewHolder;
    /**
     * Set from outside through setpluginViewHolder; the DZregular mute and unmute methods act on
     * it only when it is one of the two UGC holder classes.
     */
    private JumbotronViewHolder pluginViewHolder;

    public static JumbotronManager getInstance() {
        // Created on first access only; the private constructor leaves this as the one place an
        // instance is made.
        if (sJumbotronManager == null) {
            sJumbotronManager = new JumbotronManager();
        }

        return sJumbotronManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // ViewModelProviders scopes the view model to the activity, so it survives configuration
        // changes and is shared with anything else asking that activity for JumbotronViewModel; a
        // non-activity or null context falls back to a private instance with no such sharing.
        if (HangContext.getInstance().getContext() != null && HangContext.getInstance().getContext() instanceof FragmentActivity) {
            mJumbotronViewModel = ViewModelProviders.of((FragmentActivity)HangContext.getInstance().getContext())
                    .get(JumbotronViewModel.class);
        }
        else {
            mJumbotronViewModel = new JumbotronViewModel();
        }

        // Each onCreate starts with an empty cache, so holders from an earlier lifecycle are never
        // reused.
        mJumbotronViews = new HashMap<>();
    }

    /**
     * Private constructor for a singleton!
     */
    private JumbotronManager() {
    }


    public void showToss(Toss toss) {
        // Off the main thread, onMainThread posts this same call and returns false, so the body
        // runs once, on the main thread; before onCreate the toss is dropped.
        if (!isCreated() || !onMainThread(() -> showToss(toss))) { return; }

        if (toss != null) {
            // The toss refreshes itself before it is published, so observers see the updated
            // fields; a null toss skips this and is still set, leaving no current toss.
            toss.updateFromCache();
        }

        if (mJumbotronViewModel != null) {
            mJumbotronViewModel.setCurrentToss(toss);
        }
    }


    /**
     * Returns -1 both before onCreate and when no region value has been set, so callers cannot
     * tell those two cases apart.
     */
    public int getRegion() {
        if (!isCreated()) { return -1; }

        if (mJumbotronViewModel.getRegionLive() != null && mJumbotronViewModel.getRegionLive().getValue() != null) {
            return mJumbotronViewModel.getRegionLive().getValue();
        } else {
            return -1;
        }
    }


    public void setRegion(int region) {
        if (!isCreated()) { return; }

        // Unlike showToss, this is not routed through onMainThread, so the view model is called on
        // whatever thread the caller uses.
        mJumbotronViewModel.setRegion(region);
    }

    /**
     * Guarded by the view-model null check instead of isCreated; it does nothing before onCreate
     * and after onDestroy, when the field is null.
     */
    public void setRegionLock(boolean isRegionLocked) {
        if (mJumbotronViewModel != null) {
            mJumbotronViewModel.setIsTossRegionLock(isRegionLocked);
        }
    }

    /**
     * Both visibility calls only delegate to the view model and do nothing before onCreate.
     */
    public void hideJumbotron() {
        if (!isCreated()) { return; }

        mJumbotronViewModel.hideJumbotron();
    }


    public void showJumbotron() {
        if (!isCreated()) { return; }

        mJumbotronViewModel.showJumbotron();
    }


    public void handleReaction(Reaction reaction) {
        // Logged before the thread check, so a call from a background thread logs twice: once here
        // and once when the posted call runs.
        AppLog.d(TAG, String.format("(\u221a) - refTossID: %1$s", reaction.getRefTossID()));

        if (!isCreated() || !onMainThread(() -> handleReaction(reaction))) { return; }

        Toss currentToss = mJumbotronViewModel.getCurrentTossLive().getValue();
        // Applies the reaction only to the toss currently shown and only when it raises the count;
        // e.g. current likes 3 and reaction likes 5 sets 5, while a late or repeated reaction
        // carrying 3 or fewer changes nothing, so likes never go down.
        if (currentToss != null
                && currentToss.getTossID().equals(reaction.getRefTossID())
                && currentToss.getLikes() < reaction.getLikes()) {

            currentToss.setLikes(reaction.getLikes());
            // Sets liked-by-me only when the sender is the signed-in account; an existing
            // liked-by-me flag is never cleared here.
            if (reaction.getSenderID() != null && AccountManager.getInstance().isCurrentUserId(reaction.getSenderID())) {
                currentToss.setLikedByMe(true);
            }

            // The same mutated object is set again so that observers of the current toss are told
            // about the new like count.
            mJumbotronViewModel.setCurrentToss(currentToss);
        }
    }

    /**
     * Lookup-only variant: it never creates or stores a holder, returning null on a miss or before
     * onCreate.
     */
    public JumbotronViewHolder getJumbotronViewHolderFromCache(int viewType) {
        if (!isCreated()) { return null; }

        // Cache the jumbotron views for each viewType so we don't have to reconstruct them over and over
        JumbotronViewHolder jumbotronViewHolder = mJumbotronViews.get(viewType);
        if (jumbotronViewHolder != null) {
            AppLog.d(TAG, "(getJumbotronViewHolderFromCache) - viewType: " + viewType + ", cached view: " + jumbotronViewHolder);

            return jumbotronViewHolder;
        }

        return null;
    }


    /**
     * On a miss, builds a holder inside parent and stores it. A cached holder is returned whatever
     * parent is passed. A view type no built-in case or plugin handles yields null, which is not
     * stored, so the next call tries creation again.
     */
    public JumbotronViewHolder getJumbotronViewHolderFromCache(ViewGroup parent, int viewType) {
        if (!isCreated()) { return null; }

        // Cache the jumbotron views for each viewType so we don't have to reconstruct them over and over
        JumbotronViewHolder jumbotronViewHolder = mJumbotronViews.get(viewType);
        if (jumbotronViewHolder != null) {
            AppLog.d(TAG, "(getJumbotronViewHolderFromCache) - viewType: %1$d, cached view: %2$s", viewType, jumbotronViewHolder);

            return jumbotronViewHolder;
        }
        else {
            jumbotronViewHolder = createJumbotronViewHolder(parent, viewType);
        }

        if (jumbotronViewHolder != null) {
            mJumbotronViews.put(viewType, jumbotronViewHolder);
        }

        AppLog.d(TAG, "(getJumbotronViewHolderFromCache) - viewType: %1$d, created view: %2$s", viewType, jumbotronViewHolder);

        return jumbotronViewHolder;
    }


    /**
     * Replacing the reference stops nothing; resetMediaPlayersInAllViewHolders stops players only
     * for holders that are in the view-type cache.
     */
    public void setpluginViewHolder(JumbotronViewHolder jumbotronViewHolder) {
        if (sJumbotronManager != null) {
            AppLog.d("AudioOrchestrator", "setpluginViewHolder() - " + jumbotronViewHolder.toString() + "jumbotronmanager: " + sJumbotronManager.toString() );
        }

        pluginViewHolder = jumbotronViewHolder;
    }

    public void setrepliedToPluginViewHolder(JumbotronViewHolder jumbotronViewHolder) {
        AppLog.d("AudioOrchestrator", "setrepliedToPluginViewHolder() - " + jumbotronViewHolder.toString() );

        repliedToPluginViewHolder = jumbotronViewHolder;
    }

    /**
     * Mutes by setting the volume to zero without stopping the player; a non-UGC holder, a null
     * holder or a missing player leaves everything as it is.
     */
    public void muteDZregular() {
        if ( pluginViewHolder != null && pluginViewHolder instanceof UGCJumbotronViewHolder ) {
            if (((UGCJumbotronViewHolder) pluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "muteDZregular()");
                ((UGCJumbotronViewHolder) pluginViewHolder).getMediaPlayer().setVolume(0.0f, 0.0f);
            }
        }
        if ( pluginViewHolder != null && pluginViewHolder instanceof UGCJumbotronViewHolderReply ) {
            if (((UGCJumbotronViewHolderReply) pluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "muteDZregular()");
                ((UGCJumbotronViewHolderReply) pluginViewHolder).getMediaPlayer().setVolume(0.0f, 0.0f);
            }
        }
    }

    /**
     * Does not restore the volume itself; it hands off to the holder's playAudioOnceThenMuteIt,
     * and only when the holder has a player.
     */
    public void unmuteDZregular() {
        if (sJumbotronManager != null) {
            AppLog.d("AudioOrchestrator", "unmuteDZregular() jumbotronmanager: " + sJumbotronManager.toString());
        }
        if ( pluginViewHolder != null && pluginViewHolder instanceof UGCJumbotronViewHolder ) {
            if (((UGCJumbotronViewHolder) pluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "unmuteDZregular()");
                ((UGCJumbotronViewHolder) pluginViewHolder).playAudioOnceThenMuteIt();
            }
        }
        if ( pluginViewHolder != null && pluginViewHolder instanceof UGCJumbotronViewHolderReply ) {
            if (((UGCJumbotronViewHolderReply) pluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "unmuteDZregular()");
                ((UGCJumbotronViewHolderReply) pluginViewHolder).playAudioOnceThenMuteIt();
            }
        }
    }

    /**
     * Mirrors muteDZregular on the replied-to holder, so the two holders can be muted
     * independently.
     */
    public void muteDZReply() {
        if ( repliedToPluginViewHolder != null && repliedToPluginViewHolder instanceof UGCJumbotronViewHolder ) {
            if (((UGCJumbotronViewHolder) repliedToPluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "muteDZReply()");
                ((UGCJumbotronViewHolder) repliedToPluginViewHolder).getMediaPlayer().setVolume(0.0f, 0.0f);
            }
        }
        if ( repliedToPluginViewHolder != null && repliedToPluginViewHolder instanceof UGCJumbotronViewHolderReply ) {
            if (((UGCJumbotronViewHolderReply) repliedToPluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "muteDZReply()");
                ((UGCJumbotronViewHolderReply) repliedToPluginViewHolder).getMediaPlayer().setVolume(0.0f, 0.0f);
            }
        }

    }

    /**
     * Mirrors unmuteDZregular on the replied-to holder.
     */
    public void unmuteDZReply() {
        if ( repliedToPluginViewHolder != null && repliedToPluginViewHolder instanceof UGCJumbotronViewHolder ) {
            if (((UGCJumbotronViewHolder) repliedToPluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "unmuteDZReply()");
                ((UGCJumbotronViewHolder) repliedToPluginViewHolder).playAudioOnceThenMuteIt();
            }
        }
        if ( repliedToPluginViewHolder != null && repliedToPluginViewHolder instanceof UGCJumbotronViewHolderReply ) {
            if (((UGCJumbotronViewHolderReply) repliedToPluginViewHolder).getMediaPlayer() != null) {
                AppLog.d(TAG, "unmuteDZReply()");
                ((UGCJumbotronViewHolderReply) repliedToPluginViewHolder).playAudioOnceThenMuteIt();
            }
        }
    }

    public void clearPluginViewHolders() {
        AppLog.d(TAG, "clearPluginViewHolders()");

        // Stops the cached players and empties the cache before dropping both references; a holder
        // set through the setters but absent from the cache gets no stop call here.
        resetMediaPlayersInAllViewHolders();

        repliedToPluginViewHolder = null;
        pluginViewHolder = null;
    }

    /**
     * True whenever any toss is current, whatever its type; false before onCreate, after
     * onDestroy, or after the current toss is cleared.
     */
    public boolean isShowingReaction() {
        if (mJumbotronViewModel != null
                && mJumbotronViewModel.getCurrentTossLive() != null
                && mJumbotronViewModel.getCurrentTossLive().getValue() != null) {
            return true;
        }
        else {
            return false;
        }
    }


    public boolean isStateShowingTwoLiveReacts() {
        boolean repliedToPluginIsUGC = false;
        // && binds tighter than ||, so each side reads as non-null and of one UGC class; either
        // UGC class counts.
        if (repliedToPluginViewHolder != null && repliedToPluginViewHolder instanceof UGCJumbotronViewHolderReply || repliedToPluginViewHolder != null && repliedToPluginViewHolder instanceof UGCJumbotronViewHolder) {
            repliedToPluginIsUGC = true;
        }

        boolean pluginIsUGC = false;
        if (pluginViewHolder != null && pluginViewHolder instanceof UGCJumbotronViewHolderReply || pluginViewHolder != null && pluginViewHolder instanceof UGCJumbotronViewHolder) {
            pluginIsUGC = true;
        }

        // True only when both the new and the replied-to holders are UGC holders; one non-UGC or
        // unset holder makes it false.
        if (repliedToPluginIsUGC && pluginIsUGC) {
            AppLog.d(TAG, "isStateShowingTwoLiveReacts() - true");

            return true;
        }

        AppLog.d(TAG, "isStateShowingTwoLiveReacts() - false");

        return false;
    }

    public void resetMediaPlayersInAllViewHolders() {
        AppLog.d("AudioOrchestrator", "resetMediaPlayersInAllViewHolders()");

        if (mJumbotronViews != null) {
            // Stops the player of each UGC holder, then clears the cache, so later lookups rebuild
            // their holders; the two plugin references are not touched here.
            for (JumbotronViewHolder jumbotronViewHolder : mJumbotronViews.values()) {
                // reset media player
                if (jumbotronViewHolder instanceof UGCJumbotronViewHolder) {
                    ((UGCJumbotronViewHolder) jumbotronViewHolder).stopMediaPlayer();
                }
                if (jumbotronViewHolder instanceof UGCJumbotronViewHolderReply) {
                    ((UGCJumbotronViewHolderReply) jumbotronViewHolder).stopMediaPlayer();
                }
            }

            // Clearing after the loop avoids changing the map while its values view is being
            // iterated.
            mJumbotronViews.clear();
        }
    }

    public void clearTossFromJumbotron(String tossID) {
        // Posted to the main thread like showToss, so a clear is ordered after any earlier posted
        // toss.
        if (!isCreated() || !onMainThread(() -> clearTossFromJumbotron(tossID))) { return; }

        Toss currentToss = mJumbotronViewModel.getCurrentTossLive().getValue();
        // Clears only when the id matches the toss currently shown, so a late clear for an earlier
        // toss leaves a newer one in place; a null id never clears.
        if (currentToss != null && tossID != null && tossID.equals(currentToss.getTossID())) {
            mJumbotronViewModel.setCurrentToss(null);
        }
    }

    /**
     * True on the main thread; otherwise posts the call there and returns false. Tosses come on
     * PubNub's thread: the toss and its region are then read and set together, in arrival order.
     */
    private static boolean onMainThread(Runnable call) {
        // Posted calls re-enter their public method, so the isCreated guard runs again on the main
        // thread before any work is done.
        if (Looper.myLooper() == Looper.getMainLooper()) { return true; }
        new Handler(Looper.getMainLooper()).post(call);
        return false;
    }

    private JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        JumbotronViewHolder jumbotronViewHolder = null;

        // Chat and default types share the default layouts, and the view type is handed to the
        // holder, so one holder class serves both roles.
        switch (viewType) {
            case ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_NEW:
            case ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_REPLY_NEW:
            case Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW:
            case Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_NEW:
                // Inflating with attachToParent false gives the root the parent's layout params
                // without adding it, leaving attachment to whoever displays the holder.
                ViewItemJumbotronDefaultNewBinding defaultJumbotronBindingLive = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_jumbotron_default_new, parent, false);
                jumbotronViewHolder = new DefaultJumbotronViewHolderNew(defaultJumbotronBindingLive, viewType);
                break;

            case ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_REPLY_ORIG:
            case Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG:
                ViewItemJumbotronDefaultReplyBinding defaultJumbotronBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_jumbotron_default_reply, parent, false);
                jumbotronViewHolder = new DefaultJumbotronViewHolderReply(defaultJumbotronBinding, viewType);
                break;

            case Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_NEW:
                ViewItemBaseJumbotronNewBinding jumbotronBaseNewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_base_jumbotron_new, parent, false);
                jumbotronViewHolder = new JumbotronBaseViewHolderNew(jumbotronBaseNewBinding, null, viewType);
                break;

            case Toss.VIEW_TYPE_JUMBOTRON_TEMPLATE_REPLY:
                ViewItemBaseJumbotronReplyBinding jumbotronBaseReplyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_base_jumbotron_reply, parent, false);
                jumbotronViewHolder = new JumbotronBaseViewHolderReply(jumbotronBaseReplyBinding, null, viewType);
                break;

            // Any other view type is offered to each registered plugin in turn; the first non-null
            // holder stops the loop, and if none answers the result stays null.
            default:
                // See if it's a plugin view type
                for (HangPlugin plugin: HangContext.getInstance().getHangPluginManager().getRegisteredPlugins()) {
                    jumbotronViewHolder = plugin.createJumbotronViewHolder(parent, viewType);
                    if (jumbotronViewHolder != null) {
                        break;
                    }
                }
                break;
        }

        return jumbotronViewHolder;
    }

    @Override
    public void onDestroy() {
        // Stops the cached players first, while the cache is still populated; the view model and
        // the singleton are dropped afterwards, so getInstance returns a new manager next time.
        clearPluginViewHolders();

        if (mJumbotronViews != null) {
            mJumbotronViews.clear();
        }

        mJumbotronViewModel = null;

        sJumbotronManager = null;

        repliedToPluginViewHolder = null;
        pluginViewHolder = null;

        // The base class is told last, after this manager has released its own state.
        super.onDestroy();
    }
}
