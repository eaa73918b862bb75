/*
 * Shows a palette of plugin-supplied action buttons in two vertical lists, one for starting a new
 * action and one for replying to a toss. The lists start empty when the view is created; the
 * fragment then registers itself as a plugin listener, and each onPluginListChanged call asks
 * every enabled plugin for its button views and replaces both adapters' contents. A data-bound
 * view model holds the reply state, meaning whether the palette is in reply mode and which toss is
 * being answered, and whether chat is enabled. The layout reads that state to show the reply
 * header and buttons. The view model's click listeners close the palette before flagging the toss
 * or opening a text chat.
 */
package com.welvanex.hangtime.framework.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentActionPaletteBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.util.ArrayList;
import java.util.List;

public class ActionPaletteFragment extends Fragment implements HangPluginListener {

    private static final String TAG = "ActionPaletteFragment";

    /**
     * Read once from the singleton when the fragment is constructed; every later plugin-manager
     * and activity lookup goes through it, apart from the one in onDestroyView.
     */
    HangContext mHangContext = HangContext.getInstance();
    private FragmentActionPaletteBinding mFragmentActionPaletteBinding;
    private ActionPaletteViewModel mActionPaletteViewModel;
    /**
     * Kept so plugins can build their button views against the same parent the fragment was
     * inflated into.
     */
    private ViewGroup mcontainer;

    /**
     * One adapter per list; both are nulled in onDestroyView, which is why onPluginListChanged
     * checks them before use.
     */
    private ActionPaletteAdapter mActionPaletteNewAdapter;
    private ActionPaletteAdapter mActionPaletteReplyAdapter;


    public static ActionPaletteFragment newInstance() {
        return new ActionPaletteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");
        // Created in onCreate rather than with the view, so it is the same instance each time the
        // view is rebuilt and it is bound to each new binding.
        mActionPaletteViewModel = new ActionPaletteViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLog.d(TAG, "onCreateView()");

        mcontainer = container;
        mFragmentActionPaletteBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_action_palette, container, false);
        // Makes the binding observe this fragment's lifecycle so bound values refresh while it is
        // active.
        mFragmentActionPaletteBinding.setLifecycleOwner(this);
        return mFragmentActionPaletteBinding.getRoot();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.d(TAG, "onViewCreated()");

        List<HangPlugin> hangPlugins = mHangContext.getHangPluginManager().getEnabledPlugins();
        List<HangPlugin> hangPluginsNew = new ArrayList<>();

        if(hangPlugins == null) {
            hangPlugins = new ArrayList<>();
        }

