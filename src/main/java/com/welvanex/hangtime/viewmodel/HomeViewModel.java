/*
 * Publishes home screen navigation to observers through LiveData. Each navigation method puts one
 * of the ACTION_ constants on action, and goToNewHang receives join parameters. The hang field
 * holds the current hang if the user was already in one when this object was built. The user sits
 * in an ObservableParcelable taken from AccountManager's current user and feeds the avatar, name,
 * points and freebies getters; callers pass a Context wherever resources are needed. The
 * pending-notification getters read a comma-separated id list from the default preferences.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableParcelable;
import androidx.lifecycle.MutableLiveData;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeViewModel extends BaseObservable {

    public static final String ACTION_HOME = "action_open_home";
    public static final String ACTION_GOTOHANG = "action_gotohang" ;
    public static final String ACTION_OPENHANGUSERISALREADYIN = "action_openHangUserIsAlreadyIn";
    public static final String ACTION_OPENFRIENDS = "action_openFriends";
    public static final String ACTION_OPENHANGSMENU = "action_openHangsMenu";
    public static final String ACTION_OPENGUIDE = "action_openGuide";
    public static final String ACTION_OPENLEFTNAV = "action_openleftnav";
    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;
    public MutableLiveData<String> error = new MutableLiveData<>("");

    /**
     * Holds the latest ACTION_ constant. setValue dispatches to active observers even when the
     * same constant is set twice in a row, so repeated taps still reach them.
     */
    public MutableLiveData<String> action = new MutableLiveData<>("");

    public MutableLiveData<Hang> hang = new MutableLiveData<>();

    public HomeViewModel(){
        // The hang is seeded only at construction, from HangManager's state at that moment.
        if(HangManager.getInstance().isHanging()){
            hang.setValue(HangManager.getInstance().currentHang());
        }
    }

    public void goToNewHang(){
        // Builds parameters for switching to HangManager's default hang and publishes them on
        // goToNewHang for an observer to act on. Like every setValue here, this must run on the
        // main thread.
        joinHangParams params = new joinHangParams("switchhang", HangManager.getInstance().getDefaultHangIdToGoTo(), "new", "", null, true, false, null);
        goToNewHang.setValue(params);
    }

    public MutableLiveData<joinHangParams> goToNewHang = new MutableLiveData<>();

    public void openHangUserIsAlreadyIn(){
        action.setValue(ACTION_OPENHANGUSERISALREADYIN);
    }

    public void openHangsMenu(){
        action.setValue(ACTION_OPENHANGSMENU);
    }

    public void openFriends(){
        action.setValue(ACTION_OPENFRIENDS);
    }

    public void openHome(){
        action.setValue(ACTION_HOME);
    }

    public void openGuide(){
        action.setValue(ACTION_OPENGUIDE);
    }

    public void showSlideInMenu(){

        action.setValue(ACTION_OPENLEFTNAV);
    }


    /**
     * Filled from AccountManager's current user when the object is created. The wrapper is final
     * and never null, so the mUser != null checks below always pass; the getters then read the
     * wrapped User through get().
     */
    private final ObservableParcelable<User> mUser = new ObservableParcelable<User>(AccountManager.getInstance().getCurrentUser());

    public Drawable getAvatarBackground(Context context){

        // Builds a placeholder only when the user has no avatar URL but has a non-empty id. It is
        // tinted from the id with DARKEN.
        if(getSmallAvatarUrl() == null && mUser != null && !TextUtils.isEmpty(mUser.get().id)){
            CircleImageView civ = new CircleImageView(context);
            civ.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_avatar_icon));
            Drawable drawable = civ.getDrawable();
            drawable.setColorFilter(UserUtil.getTintColor(mUser.get().id), PorterDuff.Mode.DARKEN);
            return drawable;
        }
        return null;
    }

    public void setUser(User user){
        // Replaces the wrapped user, then calls notifyChange so that bound getters are read again.
        mUser.set(user);
        notifyChange();
    }

    public String getAvatarUrl() {
        String res = null;
        if(mUser!= null) {
            // Tries avatar index 2, then 1, then 0, and returns the first non-empty one, or null
            // if all are empty.
            if (!TextUtils.isEmpty(mUser.get().getAvatarUrl(2))) {
                res = mUser.get().getAvatarUrl(2);
            } else if (!TextUtils.isEmpty(mUser.get().getAvatarUrl(1))) {
                res = mUser.get().getAvatarUrl(1);
            } else if (!TextUtils.isEmpty(mUser.get().getAvatarUrl(0))) {
                res = mUser.get().getAvatarUrl(0);
            }
        }
        return res;
    }

    public String getUserName(){
        return  mUser != null ? mUser.get().username : "";
    }

    public String getPoints(Context context){
        return mUser != null ? String.format(context.getResources().getString(R.string.slidein_user_points), mUser.get().getPointsAvailable()) : "";
    }

    public String getFreebies(Context context){
        return mUser != null ? String.format(context.getResources().getString(R.string.slidein_user_freebies), mUser.get().freebiesCount) : "";
    }

    public String getSmallAvatarUrl(){
        String res = null;
        if(mUser!= null) {
            // Reverse of getAvatarUrl: tries index 0, then 1, then 2.
            if (!TextUtils.isEmpty(mUser.get().getAvatarUrl(0))) {
                res = mUser.get().getAvatarUrl(0);
            } else if (!TextUtils.isEmpty(mUser.get().getAvatarUrl(1))) {
                res = mUser.get().getAvatarUrl(1);
            } else if (!TextUtils.isEmpty(mUser.get().getAvatarUrl(2))) {
                res = mUser.get().getAvatarUrl(2);
            }
        }
        return res;
    }

    public int getAreTherePendingNotifications() {
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        String notificationIds = prefs.getString("stored_notification_ids", "");
        if (!TextUtils.isEmpty(notificationIds)) {
            AppLog.d("getAreTherePendingNotifications", "visible" + notificationIds);
            return View.VISIBLE;
        }
        AppLog.d("getAreTherePendingNotifications", "gone");
        return View.GONE;

    }

    public int getNumOfPendingNotifications() {
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        ArrayList<String> storedNotificationIds = new ArrayList<String>();
        String notificationIds = prefs.getString("stored_notification_ids", "");
        if (!TextUtils.isEmpty(notificationIds)) {
            // Counts the comma-separated ids. For example, "x,y" gives 2, and split drops trailing
            // empty pieces, so "x,y," also gives 2.
            storedNotificationIds.addAll(Arrays.asList(notificationIds.split(",")));
            return storedNotificationIds.size();
        }
        return 0;
    }

}
