/*
 * Builds an account panel: a "logged in as" label, a 280x280 avatar, a name label that starts with
 * the loading text, and a logout button above a "miss" button, all in one table that fills the
 * group. The panel is also a FriendsListener. onLogoutClicked registers it with the game, and
 * friend results then arrive in onResult or onError. onResult writes the friend's full name and
 * starts loading the avatar picture by id. onError puts the unknown text back and shows a message
 * through the host. setLogoutListener swaps the logout button's click handling.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.FriendsListener;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;

public final class AccountPanel extends Group implements FriendsListener
{
	// class level fields
	private AvatarWidget avatar;
	private ImageLoader2 imageLoader;
	private HostWrapper host;
	private Table rootTable;
	private StyledLabel loggedInLabel, loadingLabel;
	private ImageButton logoutButton;
	private TextButton missButton;
	/**
	 * True only while the constructor builds the table, so the miss button's height factor is
	 * chosen once.
	 */
	private boolean initial = true;
	private String unknownText;
	private I18NBundle bundle;

	// constructor(s)
	public AccountPanel(MenuHost screen, final HostWrapper host, ImageLoader2 imageLoader, TextureAtlas atlas, I18NBundle bundle, FontSet font, FontSet textFont, FontSet buttonFont)
	{
		this.bundle = bundle;
		this.host = host;
		this.imageLoader = imageLoader;

		// text for unknown user
		unknownText = bundle.get("unknown");

		// labels for logged in as, and loading
		LabelStyle labelStyle = new LabelStyle(font, new Color(Color.WHITE));
		loggedInLabel = new StyledLabel(bundle.get("logged_in_as"), labelStyle);
		loggedInLabel.setTweenEnabled(true);
		LabelStyle labelStyle2 = new LabelStyle(textFont, new Color(Color.WHITE));
		loadingLabel = new StyledLabel(bundle.get("loading"), labelStyle2);
		loadingLabel.setTweenEnabled(true);

		// button styles
		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = new NinePatchDrawable(atlas.createPatch("bg_black"));
		buttonStyle.font = buttonFont;
		buttonStyle.fontColor = new Color(Color.WHITE);

		// miss button
		missButton = new TextButton(bundle.get("miss"), buttonStyle);
		missButton.getLabel().setTweenEnabled(true);

		// logout button and avatar
		logoutButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("fb_logout")));
		ImageButtonStyle style2 = new ImageButtonStyle();
		style2.up = new NinePatchDrawable(atlas.createPatch("bg_dp_med"));
		avatar = new AvatarWidget(style2, imageLoader, host.getGame());
		// Lets the picture grow to fill the whole avatar cell rather than keep its own size.
		avatar.getImageCell().expand().fill();

		// root table
		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.padTop(25);
		rootTable.add(loggedInLabel);
		rootTable.row();
		rootTable.add(avatar).size(280, 280).padTop(35);
		rootTable.row();
		rootTable.add(loadingLabel).padTop(25);
		Table table2 = new Table();
		table2.add(logoutButton).bottom();
		table2.row();
		// Because initial is still true here, this always uses 1.8, sizing the miss button at 1.8
		// times its own height.
		table2.add(missButton).height(Value.percentHeight(initial ? 1.8f : 1.0f)).bottom().expandX().fillX();
		rootTable.row();
		// expandY makes this last row take the leftover height, and bottom() pushes the logout and
		// miss buttons to the bottom of the panel.
		rootTable.add(table2).expandY().expandX().fillX().bottom();

		// add widgets to group
		addActor(rootTable);
		
		// Nothing after construction reads the flag, so clearing it only records that the layout
		// is built.
		initial = false;
	}

	// public methods
	public final void onLogoutClicked()
	{
		// Registers this panel as the game's friends listener, so later friend results come back
		// through onResult or onError below.
		host.getGame().setFriendsListener(this);
	}
	public final void setLogoutListener(ClickListener listener)
	{
		// Drops every listener already attached, so after this call only the given listener reacts
		// to clicks.
		logoutButton.clearListeners();
		logoutButton.addListener(listener);
	}

	// overridden methods
	@Override
	public final void onError(FriendsError error, String msg) 
	{
		// Clears any stale name before reporting the failure.
		loadingLabel.setText(unknownText);
		// A no_internet_connection error shows the localized text; any other error shows msg, or
		// "Error!" when msg is null.
		host.showMessage(error.equals(FriendsError.no_internet_connection) ? bundle.get("no_internet_connection") : msg != null ? msg : "Error!");
	}
	@Override
	public final void onResult(FriendUser user)
	{
		// friends name
		loadingLabel.setText(user.name + " " + user.lastName);

		// picture
		avatar.getImage().setFacebookId(user.id);
		// The Facebook id is set first, so the load request uses this user's id.
		avatar.getImage().loadImage(false, false, 120);
	}
}