        // Views are supplied later through onPluginListChanged()
        mActionPaletteNewAdapter = new ActionPaletteAdapter(hangPluginsNew, null, false);
        mActionPaletteReplyAdapter = new ActionPaletteAdapter(hangPluginsNew, null, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mFragmentActionPaletteBinding.actionsNewRecyclerView.setLayoutManager(linearLayoutManager);
        mFragmentActionPaletteBinding.actionsNewRecyclerView.setAdapter(mActionPaletteNewAdapter);
        LinearFirstSnapHelper mActionPaletteRecyclerSnapHelper = new LinearFirstSnapHelper();
        mActionPaletteRecyclerSnapHelper.attachToRecyclerView(mFragmentActionPaletteBinding.actionsNewRecyclerView);

        LinearLayoutManager linearLayoutManagerReply = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mFragmentActionPaletteBinding.actionsReplyRecyclerView.setLayoutManager(linearLayoutManagerReply);
        mFragmentActionPaletteBinding.actionsReplyRecyclerView.setAdapter(mActionPaletteReplyAdapter);
        LinearFirstSnapHelper mActionPaletteReplyRecyclerSnapHelper = new LinearFirstSnapHelper();
        mActionPaletteReplyRecyclerSnapHelper.attachToRecyclerView(mFragmentActionPaletteBinding.actionsReplyRecyclerView);

        mFragmentActionPaletteBinding.setViewModel(mActionPaletteViewModel);
        // Begins in new-action mode with no toss, which also sends notifyChange so the layout
        // picks up the initial state.
        mActionPaletteViewModel.setReplyToss(false, null);

        // Registered last, after both adapters exist, because the listener callback writes into
        // them.
        mHangContext.getHangPluginManager().addPluginListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.d(TAG, "onActivityCreated()");
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view references are cleared keeps a plugin change from running
        // against a destroyed view.
        HangContext.getInstance().getHangPluginManager().removePluginListener(this);

        super.onDestroyView();
        mActionPaletteNewAdapter = null;
        mActionPaletteReplyAdapter = null;
        mFragmentActionPaletteBinding = null;
        mcontainer = null;
        AppLog.d(TAG, "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "onDestroy()");

    }

    @Override
    public void onPluginListChanged() {
        AppLog.d(TAG, "onPluginListChanged()");

        List<HangPlugin> hangPlugins = mHangContext.getHangPluginManager().getEnabledPlugins();
        ArrayList<View> hangPluginsNewViews = new ArrayList<>();
        List<HangPlugin> hangPluginsNew =  new ArrayList<>();


        if(hangPlugins == null) {
            hangPlugins = new ArrayList<>();
        }

        // Collects views in plugin order, then in the order each plugin returns them; a plugin
        // returning null adds nothing. For example, plugin A giving two views, B giving null and C
        // giving one yields three buttons: A, A, C.
        for(HangPlugin hangPlugin : hangPlugins) {
            ArrayList<View> views =  hangPlugin.createNewActionButtonView(mcontainer);
            if (views == null) continue;
            for(View view : views) {
                hangPluginsNewViews.add(view);
                hangPluginsNew.add(hangPlugin);
            }
        }

        ArrayList<View> hangPluginsReplyViews = new ArrayList<>();
        List<HangPlugin> hangPluginsReply =  new ArrayList<>();

        // Same pass for reply buttons; a plugin can contribute to one list and not the other.
        for(HangPlugin hangPlugin : hangPlugins) {
            ArrayList<View> views =  hangPlugin.createReplyActionButtonView(mcontainer);
            if (views == null) continue;
            for(View view : views) {
                hangPluginsReplyViews.add(view);
                hangPluginsReply.add(hangPlugin);
            }
        }

        if(mActionPaletteNewAdapter != null) {
            mActionPaletteNewAdapter.setHangPluginList(hangPluginsNewViews);
        }

        if(mActionPaletteReplyAdapter != null) {
            mActionPaletteReplyAdapter.setHangPluginList(hangPluginsReplyViews);
        }

        // Chat counts as enabled only when a plugin named "chat" exists and reports itself
        // enabled; a missing plugin disables it.
        HangPlugin chatPlugin = mHangContext.getHangPluginManager().getPlugin("chat");
        mActionPaletteViewModel.setChatEnabled(chatPlugin != null && chatPlugin.isEnabled());
    }

    public void setPaletteMode(boolean isReply, Toss replyToToss) {
        AppLog.d(TAG, "setPaletteMode()");

        mActionPaletteViewModel.setReplyToss(isReply, replyToToss);
        // Applies the new reply state to the views at once instead of waiting for the next frame.
        mFragmentActionPaletteBinding.executePendingBindings();
    }

    private void flagTossAsInappropriate(Toss mReplyToToss) {
        AppLog.d(TAG, "flagTossAsInappropriate()");

        // A null toss, as in new-action mode, makes this a no-op.
        if(mReplyToToss != null) {
            mReplyToToss.flagAsInappropriate();
        }
    }

    private void replyTossByChat(Toss mReplyToToss)
    {
        AppLog.d(TAG, "replyTossByChat()");

        // Opening the chat is delegated to the context activity.
        mHangContext.getContextActivity().startTextChat();

    }

    /**
     * Non-static, so it can call the fragment's getContext and helper methods and read its
     * HangContext.
     */
    public class ActionPaletteViewModel extends BaseObservable {
        private final String TAGVIEWMODEL = ActionPaletteViewModel.class.getSimpleName();

        private boolean mIsReply;
        private boolean mChatEnabled;
        private Toss mReplyToToss;

        public ActionPaletteViewModel() {
            AppLog.d(TAGVIEWMODEL, "constructor()");
            mIsReply = false;
            mReplyToToss = null;
            // Chat is treated as enabled until the first plugin list change reports otherwise.
            mChatEnabled = true;
        }

        public void setReplyToss(boolean isReply, Toss toss) {
            AppLog.d(TAGVIEWMODEL, "setReplyToss()");
            mIsReply = isReply;
            // Leaving reply mode always drops the toss, so a stale toss cannot be flagged or shown
            // later.
            if (isReply) {
                mReplyToToss = toss;
            } else {
                mReplyToToss = null;
            }
            // notifyChange refreshes every bound property at once, since reply mode affects both
            // the header text and the chat button's visibility.
            notifyChange();
        }

        public void setChatEnabled(boolean enabled) {
            AppLog.d(TAGVIEWMODEL, "setChatEnabled()");

            mChatEnabled = enabled;
            notifyChange();
        }

        public Toss getReplyToToss() {
            AppLog.d(TAGVIEWMODEL, "getReplyToToss()");
            return mReplyToToss;
        }

        public @Bindable
        boolean isReply() {
            AppLog.d(TAGVIEWMODEL, "isReply()");
            return mIsReply;
        }

        public @Bindable
        boolean isChatReplyVisible() {
            AppLog.d(TAGVIEWMODEL, "isChatReplyVisible()");
            // The chat reply button needs both reply mode and an enabled chat plugin.
            return mIsReply && mChatEnabled;
        }

        public @Bindable
        String getReplyToText() {
            AppLog.d(TAGVIEWMODEL, "getReplyToText()");
            // Empty outside reply mode; in reply mode with no toss, the format string still gets
            // an empty username.
            return mIsReply ? getContext().getString(R.string.reply_to_text, mReplyToToss != null ? mReplyToToss.getSender().getUsername() : "") : "";
        }

        public View.OnClickListener onInappropriateClick() {
            AppLog.d(TAGVIEWMODEL, "onInappropriateClick()");

            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Each listener closes the palette before acting and reads mReplyToToss when
                   // clicked, not when the listener was created, so it follows later setReplyToss
                   // calls.
                   mHangContext.getContextActivity().closeActionPalette();
                   flagTossAsInappropriate(mReplyToToss);
                }
            };
        }

