// Stand-in for androidx.navigation.fragment's NavHostFragment (not served here): a fragment whose child fragment
// is the current destination of its NavController. The graph comes from app:navGraph on its <fragment> or
// FragmentContainerView tag; with app:defaultNavHost="true" system back pops the back stack. Without a graph it
// is a plain fragment.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";
    private static final String KEY_STATE = "android-support-nav:controller:state";

    private int mGraphId;
    private boolean mDefaultNavHost;
    private int mContainerId;
    private NavController mNavController;

    /**
     * The NavController of the nearest NavHostFragment among this fragment and its parents.
     */
    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    public final NavController getNavController() {
        if (mNavController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return mNavController;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        mGraphId = attrs.getAttributeResourceValue(AUTO, "navGraph", 0);
        mDefaultNavHost = attrs.getAttributeBooleanValue(AUTO, "defaultNavHost", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainerId = getId() != 0 && getId() != View.NO_ID ? getId() : View.generateViewId();
        mNavController = new NavController(requireContext(), getChildFragmentManager(), mContainerId);
        // The library makes a default host the primary navigation fragment; here only the
        // controller's back callback is registered on the activity's dispatcher.
        if (mDefaultNavHost) {
            mNavController.setOnBackPressedDispatcher(this, requireActivity().getOnBackPressedDispatcher());
        }
        if (savedInstanceState != null && savedInstanceState.getBundle(KEY_STATE) != null) {
            mNavController.restoreState(savedInstanceState.getBundle(KEY_STATE));
        }
        // The graph comes only from the XML attribute here; the library's NavHostFragment also
        // reads one from its arguments, as set by NavHostFragment.create.
        if (mGraphId != 0) {
            mNavController.setGraph(mGraphId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContainerView view = new FragmentContainerView(inflater.getContext());
        view.setId(mContainerId);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGraphId != 0) {
            outState.putBundle(KEY_STATE, mNavController.saveState());
        }
    }
}
