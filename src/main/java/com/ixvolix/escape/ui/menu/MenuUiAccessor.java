package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.Scope;
import com.ixvolix.escape.menu2.ConfirmDialog;

/**
 * Implements GameScreen by delegating each call to the wrapped menu's fields.
 */
final class MenuUiAccessor implements GameScreen {
	final MenuUI menu;
	
	MenuUiAccessor (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final HostWrapper getContext() {
		return menu.getHost();
	}

	@Override
	public final MenuUI getMenu() {
		return menu;
	}
	
	@Override
	public final void closeGame() {
		menu.context.quit();
	}
	
	@Override
	public final void setupButtons(Actor target, MenuLayout layout, MenuItem... items) {
		// Old items are cleared before the new ones are added; the layout and target are set
		// afterwards.
		menu.buttonLayout.clear();
		menu.buttonLayout.add(items);
		menu.buttonLayout.setLayout(layout);
		menu.buttonLayout.setTarget(target);
	}
	
	@Override
	public final void hideLoading(boolean instant) {
		while (true) {}
	}
	
	@Override
	public final void lockInput() {
		menu.inputLocked = true;
	}
	
	@Override
	public final void onSessionExpired() {
		// Simulates a logout click with an empty event, then tells the user the session expired.
		menu.logoutButton.clicked(new InputEvent(), 0, 0);
		menu.getHost().showMessage(menu.getBundle().get("fb_session_exp"));
	}
	
	@Override
	public final void showDialog(String message, Scope selectedOption) {
		// The scope dialog is shown before its content is set.
		menu.scopeDialog.show(false);
		menu.scopeDialog.setContent(message, selectedOption, null);
	}
	
	@Override
	public final void showLoading(boolean instant) {
		while (true) {}
	}
	
	@Override
	public final void showMenuPage(boolean updateServer) {
		// Slides the page group in when it is hidden and out when it is visible; updateServer is
		// passed through.
		menu.refreshState();
		menu.context.app.audio.stop();
		if (!menu.pageGroup.isVisible()) {
			PanelGroup pageGroup = menu.pageGroup;
			menu.getHost();
			pageGroup.slideIn(false, 1, updateServer, 1);
		}
		else menu.pageGroup.slideOut(false, 1, updateServer, 1);
	}
	
	@Override
	public final void showMessage(RunRecord record) {
		menu.recordDialog.show(false);
		menu.recordDialog.setRecord(record);
	}
	
	@Override 
	public final void showPopup(String message, String yes, String no,
			ClickListener yesListener, Callback cancelListener) {
		// Any earlier popup still attached to the stage is removed first, so only one popup is on
		// stage.
		if (menu.popup != null) {
			if (menu.popup.hasParent()) menu.popup.remove();
		}
		menu.popup = new ConfirmDialog(message, yes, no, menu.context.skin, menu.popupStyle);
		// The popup is 65% by 35% of the stage and centred; an 800x480 stage gives 520x168 centred
		// at (400, 240).
		menu.popup.setSize(menu.stage.getWidth() * 0.65f, menu.stage.getHeight() * 0.35f);
		menu.popup.setPosition(menu.stage.getWidth() * 0.5f, menu.stage.getHeight() * 0.5f,
				Align.center);
		menu.stage.addActor(menu.popup);
		// Hidden instantly first, so show(false) starts from the hidden state.
		menu.popup.hide(true);
		menu.popup.setPositiveListener(yesListener);
		// Cancel is wrapped in a PopupCallback built from this accessor, the menu and the given
		// callback.
		menu.popup.setNegativeListener(new PopupCallback(this, menu, cancelListener));
		menu.popup.show(false);
	}
	
	@Override
	public final void hidePopup(boolean instant) {
		// Requires an earlier showPopup call, since menu.popup is created only there.
		menu.popup.hide(false);
	}
}
