/*
 * Static helpers that read the current hang's delivery type and the saved vod station ID and start
 * time from the "tv_guide_prefs" preferences. Each returns "" or 0 when there is no hang, channel,
 * player sync or context.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters;

import android.content.Context;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Hang;

public class TvGuideAdapterUtil
{
    public static String getVideoType()
    {
        Hang hang = HangManager.getInstance().currentHang();
        if (hang == null)
        {
            return "";
        }
        // Both channel and playerSync must be present; when they are, deliveryType is returned as
        // it is, even if it is null.
        if (hang.channel != null && hang.channel.playerSync != null)
        {
            return hang.channel.playerSync.deliveryType;
        }
        return "";
    }

    public static long getProgramStartTime(Context context)
    {
        if(context!=null)
        {
            return context.getSharedPreferences("tv_guide_prefs", Context.MODE_PRIVATE).getLong("current_vod_start_time",0);
        }
        return 0;
    }

    public static String getStationId(Context context)
    {
        if(context!=null)
            return context.getSharedPreferences("tv_guide_prefs", Context.MODE_PRIVATE).getString("current_vod_staton","");
        else
            return "";
    }
}
