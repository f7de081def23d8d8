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

import app.core.data.prefs.PrefsStore;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.LoginCallback;
import com.ixvolix.escape.data.ProfileService;
import com.ixvolix.escape.data.PromptInfo;
import com.ixvolix.escape.ui.menu.LogoutListener;
import com.ixvolix.escape.friends.SessionListener;
import com.ixvolix.escape.menu2.ConfirmDialog;
import com.ixvolix.escape.menu2.ControlPanel;
import com.ixvolix.escape.menu2.HelpPanel;
import com.ixvolix.escape.menu2.NotificationPanel;
import com.ixvolix.escape.menu2.RateDialog;
import com.ixvolix.escape.gui.dialog.ResultPanel;
import com.ixvolix.escape.menu2.SettingsPanel;
import com.ixvolix.escape.menu2.SoundSettingsPanel;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.ui.GameScreen;
import com.ixvolix.escape.widget.FontSet;

/**
 * Owns the menu Stage and builds every panel once, hidden, in the constructor. Actors draw in the
 * order they were added, so later panels cover earlier ones, and the fade group, added last,
 * covers all.
 */
public final class MenuUI {
	public StatusPanel statusPanel;
	private PromptInfo promptInfo;
	ConfirmDialog promptDialog;
	ConfirmDialog secondaryDialog;
	ScorePanel scorePanel;
	boolean inputActive = true;
	private TweenCallback splashCallback = new SplashCallback(this);
	TweenCallback fadeInCallback = new FadeInCallback(this);
	private MenuButtonListener gameplayListener = new GameplayListener(this);
	private ClickListener newGameListener = new NewGameListener(this);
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
	LoginCallback loginCallback;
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
	LogoutListener logoutListener;
	private MenuButtonListener statusBackListener;
	MenuButtonListener statusNextListener;
	SessionListener sessionListener;
	TweenCallback removeCallback;
	private MenuButtonListener syncProceedListener;
	PanelCallback panelCallback;
	public GameScreen game;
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
	PopupPanel popupPanel;
	RateDialog rateDialog;
	MainMenuGroup mainMenuGroup;
	ResultPanel resultPanel;
	HelpPanel helpPanel;
	public MenuPanel menuPanel;
	public AccountPanel2 accountPanel;
	ConfirmDialog confirmDialog;
	public ExtraPanel extraPanel;
	SyncConflictDialog syncConflictDialog;
	ChallengeScreen challengeScreen;
	ResultPopup resultPopup;
	private NotificationPanel notificationPanel;
	InfoPanel infoPanel;
	private FadeGroup fadeGroup;