        public View.OnClickListener onChatReplyClick() {
            AppLog.d(TAGVIEWMODEL, "onChatReplyClick()");

            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mHangContext.getContextActivity().closeActionPalette();
                    replyTossByChat(mReplyToToss);
                }
            };
        }
    }

    /**
     * Each item is a ready-made plugin view rather than a view inflated and bound here, so every
     * position gets its own view type and holder.
     */
    private class ActionPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String TAGADAPTER = ActionPaletteAdapter.class.getSimpleName();
        private final List<HangPlugin> mHangPluginList;
        private ArrayList<View> mhangPluginViewList;
        private final boolean mIsReply;
        /**
         * Offset added to positions to form view types; it only grows as lists are replaced.
         */
        private int mViewTypeBase;


        public ActionPaletteAdapter(List<HangPlugin> hangPlugins, ArrayList<View> hangPluginsViews, boolean isReply) {
            AppLog.d(TAGADAPTER, "constructor");
            mhangPluginViewList = hangPluginsViews;
            mHangPluginList = hangPlugins;
            mIsReply = isReply;
            AppLog.d(TAG, String.format("Action Palette initialized with %1$s plugins and isReply: %2$s", hangPlugins.size(), isReply));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            AppLog.d(TAGADAPTER, "onCreateViewHolder()");

            mHangContext.getHangPluginManager().getPluginByIndex(viewType - mViewTypeBase);

            // Each position has its own view type, so the view type minus the base is the index of the view
            View view = mhangPluginViewList.get(viewType - mViewTypeBase);
            // Wraps the plugin's view directly; a view can have only one parent, so each view is
            // used by exactly one holder.
            return new RecyclerView.ViewHolder(view){};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Nothing to bind: a holder's view type matches only one position, so a holder is
            // never given a different item.
            AppLog.d(TAGADAPTER, "onbindviewholder()");

        }

        @Override
        public int getItemViewType(int position) {

            AppLog.d(TAGADAPTER, "getItemViewType()");

            // Unique per position and per list generation; for example, three views with base 0
            // give types 0, 1 and 2.
            return mViewTypeBase + position;
        }

        @Override
        public int getItemCount() {
            AppLog.d(TAGADAPTER, "getItemCount()");

            if(mhangPluginViewList != null) {
                return mhangPluginViewList.size();
            } else {
                return 0;
            }
        }

        public void setHangPluginList(ArrayList<View> hangPluginsViews) {
            // The whole list is replaced and fully redrawn. No per-item diff is attempted.
            // New view types are used so holders of the old views are never reused.
            if (mhangPluginViewList != null) {
                // Advancing the base by the old size keeps old and new view types apart: after
                // three views at base 0, the next list starts at type 3. This prevents recycled
                // holders that still wrap old views from being matched to new positions.
                mViewTypeBase += mhangPluginViewList.size();
            }
            mhangPluginViewList = hangPluginsViews;
            notifyDataSetChanged();
        }

        @SuppressWarnings({"UnusedDeclaration"})
        private HangPlugin getHangPlugin(int index) {
            AppLog.d(TAGADAPTER, "getHangPlugin()");

            return mHangPluginList.get(index);
        }
    }

}
