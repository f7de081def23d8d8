/*
 * Android activity that hosts the libGDX game and acts as its bridge to the platform: the game
 * calls the interface methods here to reach Parse and Facebook social features, Play Games sign-in
 * and leaderboards, a banner ad, screen flags and notifications. onCreate sets up image loading,
 * Parse and the Facebook lifecycle helper, builds a RelativeLayout around the game view, passes
 * any push payload from the launching intent to the game, and begins Play Games sign-in. Each
 * loader-starting method cancels the previous loader of its kind before creating a new one, and
 * every status query returns false while its loader is still null. Most network calls return
 * silently unless the current Parse user is linked to Facebook. The lifecycle callbacks forward to
 * the ad view, the Facebook helper and the games helper, and the challenge receiver is registered
 * only while the activity is resumed.
 */
package com.ixvolix.escape.android;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.I18NBundle;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.android.parse.BlockListLoader;
import com.ixvolix.escape.android.parse.ChallengeListLoader;
import com.ixvolix.escape.android.parse.ParseRequestDispatcher;
import com.ixvolix.escape.android.parse.PlayerListLoader;
import com.ixvolix.escape.android.parse.SearchLoader;
import com.ixvolix.escape.android.social.CertificateSharer;
import com.ixvolix.escape.android.social.FacebookManager;
import com.ixvolix.escape.android.social.FriendsFetcher;
import com.ixvolix.escape.android.social.ParseLoginCallback;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.data.OnPauseResumeListener;
import com.ixvolix.escape.data.ResultHost;
import com.ixvolix.escape.data.ScreenHost;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.friends.FriendsClient;
import com.ixvolix.escape.friends.FriendsListener;
import com.ixvolix.escape.friends.FriendsLister;
import com.ixvolix.escape.friends.LoginListener;
import com.ixvolix.escape.friends.ResultCallback;
import com.ixvolix.escape.friends.SessionListener;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.screens.MenuScreen;
import com.ixvolix.escape.strings.LabelSet;
import com.ixvolix.escape.util.GameOutcome;
import com.ixvolix.escape.util.ScoreType;
import com.ixvolix.escape.util.SocialCallback;
import com.ixvolix.escape.util.SocialService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.e.e_2;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.badlogic.gdx.Gdx;
import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

import util.NetworkUtil;
import support.library.compat.content.LocalBroadcaster;

import java.util.Arrays;
import java.util.List;

