// Stand-in for androidx.navigation's Navigation (not served here): finds the NavController of a NavHostFragment
// from an activity's view id or from a view inside a fragment.
package androidx.navigation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

public final class Navigation {
    private Navigation() {
    }

    public static NavController findNavController(Activity activity, int viewId) {
        if (activity instanceof FragmentActivity) {
            Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
            if (host instanceof NavHostFragment) {
                return ((NavHostFragment) host).getNavController();
            }
        }
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Activity " + activity);
        }
        return findNavController(view);
    }

    public static NavController findNavController(View view) {
        return NavHostFragment.findNavController(FragmentManager.findFragment(view));
    }
}
