/*
 * Owns the menu's scene2d Stage and builds every menu panel and dialog on it, sizing each against
 * the stage, wiring it to listener objects that receive this instance, and hiding it at once. The
 * listener and callback fields are package-private so those helper classes can reach the panels
 * and flags they act on. render must run each frame for actions, fades and input to advance.
 * handleBack sends the back key to the first panel that is both visible and touchable,
 * hideAllPanels fades out every visible one, and showPrompt records each shown prompt's id in
 * preferences.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import util.NetworkUtil;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.PromptInfo;
import com.ixvolix.escape.data.ScoreSyncController;
import com.ixvolix.escape.friends.LoginListener;
import com.ixvolix.escape.friends.SessionListener;
import com.ixvolix.escape.menu2.ConfirmDialog;
import com.ixvolix.escape.menu2.ControlPanel;
import com.ixvolix.escape.menu2.HelpPanel;
import com.ixvolix.escape.menu2.NotificationPanel;
import com.ixvolix.escape.menu2.RateDialog;
import com.ixvolix.escape.menu2.ResultPanel;
import com.ixvolix.escape.menu2.SettingsPanel;
import com.ixvolix.escape.menu2.SoundSettingsPanel;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.widgets.FontSet;

public final class MenuUI {
	public NavigationPanel statusPanel;
	private PromptInfo promptInfo;
	/**
	 * Null until showPrompt first runs and replaced on each call, so every reader checks it for
	 * null and for a parent.
	 */
	ConfirmDialog promptDialog;
	/**
	 * Not assigned in this class; handleBack and hideAllPanels guard it for null and for a missing
	 * parent just like promptDialog.
	 */
	ConfirmDialog secondaryDialog;
	ScoreFormatter scorePanel;
	/**
	 * Cleared whenever handleBack acts, and handleBack ignores the key while it is false; this
	 * class never sets it back to true.
	 */
	boolean inputActive = true;
	/**
	 * Fired by startSplash 2.25 s after it is scheduled.
	 */
	private TweenCallback splashCallback = new DelayedActionCallback(this);
	TweenCallback fadeInCallback = new HideOnCompleteCallback(this);
	private MenuButtonListener gameplayListener = new GameplayListener(this);
	private ClickListener newGameListener = new StartGameListener(this);
	private MenuButtonListener creditsListener = new CreditsListener(this);
	private MenuButtonListener friendsListener;
	private MenuButtonListener backListener;
	private MenuButtonListener shareListener;
	TweenCallback fadeOutCallback;
	private MenuButtonListener settingsBackListener;
	private MenuButtonListener settingsSoundListener;
	private MenuButtonListener settingsControlsListener;
	private MenuButtonListener popupBackListener;
	private MenuButtonListener popupFirstListener;
	private MenuButtonListener popupSecondListener;
	private MenuButtonListener popupThirdListener;
	private MenuButtonListener soundBackListener;
	private MenuButtonListener controlsListener;
	private MenuButtonListener rateCloseListener;
	private MenuButtonListener rateListener;
	private MenuButtonListener rateShareListener;
	private MenuButtonListener promptPositiveListener;
	private MenuButtonListener promptNegativeListener;
	private MenuButtonListener mainMenuBackListener;
	private MenuButtonListener mainMenuSettingsListener;
	private MenuButtonListener mainMenuObjectivesListener;
	private MenuButtonListener mainMenuStatsListener;
	private MenuButtonListener resultBackListener;
	private MenuButtonListener resultVisitListener;
	private MenuButtonListener helpBackListener;
	private MenuButtonListener scoreBackListener;
	private MenuButtonListener scoreResetListener;
	MenuButtonListener pendingListener;
	LoginListener loginCallback;
	private MenuButtonListener menuGpgsListener;
	private MenuButtonListener menuSignInListener;
	private MenuButtonListener menuBackListener;
	private MenuButtonListener menuSettingsListener;
	private MenuButtonListener accountSignOutListener;
	private MenuButtonListener accountBackListener;
	private MenuButtonListener exitConfirmListener;
	private MenuButtonListener exitCancelListener;
	private MenuButtonListener closeSettingsListener;
	private MenuButtonListener backToMainListener;
	private MenuButtonListener openLeaderboardListener;
	ClickListener logoutListener;
	private MenuButtonListener statusBackListener;
	MenuButtonListener statusNextListener;
	SessionListener sessionListener;
	TweenCallback removeCallback;
	private MenuButtonListener syncProceedListener;
	/**
	 * Host given to every panel and dialog; it is created before the first panel is built, since
	 * each panel constructor takes it.
	 */
	MenuHost panelCallback;
	/**
	 * Source of fonts, atlases, renderers, strings and the tween manager; assigned after the
	 * listeners but before anything below reads it.
	 */
	public com.ixvolix.escape.menu.MenuScene game;
	private FontSet titleFont;
	private FontSet largeFont;
	public FontSet mediumFont;
	public FontSet smallFont;
	private FontSet captionFont;
	Stage stage;
	SplashGroup splash;
	MainMenuPanel mainMenu;
	SettingsPanel settingsPanel;
	SoundSettingsPanel soundSettingsPanel;
	ControlPanel controlsPanel;
	AboutPanel popupPanel;
	RateDialog rateDialog;
	MainMenuGroup mainMenuGroup;
	ResultPanel resultPanel;
	HelpPanel helpPanel;
	public MenuPanel menuPanel;
	public AccountPanel2 accountPanel;
	ConfirmDialog confirmDialog;
	public SignInPanel extraPanel;
	SyncConflictDialog syncConflictDialog;
	ChallengeScreen challengeScreen;
	/**
	 * Fully qualified to tell it apart from the imported menu2 ResultPanel held in resultPanel.
	 */
	com.ixvolix.escape.ui.menu.ResultPanel resultPopup;
	private NotificationPanel notificationPanel;
	PopupMenu infoPanel;
	/**
	 * Added to the stage last so it draws above every other panel; handleBack does nothing while
	 * it is visible.
	 */
	private FadeGroup fadeGroup;

	public MenuUI(com.ixvolix.escape.menu.MenuScene game, float width, float height) {
		new MenuHook(this);
		// All listeners and callbacks are created first, so the panels below can be wired to them
		// as they are built.
		friendsListener = new FriendsListener(this);
		backListener = new SwitchListener(this);
		shareListener = new ShareListener(this);
		fadeOutCallback = new FadeOutCallback(this);
		settingsBackListener = new GuardedCloseListener(this);
		settingsSoundListener = new OptionOneListener(this);
		settingsControlsListener = new OptionTwoListener(this);
		popupBackListener = new ActionListener(this);
		popupFirstListener = new FacebookLinkListener(this);
		popupSecondListener = new ProfileListener(this);
		popupThirdListener = new ProfileDetailListener(this);
		soundBackListener = new GuardedSwapListener(this);
		controlsListener = new GuardedSwapTwoListener(this);
		rateCloseListener = new GuardedCloseAllListener(this);
		rateListener = new RateListener(this);
		rateShareListener = new RateShareListener(this);
		promptPositiveListener = new PromptPositiveListener(this);
		promptNegativeListener = new PromptNegativeListener(this);
		mainMenuBackListener = new GuardedRestoreListener(this);
		mainMenuSettingsListener = new RestoreListener(this);
		mainMenuObjectivesListener = new RestoreWithMenuListener(this);
		mainMenuStatsListener = new MenuPlayListener(this);
		resultBackListener = new GuardedSwitchListener(this);
		resultVisitListener = new ResultVisitListener(this);
		helpBackListener = new ResetSimpleListener(this);
		scoreBackListener = new ScoreBackListener(this);
		scoreResetListener = new ResetConfirmListener(this);
		pendingListener = new PendingListener(this);
		loginCallback = new LoginResultHandler(this);
		menuGpgsListener = new MenuNavListener(this);
		menuSignInListener = new SignInListener(this);
		menuBackListener = new MenuPanelBackListener(this);
		menuSettingsListener = new ShowStatsListener(this);
		accountSignOutListener = new ShowOptionsListener(this);
		accountBackListener = new HideOptionsListener(this);
		exitConfirmListener = new ExitGameListener(this);
		exitCancelListener = new ExitCancelListener(this);
		closeSettingsListener = new ExtraCloseListener(this);
		backToMainListener = new BackToMainListener(this);
		openLeaderboardListener = new OpenLeaderboardListener(this);
		logoutListener = new LogoutListener(this);
		statusBackListener = new StatusBackListener(this);
		statusNextListener = new LogoutListener(this);
		sessionListener = new SyncResultHandler(this);
		removeCallback = new RemoveAndRefreshCallback(this);
		syncProceedListener = new ToggleMusicListener(this);
		panelCallback = new MenuUiAccessor(this);
		this.game = game;
		// Five fonts are fetched by asset path and FontSet type and shared across all panels
		// below.
		this.titleFont = this.game.menu.game.levelManager.assets.get(
				"36fonts/harlow_italic.ttf", FontSet.class);
		this.largeFont = this.game.menu.game.levelManager.assets.get(
				"44fonts/rambla_italic.ttf", FontSet.class);
		this.mediumFont = this.game.menu.game.levelManager.assets.get(
				"36fonts/rambla_italic.ttf", FontSet.class);
		this.smallFont = this.game.menu.game.levelManager.assets.get(
				"24fonts/roboto_light_italic.ttf", FontSet.class);
		this.captionFont = this.game.menu.game.levelManager.assets.get(
				"34fonts/roboto_light_italic.ttf", FontSet.class);
		// Fixes the virtual width at 1280 with the given height, so every fraction below is of
		// that size; on 1280x720 the settings panel gets origin (320, 108) and size 640x468.
		this.stage = new Stage(new StretchViewport(1280.0f, height),
				this.game.batch);
		this.splash = new SplashGroup(this.titleFont,
				this.game.menu.game.strings);
		this.splash.setBounds(0.0f, 0.0f, this.stage.getWidth(),
				this.stage.getHeight());
		// Panels are added one after another; scene2d draws later children on top and hits them
		// first, so construction order is the stacking order.
		this.stage.addActor(this.splash);
		// Every panel is hidden right after creation, so nothing is shown until startSplash or a
		// show call.
		this.splash.hide(true);
		this.mainMenu = new MainMenuPanel(this.panelCallback,
				this.game.shapeRenderer, this.game.uiAtlas, this.largeFont,
				this.game.menu.game.strings);
		this.mainMenu.setBounds(0.0f, 0.0f, this.stage.getWidth(),
				this.stage.getHeight());
		this.mainMenu.setGameplayListener(this.gameplayListener);
		this.mainMenu.setNewGameListener(this.newGameListener);
		this.mainMenu.setCreditsListener(this.creditsListener);
		this.mainMenu.setFriendsListener(this.friendsListener);
		this.mainMenu.setBackListener(this.backListener);
		this.mainMenu.setShareListener(this.shareListener);
		this.stage.addActor(this.mainMenu);
		this.mainMenu.hide(true);
		this.settingsPanel = new SettingsPanel(this.panelCallback,
				this.game.uiAtlas, this.mediumFont, this.game.menu.game.strings,
				this.game.shapeRenderer);
		this.settingsPanel.setBounds(this.stage.getWidth() * 0.25f,
				this.stage.getHeight() * 0.15f, this.stage.getWidth()
						* 0.5f, this.stage.getHeight() * 0.65f);
		this.settingsPanel.addBackListener(this.settingsBackListener);
		this.settingsPanel.addSoundListener(this.settingsSoundListener);
		this.settingsPanel.addControlsListener(this.settingsControlsListener);
		this.stage.addActor(this.settingsPanel);
		this.settingsPanel.hide(true);
		this.soundSettingsPanel = new SoundSettingsPanel(this.panelCallback,
				this.game.uiAtlas, this.mediumFont, this.smallFont,
				this.game.menu.game.strings, this.game.shapeRenderer,
				this.game.menu.game.settings, this.game.menu.audio,
				true);
		// Uses the same rectangle as the settings panel, so the sound panel takes its place on
		// screen.
		this.soundSettingsPanel.setBounds(this.stage.getWidth() * 0.25f,
				this.stage.getHeight() * 0.15f, this.stage.getWidth()
						* 0.5f, this.stage.getHeight() * 0.65f);
		this.soundSettingsPanel.addBackListener(this.soundBackListener);
		this.stage.addActor(this.soundSettingsPanel);
		this.soundSettingsPanel.hide(true);
		this.controlsPanel = new ControlPanel(this.panelCallback,
				this.game.uiAtlas, this.mediumFont, this.game.menu.game.strings,
				this.game.menu.game.analytics);
		this.controlsPanel.setBounds(0.0f, 0.0f, this.stage.getWidth(),
				this.stage.getHeight());
		// One listener handles both confirm and cancel.
		this.controlsPanel.setConfirmListener(this.controlsListener);
		this.controlsPanel.setCancelListener(this.controlsListener);
		this.stage.addActor(this.controlsPanel);
		this.controlsPanel.hide(true);
		this.popupPanel = new AboutPanel(this.panelCallback,
				this.game.shapeRenderer, this.game.uiAtlas, this.largeFont,
				this.game.menu.game.strings);
		this.popupPanel.setSize(this.stage.getWidth() * 0.7f,
				this.stage.getHeight() * 0.7f);
		// Centering uses the size set just before, so setSize must come first; on 1280x720 this
		// gives 896x504 at origin (192, 108).
		this.popupPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.popupPanel.setBackListener(this.popupBackListener);
		this.popupPanel.setFacebookListener(this.popupFirstListener);
		this.popupPanel.setPlayListener(this.popupThirdListener);
		this.popupPanel.setGooglePlusListener(this.popupSecondListener);
		this.stage.addActor(this.popupPanel);
		this.popupPanel.hide(true);
		this.rateDialog = new RateDialog(this.panelCallback,
				this.game.shapeRenderer, this.captionFont, this.mediumFont,
				this.smallFont, this.game.menu.game.strings,
				this.game.uiAtlas);
		this.rateDialog.setSize(this.stage.getWidth() * 0.7f,
				this.stage.getHeight() * 0.6f);
		this.rateDialog.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.rateDialog.setCloseListener(this.rateCloseListener);
		this.rateDialog.setRateListener(this.rateListener);
		this.rateDialog.setShareListener(this.rateShareListener);
		this.stage.addActor(this.rateDialog);
		this.rateDialog.hide(true);
		this.mainMenuGroup = new MainMenuGroup(this.panelCallback,
				this.game.uiAtlas, this.mediumFont, this.game.menu.game.strings,
				this.game.shapeRenderer);
		this.mainMenuGroup.setSize(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f);
		this.mainMenuGroup.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.mainMenuGroup.hide(true);
		this.mainMenuGroup.setBackListener(this.mainMenuBackListener);
		this.mainMenuGroup.setSettingsListener(this.mainMenuSettingsListener);
		this.mainMenuGroup.setObjectivesListener(this.mainMenuObjectivesListener);
		this.mainMenuGroup.setStatsListener(this.mainMenuStatsListener);
		this.stage.addActor(this.mainMenuGroup);
		this.resultPanel = new ResultPanel(this.panelCallback,
				this.game.shapeRenderer, this.game.uiAtlas, this.mediumFont,
				this.captionFont, this.game.menu.game.progress);
		this.resultPanel.setBounds(0.0f, 0.0f, this.stage.getWidth(),
				this.stage.getHeight());
		this.stage.addActor(this.resultPanel);
		this.resultPanel.hide(true);
		this.resultPanel.setBackListener(this.resultBackListener);
		this.resultPanel.setVisitListener(this.resultVisitListener);
		this.helpPanel = new HelpPanel(this.panelCallback,
				this.game.shapeRenderer, this.game.menu.game.strings, this.game.uiAtlas,
				this.game.buildingsAtlas, this.game.assetSource, this.mediumFont,
				this.captionFont);
		this.helpPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.helpPanel.setBackListener(this.helpBackListener);
		this.stage.addActor(this.helpPanel);
		this.helpPanel.hide(true);
		// Called here so the score panel sits between the help panel and the menu panel in the
		// stacking order.
		this.createScorePanel();
		this.menuPanel = new MenuPanel(this.panelCallback,
				this.game.uiAtlas, this.mediumFont, this.game.menu.game.strings,
				this.game.shapeRenderer);
		this.menuPanel.setSize(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f);
		this.menuPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.menuPanel.hide(true);
		this.menuPanel.setBackListener(this.menuBackListener);
		this.menuPanel.setSignInListener(this.menuSignInListener);
		this.menuPanel.setGpgsListener(this.menuGpgsListener);
		this.menuPanel.setSettingsListener(this.menuSettingsListener);
		this.stage.addActor(this.menuPanel);
		this.accountPanel = new AccountPanel2(this.panelCallback,
				this.game.uiAtlas, this.mediumFont, this.game.menu.game.strings,
				this.game.shapeRenderer);
		this.accountPanel.setSize(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.7f);
		this.accountPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.accountPanel.hide(true);
		this.accountPanel.setBackListener(this.accountBackListener);
		this.accountPanel.setSignOutListener(this.accountSignOutListener);
		this.stage.addActor(this.accountPanel);
		this.confirmDialog = new ConfirmDialog(this.panelCallback,
				this.game.menu.game.strings, "are_you_sure_exit",
				"yes", "no", this.game.shapeRenderer, this.mediumFont);
		this.confirmDialog.setSize(this.stage.getWidth() * 0.6f,
				this.stage.getHeight() * 0.3f);
		this.confirmDialog.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.stage.addActor(this.confirmDialog);
		this.confirmDialog.hide(true);
		this.confirmDialog.setPositiveListener(this.exitConfirmListener);
		this.confirmDialog.setNegativeListener(this.exitCancelListener);
		this.extraPanel = new SignInPanel(this.panelCallback,
				this.game.uiAtlas, this.game.menu.game.strings,
				this.game.shapeRenderer, this.largeFont, this.mediumFont,
				this.smallFont);
		this.extraPanel.setSize(this.stage.getWidth() * 0.76f,
				this.stage.getHeight() * 0.9f);
		this.extraPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.extraPanel.hide(true);
		this.extraPanel.setConnectListener(this.closeSettingsListener);
		this.extraPanel.setBackListener(this.backToMainListener);
		this.extraPanel
				.setSignInListener(this.openLeaderboardListener);
		this.stage.addActor(this.extraPanel);
		// Likewise places the status panel after the sign-in panel and before the sync dialog.
		this.createStatusPanel();
		this.syncConflictDialog = new SyncConflictDialog(this.panelCallback,
				this.getImageLoader(), this.game.shapeRenderer, this.game.assetSource,
				this.game.menu.game.strings, this.game.menu.game.progress,
				this.game.uiAtlas, this.mediumFont, this.captionFont,
				this.smallFont, this.smallFont);
		this.syncConflictDialog.setSize(this.stage.getWidth() * 0.95f,
				this.stage.getHeight() * 0.95f);
		this.syncConflictDialog.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		// This dialog and infoPanel start hidden through dismiss rather than hide.
		this.syncConflictDialog.dismiss(true);
		this.stage.addActor(this.syncConflictDialog);
		this.syncConflictDialog.setProceedListener(this.syncProceedListener);
		this.challengeScreen = new ChallengeScreen(this.panelCallback,
				this.game.uiAtlas, this.getHost(), this.getImageLoader(),
				this.getBundle(), this.game.assetSource, this.mediumFont,
				this.captionFont, false);
		this.challengeScreen.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.challengeScreen);
		this.challengeScreen.hide(true);
		this.resultPopup = new com.ixvolix.escape.ui.menu.ResultPanel(this.panelCallback, this.game.uiAtlas,
				this.getHost(), this.getImageLoader(), this.getBundle(),
				this.game.assetSource, this.mediumFont, this.captionFont);
		this.resultPopup.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.resultPopup);
		this.resultPopup.hidePanel(true);
		this.notificationPanel = new NotificationPanel(this.panelCallback);
		this.notificationPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.notificationPanel);
		// Notifications start disabled; setNotificationEnabled is what turns them on and shows the
		// panel.
		this.notificationPanel.setNotificationEnabled(false);
		this.notificationPanel.hide(true);
		this.infoPanel = new PopupMenu(this.panelCallback, this.game.uiAtlas,
				this.getBundle(), this.mediumFont);
		this.infoPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.infoPanel);
		this.infoPanel.dismiss(true);
		// Built and added last, see fadeGroup.
		this.fadeGroup = new FadeGroup(this.game.uiAtlas, this.game.assetSource);
		this.fadeGroup.setSize(this.stage.getWidth(),
				this.stage.getHeight());
		this.fadeGroup.setPosition(0.0f, 0.0f);
		this.fadeGroup.hide(true);
		this.stage.addActor(this.fadeGroup);
	}

	/**
	 * Static accessor so helper classes holding a MenuUI can reach the shared tween manager.
	 */
	static TweenManager getTweenManager(MenuUI ui) {
		return ui.game.menu.game.tweenManager;
	}

	/**
	 * Fires the click listeners of {@code button} when {@code panel} accepts
	 * input, as if the user had pressed it.
	 */
	private boolean tryClick(Actor panel, Actor button) {
		boolean clicked = false;
		// Both checks are needed: panels closed by hide(false) may stay visible during their fade,
		// and touch is what marks them as not accepting input.
		if (panel.isTouchable() && panel.isVisible()) {
			Array listeners = button.getListeners();
			for (int index = 0; index < listeners.size; index++) {
				// Only ClickListener instances are fired, with a null event and (0, 0) as the
				// coordinates.
				if (listeners.get(index) instanceof ClickListener) {
					((ClickListener) listeners.get(index)).clicked(null,
							0.0f, 0.0f);
				}
			}
			// Once the panel accepts input the press counts as handled and input is locked, even
			// when button carried no ClickListener.
			this.inputActive = false;
			return true;
		}
		// clicked is never changed, so a panel that rejects input yields false and handleBack
		// moves on to the next one.
		return clicked;
	}

	/**
	 * Builds the score panel at 65% x 85% of the stage, centered; on 1280x720 that is 832x612.
	 */
	final void createScorePanel() {
		this.scorePanel = new ScoreFormatter(this.panelCallback,
				this.game.uiAtlas, this.game.assetSource,
				this.mediumFont, this.game.menu.game.strings,
				this.game.shapeRenderer);
		this.scorePanel.setSize(this.stage.getWidth() * 0.65f,
				this.stage.getHeight() * 0.85f);
		this.scorePanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.stage.addActor(this.scorePanel);
		this.scorePanel.hide(true);
		this.scorePanel.setBackListener(this.scoreBackListener);
		this.scorePanel.setResetListener(this.scoreResetListener);
	}

	final void createStatusPanel() {
		this.statusPanel = new NavigationPanel(this.panelCallback,
				this.game.assetSource, this.getHost(),
				this.getImageLoader(), this.game.uiAtlas,
				this.game.menu.game.strings, this.game.shapeRenderer, this.mediumFont,
				this.largeFont, this.mediumFont, this.smallFont, this.captionFont);
		this.statusPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		// Full-stage size centered on the stage center puts the origin at (0, 0), e.g. (640, 360)
		// minus half of 1280x720.
		this.statusPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.statusPanel.hide(true);
		this.statusPanel.setPageClickListener(this.statusBackListener);
		this.statusPanel.setFriendsClickListener(this.statusNextListener);
		this.stage.addActor(this.statusPanel);
	}

	/**
	 * These accessors are shortcuts into the game object that the listener classes and the panel
	 * constructors use.
	 */
	final HostWrapper getHost() {
		return this.game.menu.game.platform;
	}

	private ImageLoader2 getImageLoader() {
		return this.game.menu.game.resources;
	}

	final I18NBundle getBundle() {
		return this.game.menu.game.strings;
	}

	static ScoreSyncController getProfileService(MenuUI ui) {
		return ui.game.menu.game.achievements;
	}

	/**
	 * The callback fires only while the game's tween manager keeps being updated.
	 */
	public final void startSplash() {
		Tween.call(this.splashCallback).delay(2.25f).start(this.game.menu.game.tweenManager);
	}

	public final void render(float deltaTime) {
		// The shared ShapeRenderer takes the stage camera before drawing, so the shapes panels
		// draw line up with the stage; act runs before draw so this frame's actions are drawn.
		this.game.shapeRenderer.setProjectionMatrix(this.stage.getCamera().combined);
		this.stage.act(deltaTime);
		this.stage.draw();
	}

	public final void showPrompt(final PromptInfo info) {
		// A prompt still on the stage is removed before the new one is built, so at most one
		// prompt dialog is attached at a time.
		if (promptDialog != null && promptDialog.hasParent()) {
			promptDialog.remove();
		}
		// The message is the title and body joined by a newline, and the dialog's closing button
		// uses the bundle's close string.
		this.promptDialog = new ConfirmDialog(this.panelCallback, info.title + "\n" + info.body,
				info.type, this.getBundle().get("close"), this.game.shapeRenderer,
				this.mediumFont);
		this.promptDialog.setSize(this.stage.getWidth() * 0.65f,
				this.stage.getHeight() * 0.7f);
		this.promptDialog.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.stage.addActor(this.promptDialog);
		// Hidden instantly and then shown animated, the same start state every panel gets in the
		// constructor.
		this.promptDialog.hide(true);
		this.promptDialog.setPositiveListener(this.promptPositiveListener);
		this.promptDialog.setNegativeListener(this.promptNegativeListener);
		// Kept in promptInfo for openPromptLink.
		this.promptInfo = new PromptInfo(info);
		this.promptDialog.show(false);
		final int id = info.id;
		// remembers which prompts were already shown, as a comma separated list
		final Preferences preferences = NetworkUtil.getPreferences();
		String s = preferences.getString("k.csvpi20", "");
		// Ids accumulate comma separated: an empty value with id 5 becomes "5", and a later id 9
		// makes it "5,9".
		if (s.length() == 0) {
			s = String.valueOf(s) + id;
		} else {
			s = String.valueOf(s) + "," + id;
		}
		preferences.putString("k.csvpi20", s);
		// Flushed at once so the record survives even if the app stops before preferences are
		// saved elsewhere.
		preferences.flush();
	}

	public final void showMainMenu(final boolean instant) {
		// With extra at 0 an animated show only fades the flash in and does not run its animation.
		this.mainMenu.show(instant, this.game.menu.game.tweenManager,
				0.0f);
	}

	public final MainMenuPanel getMainMenu() {
		return this.mainMenu;
	}

	public final void showPopupPanel(final boolean instant) {
		this.popupPanel.show(instant);
	}

	public final Stage getStage() {
		return this.stage;
	}

	public final void setNotificationEnabled(final boolean enabled) {
		this.notificationPanel.setNotificationEnabled(enabled);
		// Shows the panel animated whether enabled is true or false.
		this.notificationPanel.show(false);
	}

	/**
	 * Handles the back key: closes the main menu or presses the back button of
	 * the first open panel. Returns false when nothing handled it.
	 */
	public final boolean handleBack() {
		boolean handled = true;
		// The key is ignored while the fade overlay is visible or after an earlier press has
		// locked input; handled stays true in that case.
		if (!this.fadeGroup.isVisible() && this.inputActive) {
			// An open main menu is not closed outright but swapped for the exit confirmation;
			// otherwise the chain tries each panel in order, and && stops at the first tryClick
			// that succeeds, so one press closes at most one panel, with dialogs tried before the
			// panels they cover.
			if (this.mainMenu.isVisible() && this.mainMenu.isTouchable()) {
				this.mainMenu.hide(false);
				this.confirmDialog.show(false);
				this.inputActive = false;
			} else if ((this.promptDialog == null || !this.promptDialog.hasParent()
					|| !this.tryClick(this.promptDialog, this.promptDialog.negativeButton))
					&& (this.secondaryDialog == null || !this.secondaryDialog.hasParent()
							|| !this.tryClick(this.secondaryDialog, this.secondaryDialog.negativeButton))
					&& !this.tryClick(this.infoPanel, this.infoPanel.backdrop)
					&& !this.tryClick(this.confirmDialog, this.confirmDialog.negativeButton)
					&& !this.tryClick(this.settingsPanel, this.settingsPanel.backButton)
					&& !this.tryClick(this.scorePanel, this.scorePanel.backIcon)
					&& !this.tryClick(this.controlsPanel, this.controlsPanel.cancelButton)
					&& !this.tryClick(this.soundSettingsPanel, this.soundSettingsPanel.backButton)
					&& !this.tryClick(this.helpPanel, this.helpPanel.backButton)
					&& !this.tryClick(this.resultPanel, this.resultPanel.buttons)
					&& !this.tryClick(this.mainMenuGroup, this.mainMenuGroup.backButton)
					&& !this.tryClick(this.popupPanel, this.popupPanel.backButton)
					&& !this.tryClick(this.menuPanel, this.menuPanel.backButton)
					&& !this.tryClick(this.accountPanel, this.accountPanel.backButton)
					&& !this.tryClick(this.challengeScreen, this.challengeScreen.exitButton)
					&& !this.tryClick(this.resultPopup, this.resultPopup.exitImage)
					&& !this.tryClick(this.statusPanel, this.statusPanel.backColumn)
					&& !this.tryClick(this.extraPanel, this.extraPanel.backTable)) {
				// Reached only when no panel accepted the press, so the caller receives false and
				// can treat the key itself.
				handled = false;
			}
		}
		return handled;
	}

	public final void showRateDialog() {
		this.rateDialog.show(false);
	}

	protected final void openPromptLink() {
		// Level 0 opens the stored url over http, level 1 builds a market details URI with the url
		// as the id, and any other level opens nothing.
		if (this.promptInfo.level == 0) {
			Gdx.net.openURI("http://" + this.promptInfo.url);
		} else if (this.promptInfo.level == 1) {
			Gdx.net.openURI("market://details?id=" + this.promptInfo.url);
		}
	}

	/**
	 * While this overlay is visible handleBack ignores the back key.
	 */
	public final void showFade() {
		this.fadeGroup.show(false);
	}

	public final void hideFade() {
		this.fadeGroup.hide(false);
	}

	public final void startGameFlow() {
		// With Facebook connected, the status panel opens on its challenges (1) when the menu was
		// opened from a challenge or result push and on its rankings (2) otherwise. Without it,
		// the extra panel opens.
		if (this.getHost().getGame().isConnected()) {
			final NavigationPanel statusPanel = this.statusPanel;
			this.getHost();
			statusPanel.show(false, (this.game.menu.gameData.isChallengePush()
					|| this.game.menu.gameData.isFriendPush()) ? 1 : 2,
					true, 0);
		} else {
			this.extraPanel.show(false);
		}
	}

	public final void reloadData() {
		// Asks the host state to reload levels, scores, items and settings in that order.
		this.getHost().getState().reloadLevels();
		this.getHost().getState().reloadScores();
		this.getHost().getState().reloadItems();
		this.getHost().getState().reloadSettings();
	}

	/**
	 * Fades out each visible panel with its animated hide; the prompt and secondary dialogs also
	 * need null and parent checks because they may never have been created or may already be
	 * removed.
	 */
	public final void hideAllPanels() {
		if (this.mainMenu.isVisible()) {
			this.mainMenu.hide(false);
		}
		if (this.promptDialog != null && this.promptDialog.hasParent() && this.promptDialog.isVisible()) {
			this.promptDialog.hide(false);
		}
		if (this.secondaryDialog != null && this.secondaryDialog.hasParent() && this.secondaryDialog.isVisible()) {
			this.secondaryDialog.hide(false);
		}
		if (this.infoPanel.isVisible()) {
			this.infoPanel.dismiss(false);
		}
		if (this.confirmDialog.isVisible()) {
			this.confirmDialog.hide(false);
		}
		if (this.settingsPanel.isVisible()) {
			this.settingsPanel.hide(false);
		}
		if (this.scorePanel.isVisible()) {
			this.scorePanel.hide(false);
		}
		if (this.controlsPanel.isVisible()) {
			this.controlsPanel.hide(false);
		}
		if (this.soundSettingsPanel.isVisible()) {
			this.soundSettingsPanel.hide(false);
		}
		if (this.helpPanel.isVisible()) {
			this.helpPanel.hide(false);
		}
		if (this.resultPanel.isVisible()) {
			this.resultPanel.hide(false);
		}
		if (this.mainMenuGroup.isVisible()) {
			this.mainMenuGroup.hide(false);
		}
		if (this.popupPanel.isVisible()) {
			this.popupPanel.hide(false);
		}
		if (this.menuPanel.isVisible()) {
			this.menuPanel.hide(false);
		}
		if (this.accountPanel.isVisible()) {
			this.accountPanel.hide(false);
		}
		if (this.challengeScreen.isVisible()) {
			this.challengeScreen.hide(false);
		}
		if (this.resultPopup.isVisible()) {
			this.resultPopup.hidePanel(false);
		}
		if (this.extraPanel.isVisible()) {
			this.extraPanel.hide(false);
		}
		if (this.rateDialog.isVisible()) {
			this.rateDialog.hide(false);
		}
		if (this.fadeGroup.isVisible()) {
			// Hiding the overlay here also lets handleBack act again on visibility, though
			// inputActive is not touched.
			this.fadeGroup.hide(false);
		}
		if (this.notificationPanel.isVisible()) {
			this.notificationPanel.hide(false);
		}
	}
}
