/*
 * Abstract activity that ties subclass screens to the hang data provider and to fragment handling.
 * onStart registers the activity as a HangsProvider consumer and starts a data load, and onStop
 * unregisters it. onResume calls the subclass's init and onPause calls its clearResources, so the
 * two are meant to pair. The helpers add, replace and remove fragments in two containers, tagging
 * each with its class's simple name, and onDismiss(String) looks fragments up by that tag.
 */
package com.welvanex.hangtime.activity.base;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.dialog.ExitAppDialog;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements HangManagementTabsFragment.HangManagementTabsFragmentListener, HangsProvider.HangConsumer {
    private static final String TAG = BaseActivity.class.getSimpleName();

    public abstract Toolbar getToolbar();

    public abstract TabLayout getBottomNav();

    /**
     * init runs on every onResume and clearResources on every onPause, so a subclass may see each
     * of them many times.
     */
    public abstract void init();
    public abstract void clearResources();

    public abstract void setToolbarVisibility(boolean bVisible);
    public abstract void setBottomNavVisibility(boolean bVisible);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.d(TAG, "onStart()");
        // Paired with deinitializeActivity in onStop, so the activity is a registered consumer
        // only while it is started.
        initializeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");
        init();
    }

    @Override
    protected void onPause() {
        AppLog.d(TAG, "onPause()");
        // Subclass cleanup runs before super.onPause.
        clearResources();
        super.onPause();
    }

    @Override
    protected void onStop() {
        AppLog.d(TAG, "onPause()");
        deinitializeActivity();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "onDestroy()");
    }

    @Override
    public void onBackPressed() {
        // When this is not the task root, the press is consumed with no effect, because super is
        // never called.
        if(isTaskRoot()) {
            // The message is set as a spannable afterwards, so an empty string is passed as the
            // plain message.
            SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.warning_exitApp));
            ExitAppDialog newdialog = ExitAppDialog.newInstance(this, getResources().getString(R.string.warning_exitAppTitle), "",  getString(R.string.yes),null);
            newdialog.setSpannableMsg(ssb);
            newdialog.show();
        }
    }

    private void initializeActivity() {
        AppLog.d(TAG, "initializeActivity()");

        HangsProvider.getProvider().addHangConsumer(this);
        HangsProvider.getProvider().startDataLoad(-1, -1);

    }

    private void deinitializeActivity() {
        AppLog.d(TAG, "deinitializeActivity()");
        HangsProvider.getProvider().removeHangConsumer(this);
    }

    public void addFragment (final Fragment targetFragment, final boolean animIn ) {
        // The container is made visible first, in case a layout or removal left it hidden.
        findViewById(R.id.single_fr_container).setVisibility(View.VISIBLE);
        AppLog.d(TAG, "addFragment()");
        LayoutUtil.hideKeyboard(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animIn) {
            ft.setCustomAnimations(R.anim.slide_in_up_slow, R.anim.slide_out_down_slow);
        }
        // Tagging with the class's simple name lets onDismiss(String) find the fragment later; two
        // fragments of the same class share one tag.
        ft.add(R.id.single_fr_container, targetFragment, targetFragment.getClass().getSimpleName()).commit();
    }


    /**
     * When bAddHistory is true, the transaction goes on the back stack under the fragment's class
     * name, so popping the back stack reverses it.
     */
    public void replaceFragmentInExternalContainer (final Fragment targetFragment, final boolean animIn, boolean bAddHistory ) {
        AppLog.d(TAG, "replaceFragmentInExternalContainer()");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animIn) {
            ft.setCustomAnimations(R.anim.slide_in_up_slow, R.anim.slide_out_down_slow);
        }
        if (bAddHistory)
            ft.addToBackStack(targetFragment.getClass().getSimpleName());

        ft.replace(R.id.external_container, targetFragment, targetFragment.getClass().getSimpleName()).commit();
    }

    /**
     * Unlike replace, add leaves any fragments already in the external container beneath the new
     * one.
     */
    public void addFragmentInExternalContainer (final Fragment targetFragment, final boolean animIn, boolean bAddHistory ) {
        AppLog.d(TAG, "addFragmentInExternalContainer()");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animIn) {
            ft.setCustomAnimations(R.anim.slide_in_up_slow, R.anim.slide_out_down_slow);
        }
        if (bAddHistory)
            ft.addToBackStack(targetFragment.getClass().getSimpleName());

        ft.add(R.id.external_container, targetFragment, targetFragment.getClass().getSimpleName()).commit();
    }


    /**
     * Does not add to the back stack or make the container visible; it only swaps the fragment
     * shown there.
     */
    public void replaceFragment (final Fragment targetFragment, final boolean animIn ) {
        AppLog.d(TAG, "addFragment()");
        LayoutUtil.hideKeyboard(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animIn) {
            ft.setCustomAnimations(R.anim.slide_in_up_slow, R.anim.slide_out_down_slow);
        }

        ft.replace(R.id.single_fr_container, targetFragment, targetFragment.getClass().getSimpleName()).commit();
    }

    /**
     * Treats the last entry in the fragment manager's list as the topmost fragment; returns
     * without acting when the activity is finishing or there are no fragments.
     */
    public void removeLastFragment () {
        AppLog.d(TAG, "removeLastFragment()");
        if(this.isFinishing())
            return;
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if(frags.size() == 0)
            return;

        LayoutUtil.hideKeyboard(this);
        removeFragment(frags.get(frags.size()-1));
    }

    public void removeFragment (Fragment fragment) {
        AppLog.d(TAG, "Removing fragment: " + fragment);
        if(this.isFinishing())
            return;

        LayoutUtil.hideKeyboard(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        ft.remove(fragment).commit();
        getSupportFragmentManager().getFragments().remove(fragment);
    }

    /**
     * After logout completes, starts StartupActivity with a flag taken from whether the build
     * flavor name contains a marker string, then finishes this activity.
     */
    public void logoutUser() {
        AppLog.d(TAG, "logoutUser()");
        AccountManager.getInstance().logout(new AccountManager.logoutCompleteCallback() {
            @Override
            public void onlogoutComplete() {
                boolean bVidgo = BuildConfig.FLAVOR.toLowerCase().contains("vidgo");
                startActivity(StartupActivity.newIntent(getApplicationContext(), bVidgo));
                finish();
            }
        });
    }

    /**
     * Removes whichever fragment is last in the fragment manager's list, and does nothing when the
     * list is empty.
     */
    @Override
    public void onDismiss() {
        AppLog.d(TAG, "onDismiss()");
        // Find current topmost fr
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags.size() > 0) {
            getSupportFragmentManager().beginTransaction().remove(frags.get(frags.size() - 1)).commit();
            frags.remove(frags.size() - 1);
        }
    }

    /**
     * Searches top-level fragments by tag first. If none matches, it searches each top-level
     * fragment's child manager and removes only the first child that matches. When no fragment
     * anywhere has the tag, nothing is removed.
     */
    public void onDismiss(String tag) {
        AppLog.d(TAG, "onDismiss(): " + tag);
        Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);
        if(frag == null) {
            // Not a top-level fragment; look among the child fragments
            List<Fragment> frags = getSupportFragmentManager().getFragments();
            for(int i = 0; i < frags.size(); i++) {
                Fragment childFragment = frags.get(i).getChildFragmentManager().findFragmentByTag(tag);
                if (childFragment != null) {
                    FragmentTransaction ft = frags.get(i).getChildFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(childFragment).commit();
                    break;
                }
            }
        } else {
            removeFragment(frag);
        }
    }

}