	public MenuUI(GameScreen game, float width, float height) {
		new MenuHook(this);
		friendsListener = new FriendsListener(this);
		backListener = new BackButtonListener(this);
		shareListener = new ShareListener(this);
		fadeOutCallback = new FadeOutCallback(this);
		settingsBackListener = new SettingsBackListener(this);
		settingsSoundListener = new SettingsSoundListener(this);
		settingsControlsListener = new SettingsControlsListener(this);
		popupBackListener = new PopupBackListener(this);
		popupFirstListener = new PopupFirstListener(this);
		popupSecondListener = new PopupSecondListener(this);
		popupThirdListener = new PopupThirdListener(this);
		soundBackListener = new SoundBackListener(this);
		controlsListener = new ControlsListener(this);
		rateCloseListener = new RateCloseListener(this);
		rateListener = new RateListener(this);
		rateShareListener = new RateShareListener(this);
		promptPositiveListener = new PromptPositiveListener(this);
		promptNegativeListener = new PromptNegativeListener(this);
		mainMenuBackListener = new MainMenuBackListener(this);
		mainMenuSettingsListener = new MainMenuSettingsListener(this);
		mainMenuObjectivesListener = new MainMenuObjectivesListener(this);
		mainMenuStatsListener = new MainMenuStatsListener(this);
		resultBackListener = new ResultBackListener(this);
		resultVisitListener = new ResultVisitListener(this);
		helpBackListener = new HelpBackListener(this);
		scoreBackListener = new ScoreBackListener(this);
		scoreResetListener = new ScoreResetListener(this);
		pendingListener = new PendingListener(this);
		loginCallback = new LoginHandler(this);
		menuGpgsListener = new MenuGpgsListener(this);
		menuSignInListener = new MenuSignInListener(this);
		menuBackListener = new MenuBackListener(this);
		menuSettingsListener = new MenuSettingsListener(this);
		accountSignOutListener = new AccountSignOutListener(this);
		accountBackListener = new AccountBackListener(this);
		exitConfirmListener = new ExitConfirmListener(this);
		exitCancelListener = new ExitCancelListener(this);
		closeSettingsListener = new ExtraCloseListener(this);
		backToMainListener = new ExtraBackListener(this);
		openLeaderboardListener = new ExtraLeaderboardListener(this);
		logoutListener = new MenuLogoutListener(this);
		statusBackListener = new StatusBackListener(this);
		statusNextListener = new StatusNextListener(this);
		sessionListener = new MenuSessionListener(this);
		removeCallback = new RemoveCallback(this);
		syncProceedListener = new SyncProceedListener(this);
		panelCallback = new MenuPanelCallback(this);
		this.game = game;
		// AssetManager.get throws if the font is not already loaded, so these fonts must be loaded
		// before the menu is built.
		this.titleFont = this.game.app.context.assets.manager.get(
				"36fonts/harlow_italic.ttf", FontSet.class);
		this.largeFont = this.game.app.context.assets.manager.get(
				"44fonts/rambla_italic.ttf", FontSet.class);
		this.mediumFont = this.game.app.context.assets.manager.get(
				"36fonts/rambla_italic.ttf", FontSet.class);
		this.smallFont = this.game.app.context.assets.manager.get(
				"24fonts/roboto_light_italic.ttf", FontSet.class);
		this.captionFont = this.game.app.context.assets.manager.get(
				"34fonts/roboto_light_italic.ttf", FontSet.class);
		// The world is always 1280 units wide with the caller's height, stretched to the screen.
		// Every size and position in this class is in those units.
		this.stage = new Stage(new StretchViewport(1280.0f, height),
				this.game.batch);
		this.splash = new SplashGroup(this.titleFont,
				this.game.app.context.bundle);
		this.splash.setBounds(0.0f, 0.0f, this.stage.getWidth(),
				this.stage.getHeight());
		this.stage.addActor(this.splash);
		this.splash.hide(true);
		this.mainMenu = new MainMenuPanel(this.panelCallback,
				this.game.shapes, this.game.atlas, this.largeFont,
				this.game.app.context.bundle);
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
				this.game.atlas, this.mediumFont, this.game.app.context.bundle,
				this.game.shapes);
		// The settings and sound panels share the same box: 25%/15% offset, half the width and 65%
		// of the height. At 1280x720 that is x 320, y 108, 640x468.
		this.settingsPanel.setBounds(this.stage.getWidth() * 0.25f,
				this.stage.getHeight() * 0.15f, this.stage.getWidth()
						* 0.5f, this.stage.getHeight() * 0.65f);
		this.settingsPanel.addBackListener(this.settingsBackListener);
		this.settingsPanel.addSoundListener(this.settingsSoundListener);
		this.settingsPanel.addControlsListener(this.settingsControlsListener);
		this.stage.addActor(this.settingsPanel);
		this.settingsPanel.hide(true);
		this.soundSettingsPanel = new SoundSettingsPanel(this.panelCallback,
				this.game.atlas, this.mediumFont, this.smallFont,
				this.game.app.context.bundle, this.game.shapes,
				this.game.app.context.audio, this.game.app.settings,
				true);
		this.soundSettingsPanel.setBounds(this.stage.getWidth() * 0.25f,
				this.stage.getHeight() * 0.15f, this.stage.getWidth()
						* 0.5f, this.stage.getHeight() * 0.65f);
		this.soundSettingsPanel.addBackListener(this.soundBackListener);
		this.stage.addActor(this.soundSettingsPanel);
		this.soundSettingsPanel.hide(true);
		this.controlsPanel = new ControlPanel(this.panelCallback,
				this.game.atlas, this.mediumFont, this.game.app.context.bundle,
				this.game.app.context.controls);
		this.controlsPanel.setBounds(0.0f, 0.0f, this.stage.getWidth(),
				this.stage.getHeight());
		this.controlsPanel.setConfirmListener(this.controlsListener);
		// Confirm and cancel on the controls panel go to the same listener.
		this.controlsPanel.setCancelListener(this.controlsListener);
		this.stage.addActor(this.controlsPanel);
		this.controlsPanel.hide(true);
		this.popupPanel = new PopupPanel(this.panelCallback,
				this.game.shapes, this.game.atlas, this.largeFont,
				this.game.app.context.bundle);
		this.popupPanel.setSize(this.stage.getWidth() * 0.7f,
				this.stage.getHeight() * 0.7f);
		// The size is set before positioning because Align.center uses the current size to put the
		// panel's centre at the stage centre.
		this.popupPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.popupPanel.setBackListener(this.popupBackListener);
		this.popupPanel.setFirstListener(this.popupFirstListener);
		this.popupPanel.setThirdListener(this.popupThirdListener);
		this.popupPanel.setSecondListener(this.popupSecondListener);
		this.stage.addActor(this.popupPanel);
		this.popupPanel.hide(true);
		this.rateDialog = new RateDialog(this.panelCallback,
				this.game.shapes, this.captionFont, this.mediumFont,
				this.smallFont, this.game.app.context.bundle,
				this.game.atlas);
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
				this.game.atlas, this.mediumFont, this.game.app.context.bundle,
				this.game.shapes);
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
				this.game.shapes, this.game.atlas, this.mediumFont,
				this.captionFont, this.game.app.context.stats);
		this.resultPanel.setBounds(0.0f, 0.0f, this.stage.getWidth(),
				this.stage.getHeight());
		this.stage.addActor(this.resultPanel);
		this.resultPanel.hide(true);
		this.resultPanel.setBackListener(this.resultBackListener);
		this.resultPanel.setVisitListener(this.resultVisitListener);
		this.helpPanel = new HelpPanel(this.panelCallback,
				this.game.shapes, this.game.app.context.bundle, this.game.atlas,
				this.game.tutorial, this.game.effects, this.mediumFont,
				this.captionFont);
		this.helpPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.helpPanel.setBackListener(this.helpBackListener);
		this.stage.addActor(this.helpPanel);
		this.helpPanel.hide(true);
		this.createScorePanel();
		this.menuPanel = new MenuPanel(this.panelCallback,
				this.game.atlas, this.mediumFont, this.game.app.context.bundle,
				this.game.shapes);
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
				this.game.atlas, this.mediumFont, this.game.app.context.bundle,
				this.game.shapes);
		this.accountPanel.setSize(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.7f);
		this.accountPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.accountPanel.hide(true);
		this.accountPanel.setBackListener(this.accountBackListener);
		this.accountPanel.setSignOutListener(this.accountSignOutListener);
		this.stage.addActor(this.accountPanel);
		this.confirmDialog = new ConfirmDialog(this.panelCallback,
				this.game.app.context.bundle, "are_you_sure_exit",
				"yes", "no", this.game.shapes, this.mediumFont);
		this.confirmDialog.setSize(this.stage.getWidth() * 0.6f,
				this.stage.getHeight() * 0.3f);
		this.confirmDialog.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.stage.addActor(this.confirmDialog);
		this.confirmDialog.hide(true);
		this.confirmDialog.setPositiveListener(this.exitConfirmListener);
		this.confirmDialog.setNegativeListener(this.exitCancelListener);
		this.extraPanel = new ExtraPanel(this.panelCallback,
				this.game.atlas, this.game.app.context.bundle,
				this.game.shapes, this.largeFont, this.mediumFont,
				this.smallFont);
		this.extraPanel.setSize(this.stage.getWidth() * 0.76f,
				this.stage.getHeight() * 0.9f);
		this.extraPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.extraPanel.hide(true);
		this.extraPanel.setCloseListener(this.closeSettingsListener);
		this.extraPanel.setBackListener(this.backToMainListener);
		this.extraPanel
				.setLeaderboardListener(this.openLeaderboardListener);
		this.stage.addActor(this.extraPanel);
		this.createStatusPanel();
		this.syncConflictDialog = new SyncConflictDialog(this.panelCallback,
				this.getImageLoader(), this.game.shapes, this.game.effects,
				this.game.app.context.bundle, this.game.app.context.stats,
				this.game.atlas, this.mediumFont, this.captionFont,
				this.smallFont, this.smallFont);
		this.syncConflictDialog.setSize(this.stage.getWidth() * 0.95f,
				this.stage.getHeight() * 0.95f);
		this.syncConflictDialog.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		// This dialog starts hidden through dismiss(true) rather than hide, and before it is added
		// to the stage.
		this.syncConflictDialog.dismiss(true);
		this.stage.addActor(this.syncConflictDialog);
		this.syncConflictDialog.setProceedListener(this.syncProceedListener);
		this.challengeScreen = new ChallengeScreen(this.panelCallback,
				this.game.atlas, this.getHost(), this.getImageLoader(),
				this.getBundle(), this.game.effects, this.mediumFont,
				this.captionFont, false);
		this.challengeScreen.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.challengeScreen);
		this.challengeScreen.hide(true);
		this.resultPopup = new ResultPopup(this.panelCallback, this.game.atlas,
				this.getHost(), this.getImageLoader(), this.getBundle(),
				this.game.effects, this.mediumFont, this.captionFont);
		this.resultPopup.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.resultPopup);
		this.resultPopup.hide(true);
		this.notificationPanel = new NotificationPanel(this.panelCallback);
		this.notificationPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.notificationPanel);
		// Notifications start disabled. setNotificationEnabled later sets the flag and shows the
		// panel.
		this.notificationPanel.setNotificationEnabled(false);
		this.notificationPanel.hide(true);
		this.infoPanel = new InfoPanel(this.panelCallback, this.game.atlas,
				this.getBundle(), this.mediumFont);
		this.infoPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.stage.addActor(this.infoPanel);
		this.infoPanel.hide(true);
		this.fadeGroup = new FadeGroup(this.game.atlas, this.game.effects);
		this.fadeGroup.setSize(this.stage.getWidth(),
				this.stage.getHeight());
		this.fadeGroup.setPosition(0.0f, 0.0f);
		this.fadeGroup.hide(true);
		this.stage.addActor(this.fadeGroup);
	}

	/**
	 * Static accessor for the listener and callback classes that receive this MenuUI.
	 */
	static TweenManager getTweenManager(MenuUI ui) {
		return ui.game.app.context.tweenManager;
	}

	/**
	 * Fires the click listeners of {@code button} when {@code panel} accepts
	 * input, as if the user had pressed it.
	 */
	private boolean tryClick(Actor panel, Actor button) {
		boolean clicked = false;
		// This acts only when the panel is both visible and touchable. Every ClickListener on the
		// button is fired with a null event at (0, 0), so those listeners must not touch the
		// event. It returns true and clears inputActive even if the button has no ClickListener.
		if (panel.isTouchable() && panel.isVisible()) {
			Array listeners = button.getListeners();
			for (int index = 0; index < listeners.size; index++) {
				if (listeners.get(index) instanceof ClickListener) {
					((ClickListener) listeners.get(index)).clicked(null,
							0.0f, 0.0f);
				}
			}
			this.inputActive = false;
			return true;
		}
		return clicked;
	}

	final void createScorePanel() {
		this.scorePanel = new ScorePanel(this.panelCallback,
				this.game.atlas, this.game.effects,
				this.mediumFont, this.game.app.context.bundle,
				this.game.shapes);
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
		this.statusPanel = new StatusPanel(this.panelCallback,
				this.game.effects, this.getHost(),
				this.getImageLoader(), this.game.atlas,
				this.game.app.context.bundle, this.game.shapes, this.mediumFont,
				this.largeFont, this.mediumFont, this.smallFont, this.captionFont);
		this.statusPanel.setSize(this.stage.getWidth(), this.stage.getHeight());
		this.statusPanel.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.statusPanel.hide(true);
		this.statusPanel.setBackListener(this.statusBackListener);
		this.statusPanel.setNextListener(this.statusNextListener);
		this.stage.addActor(this.statusPanel);
	}

	final HostWrapper getHost() {
		return this.game.app.context.host;
	}

	private ImageLoader2 getImageLoader() {
		return this.game.app.context.imageLoader;
	}

	final I18NBundle getBundle() {
		return this.game.app.context.bundle;
	}

	static ProfileService getProfileService(MenuUI ui) {
		return ui.game.app.context.profiles;
	}

	public final void startSplash() {
		// The splash callback fires only after the shared tween manager has been advanced 2.25 s.
		Tween.call(this.splashCallback).delay(2.25f).start(this.game.app.context.tweenManager);
	}

	public final void render(float deltaTime) {
		// The shared ShapeRenderer takes the stage camera's matrix every frame, before the stage
		// acts and draws, so panels drawing shapes use stage coordinates.
		this.game.shapes.setProjectionMatrix(this.stage.getCamera().combined);
		this.stage.act(deltaTime);
		this.stage.draw();
	}

	public final void showPrompt(final PromptInfo info) {
		// A new dialog is built on every call. Any earlier prompt still on the stage is removed
		// first, so at most one prompt dialog is attached.
		if (promptDialog != null && promptDialog.hasParent()) {
			promptDialog.remove();
		}
		this.promptDialog = new ConfirmDialog(info.title,
				info.body, info.buttonText, this.game.shapes,
				this.mediumFont);
		this.promptDialog.setSize(this.stage.getWidth() * 0.65f,
				this.stage.getHeight() * 0.7f);
		this.promptDialog.setPosition(this.stage.getWidth() * 0.5f,
				this.stage.getHeight() * 0.5f, Align.center);
		this.stage.addActor(this.promptDialog);
		// The dialog is hidden instantly and then shown animated, so it fades in from a hidden
		// state. Its listeners are attached fresh because the dialog object is new.
		this.promptDialog.hide(true);
		this.promptDialog.setPositiveListener(this.promptPositiveListener);
		this.promptDialog.setNegativeListener(this.promptNegativeListener);
		// A copy of the prompt data is kept for openPromptLink.
		this.promptInfo = new PromptInfo(info);
		this.promptDialog.show(false);
		final int id = info.id;
		// remembers which prompts were already shown, as a comma separated list
		final Preferences preferences = PrefsStore.get();
		String s = preferences.getString("k.csvpi20", "");
		// The first id is written without a comma and later ones are appended, e.g. "" then "7"
		// then "7,12". Showing the same prompt again appends its id again. flush writes the
		// preferences out at once.
		if (s.length() == 0) {
			s = String.valueOf(s) + id;
		} else {
			s = String.valueOf(s) + "," + id;
		}
		preferences.putString("k.csvpi20", s);
		preferences.flush();
	}

	public final void showMainMenu(final boolean instant) {
		this.mainMenu.show(instant, this.game.app.context.tweenManager,
				0.0f);
	}

	public final MainMenuPanel getMainMenu() {
		return this.mainMenu;
	}

	public final void showPopupPanel(final boolean instant) {
		this.popupPanel.show(false);
	}

	public final Stage getStage() {
		return this.stage;
	}

	public final void setNotificationEnabled(final boolean enabled) {
		this.notificationPanel.setNotificationEnabled(enabled);
		this.notificationPanel.show(false);
	}

	/**
	 * Handles the back key: closes the main menu or presses the back button of
	 * the first open panel. Returns false when nothing handled it.
	 */
	public final boolean handleBack() {
		boolean handled = true;
		// Back presses are swallowed, returning true, while the fade group is visible or
		// inputActive is false. From the main menu, back hides it and opens the exit confirmation.
		if (!this.fadeGroup.isVisible() && this.inputActive) {
			if (this.mainMenu.isVisible() && this.mainMenu.isTouchable()) {
				this.mainMenu.hide(false);
				this.confirmDialog.show(false);
				this.inputActive = false;
			} else if ((this.promptDialog == null || !this.promptDialog.hasParent()
					|| !this.tryClick(this.promptDialog, this.promptDialog.backButton))
					&& (this.secondaryDialog == null || !this.secondaryDialog.hasParent()
							|| !this.tryClick(this.secondaryDialog, this.secondaryDialog.backButton))
					&& !this.tryClick(this.infoPanel, this.infoPanel.backButton)
					&& !this.tryClick(this.confirmDialog, this.confirmDialog.backButton)
					&& !this.tryClick(this.settingsPanel, this.settingsPanel.backButton)
					&& !this.tryClick(this.scorePanel, this.scorePanel.backButton)
					&& !this.tryClick(this.controlsPanel, this.controlsPanel.backButton)
					&& !this.tryClick(this.soundSettingsPanel, this.soundSettingsPanel.backButton)
					&& !this.tryClick(this.helpPanel, this.helpPanel.backButton)
					&& !this.tryClick(this.resultPanel, this.resultPanel.backButton)
					&& !this.tryClick(this.mainMenuGroup, this.mainMenuGroup.backButton)
					&& !this.tryClick(this.popupPanel, this.popupPanel.backButton)
					&& !this.tryClick(this.menuPanel, this.menuPanel.backButton)
					&& !this.tryClick(this.accountPanel, this.accountPanel.backButton)
					&& !this.tryClick(this.challengeScreen, this.challengeScreen.backButton)
					&& !this.tryClick(this.resultPopup, this.resultPopup.backButton)
					&& !this.tryClick(this.statusPanel, this.statusPanel.backButton)
					&& !this.tryClick(this.extraPanel, this.extraPanel.backButton)) {
				handled = false;
			}
		}
		return handled;
	}

	public final void showRateDialog() {
		this.rateDialog.show(false);
	}

	protected final void openPromptLink() {
		// This needs promptInfo, which is set only by showPrompt, so call it only after a prompt
		// has been shown. A link type other than 0 or 1 opens nothing.
		if (this.promptInfo.linkType == 0) {
			Gdx.net.openURI("http://" + this.promptInfo.target);
		} else if (this.promptInfo.linkType == 1) {
			Gdx.net.openURI("market://details?id=" + this.promptInfo.target);
		}
	}

	public final void showFade() {
		this.fadeGroup.show(false);
	}

	public final void hideFade() {
		this.fadeGroup.hide(false);
	}

	public final void startGameFlow() {
		// With a saved game, the status panel opens with 1 when the account is connected or
		// connecting and 2 otherwise. Without one, the extra panel opens.
		if (this.getHost().getGame().hasSavedGame()) {
			final StatusPanel statusPanel = this.statusPanel;
			this.getHost();
			statusPanel.show(false, (this.game.app.account.isConnected()
					|| this.game.app.account.isConnecting()) ? 1 : 2,
					true, 0);
		} else {
			this.extraPanel.show(false);
		}
	}

	public final void reloadData() {
		this.getHost().getState().reloadLevels();
		this.getHost().getState().reloadScores();
		this.getHost().getState().reloadItems();
		this.getHost().getState().reloadSettings();
	}

	/**
	 * This plays the animated hide on every visible panel and leaves inputActive unchanged. Prompt
	 * dialogs are checked for null and attachment first.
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
			this.infoPanel.hide(false);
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
			this.resultPopup.hide(false);
		}
		if (this.extraPanel.isVisible()) {
			this.extraPanel.hide(false);
		}
		if (this.fadeGroup.isVisible()) {
			this.fadeGroup.hide(false);
		}
		if (this.notificationPanel.isVisible()) {
			this.notificationPanel.hide(false);
		}
	}
}
