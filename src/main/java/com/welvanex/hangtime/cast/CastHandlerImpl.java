/*
 * Hands playback between the app's local media player and a Google Cast receiver, and ties cast
 * listeners to the host activity's lifecycle. When a session starts or resumes, it pauses local
 * playback, builds a MediaInfo with metadata and custom JSON from the current player, and loads it
 * on the receiver. When the session ends or fails to resume, or the receiver keeps reporting
 * another device id, the jumbotron and player return to local playback. Expected order is the
 * constructor or setActivity, then initSessionManager and onCreate, then onResume/onPause pairs,
 * and disposeCast last; most entry points return early when FeatureUtil.IsChromeCastSupported() is
 * false.
 */
package com.welvanex.hangtime.cast;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.adjust.sdk.Adjust;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.WebImage;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.fragment.main.WelvanexMediaPlayerFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideProgram;
import com.welvanex.hangtime.player.VidgoMediaPlayer;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.VidgoAnalyticUtils;
import com.welvanex.vidgo.fragments.player.VidgoMediaPlayerFragment;
import com.welvanex.vidgo.model.Medium;
import com.welvanex.vidgo.model.Source;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CastHandlerImpl implements CastHandler
{
	private static final String TAG = "CastHandlerImpl";
	/**
	 * Stays null when the constructor gets an activity that is not an IHangsContainer, and again
	 * after disposeCast, so methods check it before use.
	 */
	private IHangsContainer mActivity;
	private final Handler mCastUpdateHandler = null;
	private SessionManager mSessionManager;
	/**
	 * The device id last read from the receiver's "deviceId" custom data in onMetadataUpdated;
	 * loadRemoteMedia compares it with the Adjust id before uploading.
	 */
	public String mCastDeviceId = "";
	private CastStateListener mCastStateListener;
	private SessionManagerListener<CastSession> mSessionManagerListener;
	private CastSession mCastSession;
	private CastContext mCastContext;
	private IntroductoryOverlay mIntroductoryOverlay;

	/**
	 * Captured from the local player in loadChromecast and only overwritten by non-empty values,
	 * so the last non-empty language is kept; uploadToChromecast sends it as "audioLanguage" or
	 * "textLanguage".
	 */
	private String mAudioLanguage = "";
	private String mSubtitleLanguage = "";

	/**
	 * Any FragmentActivity is accepted, but only an IHangsContainer is kept; otherwise the handler
	 * does nothing until setActivity supplies one.
	 */
	public CastHandlerImpl( FragmentActivity fragmentActivity )
	{
		if( fragmentActivity instanceof IHangsContainer )
		{
			mActivity = ( IHangsContainer ) fragmentActivity;
		}
		else
		{
			mActivity = null;
		}
	}

	@Override
	public void setActivity( IHangsContainer activity )
	{
		mActivity = activity;
	}

	/**
	 * The session manager comes from the shared CastContext through the application context;
	 * leaving it null makes onResume skip listener registration and makes onMetadataUpdated return
	 * early.
	 */
	@Override
	public void initSessionManager()
	{
		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		if( mActivity != null && isCastApiAvailable() )
		{
			mSessionManager = CastContext.getSharedInstance( mActivity.getContainerActivity().getApplicationContext() ).getSessionManager();
		}
		else
		{
			mSessionManager = null;
		}
	}

	/**
	 * Checks for Play services first, then probes CastContext.getSharedInstance, which throws
	 * IllegalStateException when the cast framework cannot start; either failure returns false.
	 */
	private boolean isCastApiAvailable()
	{
		if( mActivity == null || mActivity.getContainerActivity() == null || mActivity.getContainerActivity().getApplicationContext() == null )
		{
			return false;
		}

		boolean gmsCoreAvailable = GoogleApiAvailability.getInstance()
			.isGooglePlayServicesAvailable( mActivity.getContainerActivity() ) == ConnectionResult.SUCCESS;
		if( gmsCoreAvailable )
		{
			try
			{
				CastContext.getSharedInstance( mActivity.getContainerActivity().getApplicationContext() );
			}
			catch( IllegalStateException e )
			{
				AppLog.e( TAG, "Google play services are not available, update required", e );
				return false;
			}
		}
		return gmsCoreAvailable;
	}

	@Override
	public void resetMediaPlayerFromChromecast()
	{
		if( mActivity == null || mActivity.getContainerActivity() == null )
		{
			return;
		}

		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		AppLog.d( TAG, "playing content locally - resetMediaPlayer" );
		// Releases the region lock set by loadChromecast and updateChromeCastPlayer before region
		// 2 is chosen.
		JumbotronManager.getInstance().setRegionLock( false );
		JumbotronManager.getInstance().setRegion( 2 );

		if( mActivity != null )
		{
			mActivity.showJumbotron( 2 );
			mActivity.getContainerActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_USER );
			mActivity.playerLocalPlayer();

			// Runs on the UI thread and shows the local player view again, but only when the
			// current fragment is a WelvanexMediaPlayerFragment that already has a view.
			mActivity.getContainerActivity().runOnUiThread( () -> {

				if( HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().getMediaPlayer().getFragment() != null
					&& HangManager.getInstance().getMediaPlayer().getFragment().getView() != null
					&& HangManager.getInstance().getMediaPlayer().getFragment() instanceof WelvanexMediaPlayerFragment )
				{
					( ( WelvanexMediaPlayerFragment ) HangManager.getInstance().getMediaPlayer().getFragment() ).getSimplePlayerView()
						.setVisibility( View.VISIBLE );
				}
			} );
		}
	}

	/**
	 * Only builds the session listener; onResume registers it and onPause removes it, and onCreate
	 * calls this before either of them runs.
	 */
	@Override
	public void setupCastListener()
	{
		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		mSessionManagerListener = new SessionManagerListener<CastSession>()
		{
			@Override
			public void onSessionEnded( CastSession session, int error )
			{
				onApplicationDisconnected();
			}

			@Override
			public void onSessionResumed( CastSession session, boolean wasSuspended )
			{
				onApplicationConnected( session );
			}

			@Override
			public void onSessionResumeFailed( CastSession session, int error )
			{
				onApplicationDisconnected();
			}

			@Override
			public void onSessionStarted( CastSession session, String sessionId )
			{
				onApplicationConnected( session );
			}

			@Override
			public void onSessionStartFailed( CastSession session, int error )
			{
			}

			@Override
			public void onSessionStarting( CastSession session )
			{
			}

			// Before the session closes, moves the local player to where the receiver stopped, so
			// local playback picks up from there.
			@Override
			public void onSessionEnding( CastSession session )
			{
				if( HangManager.getInstance().getMediaPlayer() != null
					&& HangManager.getInstance().getMediaPlayer() instanceof CastMediaPlayerInterface )
				{
					CastMediaPlayerInterface mediaPlayer = ( CastMediaPlayerInterface ) HangManager.getInstance().getMediaPlayer();
					if( mediaPlayer != null && session.getRemoteMediaClient() != null )
					{
						// Start-over URL with startTime= but no endTime=: seeks to the tracked
						// startoverProgress, for example 5000 when the local duration is 60000.
						// Otherwise it seeks to the receiver's approximate position, unless that
						// position is past the local duration.
						if( ( mediaPlayer.getCastUrl().contains( "startTime=" ) & !mediaPlayer.getCastUrl().contains( "endTime=" ) )
							&& startoverProgress > 0 && mediaPlayer.getDuration() > startoverProgress )
						{
							AppLog.d( TAG, "session ending, seeking to:" + startoverProgress );
							mediaPlayer.seek( startoverProgress );
						}
						else if( mediaPlayer.getDuration() >= session.getRemoteMediaClient().getApproximateStreamPosition() )
						{
							AppLog.d( TAG, "session ending, seeking to:" + session.getRemoteMediaClient().getApproximateStreamPosition() );
							mediaPlayer.seek( session.getRemoteMediaClient().getApproximateStreamPosition() );
						}
					}
				}
			}

			@Override
			public void onSessionResuming( CastSession session, String sessionId )
			{
			}

			@Override
			public void onSessionSuspended( CastSession session, int reason )
			{
			}

			// The session is stored before loadChromecast because the upload path reads
			// mCastSession for its remote media client and for its connected check.
			private void onApplicationConnected( CastSession castSession )
			{
				mCastSession = castSession;
				loadChromecast();

				//activity is null at times
				if( mActivity != null && mActivity.getContainerActivity() != null )
				{
					// Rebuilds the options menu so the cast state it shows matches the new
					// connection.
					mActivity.getContainerActivity().supportInvalidateOptionsMenu();
				}
			}

			private void onApplicationDisconnected()
			{
				resetMediaPlayerFromChromecast();

				//activity is null at times
				if( mActivity != null && mActivity.getContainerActivity() != null )
				{
					mActivity.getContainerActivity().supportInvalidateOptionsMenu();
				}

				if( mCastUpdateHandler != null )
				{
					mCastUpdateHandler.removeCallbacksAndMessages( null );
				}
			}
		};
	}

	@Override
	public void onCreate()
	{
		if( FeatureUtil.IsChromeCastSupported() )
		{
			if( mActivity != null && mActivity.getContainerActivity() != null && isCastApiAvailable() )
			{
				// Cast state changes during a YouTube video end casting and hide the button. Any
				// other state shows the icon, and the introductory overlay appears whenever at
				// least one device is available. The listener is only attached to the context in
				// onResume.
				mCastStateListener = newState -> {
					AppLog.d( TAG, "new cast state = " + newState );
					if( HangManager.getInstance() != null && HangManager.getInstance().isYouTubeVideo() )
					{
						disableChromecast();
						return;
					}
					showChromecastIcon();
					if( newState != CastState.NO_DEVICES_AVAILABLE )
					{
						showIntroductoryOverlay();
					}
				};

				mCastContext = CastContext.getSharedInstance( mActivity.getContainerActivity().getApplicationContext() );
				setupCastListener();
				// Picks up a session that is already running, since the session listener is not
				// yet registered at this point.
				mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
				setChromecastMediaColor();
				CastButtonFactory.setUpMediaRouteButton( mActivity.getContainerActivity().getApplicationContext(), mActivity.getMediaRouteButton() );
			}
		}
	}

	/**
	 * Relies on onCreate having set mCastContext; both listeners are attached only when
	 * initSessionManager produced a session manager.
	 */
	@Override
	public void onResume()
	{
		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		if( mSessionManager != null )
		{
			mCastSession = mSessionManager.getCurrentCastSession();
			mSessionManager.addSessionManagerListener( mSessionManagerListener, CastSession.class );
			mCastContext.addCastStateListener( mCastStateListener );
		}
	}

	/**
	 * Removes only the session listener; the cast state listener stays attached until disposeCast.
	 * mCastSession is cleared even without a session manager, so isCasting returns false while
	 * paused.
	 */
	@Override
	public void onPause()
	{
		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		if( mSessionManager != null )
		{
			mSessionManager.removeSessionManagerListener( mSessionManagerListener, CastSession.class );
		}
		mCastSession = null;
	}

	/**
	 * Must be the last call: it unregisters through onPause, removes the cast state listener and
	 * drops every reference, so later calls return early on the null activity.
	 */
	@Override
	public void disposeCast()
	{
		removeIntroductoryOverlay();
		onPause();

		if( mCastStateListener != null )
		{
			// mCastStateListener and mCastContext are assigned together in onCreate.
			mCastContext.removeCastStateListener( mCastStateListener );
		}

		mActivity = null;
		mSessionManagerListener = null;
		mSessionManager = null;
		mCastContext = null;
	}

	@Override
	public void loadChromecast()
	{
		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		// Acts only when the current player implements CastMediaPlayerInterface; other players are
		// left untouched.
		if( mActivity != null && mActivity.getContainerActivity() != null &&
			HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().getMediaPlayer() instanceof CastMediaPlayerInterface )
		{
			CastMediaPlayerInterface mediaPlayer = ( CastMediaPlayerInterface ) HangManager.getInstance().getMediaPlayer();
			if( mediaPlayer == null )
			{
				return;
			}

			if( mActivity.getContainerActivity() == null )
			{
				return;
			}

			// Pauses local playback first, then sets region 1 and locks it so the jumbotron stays
			// there while casting.
			HangManager.getInstance().getMediaPlayer().pausePlayer();

			JumbotronManager.getInstance().setRegion( 1 );
			mActivity.showJumbotron( 1 );
			JumbotronManager.getInstance().setRegionLock( true );

			mediaPlayer.getCurrentTextLanguage();
			if( !mediaPlayer.getCurrentTextLanguage().isEmpty() )
			{
				mSubtitleLanguage = mediaPlayer.getCurrentTextLanguage();
				AppLog.d( TAG, "loadChromecast() text language: " + mSubtitleLanguage );
			}

			mediaPlayer.getCurrentAudioLanguage();
			if( !mediaPlayer.getCurrentAudioLanguage().isEmpty() )
			{
				mAudioLanguage = mediaPlayer.getCurrentAudioLanguage();
				AppLog.d( TAG, "loadChromecast() audio language: " + mAudioLanguage );
			}

			// VidgoMediaPlayer goes through loadVidgoChromecast and loadRemoteMedia, which check
			// the session and device id. Other players call uploadToChromecast directly with their
			// own cast URL and position.
			if( HangManager.getInstance().getMediaPlayer() instanceof VidgoMediaPlayer )
			{
				VidgoMediaPlayer vidgoMediaPlayer = ( VidgoMediaPlayer ) HangManager.getInstance().getMediaPlayer();
				if( vidgoMediaPlayer.getFragment() != null && vidgoMediaPlayer.getFragment() instanceof VidgoMediaPlayerFragment )
				{
					VidgoMediaPlayerFragment fragment = ( VidgoMediaPlayerFragment ) vidgoMediaPlayer.getFragment();
					loadVidgoChromecast( fragment.getMedium(), fragment.getCurrentAiring(), fragment.getCastUrl(),
						fragment.getSimplePlayerView().getCurrentPosition() );
				}
			}
			else
			{
				uploadToChromecast( mediaPlayer.getCastUrl(), mediaPlayer.getLicenseServer(), mediaPlayer.getCurrentMediaTitle(),
					mediaPlayer.getCurrentMediaSubTitle(), mediaPlayer.getCurrentMediaSeasonNumber(), mediaPlayer.getCurrentMediaEpisodeNumber(),
					mediaPlayer.getCurrentMediaImageUrl(), mediaPlayer.getCurrentPosition() );
			}
		}
	}

	/**
	 * Builds the cast request from the fragment's Medium and airing: the URL with stream
	 * parameters, program metadata and the first Widevine license server, then passes everything
	 * to loadRemoteMedia.
	 */
	private void loadVidgoChromecast( Medium medium, TVGuideAiring currentAiring, String castUrl, long currentPosition )
	{
		if( mActivity == null || medium == null || currentAiring == null )
		{
			return;
		}

		// Part of the reference after the first "-", passed along with the stream parameters
		String referenceToken = "";
		if( medium.getReference() != null && medium.getReference().contains( "-" ) )
		{
			// For a reference such as "abc-123-x", split gives ["abc","123","x"], so the token is
			// "123", not "123-x".
			String[] parts = medium.getReference().split( "-" );
			if( parts.length > 1 )
			{
				referenceToken = parts[ 1 ];
			}
		}

		// A null or empty cast URL becomes "" and is still passed on to loadRemoteMedia.
		if( null != castUrl && !castUrl.isEmpty() )
		{
			castUrl = castUrl + "?" + VidgoAnalyticUtils
				.getStreamUrlParameters( mActivity.getContainerActivity(), castUrl, referenceToken, true );
		}
		else
		{
			castUrl = "";
		}

		// Without a program, the title, subtitle and image stay empty and the season and episode
		// numbers stay -1.
		String title = "";
		String subtitle = "";
		String imgUrl = "";
		int seasonNumber = -1;
		int episodeNumber = -1;
		TVGuideProgram program = currentAiring.getProgram();
		if( program != null )
		{
			title = program.getTitle();
			subtitle = medium.getName();
			seasonNumber = program.getSeasonNum();
			episodeNumber = program.getEpisodeNum();
			imgUrl = program.getBrandImageUrl();
		}

		// The first source with a non-empty Widevine license server wins; with none, the license
		// server stays empty and uploadToChromecast leaves out the "licenseUrl" key.
		String licenseServer = "";
		if( !medium.getSources().isEmpty() )
		{
			for( Source source : medium.getSources() )
			{
				if( source.getDrmWidevine() != null && !TextUtils.isEmpty( source.getDrmWidevine().getLicenseServer() ) )
				{
					licenseServer = source.getDrmWidevine().getLicenseServer();
					break;
				}
			}
		}

		loadRemoteMedia( castUrl, licenseServer, title, subtitle, seasonNumber, episodeNumber, imgUrl, currentPosition );
	}

	@Override
	public void disableChromecast()
	{
		if( mActivity != null && mActivity.getContainerActivity() != null )
		{
			// Stops the remote media, then ends the session with stopCasting set to true, so the
			// receiver app is stopped as well. The route button is hidden even when no session was
			// active.
			if( mCastContext != null && mCastContext.getSessionManager() != null && mCastSession != null && (
				mCastSession.isConnected() || mCastSession.isConnecting() ) )
			{
				RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
				if( remoteMediaClient != null )
				{
					remoteMediaClient.stop();
				}
				mCastContext.getSessionManager().endCurrentSession( true );
			}

			if( mActivity.getMediaRouteButton() != null )
			{
				mActivity.getMediaRouteButton().setVisibility( View.GONE );
			}
		}
	}

	/**
	 * Shows the route button only when casting is supported and hides it otherwise.
	 */
	@Override
	public void showChromecastIcon()
	{
		if( mActivity != null && mActivity.getMediaRouteButton() != null )
		{
			if( !FeatureUtil.IsChromeCastSupported() )
			{
				mActivity.getMediaRouteButton().setVisibility( View.GONE );
			}
			else
			{
				mActivity.getMediaRouteButton().setVisibility( View.VISIBLE );
			}
		}
	}

	@Override
	public void loadRemoteMedia( String url, String licenseServer, String title, String subTitle, int seasonNumber, int episodeNumber,
		String imgUrl, long startoverProgress )
	{
		if( mActivity == null || mActivity.getContainerActivity() == null )
		{
			return;
		}

		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		// Accepts a connected or a connecting session.
		if( mCastSession == null || !( mCastSession.isConnected() || mCastSession.isConnecting() ) )
		{
			return;
		}

		Timber.d( "loading chromecast" );
		// The local player is paused before the device id check, so on a mismatch local playback
		// stays paused and nothing is cast.
		HangManager.getInstance().getMediaPlayer().pausePlayer();

		// Uploads when no Adjust id is available or when it matches the id last reported by the
		// receiver.
		if( Adjust.getAdid() != null && !Adjust.getAdid().equals( mCastDeviceId ) )
		{
			Timber.e( "Not casting, not same device id" );
			return;
		}

		uploadToChromecast( url, licenseServer, title, subTitle, seasonNumber, episodeNumber, imgUrl, startoverProgress );
	}

	/**
	 * Shared by uploadToChromecast, which sets it, the progress listener, which advances it, and
	 * onSessionEnding, which seeks the local player to it.
	 */
	private long startoverProgress = 0L;

	/**
	 * Registered with a 1000 ms interval in uploadToChromecast. On each update with progress 0 and
	 * duration -1000 it adds 1000, so a start of 120000 becomes 125000 after five such updates.
	 */
	private final RemoteMediaClient.ProgressListener mProgressListener = ( progress, duration ) -> {
		if( progress == 0 && duration == -1000 )
		{
			this.startoverProgress = this.startoverProgress + 1000;
		}
	};

	/**
	 * Reads the remote media client from mCastSession, so a session must be set before this runs.
	 * The parameter startoverProgress hides the field of the same name, which is why the field is
	 * written through this.
	 */
	private void uploadToChromecast( String url, String licenseServer, String title, String subTitle, int seasonNumber, int episodeNumber,
		String imgUrl, long startoverProgress )
	{
		if( mActivity == null || mActivity.getContainerActivity() == null )
		{
			return;
		}

		AppLog.d( TAG, "Loading chrome video source: " + url );

		int streamType = MediaInfo.STREAM_TYPE_LIVE;
		MediaMetadata movieMetadata = new MediaMetadata( MediaMetadata.MEDIA_TYPE_TV_SHOW );
		// A URL with both startTime= and endTime= is sent as a movie with a subtitle and a
		// buffered stream. Any other URL is sent as a live TV show with series title, season and
		// episode.
		if( url.contains( "startTime=" ) && url.contains( "endTime=" ) )//start over, loading initial time frame
		{
			movieMetadata = new MediaMetadata( MediaMetadata.MEDIA_TYPE_MOVIE );
		}
		movieMetadata.putString( MediaMetadata.KEY_TITLE, title );
		if( url.contains( "startTime=" ) && url.contains( "endTime=" ) ) //start over, loading initial time frame
		{
			movieMetadata.putString( MediaMetadata.KEY_SUBTITLE, subTitle );
		}
		else
		{
			movieMetadata.putString( MediaMetadata.KEY_SERIES_TITLE, subTitle );
			movieMetadata.putInt( MediaMetadata.KEY_SEASON_NUMBER, seasonNumber );
			movieMetadata.putInt( MediaMetadata.KEY_EPISODE_NUMBER, episodeNumber );
		}

		if( imgUrl != null && !imgUrl.isEmpty() )
		{
			if( imgUrl.startsWith( "http://" ) )
			{
				imgUrl = imgUrl.replaceFirst( "http://", "https://" );
			}
			movieMetadata.addImage( new WebImage( Uri.parse( imgUrl ) ) );
		}

		// Each key is added only when its value is present; onMetadataUpdated later reads
		// "deviceId" back from the receiver's media status.
		JSONObject customData = new JSONObject();
		try
		{
			if( !TextUtils.isEmpty( licenseServer ) )
			{
				customData.put( "licenseUrl", licenseServer );
			}
			if( HangManager.getInstance().currentHang() != null )
			{
				customData.put( "hangId", HangManager.getInstance().currentHangId() );
			}
			if( Adjust.getAdid() != null )
			{
				customData.put( "deviceId", Adjust.getAdid() );
			}
			if( mSubtitleLanguage != null && !mSubtitleLanguage.isEmpty() )
			{
				customData.put( "textLanguage", mSubtitleLanguage );
			}
			if( mAudioLanguage != null && !mAudioLanguage.isEmpty() )
			{
				customData.put( "audioLanguage", mAudioLanguage );
			}
		}
		catch( JSONException e )
		{
			AppLog.d( TAG, "Failed to add license to Json object.", e );
			// If building the JSON fails, the load still goes ahead, just without custom data.
			customData = null;
		}

		String contentType = "";

		// Any URL containing ".m3u8" anywhere is sent as HLS; every other URL, including an empty
		// one, is sent as DASH.
		if( url.contains( ".m3u8" ) )
		{
			contentType = "application/x-mpegURL";
		}
		else
		{
			contentType = "application/dash+xml";
		}

		if( url.contains( "startTime=" ) && url.contains( "endTime=" ) )
		{
			streamType = MediaInfo.STREAM_TYPE_BUFFERED;
		}

		AppLog.d( TAG, "remoteMediaClient url: " + url );
		MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder( url ).setStreamType( streamType ).setContentType( contentType )
			.setMetadata( movieMetadata );

		if( customData != null )
		{
			AppLog.d( TAG, "remoteMediaClient json: " + customData.toString() );
			mediaInfoBuilder = mediaInfoBuilder.setCustomData( customData );
		}

		MediaInfo mediaInfo = mediaInfoBuilder.build();
		RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
		// Each load removes the callback and progress listener and then adds them again, so both
		// are attached to the current session's client.
		remoteMediaClient.unregisterCallback( mRemoteMediaClientCallback );
		remoteMediaClient.registerCallback( mRemoteMediaClientCallback );

		remoteMediaClient.removeProgressListener( mProgressListener );
		remoteMediaClient.addProgressListener( mProgressListener, 1000 );

		mActivity.getContainerActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

		MediaLoadOptions.Builder mediaLoadOptionsBuilder = new MediaLoadOptions.Builder().setAutoplay( true );
		// Either marker is enough here, unlike the metadata check above. For "...?startTime=100"
		// with progress 30000, the stream stays live, playback starts at 30000 and the field
		// becomes 30000.
		if( ( url.contains( "startTime=" ) || url.contains( "endTime=" ) ) && startoverProgress >= 0 )
		{
			this.startoverProgress = startoverProgress;
			mediaLoadOptionsBuilder = mediaLoadOptionsBuilder.setPlayPosition( startoverProgress );
		}

		MediaLoadOptions mediaLoadOptions = mediaLoadOptionsBuilder.build();
		remoteMediaClient.load( mediaInfo, mediaLoadOptions );
	}

	@Override
	public void setChromecastMediaColor()
	{
		if( mActivity == null || mActivity.getContainerActivity() == null )
		{
			return;
		}

		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		// Reads the external-route drawable from the MediaRouter theme, releases the TypedArray,
		// then tints the drawable with colorAccent3 and sets it on the route button.
		Context mediaRouteContext = new ContextThemeWrapper( mActivity.getContainerActivity(), R.style.Theme_MediaRouter );
		TypedArray styledAttributes = mediaRouteContext.obtainStyledAttributes( null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0 );
		Drawable remoteIndicatorDrawable = styledAttributes.getDrawable( R.styleable.MediaRouteButton_externalRouteEnabledDrawable );
		styledAttributes.recycle();
		DrawableCompat.setTint( remoteIndicatorDrawable, mActivity.getContainerActivity().getResources().getColor( R.color.colorAccent3 ) );
		mActivity.getMediaRouteButton().setRemoteIndicatorDrawable( remoteIndicatorDrawable );
	}

	@Override
	public void updateChromeCastPlayer()
	{
		if( mActivity == null || mActivity.getContainerActivity() == null )
		{
			return;
		}

		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		// Connected or connecting: locks region 1, forces sensor portrait and stops the local
		// player on the UI thread. Otherwise it returns to region 2 and local playback, like
		// resetMediaPlayerFromChromecast but without changing orientation.
		if( mCastSession != null && ( mCastSession.isConnected() || mCastSession.isConnecting() ) )
		{
			mActivity.getContainerActivity().invalidateOptionsMenu();
			// Unlocks before setting region 1 and locks again afterwards.
			JumbotronManager.getInstance().setRegionLock( false );
			JumbotronManager.getInstance().setRegion( 1 );
			mActivity.showJumbotron( 1 );
			JumbotronManager.getInstance().setRegionLock( true );
			mActivity.getContainerActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
			AppLog.d( TAG, "updateChromeCastPlayer: jumbotron region locked" );
			mActivity.getContainerActivity().runOnUiThread( () -> mActivity.stopPlayer() );
		}
		else
		{
			JumbotronManager.getInstance().setRegionLock( false );
			JumbotronManager.getInstance().setRegion( 2 );
			mActivity.showJumbotron( 2 );
			mActivity.playerLocalPlayer();

			mActivity.getContainerActivity().runOnUiThread( () -> {

				if( HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().getMediaPlayer().getFragment() != null
					&& HangManager.getInstance().getMediaPlayer().getFragment().getView() != null
					&& HangManager.getInstance().getMediaPlayer().getFragment() instanceof WelvanexMediaPlayerFragment )
				{
					( ( WelvanexMediaPlayerFragment ) HangManager.getInstance().getMediaPlayer().getFragment() ).getSimplePlayerView()
						.setVisibility( View.VISIBLE );
				}
			} );
			AppLog.d( TAG, "updateChromeCastPlayer: chrome cast not connected, not acting upon" );
		}
	}

	@Override
	public void showIntroductoryOverlay()
	{
		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		if( mActivity == null )
		{
			return;
		}

		// Removes any overlay already showing before a new one is built.
		removeIntroductoryOverlay();

		if( mActivity.getMediaRouteButton() != null && mActivity.getMediaRouteButton().getVisibility() == View.VISIBLE )
		{
			// Runs only when the route button is visible, and is posted to the current thread's
			// looper, so the overlay is built after the current message finishes. setSingleTime
			// limits it to one display, and dismissing it clears mIntroductoryOverlay.
			new Handler().post( () -> {
				mIntroductoryOverlay =
					new IntroductoryOverlay.Builder( mActivity.getContainerActivity(), mActivity.getMediaRouteButton() ).setTitleText(
						R.string.cast_intro_overlay_text ).setSingleTime().setOnOverlayDismissedListener( () -> {
						mIntroductoryOverlay = null;
					} ).build();
				mIntroductoryOverlay.show();
			} );
		}
	}

	@Override
	public void removeIntroductoryOverlay()
	{
		if( !FeatureUtil.IsChromeCastSupported() )
		{
			return;
		}

		if( mIntroductoryOverlay != null )
		{
			mIntroductoryOverlay.remove();
		}
	}

	/**
	 * Logs the receiver's status events, and in onMetadataUpdated checks whether the media now
	 * loaded on the receiver was sent from this device.
	 */
	private final RemoteMediaClient.Callback mRemoteMediaClientCallback = new RemoteMediaClient.Callback()
	{
		// Counts consecutive device id mismatches; a match resets it to 0.
		private int counter = 0;

		@Override
		public void onStatusUpdated()
		{
			super.onStatusUpdated();
			AppLog.d( TAG, "RemoteMediaClient - onStatusUpdated" );
		}

		@Override
		public void onMetadataUpdated()
		{
			super.onMetadataUpdated();
			AppLog.d( TAG, "RemoteMediaClient - onMetadataUpdated" );

			if( mSessionManager == null )
			{
				return;
			}

			CastSession castSession = mSessionManager.getCurrentCastSession();
			if( castSession == null )
			{
				return;
			}

			RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
			if( remoteMediaClient == null )
			{
				return;
			}

			if( remoteMediaClient.getMediaStatus() == null || remoteMediaClient.getMediaStatus().getMediaInfo() == null )
			{
				return;
			}

			MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
			AppLog.d( TAG, "RemoteMediaClient - mediastatus custom data: " + mediaStatus.getMediaInfo().getCustomData() );
			if( mediaStatus.getMediaInfo().getCustomData() == null )
			{
				return;
			}

			String foundDeviceId = "";
			try
			{
				// A missing "deviceId" key throws JSONException, which returns without changing
				// mCastDeviceId or the counter.
				foundDeviceId = mediaStatus.getMediaInfo().getCustomData().getString( "deviceId" );
				AppLog.d( TAG, "RemoteMediaClient - received deviceID: " + foundDeviceId );
			}
			catch( JSONException e )
			{
				return;
			}

			mCastDeviceId = foundDeviceId;

			// Compares ignoring case. A null Adjust id counts as a mismatch.
			if( Adjust.getAdid() != null && Adjust.getAdid().equalsIgnoreCase( foundDeviceId ) )
			{
				counter = 0;
			}
			//attempt counter, skip the first couple of mismatches before playing locally
			else if( counter > 1 )
			{
				resetMediaPlayerFromChromecast();
			}

			counter++;
		}

		@Override
		public void onQueueStatusUpdated()
		{
			super.onQueueStatusUpdated();
			AppLog.d( TAG, "RemoteMediaClient - onQueueStatusUpdated" );
		}

		@Override
		public void onPreloadStatusUpdated()
		{
			super.onPreloadStatusUpdated();
			AppLog.d( TAG, "RemoteMediaClient - onPreloadStatusUpdated" );

		}

		@Override
		public void onSendingRemoteMediaRequest()
		{
			super.onSendingRemoteMediaRequest();
			AppLog.d( TAG, "RemoteMediaClient - onSendingRemoteMediaRequest" );

		}

		@Override
		public void onAdBreakStatusUpdated()
		{
			super.onAdBreakStatusUpdated();
			AppLog.d( TAG, "RemoteMediaClient - onAdBreakStatusUpdated" );

		}

		// Passes the array to the superclass, then logs each value with its index.
		@Override
		public void zza( int[] ints )
		{
			super.zza( ints );
			for( int i = 0; i < ints.length; i++ )
			{
				AppLog.d( TAG, "RemoteMediaClient - zza " + i + " : " + ints[ i ] );
			}
		}
	};

	/**
	 * True while a session is connected or connecting; false after onPause, because onPause clears
	 * mCastSession.
	 */
	@Override
	public boolean isCasting()
	{
		return mCastSession != null && ( mCastSession.isConnected() || mCastSession.isConnecting() );
	}
}
