/*
 * Builds a three-tab friends view: profile, notifications and blocked players, each a clickable
 * label over a sliding indicator, above a horizontal pager that holds the matching pages. Tab
 * listeners, showFirstTab and setHeight move the indicator and the pager by the same index, so 0,
 * 1 and 2 always mean the same label, indicator slot and page. The pager row and the page sizes
 * are only set in setHeight, which also resets to tab 0.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.image.ImageLoader2;

public final class FriendsPanel extends Group
{
	private ActionClickListener2 profileListener;
	private ActionClickListener2 notificationsListener;
	private ActionClickListener2 blockedListener;
	/**
	 * gameScreen, pager and the page fields are package-private because the tab listeners read
	 * them on click.
	 */
	MenuHost gameScreen;
	private HostWrapper hostWrapper;
	private ImageLoader2 imageLoader;
	private SkeletonRenderer assetSource;
	private StyledLabel profileLabel;
	private StyledLabel notificationsLabel;
	private StyledLabel blockedLabel;
	private Image bgBlack;
	private Image tabIndicator;
	private Table contentTable;
	HorizontalPager pager;
	AccountPanel profilePage;
	NotificationsPage notificationsPage;
	BlockListPanel blockedPage;

	public FriendsPanel(MenuHost gameScreen, TextureAtlas atlas, I18NBundle bundle, HostWrapper hostWrapper, ImageLoader2 imageLoader, SkeletonRenderer assetSource, FontSet labelFont, FontSet panelFont, FontSet titleFont)
	{
		// Listeners are created before the pager and pages exist. They only keep this panel and
		// read its fields later, on click.
		this.profileListener = new FriendsProfileTabListener(this);
		this.notificationsListener = new FriendsNotificationsTabListener(this);
		this.blockedListener = new FriendsBlockedTabListener(this);
		this.gameScreen = gameScreen;
		this.hostWrapper = hostWrapper;
		this.imageLoader = imageLoader;
		this.assetSource = assetSource;
		// One style is shared by the three labels. Its colour is a copy of white, so Color.WHITE
		// itself is never changed through it.
		LabelStyle labelStyle = new LabelStyle(labelFont, new Color(Color.WHITE));
		this.profileLabel = new StyledLabel(bundle.get("profile"), labelStyle);
		this.profileLabel.setAlignment(Align.center);
		this.profileLabel.setWrap(true);
		this.profileLabel.setTweenEnabled(true);
		this.notificationsLabel = new StyledLabel(bundle.get("notifications"), labelStyle);
		this.notificationsLabel.setAlignment(Align.center);
		this.notificationsLabel.setWrap(true);
		this.notificationsLabel.setTweenEnabled(true);
		this.blockedLabel = new StyledLabel(bundle.get("blocked_players"), labelStyle);
		this.blockedLabel.setAlignment(Align.center);
		this.blockedLabel.setWrap(true);
		this.blockedLabel.setTweenEnabled(true);
		// The 3-pixel divider plus the 100-pixel tab row give the 103 pixels setHeight reserves.
		this.bgBlack = new Image(new NinePatchDrawable(atlas.createPatch("bg_black")));
		this.bgBlack.setHeight(3.0F);
		this.tabIndicator = new Image(new NinePatchDrawable(atlas.createPatch("bg_friends_tab_bordered")));
		this.tabIndicator.setHeight(100.0F);
		this.contentTable = new Table();
		this.contentTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_pannel_right")));
		this.contentTable.top();
		this.contentTable.setClip(true);
		this.pager = new HorizontalPager();
		// Unlike the other two pages, the profile and notifications pages are not given the pager
		// or an index. Only the blocked page receives them, with index 2.
		this.profilePage = new AccountPanel(this.gameScreen, this.hostWrapper, this.imageLoader, atlas, bundle, labelFont, titleFont, panelFont);
		this.notificationsPage = new NotificationsPage(this.gameScreen);
		this.blockedPage = new BlockListPanel(this.gameScreen, atlas, bundle, this.assetSource, this.hostWrapper, this.imageLoader, this.pager, 2, panelFont, labelFont);
		Table tabTable = new Table();
		// Equal uniform cells give each tab about a third of the width, matching the indicator
		// width set in setHeight.
		tabTable.add(this.profileLabel).padLeft(7.0F).padRight(7.0F).uniform().expand().fill();
		tabTable.add(this.notificationsLabel).padLeft(7.0F).padRight(7.0F).uniform().expand().fill();
		tabTable.add(this.blockedLabel).padLeft(7.0F).padRight(7.0F).uniform().expand().fill();
		tabTable.setFillParent(true);
		Group tabGroup = new Group();
		// The indicator is added first so it draws under the labels, sharing the row's left edge
		// as X origin.
		tabGroup.addActor(this.tabIndicator);
		tabGroup.addActor(tabTable);
		this.contentTable.add(tabGroup).expandX().fillX().height(100.0F);
		this.contentTable.row();
		this.contentTable.add(this.bgBlack).expandX().fillX();
		this.addActor(this.contentTable);
		// Any listeners the label already holds are removed, so a click runs only its tab
		// listener.
		this.profileLabel.clearListeners();
		this.profileLabel.addListener(this.profileListener);
		this.notificationsLabel.clearListeners();
		this.notificationsLabel.addListener(this.notificationsListener);
		this.blockedLabel.clearListeners();
		this.blockedLabel.addListener(this.blockedListener);
	}

	/**
	 * The target X is index times width/3. For example, a width of 600 and index 1 give 200. The
	 * animated path clears earlier actions so overlapping clicks do not stack slides, then moves
	 * over 0.18 seconds at the current Y.
	 */
	final void moveIndicator(int index, boolean immediate)
	{
		if(immediate)
		{
			this.tabIndicator.setX(index * (this.getWidth() / 3f));
		}
		else
		{
			this.tabIndicator.clearActions();
			this.tabIndicator.addAction(Actions.moveTo(index * (this.getWidth() / 3f), this.tabIndicator.getY(), 0.18F));
		}

	}

	/**
	 * Jumps to the profile tab with no animation and calls onLogoutClicked on the profile page, as
	 * the profile tab's listener does after its slide.
	 */
	public final void showFirstTab()
	{
		this.moveIndicator(0, true);
		this.pager.scrollTo(0, true, false);
		this.profilePage.onLogoutClicked();
	}

	/**
	 * The listener is not used by the panel itself. It is handed to the profile page as that
	 * page's logout listener.
	 */
	public final void setPageClickListener(ClickListener listener)
	{
		this.profilePage.setLogoutListener(listener);
	}

	/**
	 * The layout is finished here, so width must be set before height. The pager row is added
	 * once; every call adds the three pages again. 103 pixels are kept for the 100-pixel tab row and
	 * the divider.
	 */
	@Override
	public final void setHeight(float height)
	{
		super.setHeight(height);
		this.tabIndicator.setWidth(this.getWidth() / 3f);
		this.contentTable.setWidth(this.getWidth());
		this.contentTable.setHeight(this.getHeight());
		// The new row puts the pager under the divider.
		this.contentTable.row();
		// For example, a height of 640 gives a pager 537 tall.
		this.pager.setSize(this.getWidth(), this.getHeight() - 103.0F);
		// A second cell for the same pager would place it a pager height lower.
		if (this.contentTable.getCell(this.pager) == null)
			this.contentTable.add(this.pager);
		this.profilePage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.notificationsPage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.blockedPage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.pager.addActor(this.profilePage);
		this.pager.addActor(this.notificationsPage);
		this.pager.addActor(this.blockedPage);
		// Every call resets to the profile tab without animation.
		this.moveIndicator(0, true);
		this.pager.scrollTo(0, true, false);
	}

	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
	}

}
