package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.Scope;
import com.ixvolix.escape.menu2.ConfirmDialog;
import util.NetworkUtil;

/**
 * Implements MenuHost by delegating each call to the wrapped menu's fields.
 */
final class MenuUiAccessor implements MenuHost {
	final MenuUI menu;
	
	MenuUiAccessor (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final void refreshMenu() {
		// Every counted tap plays the button sound.
		menu.game.playButtonPress();
	}

	@Override
	public final void resetProgress() {
		// Every synced value is set to zero or false: on the stats card's reset, and when another
		// account has signed in.
		NetworkUtil.setTotalSpheres(0L);
		NetworkUtil.setTotalDistance(0f);
		NetworkUtil.setTotalCubes(0L);
		NetworkUtil.setHighScore(0L);
		NetworkUtil.saveGroupIndex(0);
		NetworkUtil.saveUnlocked(new boolean[3]);
	}

	@Override
	public final HostWrapper getHost() {
		return menu.getHost();
	}

	@Override
	public final MenuUI getMenu() {
		return menu;
	}
	
	@Override
	public final void closeGame() {
		Gdx.app.exit();
	}
	
	@Override
	public final void showPopup(Actor target, MenuItemListener layout, TabEntry... items) {
		// Old items are cleared before the new ones are added; the layout and target are set
		// afterwards.
		menu.infoPanel.clearItems();
		menu.infoPanel.addItems(items);
		menu.infoPanel.setItemListener(layout);
		menu.infoPanel.showAt(target);
	}
	
	@Override
	public final void hideLoading(boolean instant) {
		menu.hideFade();
	}
	
	@Override
	public final void onActorHidden() {
		menu.inputActive = true;
	}
	
	@Override
	public final void onSessionExpired() {
		// Simulates a logout click with an empty event, then tells the user the session expired.
		menu.logoutListener.clicked(new InputEvent(), 0, 0);
		menu.getHost().showMessage(menu.getBundle().get("fb_session_exp"));
	}
	
	@Override
	public final void showScope(String message, Scope selectedOption) {
		// The scope dialog is shown before its content is set.
		menu.challengeScreen.show(false);
		menu.challengeScreen.sendChallenge(message, selectedOption, null);
	}
	
	@Override
	public final void showLoading(boolean instant) {
		menu.showFade();
	}
	
	@Override
	public final void setMenuVisible(boolean updateServer) {
		// Opens the status panel on its challenges (tab 1) when it is hidden, and turns an open one
		// to that tab; updateServer is passed through.
		menu.hideAllPanels();
		menu.game.menu.audio.refreshVolumes();
		if (!menu.statusPanel.isVisible()) {
			NavigationPanel pageGroup = menu.statusPanel;
			menu.getHost();
			pageGroup.show(false, 1, updateServer, 1);
		}
		else menu.statusPanel.selectTab(false, 1, updateServer, 1);
	}
	
	@Override
	public final void showRecord(RunRecord record) {
		menu.resultPopup.showPanel(false);
		menu.resultPopup.showChallenge(record);
	}
	
	@Override 
	public final void showDialog(String message, String yes, String no,
			ClickListener yesListener, Callback cancelListener) {
		// Any earlier popup still attached to the stage is removed first, so only one popup is on
		// stage.
		if (menu.secondaryDialog != null) {
			if (menu.secondaryDialog.hasParent()) menu.secondaryDialog.remove();
		}
		menu.secondaryDialog = new ConfirmDialog(message, yes, no, menu.game.shapeRenderer, menu.mediumFont);
		// The popup is 65% by 35% of the stage and centred; an 800x480 stage gives 520x168 centred
		// at (400, 240).
		menu.secondaryDialog.setSize(menu.stage.getWidth() * 0.65f, menu.stage.getHeight() * 0.35f);
		menu.secondaryDialog.setPosition(menu.stage.getWidth() * 0.5f, menu.stage.getHeight() * 0.5f,
				Align.center);
		menu.stage.addActor(menu.secondaryDialog);
		// Hidden instantly first, so show(false) starts from the hidden state.
		menu.secondaryDialog.hide(true);
		menu.secondaryDialog.setPositiveListener(yesListener);
		// Cancel is wrapped in a MenuPopupListener built from this accessor, the menu and the given
		// callback.
		menu.secondaryDialog.setNegativeListener(new MenuPopupListener(this, menu, cancelListener));
		menu.secondaryDialog.show(false);
	}
	
	@Override
	public final void hideDialog(boolean instant) {
		// Requires an earlier showDialog call, since menu.secondaryDialog is created only there.
		menu.secondaryDialog.hide(instant);
	}
}
