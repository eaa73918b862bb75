// Stand-in for androidx.navigation's NavController (not served here): keeps the back stack of graph destinations
// and shows the top one as the only fragment in its host's container (child fragment manager); each destination
// after the first is a named fragment back-stack entry, so popping runs the pop animations.
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public class NavController {
    private static final String TAG = "NavController";

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private NavGraph mGraph;
    // Back stack: destination i, its arguments, and the name of its fragment (its back-stack entry if i >= 1).
    private final ArrayList<NavDestination> mDestinations = new ArrayList<>();
    private final ArrayList<Bundle> mArguments = new ArrayList<>();
    private final ArrayList<String> mNames = new ArrayList<>();
    private int mNextKey;
    private Bundle mRestoredState;

    private final OnBackPressedCallback mBackCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStack();
        }
    };

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    /**
     * System back pops this back stack while it holds more than the start destination.
     */
    public void setOnBackPressedDispatcher(LifecycleOwner owner, OnBackPressedDispatcher dispatcher) {
        dispatcher.addCallback(owner, mBackCallback);
    }

    /**
     * Reads the graph and shows its start destination, or re-binds the destinations saved by saveState.
     */
    public void setGraph(int graphResId) {
        mGraph = NavGraph.inflate(mContext, graphResId);
        if (mRestoredState != null) {
            int[] ids = mRestoredState.getIntArray("ids");
            ArrayList<Bundle> args = mRestoredState.getParcelableArrayList("args");
            String[] names = mRestoredState.getStringArray("names");
            for (int i = 0; i < ids.length; i++) {
                mDestinations.add(mGraph.findNode(ids[i]));
                mArguments.add(args.get(i));
                mNames.add(names[i]);
            }
            mNextKey = mRestoredState.getInt("next");
            mRestoredState = null;
            mBackCallback.setEnabled(mDestinations.size() > 1);
        } else {
            NavDestination start = mGraph.findNode(mGraph.getStartDestination());
            if (start == null) {
                throw new IllegalStateException("The start destination of graph " + graphResId + " is not in it");
            }
            push(start, new Bundle(start.mDefaultArgs), null);
        }
    }

    public NavGraph getGraph() {
        if (mGraph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        return mGraph;
    }

    public NavDestination getCurrentDestination() {
        return mDestinations.isEmpty() ? null : mDestinations.get(mDestinations.size() - 1);
    }

    public void navigate(int resId, Bundle args) {
        navigate(resId, args, null);
    }

    /**
     * resId is an action of the current destination (or of the graph), or a destination id.
     */
    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        NavDestination current = getCurrentDestination();
        NavAction action = current != null ? current.getAction(resId) : getGraph().getAction(resId);
        int destinationId = resId;
        if (action != null) {
            destinationId = action.getDestinationId();
            if (navOptions == null) {
                navOptions = action.getNavOptions();
            }
        }
        NavDestination destination = getGraph().findNode(destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action/destination "
                    + mContext.getResources().getResourceName(resId) + " is unknown to this NavController");
        }
        if (mFragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already saved its state");
            return;
        }
        if (navOptions != null && navOptions.mPopUpTo != 0) {
            // popUpTo the graph itself clears the whole stack.
            boolean toGraph = navOptions.mPopUpTo == mGraph.getId();
            int index = toGraph ? 0 : indexOf(navOptions.mPopUpTo);
            if (index >= 0) {
                popTo(navOptions.mPopUpToInclusive || toGraph ? index : index + 1);
            }
        }
        Bundle arguments = new Bundle(destination.mDefaultArgs);
        if (args != null) {
            arguments.putAll(args);
        }
        push(destination, arguments, navOptions);
    }

    public boolean navigateUp() {
        return popBackStack();
    }

    /**
     * Returns to the previous destination; false (and nothing changes) when only one is left.
     */
    public boolean popBackStack() {
        if (mDestinations.size() <= 1 || mFragmentManager.isStateSaved()) {
            return false;
        }
        popTo(mDestinations.size() - 1);
        return true;
    }

    public Bundle saveState() {
        Bundle state = new Bundle();
        int[] ids = new int[mDestinations.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = mDestinations.get(i).getId();
        }
        state.putIntArray("ids", ids);
        state.putParcelableArrayList("args", new ArrayList<>(mArguments));
        state.putStringArray("names", mNames.toArray(new String[0]));
        state.putInt("next", mNextKey);
        return state;
    }

    public void restoreState(Bundle state) {
        mRestoredState = state;
    }

    private int indexOf(int destinationId) {
        for (int i = mDestinations.size() - 1; i >= 0; i--) {
            if (mDestinations.get(i).getId() == destinationId) {
                return i;
            }
        }
        return -1;
    }

    // Entry 0 has no fragment back-stack entry: when it is popped its fragment stays until the next push
    // replaces it.
    private void popTo(int size) {
        int first = Math.max(size, 1);
        if (first < mNames.size()) {
            mFragmentManager.popBackStack(mNames.get(first), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        while (mDestinations.size() > size) {
            mDestinations.remove(mDestinations.size() - 1);
            mArguments.remove(mArguments.size() - 1);
            mNames.remove(mNames.size() - 1);
        }
        mBackCallback.setEnabled(mDestinations.size() > 1);
    }

    private void push(NavDestination destination, Bundle args, NavOptions options) {
        Fragment fragment = mFragmentManager.getFragmentFactory()
                .instantiate(mContext.getClassLoader(), destination.mClassName);
        fragment.setArguments(args);
        String name = "nav" + mNextKey++;
        FragmentTransaction transaction = mFragmentManager.beginTransaction().setReorderingAllowed(true);
        if (options != null) {
            transaction.setCustomAnimations(options.mEnterAnim, options.mExitAnim,
                    options.mPopEnterAnim, options.mPopExitAnim);
        }
        transaction.replace(mContainerId, fragment, name);
        if (!mDestinations.isEmpty()) {
            transaction.addToBackStack(name);
        }
        transaction.commit();
        mDestinations.add(destination);
        mArguments.add(args);
        mNames.add(name);
        mBackCallback.setEnabled(mDestinations.size() > 1);
    }
}
