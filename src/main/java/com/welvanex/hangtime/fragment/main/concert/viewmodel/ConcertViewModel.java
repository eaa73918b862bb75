/*
 * Observable data-binding model for one concert item. The item type set by setConcertItemType
 * decides the button title, whether the button shows, and whether presence is hidden (type 2).
 * Each setter except setContext calls notifyChange, so every bound getter is read again, including
 * those that depend on the type. setActionMap can replace the fallback button title, which is
 * shown only for types other than 1, 2 and 3.
 */
package com.welvanex.hangtime.fragment.main.concert.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.datamodel.ActionMap;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.StringUtil;

public class ConcertViewModel extends BaseObservable {
    private Context context;
    /**
     * Only 1, 2 and 3 change the button and presence output. Any other value, including the
     * default 0, gets the fallback title and a hidden button.
     */
    private int concertItemType;

    private String title = null;
    private String desc = null;
    private String imageUrl = null;
    private int presenceCount = 0;
    /**
     * Returned by getButtonTitle only when the item type is not 1, 2 or 3.
     */
    private String buttonTitle = "Join Now";

    private Drawable buttonImage;
    private ActionMap actionMap;


    public void setConcertItemType(int cit){
        concertItemType = cit;
        // A full notifyChange is needed because several bound getters depend on the type.
        notifyChange();
    }

    public void setContext(Context ctx) {
        context = ctx;
    }


    @Bindable
    public Drawable getButtonImage() {
        return buttonImage;
    }

    public void setButtonImage(Drawable drawable){
        buttonImage = drawable;
        notifyChange();
        AppLog.d("ConcertViewModel", " image: "+drawable.toString());
    }


    @Bindable
    public String getButtonTitle() {
        if(concertItemType  == 1){
            return "Join Now ";
        }
        else if(concertItemType  == 2){
            return "Verify Ticket ";
        }
        else if(concertItemType  == 3){
            return "PAST Concert ";
        }
        return buttonTitle;
    }

    @Bindable
    public int getButtonVisibility() {

        if(concertItemType  == 1){
            return View.VISIBLE;
        }
        else if(concertItemType  == 3){
            return View.VISIBLE;
        }
        else if(concertItemType  == 2
         && FeatureUtil.isIsPaymentEnabled() ==  false){
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public void setButtonTitle(String bt) {
        buttonTitle = bt;

        notifyChange();
    }

    public ActionMap getActionMap() {
        return actionMap;
    }

    public void setActionMap(ActionMap am) {
        actionMap = am;
        // A null map or an empty title keeps the previous buttonTitle, but the map is still stored
        // and bindings still refresh.
        if(actionMap != null
                && StringUtil.notNullOrEmpty(actionMap.getTitle())) {
            buttonTitle = actionMap.getTitle();
        }
        notifyChange();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String t) {
        title = t;

        notifyChange();
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String d) {
        desc = d;

        notifyChange();
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String i) {
        imageUrl = i;

        notifyChange();
    }

    // Presence is not shown for items of type 2.
    @Bindable
    public int getPresenceCount() {
        if(concertItemType == 2) {
            return 0;
        }
        return presenceCount;
    }

    public void setPresenceCount(int count) {
        presenceCount = count;

        notifyChange();
    }


    @Bindable
    public String getPresentsCountStr() {
        String text;
        // Counts above 1000 are shown in thousands with one decimal, so 2345 gives "2.3K", while
        // exactly 1000 stays "1000". The decimal separator follows the default locale. This reads
        // the field directly, so type 2 items are not zeroed here.
        if(presenceCount > 1000) {
            text = String.format( "%.1f", ((double)presenceCount/1000))+ "K";
        }
        else {
            text = String.valueOf(presenceCount);
        }
        return text;
    }

}
