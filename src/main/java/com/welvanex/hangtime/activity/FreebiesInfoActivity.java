/*
 * Shows a static info screen with a share button. When a logged-in user taps it, a deep link built
 * from "page", "home" and the user's id is created, and the returned URL goes to the system share
 * sheet as plain text. Link creation is asynchronous: shareAppClicked starts it, and shareLink
 * runs later from the listener callback. The action bar's up arrow behaves like back.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.IntentUtil;

public class FreebiesInfoActivity extends AppCompatActivity {


    private static final String TAG = FreebiesInfoActivity.class.getSimpleName ();
    public static final int REQUEST_FREEBIES_INFO = 104;
    /**
     * Request code passed along with the share intent in shareLink.
     */
    public static final int REQUEST_SHARE_APP_LINK = 234;


    /**
     * Builds an explicit intent for this screen; the caller is the one who starts it.
     */
    public static Intent newInstance(Context c) {
         return new Intent( c, FreebiesInfoActivity.class );
     }

    /**
     * The account singleton is captured when the activity object is constructed and reused by both
     * share methods.
     */
    AccountManager mAccountManager = AccountManager.getInstance ();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables loading vector drawables from resources on older platforms; it is called before
        // setContentView so it applies to the inflated layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled ( true );
        setContentView(R.layout.activity_freebies_info);

        findViewById ( R.id.freebie_info_share ).setOnClickListener ( v -> shareAppClicked() );

        // Needs a theme that supplies an action bar. These calls show the up arrow and remove the
        // bar's shadow.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation ( 0 );

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home and is treated as back. Any other item goes to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns silently when no user is logged in. The toast gives immediate feedback because the
     * link arrives later through onLinkCreated, which then calls shareLink.
     */
    public void shareAppClicked() {

        if ( !mAccountManager.isLoggedIn () ) {
            return;
        }
        User currentUser = mAccountManager.getCurrentUser ();
        Toast.makeText ( this, getString ( R.string.sharing ), Toast.LENGTH_SHORT ).show ();
        DeepLinkApi
                .with ( this )
                .createLink ( new Deeplink ( "page", "home", currentUser.id ),
                        getString ( R.string.hangtime_share_link_title, getString ( R.string.app_name ) ),
                        getString ( R.string.hangtime_share_link_description ),
                        null,
                        new DeepLinkApi.OnLinkCreatedListener() {
                            @Override
                            public void onLinkCreated(String url) {
                                shareLink ( url );
                            }
                        } );


    }


    private void shareLink(String sharelink) {
        User currentUser = mAccountManager.getCurrentUser();


        Intent shareIntentPlainText = IntentUtil.createSharePlainTextIntent ( getString ( R.string.deeplink_share_title ),
                getString ( R.string.deeplink_share_app, getString ( R.string.app_name ) ),
                getString
                        ( R.string.hangtime_share_sheet_text, getString ( R.string.app_name ),
                                sharelink ) );
        // Starting an intent that no app can handle would throw ActivityNotFoundException. The
        // check avoids that and shows an error toast instead.
        if ( shareIntentPlainText.resolveActivity ( getPackageManager () ) != null ) {
            startActivityForResult ( shareIntentPlainText, REQUEST_SHARE_APP_LINK );
        } else {
            AppLog.e( TAG,"(onClick) Share client not found!" );
            Toast.makeText ( this, getString ( R.string.deeplink_app_error ), Toast.LENGTH_SHORT ).show ();
        }
    }


}
