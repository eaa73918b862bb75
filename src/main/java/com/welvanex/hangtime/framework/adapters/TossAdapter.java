/*
 * Adapts a list of tosses to RecyclerView rows. Each row is built from a new or reply template
 * holder that may wrap a plugin-specific holder. onCreateViewHolder picks the template by asking
 * the toss manager whether the view type is a reply type. onBindViewHolder binds a reply together
 * with its referenced toss when the manager finds one. It also points each toss's callbacks at the
 * holder bound to it, and the shared callbackHolders map lets a recycled holder release its old
 * toss only if no other holder has taken it since. contains and find match tosses by toss ID.
 */
package com.welvanex.hangtime.framework.adapters;

import android.view.ViewGroup;

import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.chat.toss.ChatToss;
import com.welvanex.hangtime.util.AppLog;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a binding for {@link com.welvanex.hangtime.framework.toss.Toss} type to a
 * {@link com.welvanex.hangtime.framework.viewholders.TossViewHolder} subtype
 */
public class TossAdapter extends ArrayRecyclerAdapter< Toss, TossViewHolder >
{
    private static final String TAG = TossAdapter.class.getSimpleName();

    // The holder whose callback handler each toss was last given in onBindViewHolder
    private final Map< Toss, TossViewHolder > callbackHolders = new IdentityHashMap<>();

    public TossAdapter( List< Toss > tosses )
    {
        super( tosses );
    }

    @Override
    public TossViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        TossViewHolder vh = null;

        // viewType comes from getItemViewType, that is the toss's own view type for the toss area.
        if ( !HangContext.getInstance().getTossManager().isReplyViewType( viewType ) )
        {
            // The template is always made from the fixed new-toss template type, which is what
            // allows the cast to TossBaseViewHolderNew below.
            vh = HangContext.getInstance().getTossManager().createTossViewHolder( parent, Toss.VIEW_TYPE_TOSS_TEMPLATE_NEW );

            // These view types are served by the base view holder alone
            if ( ( viewType != Toss.VIEW_TYPE_DEFAULT_NEW )
                 && ( viewType != Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY )
                 && ( viewType != ChatToss.VIEW_TYPE_TOSS_CHAT_NEW )
                 && ( viewType != ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY ) )
            {
                // The plugin holder is created with the real view type and nested inside the
                // template. A null result leaves the template to show the toss alone.
                TossViewHolder pluginVh = HangContext.getInstance().getTossManager().createTossViewHolder( parent, viewType );
                AppLog.d( TAG, "(onCreateViewHolder) - viewType: %1$d, pluginVH: %2$s", viewType, pluginVh );
                if ( pluginVh != null )
                {
                    ( (TossBaseViewHolderNew) vh ).setPluginViewHolder( pluginVh );
                }
            }
        }
        else
        {
            // Same scheme as above, with the reply template, which allows the cast to
            // TossBaseViewHolderReply.
            vh = HangContext.getInstance().getTossManager().createTossViewHolder( parent, Toss.VIEW_TYPE_TOSS_TEMPLATE_REPLY );

            // These view types are served by the base view holder alone
            if ( ( viewType != Toss.VIEW_TYPE_DEFAULT_NEW )
                 && ( viewType != Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY )
                 && ( viewType != ChatToss.VIEW_TYPE_TOSS_CHAT_NEW )
                 && ( viewType != ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY ) )
            {
                TossViewHolder pluginVh = HangContext.getInstance().getTossManager().createTossViewHolder( parent, viewType );
                AppLog.d( TAG, "(onCreateViewHolder) - viewType: %1$d, pluginVH: %2$s", viewType, pluginVh );
                if ( pluginVh != null )
                {
                    ( (TossBaseViewHolderReply) vh ).setPluginViewHolder( pluginVh );
                }
            }
        }

        return vh;
    }

    @Override
    public void onBindViewHolder( TossViewHolder vh, int position )
    {
        // The base class binds first; the callback bookkeeping below depends on what this holder
        // showed before this bind.
        super.onBindViewHolder( vh, position );

        Toss oldToss = vh.getBoundToss();
        // Example: holder A showed toss T, then T was bound to holder B, so the map holds T to B.
        // When A is rebound, get(T) is B, not A, so T keeps B's callbacks. The identity map treats
        // distinct Toss objects with equal IDs as separate keys.
        if ( oldToss != null && callbackHolders.get( oldToss ) == vh )
        {
            oldToss.setTossCallbacks( null );
            callbackHolders.remove( oldToss );
        }

        Toss toss = getItem( position );
        if ( vh instanceof TossBaseViewHolderReply )
        {
            // A reply is bound with its referenced toss when the toss area has it (a jumbotron toss is
            // not there); otherwise it is bound alone.
            Toss refToss = HangContext.getInstance().getTossManager().findToss( toss.getRefTossID() );
            // The referenced toss is looked up by the reply's ref ID through the toss manager, not
            // in this adapter's list.
            if ( refToss != null )
            {
                ( (TossBaseViewHolderReply) vh ).bind( toss, refToss );
            }
            else
            {
                vh.bind( toss );
            }
        }
        else
        {
            vh.bind( toss );
        }

        // The toss's callbacks now go to this holder's handler, and the map records this holder as
        // the one that set them.
        toss.setTossCallbacks( vh.getTossCallbackHandler() );
        callbackHolders.put( toss, vh );
    }

    @Override
    public int getItemViewType( int position )
    {
        Toss toss = getItem( position );
        // Must return a type onCreateViewHolder can build through the toss manager.
        int type = toss.getViewTypeForTossArea();

        return type;
    }

    public boolean contains( Toss toss )
    {
        // The comparator passed to the base class yields 0 only when both tosses are non-null and
        // the first has a non-null toss ID equal to the second's; every other case yields 1.
        return super.contains( toss, ( t1, t2 ) ->
        {
            if ( t1 == null || t2 == null || t1.getTossID() == null || !t1.getTossID().equals( t2.getTossID() ) )
            {
                return 1;
            }
            else
            {
                return 0;
            }
        } );
    }

    public Toss find( Toss toss )
    {
        // Uses the same ID comparator as contains, so a toss with a null ID never matches.
        return super.find( toss, ( t1, t2 ) ->
        {
            if ( t1 == null || t2 == null || t1.getTossID() == null || !t1.getTossID().equals( t2.getTossID() ) )
            {
                return 1;
            }
            else
            {
                return 0;
            }
        } );
    }

}
