// Stand-in for androidx.navigation's NavDestination (not served here): one <fragment> of a navigation graph, with
// its id, label, fragment class, actions and argument defaults.
package androidx.navigation;

import android.os.Bundle;
import android.util.SparseArray;

public class NavDestination {
    private final int mId;
    private final CharSequence mLabel;
    final String mClassName;
    final Bundle mDefaultArgs = new Bundle();
    private final SparseArray<NavAction> mActions = new SparseArray<>();
    NavGraph mParent;

    NavDestination(int id, CharSequence label, String className) {
        mId = id;
        mLabel = label;
        mClassName = className;
    }

    public final int getId() {
        return mId;
    }

    public final CharSequence getLabel() {
        return mLabel;
    }

    /**
     * The action with this id on this destination, else on its graph; null when neither has it.
     */
    public final NavAction getAction(int id) {
        NavAction action = mActions.get(id);
        return action == null && mParent != null ? mParent.getAction(id) : action;
    }

    final void putAction(int id, NavAction action) {
        mActions.put(id, action);
    }
}