public class AndroidLauncher extends AndroidApplication implements
		SocialService, FriendsClient, OnPauseResumeListener, ResultHost, ScreenHost, com.google.b.a.a.c 
{
	/**
	 * Credentials handed to Parse.initialize and ParseFacebookUtils.initialize in onCreate.
	 */
	private static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
	private static String parseAppId = "YOUR_PARSE_APP_ID";
	private static String parseClientKey = "YOUR_PARSE_CLIENT_KEY";
	/**
	 * Created at the end of onCreate, so setRemainingTime, showLeaderboard and the other games
	 * calls need onCreate to have finished.
	 */
	private PlayGamesHelper gamesHelper;
	EscapeGame game;
	/**
	 * Set by loadBannerAd as soon as a request is issued, not when an ad actually arrives.
	 */
	boolean adLoaded = false;

	/**
	 * Created in onCreate after Parse is initialized; most social calls go through it, and it is
	 * also handed to ParseLoginCallback on login.
	 */
	private ParseRequestDispatcher gameBridge;
	private FacebookManager shareHelper;
	private View gameView;
	protected AdView adView;	
	/**
	 * This field and the four below each hold the most recent loader of one kind; the matching
	 * start method cancels and replaces it, and the status methods read its running/hasMore flags
	 * or call start/load on it.
	 */
	private PlayerListLoader friendsHelper;
	private SearchLoader requestHelper;
	private ChallengeListLoader inviteHelper;
	private BlockListLoader notificationHelper;
	/**
	 * Created lazily on the first login call and reused after that.
	 */
	private CertificateSharer achievementHelper;
	private FriendsFetcher adHelper;
	private boolean busy = false;
	/**
	 * Stays null if Parse or Facebook setup throws in onCreate, which is why every lifecycle
	 * method checks it before use.
	 */
	private UiLifecycleHelper facebookHelper;
	RelativeLayout layout;

	/**
	 * Handed to the UiLifecycleHelper in onCreate.
	 */
	private Session.StatusCallback sessionCallback = new NoOpSessionCallback(this);
	/**
	 * Receives Facebook dialog results that onActivityResult forwards through facebookHelper.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialogCallback(this);

	/**
	 * Posted to the UI thread by onRetry, because views may only be changed there.
	 */
	private Runnable showAdTask = new ShowBannerRunnable(this);

	/**
	 * Posted to the UI thread by onMenu.
	 */
	private Runnable hideAdTask = new HideBannerRunnable(this);

	Animator.AnimatorListener fadeListener = new BannerRemovalListener(this);

	/**
	 * Registered in onResume for the local "action_new_challenge" broadcast that
	 * CustomParsePushReceiver sends, and unregistered in onPause.
	 */
	private BroadcastReceiver challengeReceiver = new FriendsRefreshReceiver(this);

	/**
	 * Static so the banner runnables can trigger a load; the request runs asynchronously, so
	 * adLoaded only records that a request was sent.
	 */
	static void loadBannerAd(AndroidLauncher launcher, AdView view) {
		view.loadAd(new AdRequest.Builder().build());
		launcher.adLoaded = true;
	}
	
	@Override 
	public final void loadFriends(SocialCallback onReceiver) {
		// With no Facebook-linked Parse user the call returns without ever invoking the callback,
		// so the game must not wait on it.
		if (!isConnected())
			return;
		
		gameBridge.fetchCompletedChallenges(onReceiver);
	}

	@Override
	public final void setLoading(boolean loading) {
		// Window flags must be changed from the UI thread, so the change is posted there.
		runOnUiThread(new KeepScreenOnRunnable(this, loading));
	}

	@Override
	public final void submitStats(Stats stats, SocialCallback onFetched) {
		if (!isConnected())
			return;
		
		gameBridge.fetchStats(stats, onFetched);
	}

	@Override
	public final void setFriendIds(List<String> ids, boolean inviteList) {
		// Only the player list loader is updated, and it always gets true as its filter flag.
		if (friendsHelper != null)
			friendsHelper.updateFilterIds(true, ids);
	}

	@Override
	public final boolean isLoggedIn() {
		if (friendsHelper == null)
			return false;

		// Reports the player list loader's hasMore flag; false until submitScore has created that
		// loader.
		return friendsHelper.hasMore;
	}

	@Override
	public final boolean hasNextPage() {
		if (adHelper == null)
			return false;
		
		return adHelper.hasMore;
	}

	@Override
	public final boolean isReady() {
		if (friendsHelper == null) {
			return false;
		}

		Log2.log("here I am");
		// load() on the player list loader fetches its next page and returns that call's result.
		return friendsHelper.load();
	}

	@Override
	public final void loadScores(SocialCallback onLoaded,
			boolean forceLoadFromNetwork, boolean setName, String name) {
		if (inviteHelper != null)
			inviteHelper.cancel();

		// The old challenge list loader is cancelled before the new one replaces it in the field.
		inviteHelper = new ChallengeListLoader(9, onLoaded,
				forceLoadFromNetwork, setName, name, this);
	}

	@Override
	public final void sendRequest(String title, ResultCallback onFetched) {
		if (!isConnected())
			return;
		
		// shareHelper is set in onCreate, so it is null only before then.
		if (shareHelper != null)
			shareHelper.showInviteDialog(title, this, onFetched);
	}

	@Override
	public final void setRemainingTime(long timeRemaining) {
		// The remaining time is what gets posted as the Play Games score.
		gamesHelper.submitScore(timeRemaining);
	}

	@Override
	public final void submitResult(SocialCallback onLoaded, GameOutcome state,
			String scoreText) {
		if (requestHelper != null)
			requestHelper.cancel();

		// Same cancel-then-replace pattern as loadScores, for the search loader.
		requestHelper = new SearchLoader(9, onLoaded, scoreText, state, this);
	}

	@Override
	public final void submitRun(RunRecord run, SocialCallback callback) {
		if (!isConnected() || gameBridge == null)
			return;
		
		gameBridge.fetchChallengeDetail(run, callback);
	}

	@Override
	public final boolean loadNextPage() {
		if (adHelper == null)
			return false;

		// Asks the friends fetcher for its next page; false when no fetch has been started.
		return adHelper.fetchNext();
	}

	@Override
	public final void fetchFriends(FriendsLister lister) {
		if (adHelper != null)
			adHelper.cancel();

		// Replaces any running friends fetch with a new one for the given lister.
		adHelper = new FriendsFetcher(50, lister, this);
	}

	@Override
	public final void submitScore(SocialCallback onLoaded,
			ScoreType scoreSortMode, boolean forceLoadFromNetwork,
			boolean persistCache, String cacheId) {
		if (friendsHelper != null)
			friendsHelper.cancel();

		// The new player list loader becomes the one read by isLoggedIn, isReady and setFriendIds.
		friendsHelper = new PlayerListLoader(scoreSortMode, 9, onLoaded,
				forceLoadFromNetwork, persistCache, cacheId, this);
	}

	@Override
	public final void shareStats(Stats stats, SocialCallback onLoaded) {
		if (!isConnected())
			return;
		
		gameBridge.fetchUserProfile(stats, onLoaded);
	}

	@Override
	public final void reloadLevels() {
		// the objectives' group of three and its ticks
		game.progress.load();
	}

	@Override
	public final void reloadScores() {
		// the best score the objectives count from
		game.progress.setScore(NetworkUtil.getBestScore());
	}

	/**
	 * The cast throws ClassCastException unless the current screen is a MenuScreen.
	 */
	@Override
	public final void reloadItems() {
		// the Play Games panel's buttons: sign-in, or high scores and settings once signed in
		((MenuScreen) game.getScreen()).menuStage.menuUi.menuPanel.updateLayout();
	}

	@Override
	public final void reloadSettings() {
		game.settings.load();
	}

	@Override
	public final void loadRankings(List<String> users, SocialCallback onLoaded, boolean b, ScoreType sortTabMode) {
		if (!isConnected() || gameBridge == null)
			return;
		
		// Always passes true to the dispatcher, whatever b holds.
		gameBridge.fetchFriendsStatus(users, onLoaded, true, sortTabMode);
	}

	@Override
	public final void shareRunScreen(I18NBundle bundle, RunRecord run, SocialCallback listener) {
		if (!isConnected() || gameBridge == null)
			return;
		
		gameBridge.sendChallengeResultNotification(bundle, run, listener);
	}

	@Override
	public final void showRunScreen(I18NBundle bundle, RunRecord run, SocialCallback listener) {
		if (!isConnected() || gameBridge == null)
			return;
		
		gameBridge.sendChallengeNotification(bundle, run, listener);
	}

	@Override
	public final void postAction(String message, SocialCallback onReceived, String... to) {
		if (!isConnected())
			return;
		
		gameBridge.fetchPlayers(to, message, onReceived);
	}

	@Override
	public final void request(SocialCallback onLoaded, String name) {
		if (notificationHelper != null)
			notificationHelper.cancel();

		notificationHelper = new BlockListLoader(9, onLoaded, name, this);
	}

	@Override
	public final void cacheFriendIds(List<String> users, boolean inviteList) {
		// Updates only the challenge list loader, always with true as the filter flag.
		if (inviteHelper != null)
			inviteHelper.updateFilterIds(true, users);
	}

	@Override
	public final void shareRun(RunRecord run, SocialCallback onLoaded) {
		if (!isConnected() || gameBridge == null)
			return;
		
		gameBridge.sendChallenge(run, onLoaded);
	}

	@Override
	public final void showChallenge(LabelSet labelSet, SocialCallback onLoaded) {
		if (!isConnected() || gameBridge == null)
			return;
		
		// Forwards the label set to the dispatcher's blockUser request.
		gameBridge.blockUser(labelSet, onLoaded);
	}

	@Override
	public final boolean hasConnection() {
		if (requestHelper == null)
			return false;

		return requestHelper.running;
	}

	@Override
	public final boolean isConnected() {
		// Connected means there is a current Parse user and that user is linked to a Facebook
		// account; every guarded method above depends on this.
		return ParseUser.getCurrentUser() != null && ParseFacebookUtils.isLinked(ParseUser.getCurrentUser());
	}

	@Override
	public final void setSessionListener(SessionListener callback) {
		if (!isConnected())
			return;
		
		// Logs out through FacebookManager, which reports back to the given listener.
		shareHelper.logout(callback);
	}

	@Override
	public final boolean isSignedIn() {
		if (inviteHelper == null)
			return false;

		return inviteHelper.running;
	}

	@Override
	public final boolean isBusy() {
		if (requestHelper == null)
			return false;

		// Returns the result of start() on the search loader.
		return requestHelper.start();
	}

	@Override
	public final boolean canPost() {
		if (notificationHelper == null)
			return false;

		return notificationHelper.running;
	}

	@Override
	public final boolean canShare() {
		if (notificationHelper == null)
			return false;

		return notificationHelper.start();
	}

	@Override
	public final boolean flush() {
		if (inviteHelper == null)
			return false;

		return inviteHelper.start();
	}

	@Override
	public final void login(RunRecord loginRequest,
			boolean forceRefresh, ResultCallback callback) {
		if (!isConnected())
			return;
		
		if (achievementHelper == null)
			achievementHelper = new CertificateSharer();

		// facebookHelper is passed in so share dialog results come back through onActivityResult
		// and dialogCallback.
		achievementHelper.startShare(loginRequest, forceRefresh, callback,
				this, facebookHelper);
	}

	@Override
	public final void reset() {
		if (requestHelper != null)
			requestHelper.cancel();
	}

	@Override
	public final void init(){
		if (inviteHelper != null)
			inviteHelper.cancel();
	}

	@Override
	public final void setFriendsListener(FriendsListener onReady) {
		// The listener is run on the UI thread.
		this.runOnUiThread(new LauncherTaskRunnable(this, onReady));
	}

	@Override
	public final void setResultCallback(ResultCallback callback) {
		if (!isConnected())
			return;
		
		shareHelper.fetchProfilePicture(callback);
	}

	@Override
	public final void setLoginListener(LoginListener loginListener) {
		ParseLoginCallback callback = new ParseLoginCallback(loginListener,
				gameBridge, this);
		// Starts Parse's Facebook login with the email, public profile and friends permissions;
		// the login activity's result reaches Parse through finishAuthentication in
		// onActivityResult.
		ParseFacebookUtils.logIn(
				Arrays.asList("email", "public_profile", "user_friends"), this,
				callback);
	}

	@Override
	public final void showMessage(String message) {
		this.runOnUiThread(new ToastRunnable(this, message));
	}

	@Override
	public final void pauseGame() {
		if (this.game != null)
			this.game.pause();
	}

	@Override
	public final void resumeGame() {
		if (this.game != null)
			this.game.resume();
	}

	@Override
	public final void pause2() {
		if (notificationHelper != null)
			notificationHelper.cancel();

	}

	@Override
	public final void resume2() {
		try {
			NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// 938123 is the id CustomParsePushReceiver posts challenge notifications under, so
			// this clears any pending challenge notification; a failure is only logged.
			service.cancel(938123);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void start2() {
		if (friendsHelper != null)
			friendsHelper.cancel();
	}

	@Override
	public final void dispose() {
		// Runs ShareTextRunnable on the UI thread.
		this.runOnUiThread(new ShareTextRunnable(this));
	}

	@SuppressLint("NewApi")
	@Override
	public final float getProgress() {
		Display display = getWindowManager().getDefaultDisplay();
		
		int screenHeight;
		int screenWidth;
		// Display.getSize exists from API 13; older devices use the deprecated getWidth and
		// getHeight.
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
		    display.getSize(size);
			screenWidth = size.x;
		    screenHeight = size.y;
		} else {
			screenWidth = display.getWidth();
		    screenHeight = display.getHeight();
		}
		
		int adViewHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
		Log2.log("adViewHeight = " + adViewHeight);
		Log2.log("ScreenHeight = " + screenHeight);
		
		// Fraction of the screen height taken by the smart banner, for example 100 px over a 1600
		// px screen gives 0.0625.
		float progress = (float) adViewHeight / screenHeight;
				
		return progress;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The same result goes to all three handlers in turn; each sits in its own try so an
		// exception in one still lets the next see the result, and the exceptions are discarded.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			gamesHelper.handleActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {

		}

		try {
			ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
		} catch (Exception e) {

		}

		try {
			facebookHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		
		// The image loader must be initialized before any image is loaded through it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// A failure here is only logged, so startup continues with facebookHelper possibly still
		// null.
		try {
			Parse.initialize(this, parseAppId, parseClientKey);
			ParseFacebookUtils.initialize(facebookAppId);
			ParseAnalytics.trackAppOpenedInBackground(getIntent());
			facebookHelper = new UiLifecycleHelper(this, sessionCallback);
			facebookHelper.onCreate(state);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		gameBridge = new ParseRequestDispatcher(this);
		shareHelper = new FacebookManager(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Immersive mode hides the system bars; the libGDX wake lock and unused sensors are off,
		// with the screen-on flag handled by setLoading instead.
		config.useImmersiveMode = true;
		config.useWakelock = false;
		config.useAccelerometer = false;
		config.useCompass = false;
		layout = new RelativeLayout(this);
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
	    		RelativeLayout.LayoutParams.MATCH_PARENT,
	    		RelativeLayout.LayoutParams.MATCH_PARENT);
	    layout.setLayoutParams(layoutParams);
	    
		Intent intent = getIntent();
		// Logs at error level whether the launch intent carries a push payload.
		Log.e("Important", intent.hasExtra("com.parse.Data") + "");
		// CustomParsePushReceiver puts the push JSON under this extra when a notification is
		// tapped; a normal launch passes an empty string to the game.
		String data = intent.hasExtra("com.parse.Data") ? 
				intent.getStringExtra("com.parse.Data") : "";
		game = new EscapeGame(this, data);
		gameView = initializeForView(game, config);
		RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A rule value of -1 equals RelativeLayout.TRUE, so the game view is pinned to the bottom
		// and centered.
		rel_btn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
		rel_btn.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);		
		
		gameView.setLayoutParams(rel_btn);
		layout.addView(gameView);
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setId(12345); // this is an arbitrary id
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner is pinned to the top edge of the layout.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);		
		adView.setLayoutParams(params);
		adView.setBackgroundColor(Color.BLACK);
		// Zero duration sets alpha to 0 at once so the banner starts invisible, and clearing the
		// listener keeps the fade listener out of this change.
		ViewPropertyAnimator.animate(adView).setListener(null).alpha(0.0f)
		.setDuration(0).start();
		setContentView(layout);
		gamesHelper = new PlayGamesHelper(this);
		// The helper needs its listener set before sign-in starts so the outcome can reach this
		// activity.
		gamesHelper.listener = this;
		gamesHelper.beginSignIn();
	}

	@Override
	public void onDestroy() {
		// Releases the ad view, cancels both loaders and ends the Facebook helper before the
		// activity is destroyed.
		if (adView != null)
			adView.destroy();

		if (adHelper != null)
			adHelper.cancel();

		if (this.friendsHelper != null)
			this.friendsHelper.cancel();
		
		if (facebookHelper != null)
			facebookHelper.onDestroy();
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The game gets a back-key event whenever the activity pauses.
		game.handleBackKey();
		// Paired with the registration in onResume, so challenge broadcasts arrive only while the
		// activity is in the foreground.
		LocalBroadcaster.getInstance(this).unregisterReceiver(challengeReceiver);
		((AudioManager) getSystemService("audio")).setStreamMute(AudioManager.STREAM_SYSTEM, false);

		if (adView != null)
			adView.pause();

		AppEventsLogger.deactivateApp(this);
		
		// The Facebook helper is paused after the superclass.
		super.onPause();
		
		if (facebookHelper != null)
			facebookHelper.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Starts listening for new challenges and mutes the system sound stream while in the
		// foreground; onPause reverses both.
		LocalBroadcaster.getInstance(this).registerReceiver(challengeReceiver, new IntentFilter("action_new_challenge"));
		((AudioManager) getSystemService("audio")).setStreamMute(AudioManager.STREAM_SYSTEM, true);

		if (adView != null)
			adView.resume();

		AppEventsLogger.activateApp(this);
		
		if (facebookHelper != null)
			facebookHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		
		if (facebookHelper != null)
			facebookHelper.onSaveInstanceState(state);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The games client is connected in onStart and disconnected in onStop, matching the
		// activity's visible period.
		gamesHelper.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		gamesHelper.disconnect();
	}

	@Override
	public final void onPlay() {
		// Builds a Play Store URI for this app with the package name URL-encoded.
		String playStorePackGageName = "market://details?id="
				+ NetworkUtil.urlEncode(getPackageName());
		Uri uri = Uri.parse(playStorePackGageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// Shown when no installed app can open the market URI.
			Toast.makeText(this, "Android Play Store not Installed",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void pause() {
		// pause() stops the games client, and resume() below signs out of it.
		gamesHelper.stopClient();
	}

	@Override
	public final void resume() {
		gamesHelper.signOut();
	}

	@Override
	public final void showLeaderboard() {
		gamesHelper.showLeaderboard(R.string.leaderboard_high_scores);
	}

	@Override
	public final void onRetry() {
		// onRetry shows the banner and onMenu hides it, each on the UI thread.
		runOnUiThread(showAdTask);
	}

	@Override
	public final void onMenu() {
		runOnUiThread(hideAdTask);
	}

	@Override
	public final void onClose() {
		startActivity(new Intent(this, PlusOne.class));
	}

	@Override
	public final String getPrimaryText() {
		// Read fresh from the games helper's client on every call.
		return e_2.e.a(gamesHelper.getGamesClient()).c();
	}

	@Override
	public final void t() {
		// Sign-in failed; the menu still refreshes its sign-in state.
		runSignInHandler();
	}

	@Override
	public final void u() {
		// Like t(), hands the sign-in refresh to the game thread.
		runSignInHandler();
	}

	/** The games helper calls back on the UI thread; the game handles sign-in on its own thread. */
	private void runSignInHandler() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.onSignIn();
			}
		});
	}

	@Override
	public final String getSecondaryText() {
		Uri playGamesImage = e_2.e.a(gamesHelper.getGamesClient()).d();

		// The string "none" is returned when the games client offers no image URI.
		if (playGamesImage == null)
			return "none";
		else
			return playGamesImage.toString();
	}
}
