/*
 * Supplies a ViewPager with one control-area fragment per plugin and keeps each plugin linked to
 * the fragment shown for it. The plugin builds the fragment in getItem. The fragment the pager
 * actually uses is recorded in instantiateItem, both on the plugin and in a fragment-to-plugin
 * map. Item ids come from plugin IDs, so after onPluginListChanged swaps in the enabled plugins,
 * getItemPosition uses that map to move a surviving plugin's fragment to its new index or drop it.
 * destroyItem clears the link before the superclass detaches the fragment.
 */
package com.welvanex.hangtime.framework.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlAreaFragmentPagerAdapter extends FragmentPagerAdapter implements HangPluginListener
{
    private static final String TAG = ControlAreaFragmentPagerAdapter.class.getSimpleName();
    /**
     * Never null after the constructor. It holds the caller's list reference, and
     * onPluginListChanged replaces it wholesale.
     */
    private List< HangPlugin > mHangPlugins;
    /**
     * Keyed by the fragment objects the pager holds. Entries are added in instantiateItem and
     * removed in destroyItem.
     */
    private final Map< Object, HangPlugin > mFragmentPlugins = new HashMap< Object, HangPlugin >();

    public ControlAreaFragmentPagerAdapter( FragmentManager fm, List< HangPlugin > hangPluginCollection )
    {
        super( fm );
        AppLog.d( TAG, "constructor" );
        AppLog.d( TAG, "constructor()" );
        // A null collection becomes an empty list, so getCount returns 0 and no page is built.
        if ( hangPluginCollection != null )
        {
            mHangPlugins = hangPluginCollection;
        }
        else
        {
            mHangPlugins = new ArrayList< HangPlugin >();
        }
    }

    @Override
    public Fragment getItem( int position )
    {
        AppLog.d( TAG, "getItem()" );
        Fragment controlAreaFragment = null;

        // Reached only when the FragmentManager holds no fragment under this position's item id;
        // the position must index the current list.
        controlAreaFragment = mHangPlugins.get( position ).createControlAreaFragment();
        if ( mHangPlugins.get( position ) != null )
        {
            AppLog.d( TAG, "getItem: " + position + " plugin: " + mHangPlugins.get( position ).getPluginID() );
        }
        return controlAreaFragment;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position )
    {
        AppLog.d( TAG, "instatiateItem()" );
        // The superclass hands back the fragment the FragmentManager still holds for this
        // plugin's item id, if any, so the plugin is also told about reused fragments.
        Fragment f = (Fragment) super.instantiateItem( container, position );
        HangPlugin plugin = mHangPlugins.get( position );
        if ( plugin != null )
        {
            AppLog.d( TAG, "instantiateItem: " + position + " plugin: " + plugin.getPluginID() );
        }
        // f may be a reused fragment rather than a new one, so the plugin is pointed at it on
        // every call.
        plugin.setControlAreaFragment( f );
        mFragmentPlugins.put( f, plugin );
        return f;
    }

    @Override
    public long getItemId( int position )
    {
        // Deriving the id from the plugin ID, not the position, lets a plugin keep its stored
        // fragment when the list is reordered.
        return String.valueOf( mHangPlugins.get( position ).getPluginID() ).hashCode();
    }

    @Override
    public int getItemPosition( Object object )
    {
        HangPlugin plugin = mFragmentPlugins.get( object );
        // For example, plugin B's fragment sat at position 2; after a list change B is at index 0,
        // so 0 is returned. If B is gone, or the fragment is unknown, POSITION_NONE makes the
        // pager destroy it.
        int index = ( plugin != null ) ? mHangPlugins.indexOf( plugin ) : -1;
        return ( index >= 0 ) ? index : POSITION_NONE;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object )
    {
        AppLog.d( TAG, "destroyItem()" );
        // Removing the entry here keeps the map to fragments still attached.
        HangPlugin plugin = mFragmentPlugins.remove( object );
        plugin.setControlAreaFragment( null );
        if ( plugin != null )
        {
            AppLog.d( TAG, "destroyItem: " + position + " plugin: " + plugin.getPluginID() );
        }
        super.destroyItem( container, position, object );
    }

    @Override
    public int getCount()
    {
        return ( mHangPlugins != null ) ? mHangPlugins.size() : 0;
    }

    @Override
    public void onPluginListChanged()
    {
        AppLog.d( TAG, "onPluginListChanged()" );
        // notifyDataSetChanged makes the pager re-read getCount and call getItemPosition for each
        // fragment it holds.
        mHangPlugins = HangContext.getInstance().getHangPluginManager().getEnabledPlugins();
        notifyDataSetChanged();
    }
}
