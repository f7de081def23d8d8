/*
 * Builds a three-tab challenges view: a row of clickable labels with a sliding indicator behind
 * them, over a horizontal pager that holds the friends, incoming and completed pages. Tab
 * listeners and selectTab move the indicator and the pager by the same index, so 0, 1 and 2 always
 * mean the same label, indicator slot and page. The layout is only completed in setHeight, which
 * places the pager below the tab row and resets to tab 0. A selectTab call made before setHeight
 * is therefore undone by it.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.image.ImageLoader2;

public final class ChallengesPanel extends Group
{
	/**
	 * Each listener is attached to exactly one tab label at the end of the constructor.
	 */
	private ChallengesTabListener challengeFriendsListener;
	private ChallengesTabListener incomingChallengesListener;
	private ChallengesTabListener completedChallengesListener;
	/**
	 * host, pager and the page fields are package-private because the tab listeners read them when
	 * a click arrives.
	 */
	MenuHost host;
	private HostWrapper hostWrapper;
	private ImageLoader2 imageLoader;
	private SkeletonRenderer assetSource;
	private StyledLabel challengeFriendsTab;
	private StyledLabel incomingChallengesTab;
	private StyledLabel completedChallengesTab;
	private Image bgBlack;
	private Image tabIndicator;
	private Table contentTable;
	HorizontalPager pager;
	ChallengePanel challengeFriendsPage;
	ChallengeListGroup incomingChallengesPage;
	ChallengePanel2 completedChallengesPage;

	public ChallengesPanel(MenuHost gameScreen, TextureAtlas atlas, I18NBundle bundle, HostWrapper hostWrapper, ImageLoader2 imageLoader, SkeletonRenderer assetSource, FontSet labelFont, FontSet panelFont, FontSet titleFont)
	{
		// Listeners are created before the pager and pages exist. This works because they only
		// keep a reference to this panel and read its fields later, on click.
		this.challengeFriendsListener = new ChallengeFriendsTabListener(this);
		this.incomingChallengesListener = new IncomingChallengesTabListener(this);
		this.completedChallengesListener = new CompletedChallengesTabListener(this);
		this.host = gameScreen;
		this.hostWrapper = hostWrapper;
		this.imageLoader = imageLoader;
		this.assetSource = assetSource;
		// One style is shared by all three labels. The white colour is a copy, so changing this
		// style's colour leaves the Color.WHITE constant untouched.
		LabelStyle labelStyle = new LabelStyle(labelFont, new Color(Color.WHITE));
		this.challengeFriendsTab = new StyledLabel(bundle.get("challenge_friends"), labelStyle);
		this.challengeFriendsTab.setAlignment(Align.center);
		this.challengeFriendsTab.setWrap(true);
		this.challengeFriendsTab.setTweenEnabled(true);
		this.incomingChallengesTab = new StyledLabel(bundle.get("incomming_challenges"), labelStyle);
		this.incomingChallengesTab.setAlignment(Align.center);
		this.incomingChallengesTab.setWrap(true);
		this.incomingChallengesTab.setTweenEnabled(true);
		this.completedChallengesTab = new StyledLabel(bundle.get("completed_challenges"), labelStyle);
		this.completedChallengesTab.setAlignment(Align.center);
		this.completedChallengesTab.setWrap(true);
		this.completedChallengesTab.setTweenEnabled(true);
		// The 3-pixel divider and the 100-pixel tab row together make up the 103 pixels that
		// setHeight takes off the pager.
		this.bgBlack = new Image(new NinePatchDrawable(atlas.createPatch("bg_black")));
		this.bgBlack.setHeight(3.0F);
		// The indicator is as tall as the tab row. Its width is set later in setHeight, once the
		// panel width is known.
		this.tabIndicator = new Image(new NinePatchDrawable(atlas.createPatch("bg_friends_tab_bordered")));
		this.tabIndicator.setHeight(100.0F);
		this.contentTable = new Table();
		this.contentTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_pannel_right")));
		this.contentTable.top();
		// Clipping limits drawing to the table's bounds, so pager pages outside it are not drawn.
		this.contentTable.setClip(true);
		this.pager = new HorizontalPager();
		// Each page gets the shared pager and its own index. Pages are constructed, added in
		// setHeight and numbered by the tabs in the same 0, 1, 2 order.
		this.challengeFriendsPage = new ChallengePanel(this.host, atlas, bundle, this.assetSource, this.hostWrapper, this.imageLoader, this.pager, 0, panelFont, labelFont);
		this.incomingChallengesPage = new ChallengeListGroup(this.host, atlas, bundle, this.assetSource, this.hostWrapper, this.imageLoader, this.pager, 1, panelFont, labelFont);
		this.completedChallengesPage = new ChallengePanel2(this.host, atlas, bundle, this.assetSource, this.hostWrapper, this.imageLoader, this.pager, 2, panelFont, labelFont, titleFont);
		Table tabTable = new Table();
		// uniform() makes the three cells the same size, so each tab takes about a third of the
		// width, as the indicator does (apart from the 7-pixel pads).
		tabTable.add(this.challengeFriendsTab).padLeft(7.0F).padRight(7.0F).uniform().expand().fill();
		tabTable.add(this.incomingChallengesTab).padLeft(7.0F).padRight(7.0F).uniform().expand().fill();
		tabTable.add(this.completedChallengesTab).padLeft(7.0F).padRight(7.0F).uniform().expand().fill();
		tabTable.setFillParent(true);
		// The indicator is added before the tab table, so it draws underneath the labels. Both
		// share tabGroup's coordinates, so the indicator's X counts from the row's left edge.
		Group tabGroup = new Group();
		tabGroup.addActor(this.tabIndicator);
		tabGroup.addActor(tabTable);
		// Only the tab row and the divider are added here. The pager row waits for setHeight.
		this.contentTable.add(tabGroup).expandX().fillX().height(100.0F);
		this.contentTable.row();
		this.contentTable.add(this.bgBlack).expandX().fillX();
		this.addActor(this.contentTable);
		// Any listeners the label already holds are removed, so a click on it runs only its tab
		// listener.
		this.challengeFriendsTab.clearListeners();
		this.challengeFriendsTab.addListener(this.challengeFriendsListener);
		this.incomingChallengesTab.clearListeners();
		this.incomingChallengesTab.addListener(this.incomingChallengesListener);
		this.completedChallengesTab.clearListeners();
		this.completedChallengesTab.addListener(this.completedChallengesListener);
	}

	/**
	 * Puts the indicator at index times a third of the panel width: with a width of 900, index 2
	 * lands at 600. The animated path first clears pending actions so a quick second click does
	 * not fight an older slide. It then moves over 0.18 seconds and keeps the current Y.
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
	 * Jumps to a tab without animation and loads its page. The push the menu was opened with wins
	 * over index: a challenge push opens the incoming page, a result push the completed page.
	 */
	public final void selectTab(int index, boolean autoscroll)
	{
		// The push can force a tab regardless of the requested index.
		if(this.host.getMenu().game.menu.gameData.isChallengePush() && !this.host.getMenu().game.menu.gameData.isFriendPush())
		{
			// This branch needs a challenge push without a friend push. When both flags are set,
			// the next branch wins and the completed page opens.
			this.moveIndicator(1, true);
			// This is the same pager call setHeight makes. Tab clicks pass false, true instead and
			// animate the indicator.
			this.pager.scrollTo(1, true, false);
			this.incomingChallengesPage.selectTabFromState(autoscroll);
		}
		else if(this.host.getMenu().game.menu.gameData.isFriendPush())
		{
			this.moveIndicator(2, true);
			this.pager.scrollTo(2, true, false);
			this.completedChallengesPage.selectTabFromState();
		}
		else
		{
			// Any index other than 0 or 1, not just 2, loads the completed page, while the
			// indicator and pager still receive the raw index.
			this.moveIndicator(index, true);
			this.pager.scrollTo(index, true, false);
			if(index == 0)
			{
				this.challengeFriendsPage.selectFriendsTab(autoscroll);
			}
			else if(index == 1)
			{
				this.incomingChallengesPage.selectTabFromState(autoscroll);
			}
			else
			{
				this.completedChallengesPage.selectTabFromState();
			}
		}

	}

	/**
	 * The layout is finished here rather than in the constructor, so width must be set before
	 * height, because indicator and pager widths come from getWidth(). The pager's row is added once;
	 * every call sizes it and adds the three pages to it again.
	 */
	@Override
	public final void setHeight(float height)
	{
		super.setHeight(height);
		// Each tab slot is a third of the width, matching the step moveIndicator uses.
		this.tabIndicator.setWidth(this.getWidth() / 3f);
		this.contentTable.setWidth(this.getWidth());
		this.contentTable.setHeight(this.getHeight());
		// The new row puts the pager under the divider, making it the third row.
		this.contentTable.row();
		// The pager gets the full width and the height minus 103 (tab row plus divider). For
		// example, a height of 700 leaves 597.
		this.pager.setSize(this.getWidth(), this.getHeight() - 103.0F);
		// A second cell for the same pager would place it a pager height lower.
		if (this.contentTable.getCell(this.pager) == null)
			this.contentTable.add(this.pager);
		// Every page is sized to the pager, so scrolling by one index shifts exactly one page
		// width.
		this.challengeFriendsPage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.incomingChallengesPage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.completedChallengesPage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.pager.addActor(this.challengeFriendsPage);
		this.pager.addActor(this.incomingChallengesPage);
		this.pager.addActor(this.completedChallengesPage);
		// Each call snaps back to tab 0 without animation.
		this.moveIndicator(0, true);
		this.pager.scrollTo(0, true, false);
	}

	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
	}

}
