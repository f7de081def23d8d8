/*
 * Builds and drives a scrollable challenge list. A header holds a search bar and friends/global
 * tabs, a loading panel slides in at the bottom, and an invite panel slides in over it. selectTab
 * resets the paging state, cancels any running ChallengeLoader and starts a new one for the chosen
 * scope and the current search text, and createChallengeRow builds one card per RunRecord.
 * ChallengeScrollPane.act watches the scroll offset. It calls updateListState to fetch further
 * pages near the end, or to append a closing footer once nothing more is available, and calls
 * updateCardVisibility to load or drop avatar images by their distance from the view. The flags
 * loading, queryPending, refreshRequested and scrollChanged are shared with the scroll pane and
 * the listeners in this package, and selectTab must run before the list is scrolled because
 * updateListState reads challengeRequest.
 */
package com.ixvolix.escape.ui.menu;

import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.RendererActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.SearchField;
import com.ixvolix.escape.widgets.SearchFieldStyle;
import com.ixvolix.escape.widgets.SearchListener;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.ScoreType;
import com.ixvolix.escape.records.Scope;
import com.ixvolix.escape.util.ChallengeLoader;
import com.ixvolix.escape.util.LeaderboardLoader;
import com.ixvolix.escape.util.LeaderboardScope;
import util.NetworkUtil;

public final class ChallengeListGroup extends Group
{
	/**
	 * Last scroll Y seen by ChallengeScrollPane.act; a difference from getScrollY() is how
	 * scrolling is detected.
	 */
	float                 scrollPosition;
	/**
	 * True while a page request is outstanding; set by selectTab and updateListState, changed
	 * through setLoading, and it blocks further page requests while set.
	 */
	boolean               loading;
	/**
	 * Set once the end-of-list footer has been appended, so updateListState adds it only once per
	 * query; selectTab clears it.
	 */
	private boolean       queryPending;
	boolean               autoLoadEnabled;
	/**
	 * When true, the next ChallengeScrollPane.act reruns updateListState and updateCardVisibility,
	 * then clears it.
	 */
	boolean               refreshRequested;
	/**
	 * Marks that the scroll offset moved in an earlier frame, so avatars are refreshed once the
	 * offset stops moving.
	 */
	boolean               scrollChanged;
	/**
	 * Index of the last row built by createChallengeRow: -1 with no rows, 0 after the first, 2
	 * after three.
	 */
	private int           rowCount;
	/**
	 * Scratch vectors reused by updateCardVisibility for each avatar's position, so no Vector2 is
	 * allocated per card.
	 */
	private Vector2       localOrigin;
	private Vector2       stageCoords;
	private SearchListener searchListener;
	private ButtonClickListener friendsTabListener;
	private ButtonClickListener globalTabListener;
	private ButtonClickListener hideInviteListener;
	private ButtonClickListener inviteListener;
	private ButtonClickListener clearSearchListener;
	MenuHost game;
	private TextureAtlas atlas;
	I18NBundle bundle;
	private SkeletonRenderer assets;
	HostWrapper client;
	ImageLoader2 router;
	HorizontalPager           tabState;
	/**
	 * Pager index at which this list must be the current page for updateListState to slide in the
	 * invite panel.
	 */
	int                       expectedTab;
	/**
	 * Font for card titles and footers, taken from the constructor's labelStyle2 argument.
	 */
	private FontSet labelStyle;
	/**
	 * Avatar widgets added by createChallengeRow; walked by updateCardVisibility and releaseCards,
	 * and its size decides which footer is shown.
	 */
	Array<AvatarWidget> challengeCards;
	/**
	 * Loader for the current tab and search, null until the first selectTab, which cancels the
	 * previous loader before replacing it.
	 */
	private ChallengeLoader challengeRequest;
	Array<RunRecord>        challenges;
	private Table             header;
	private Table             searchBar;
	private Image             searchIcon;
	Table           clearButton;
	SearchField     searchField;
	private StyledLabel friendsLabel;
	private StyledLabel globalLabel;
	private ImageButton friendsCheck;
	private ImageButton globalCheck;
	private Drawable    greyBackground;
	private Drawable    greenBackground;
	private Table       friendsTab;
	private Table       globalTab;
	Table          listContent;
	ScrollPane            scrollPane;
	private Table         scrollLayer;
	FadeGroup       emptyOverlay;
	private FadeGroup bottomPanel;
	private InvitePanel invitePanel;

	public ChallengeListGroup(MenuHost game, TextureAtlas atlas, I18NBundle bundle, SkeletonRenderer assets, HostWrapper client, ImageLoader2 router, HorizontalPager tabState, int expectedTab, FontSet labelStyle1, FontSet labelStyle2)
	{
		super();
		this.scrollPosition = 0;
		this.loading = false;
		this.queryPending = false;
		this.autoLoadEnabled = true;
		this.refreshRequested = false;
		this.scrollChanged = false;
		this.rowCount = -1;
		this.localOrigin = new Vector2();
		this.stageCoords = new Vector2();
		this.searchListener = new SearchTextListener4(this);
		this.friendsTabListener = new FriendsTabListener2(this);
		this.globalTabListener = new GlobalTabListener2(this);
		this.hideInviteListener = new HideInvitePanelListener(this);
		this.inviteListener = new InviteButtonListener2(this);
		this.clearSearchListener = new ClearSearchListener2(this);
		this.game = game;
		this.atlas = atlas;
		this.bundle = bundle;
		this.assets = assets;
		this.client = client;
		this.router = router;
		this.tabState = tabState;
		this.expectedTab = expectedTab;

		// Only labelStyle2 is kept; labelStyle1 is used just below for the search field and the
		// tab labels.
		this.labelStyle = labelStyle2;

		this.challengeCards = new Array();
		this.challenges = new Array<>();

		this.header = new Table();
		this.header.setHeight(90);
		this.header.setBackground(new NinePatchDrawable(atlas.createPatch("bg_black_trans_with_shadow")));

		this.searchBar = new Table();
		this.searchIcon = new Image(new TextureRegionDrawable(atlas.findRegion("ic_lens")));

		this.clearButton = new Table();
		this.clearButton.padTop(10);
		this.clearButton.padLeft(30);
		this.clearButton.padBottom(10);
		this.clearButton.right();
		this.clearButton.setTouchable(Touchable.enabled);
		Image  csIcon      = new Image(new TextureRegionDrawable(atlas.findRegion("ic_cross_textfield")));
		this.clearButton.add(csIcon);
		// Hidden until SearchTextListener4 sees text in the field.
		this.clearButton.setVisible(false);

		this.searchBar.setBackground(new NinePatchDrawable(atlas.createPatch("bg_search_field")));

		SearchFieldStyle fieldStyle = new SearchFieldStyle();
		fieldStyle.font = labelStyle1;
		fieldStyle.messageFontColor = new Color(0x989898ff);
		fieldStyle.fontColor = new Color(Color.WHITE);
		fieldStyle.cursor = new TextureRegionDrawable(atlas.findRegion("cursor"));

		this.searchField = new SearchField("", fieldStyle);
		// Input is capped at 40 characters, which also bounds the search text handed to
		// ChallengeLoader.
		this.searchField.setMaxLength(40);
		this.searchField.setMessageText(bundle.get("search"));
		this.searchField.setListener(this.searchListener);

		this.searchBar.add(this.searchIcon);
		this.searchBar.add(this.searchField).padLeft(36.f).padRight(20.f).expandX().fillX().height(52.f);
		this.searchBar.add(this.clearButton).size(70, 70);
		this.header.add(this.searchBar).expandX().fillX().padLeft(30.f).padRight(30.f).height(57.f);

		LabelStyle lstyle = new LabelStyle(labelStyle1, new Color(Color.WHITE));
		this.friendsLabel = new StyledLabel(bundle.get("friends"), lstyle);
		this.friendsLabel.setTweenEnabled(true);
		this.globalLabel = new StyledLabel(bundle.get("global"), lstyle);
		this.globalLabel.setTweenEnabled(true);

		ImageButton.ImageButtonStyle checkStyle = new ImageButton.ImageButtonStyle();
		checkStyle.checked = new TextureRegionDrawable(atlas.findRegion("ic_check_checked_thin_small"));
		checkStyle.up = new TextureRegionDrawable(atlas.findRegion("ic_check_unchecked_thin_small"));

		// Both check buttons share one style; selectTab sets their checked state and getTabIndex
		// reads friendsCheck's.
		this.friendsCheck = new ImageButton(checkStyle);
		this.friendsCheck.setTouchable(Touchable.childrenOnly);
		this.globalCheck = new ImageButton(checkStyle);
		this.globalCheck.setTouchable(Touchable.childrenOnly);

		this.greyBackground = new NinePatchDrawable(atlas.createPatch("bg_grey_button_transparent"));
		this.greenBackground = new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent"));

		this.friendsTab = new Table();
		this.friendsTab.setBackground(this.greyBackground);
		this.friendsTab.setTouchable(Touchable.enabled);
		this.globalTab = new Table();
		this.globalTab.setBackground(this.greyBackground);
		this.globalTab.setTouchable(Touchable.enabled);

		this.friendsTab.add(this.friendsCheck).size(24, 24).padLeft(17).padRight(5);
		this.friendsTab.add(this.friendsLabel).padRight(17).padLeft(5);
		this.globalTab.add(this.globalCheck).size(24, 24).padLeft(17).padRight(5);
		this.globalTab.add(this.globalLabel).padRight(17).padLeft(5);

		this.header.add(this.friendsTab);
		this.header.add(this.globalTab).padLeft(20).padRight(30);

		this.listContent = new Table();
		this.listContent.top();

		// The pane gets this group so its act can detect scrolling and drive paging and avatar
		// loading.
		this.scrollPane = new ChallengeScrollPane(this, this.listContent);
		this.scrollLayer = new Table();
		this.scrollLayer.setFillParent(true);
		// The list is padded 78 from the top so it starts under the header, which is drawn over
		// it.
		this.scrollLayer.add(this.scrollPane).fill().expand().padTop(78);

		// Created hidden; selectTab calls show on it whenever a new query starts.
		this.emptyOverlay = new FadeGroup(atlas, assets);
		this.emptyOverlay.hide(true);

		this.bottomPanel = new FadeGroup(atlas, assets);
		this.invitePanel = new InvitePanel(atlas, bundle.get("invite_friends_dis_2"), bundle.get("invite_friends"), bundle.get("hide"), labelStyle2);
		this.invitePanel.setHeight(350);

		// Children are added back to front: scene2d draws later actors over earlier ones and
		// hit-tests them first, so the panels cover the header and the header covers the list.
		this.addActor(this.scrollLayer);
		this.addActor(this.emptyOverlay);
		this.addActor(this.header);
		this.addActor(this.bottomPanel);
		this.addActor(this.invitePanel);

		this.router.addListener(new CloseCheckListener(this));
		this.friendsTab.addListener(this.friendsTabListener);
		this.globalTab.addListener(this.globalTabListener);
		this.invitePanel.setCancelListener(this.hideInviteListener);
		this.invitePanel.setConfirmListener(this.inviteListener);
		this.clearButton.addListener(this.clearSearchListener);
	}

	/**
	 * Returns 0 for friends when friendsCheck is checked, else 1; before any selectTab neither
	 * check is set, so it reports 1.
	 */
	final int getTabIndex()
	{
		return this.friendsCheck.isChecked() ? 0 : 1;
	}

	/**
	 * Slides the loading panel to y -130, below the group, over 0.25 s with pow3In easing, then
	 * runs a HideActorTask for it; nothing happens if the panel isn't visible. clearActions stops
	 * a slide-in still running so the two moves don't compete.
	 */
	final void hideBottomPanel()
	{
		if (this.bottomPanel.isVisible())
		{
			this.bottomPanel.clearActions();
			this.bottomPanel.addAction(Actions.sequence(Actions.moveTo(0, -130, .25f, Interpolation.pow3In), Actions.run(new HideActorTask(this.bottomPanel, null))));
			this.bottomPanel.setVisible(true);
		}
	}

	/**
	 * Same slide-out for the invite panel, to y -350, matching the height of 350 set in the
	 * constructor.
	 */
	final void hideInvitePanel()
	{
		if (this.invitePanel.isVisible())
		{
			this.invitePanel.clearActions();
			this.invitePanel.addAction(Actions.sequence(Actions.moveTo(0, -350, .25f, Interpolation.pow3In), Actions.run(new HideActorTask(this.invitePanel, null))));
		}
	}

	/**
	 * Builds one card for a challenge: a score-type icon and title over a divider, the creator's
	 * avatar beside three text lines, and accept, delete and overflow controls. The row is
	 * returned, not added to listContent, and its avatar is registered in challengeCards so
	 * updateCardVisibility can load it.
	 */
	public final Actor createChallengeRow(RunRecord challenge)
	{
		Table row = new Table();
		row.padLeft(13);
		row.padRight(13);
		row.setTouchable(Touchable.enabled);
		Table card = new Table();
		card.setBackground(new NinePatchDrawable(this.atlas.createPatch("bg_challenge_list")));
		card.pad(30);
		// Score challenges get a cup; cube and sphere runs get a RendererActor, built with 20 in a
		// 50x50 cell for cubes and 30 in a 50x45 cell for spheres; any other score type gets no
		// icon cell.
		if (challenge.scoreType.equals(ScoreType.high_score) || challenge.scoreType.equals(ScoreType.run_score))
		{
			Image      cup        = new Image(this.atlas.findRegion("ic_top_score"));
			card.add(cup).center().size(45, 45);
		}
		else if (challenge.scoreType.equals(ScoreType.run_cubes) || challenge.scoreType.equals(ScoreType.run_sphere))
		{
			RendererActor renderer = new RendererActor(this.atlas, challenge.scoreType.equals(ScoreType.run_cubes) ? 20 : 30, this.assets, challenge.scoreType.equals(ScoreType.run_cubes) ? MagicalKind.magical_cube : MagicalKind.magical_sphere);
			card.add(renderer).center().padBottom(10).padLeft(8).size(50, challenge.scoreType.equals(ScoreType.run_cubes) ? 50 : 45);
		}

		Table  toptable    = new Table();
		LabelStyle style       = new LabelStyle(this.labelStyle, new Color(Color.WHITE));
		// The message argument picks the variant: 0 for high_score or run_score, 1 for run_cubes,
		// otherwise 2, so a run_sphere challenge formats i_c_d_t with 2.
		String titleText = this.bundle.format("i_c_d_t", (challenge.scoreType.equals(ScoreType.high_score) || challenge.scoreType.equals(ScoreType.run_score)) ? 0 : (challenge.scoreType.equals(ScoreType.run_cubes) ? 1 : 2));
		// The name and the third line get flag 1 when stats.extra, lower-cased, contains "fe",
		// else 0.
		String avatarName = bundle.format("i_c_d_a", challenge.stats.name, challenge.stats.extra.toLowerCase().contains("fe") ? 1 : 0);
		// Arguments are a 0/1 score-or-count flag, the score as decimal text, then the same 0/1/2
		// variant as the title; a run_cubes score of 12 gives (1, "12", 1).
		String scoreText = bundle.format("i_c_d_b", (challenge.scoreType.equals(ScoreType.high_score) || challenge.scoreType.equals(ScoreType.run_score)) ? 0 : 1, Long.toString(challenge.score), (challenge.scoreType.equals(ScoreType.high_score) || challenge.scoreType.equals(ScoreType.run_score)) ? 0 : (challenge.scoreType.equals(ScoreType.run_cubes) ? 1 : 2));
		String dateText = this.bundle.format("i_c_d_c", challenge.stats.extra.toLowerCase().contains("fe") ? 1 : 0);
		StyledLabel ttext = new StyledLabel(titleText, style);
		ttext.setAlignment(Align.left);
		ttext.setWrap(true);
		ttext.setTweenEnabled(true);
		Image line = new Image(this.atlas.findRegion("line"));
		toptable.add(ttext).padBottom(7.f).expandX().fillX();
		toptable.row();
		toptable.add(line).height(2.f).expandX().fillX().padRight(40.f);
		card.add(toptable).padLeft(10).expandX().fillX();
		card.row();
		ImageButtonStyle avstyle = new ImageButtonStyle();
		avstyle.up = new NinePatchDrawable(this.atlas.createPatch("bg_dp_small"));
		AvatarWidget avatar = new AvatarWidget(avstyle, this.router, this.client.getGame());
		// The creator's stats.id is handed to the avatar image; updateCardVisibility later loads
		// or clears it by position.
		avatar.getImage().setFacebookId(challenge.stats.id);
		this.challengeCards.add(avatar);
		card.add(avatar).size(115, 115).padTop(7.f);
		Table infoTable = new Table();
		// The three text lines use the menu's medium font rather than labelStyle.
		style = new LabelStyle(this.game.getMenu().mediumFont, new Color(Color.WHITE));
		StyledLabel creatorName = new StyledLabel(avatarName, style);
		creatorName.setAlignment(Align.left);
		creatorName.setWrap(true);
		creatorName.setTweenEnabled(true);
		StyledLabel scoreTextLabel = new StyledLabel(scoreText, style);
		scoreTextLabel.setAlignment(Align.left);
		scoreTextLabel.setWrap(true);
		scoreTextLabel.setTweenEnabled(true);
		StyledLabel date = new StyledLabel(dateText, style);
		date.setAlignment(Align.left);
		date.setWrap(true);
		date.setTweenEnabled(true);
		infoTable.add(creatorName).expandX().fillX();
		infoTable.row();
		infoTable.add(scoreTextLabel).expandX().fillX();
		infoTable.row();
		infoTable.add(date).expandX().fillX();
		card.add(infoTable).padLeft(10).padTop(7).expandX().fillX();
		Table controlRow = new Table();

		ButtonStyle acceptStyle = new ButtonStyle();
		acceptStyle.up = new NinePatchDrawable(this.atlas.createPatch("bg_green_button_transparent"));
		acceptStyle.font = this.game.getMenu().mediumFont;
		acceptStyle.fontColor = new Color(Color.WHITE);

		ButtonStyle deleteStyle = new ButtonStyle();
		deleteStyle.up = new NinePatchDrawable(this.atlas.createPatch("bg_red_button_transparent"));
		deleteStyle.font = this.game.getMenu().mediumFont;
		deleteStyle.fontColor = new Color(Color.WHITE);

		TextButton acceptButton = new TextButton(this.bundle.get("accept"), acceptStyle);
		acceptButton.getLabel().setTweenEnabled(true);
		// Each control's listener receives this group and the challenge, so its action applies to
		// this card's record.
		acceptButton.addListener(new ViewChallengeClick(this, challenge));
		TextButton deleteButton = new TextButton(this.bundle.get("delete"), deleteStyle);
		deleteButton.getLabel().setTweenEnabled(true);
		deleteButton.addListener(new DeleteClickListener(this, challenge));

		Image flowIcon = new Image(new TextureRegionDrawable(atlas.findRegion("overflow")));
		Table overflow = new Table();
		overflow.padLeft(30).padRight(30);
		overflow.setTouchable(Touchable.enabled);
		overflow.add(flowIcon);
		// The overflow table itself is passed along with the challenge.
		overflow.addListener(new BlockClickListener(this, challenge, overflow));
		controlRow.add(acceptButton).right().padRight(25).width(140).expandX();
		controlRow.add(deleteButton).width(140).padRight(10);
		controlRow.add(overflow);

		card.row();
		// The controls span both columns of the card's last row.
		card.add(controlRow).padTop(14).colspan(2).expandX().fillX();

		row.add(card).expandX().fillX();

		// Counts the row; selectTab puts this back to -1.
		this.rowCount += 1;

		return row;
	}

	/**
	 * Drops every avatar drawable and the router's image cache, then calls updateCardVisibility,
	 * which loads again only the avatars now near the view.
	 */
	protected final void releaseCards()
	{
		for (AvatarWidget avatar : this.challengeCards)
		{
			avatar.getImage().setDrawable(null);
		}

		this.router.clearCache();
		this.updateCardVisibility();
	}

	/**
	 * Restarts the list for tabIndex, 0 for friends and any other value for global; without force,
	 * a tap on the tab already shown does nothing and nothing is reloaded.
	 */
	public final void selectTab(int tabIndex, boolean force, boolean refreshSearch)
	{

		if (this.getTabIndex() != tabIndex || force)
		{
			// Tab taps pass true, so switching clears the query; search edits pass false to keep
			// the text that the new loader uses.
			if (refreshSearch)
			{
				this.searchField.setText("");
			}

			// Resets paging before the new request: loading blocks page requests until a response
			// arrives, rowCount and the footer flag go back to their start, and both sliding
			// panels are put away.
			this.loading = true;
			this.rowCount = -1;
			this.queryPending = false;
			this.refreshRequested = false;
			this.autoLoadEnabled = true;
			this.emptyOverlay.show(false);
			this.hideBottomPanel();
			this.hideInvitePanel();

			// Cancelled before being replaced; the field is null only before the first call.
			if (this.challengeRequest != null)
			{
				this.challengeRequest.cancel();
			}

			this.client.getState().reset();
			// Tab 0 highlights the friends tab green and loads among_friends; any other index
			// highlights global and loads global scope. The checked states set here are what
			// getTabIndex reads afterwards.
			if (tabIndex == 0)
			{
				this.friendsTab.setBackground(this.greenBackground);
				this.globalTab.setBackground(this.greyBackground);
				this.friendsCheck.setChecked(true);
				this.globalCheck.setChecked(false);
				this.challengeRequest = new ChallengeLoader(300, this.client, new SignInResultListener(this, null), false, this.searchField.getText());
				this.challengeRequest.load(LeaderboardScope.among_friends);
			}
			else
			{
				this.friendsTab.setBackground(this.greyBackground);
				this.globalTab.setBackground(this.greenBackground);
				this.friendsCheck.setChecked(false);
				this.globalCheck.setChecked(true);
				this.challengeRequest = new ChallengeLoader(300, this.client, new SignInResultListener(this, null), false, this.searchField.getText());
				this.challengeRequest.load(LeaderboardScope.global);
			}
		}
	}

	/**
	 * Picks the tab from the saved challenge scope, 1 for Scope.global and 0 otherwise, but only
	 * when clearText is true; with false it always opens tab 1, so a friends scope then still
	 * opens global. Either way the load is forced and the search text cleared.
	 */
	public final void selectTabFromState(boolean clearText)
	{
		int tabIndex = this.game.getMenu().game.menu.gameData.getChallengeScope().equals(Scope.global) ? 1 : 0;
		this.selectTab(clearText ? tabIndex : 1, true, true);
	}

	/**
	 * Requests the next page when the view nears the end, or appends one footer once the loader
	 * has nothing more and no request is outstanding, possibly sliding in the invite panel. Called
	 * from ChallengeScrollPane.act after scrolling or when refreshRequested is set.
	 */
	protected final void updateListState()
	{
		// Near the bottom of the list: request the next page if there is one
		if (((this.scrollPane.getScrollPercentY() > 0.9) || this.listContent.getHeight() <= this.scrollPane.getHeight()) && !this.loading && this.challengeRequest.isAvailable())
		{
			// Fires when the view is past 90% of its scroll range or the content is no taller than
			// the pane; three short rows in a 1000-high pane thus fetch the next page at once.
			// loading then blocks repeats until a response arrives.
			this.challengeRequest.refresh();
			this.autoLoadEnabled = false;
			this.loading = true;

			// The loading panel slides up from y -130 to 0 only if not already shown, so repeated
			// requests don't restart the animation.
			if (!this.bottomPanel.isVisible())
			{
				this.bottomPanel.clearActions();
				this.bottomPanel.addAction(Actions.moveTo(0, 0, .25f, Interpolation.pow3Out));
				this.bottomPanel.setVisible(true);
				this.bottomPanel.refresh();
			}
		}

		// All pages loaded: append the closing footer once
		if (!this.challengeRequest.isAvailable() && !this.queryPending && !this.loading)
		{
			// Set first so the footer and the invite check run once per query, until selectTab
			// clears the flag.
			this.queryPending = true;

			// A query counts only if it has characters besides spaces, so "  " is treated as no
			// search.
			if (this.searchField.getText().replace(" ", "").length() > 0)
			{
				// With a search, the footer reads that_is_it when cards exist and no_result_found
				// when none matched.
				if (this.challengeCards.size > 0)
				{
					LabelStyle style = new LabelStyle(this.labelStyle, new Color(Color.WHITE));
					StyledLabel ls = new StyledLabel(this.bundle.get("that_is_it"), style);
					ls.setTweenEnabled(true);
					ls.setAlignment(Align.center);
					this.listContent.row();
					this.listContent.add(ls).height(115).expandX().fillX();
				}
				else
				{
					LabelStyle style = new LabelStyle(this.labelStyle, new Color(Color.WHITE));
					StyledLabel ls = new StyledLabel(this.bundle.get("no_result_found"), style);
					ls.setTweenEnabled(true);
					ls.setAlignment(Align.center);
					this.listContent.row();
					this.listContent.add(ls).height(115).expandX().fillX();
				}
			}
			else if (this.getTabIndex() == 0)
			{
				// The invite panel needs a known friend list of fewer than 6 (5 qualifies, 6 does
				// not) and the pager on this list. It then appears when there are no challenges or
				// when NetworkUtil says a prompt is due.
				if (LeaderboardLoader.friendIds != null && LeaderboardLoader.friendIds.size() < 6)
				{
					boolean noChallenges = this.challengeCards.size == 0;
					if (this.tabState.getCurrentIndex() == this.expectedTab && (noChallenges || NetworkUtil.isInvitePromptDue()))
					{
						if (LeaderboardLoader.friendIds != null)
						{
							int           numberOfFriends = LeaderboardLoader.friendIds.size();
							// The title is reformatted with the friend count; 3 friends formats
							// invite_friends_dis_2 with 3.
							this.invitePanel.titleLabel.setText(this.bundle.format("invite_friends_dis_2", numberOfFriends));
							if (!this.invitePanel.isVisible())
							{
								this.invitePanel.clearActions();
								this.invitePanel.addAction(Actions.moveTo(0, 0, .25f, Interpolation.pow3Out));
								this.invitePanel.setVisible(true);
								// The prompt time is stored only when challenges exist; with an
								// empty list the panel can show again on every query.
								if (!noChallenges)
								{
									NetworkUtil.setLastInvitePromptTime(System.currentTimeMillis());
								}
							}
						}
					}
				}

				LabelStyle style = new LabelStyle(this.labelStyle, new Color(Color.WHITE));
				// No challenges gives no_incomming_challenges formatted with the tab index, here
				// 0; otherwise that_is_it.
				String footer = this.challengeCards.size == 0 ? this.bundle.format("no_incomming_challenges", this.getTabIndex()) : this.bundle.get("that_is_it");
				StyledLabel ls = new StyledLabel(footer, style);
				ls.setTweenEnabled(true);
				ls.setAlignment(Align.center);
				this.listContent.row();
				this.listContent.add(ls).height(115).expandX().fillX();
			}
			else
			{
				LabelStyle style = new LabelStyle(this.labelStyle, new Color(Color.WHITE));
				// Same footer rule for the global tab, where the index passed is 1.
				String footer = this.challengeCards.size == 0 ? this.bundle.format("no_incomming_challenges", this.getTabIndex()) : this.bundle.get("that_is_it");
				StyledLabel ls = new StyledLabel(footer, style);
				ls.setTweenEnabled(true);
				ls.setAlignment(Align.center);
				this.listContent.row();
				this.listContent.add(ls).height(115).expandX().fillX();
			}
		}
	}

	// Loads avatars near the visible area and releases those far outside it
	protected final void updateCardVisibility()
	{
		this.localOrigin.set(0, 0);
		for (AvatarWidget image : this.challengeCards)
		{
			// Reset inside the loop because localToStageCoordinates converts the vector in place,
			// so each avatar must start from its own origin.
			this.localOrigin.set(0, 0);
			this.stageCoords.set(image.localToStageCoordinates(this.localOrigin));
			Log2.log(this.stageCoords.toString());
			// Clears avatars whose top edge (y + 90) is more than 500 below the group or whose y
			// is more than 500 above its height. With height 1280, y 1900 exceeds 1780 and is
			// cleared, while y -560 has its top at -470 and still loads.
			if (this.stageCoords.y + 90 < -500 || this.stageCoords.y > this.getHeight() + 500)
			{
				image.getImage().setDrawable(null);
			}
			else
			{
				image.getImage().loadImage(false, true, 90);
			}
		}
	}
	/**
	 * On every resize, puts the header at the top edge and spreads the overlay over the whole
	 * group. Both panels are parked just below the group and hidden, at y -130 and -350 to match
	 * the slide targets in hideBottomPanel and hideInvitePanel, so a resize hides any panel that
	 * was showing.
	 */
	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
		this.header.setWidth(this.getWidth());
		this.header.setPosition(0, this.getHeight() - this.header.getHeight());
		this.emptyOverlay.setSize(this.getWidth(), this.getHeight());
		this.emptyOverlay.setPosition(0, 0);
		this.bottomPanel.setWidth(this.getWidth());
		this.bottomPanel.setHeight(130);
		this.bottomPanel.setVisible(false);
		this.bottomPanel.setPosition(0, -130);
		this.invitePanel.setVisible(false);
		this.invitePanel.setWidth(this.getWidth());
		this.invitePanel.setPosition(0, -350);
	}

	/**
	 * Lets package code set the flag that updateListState checks before requesting another page.
	 */
	final void setLoading(boolean loading) {
		this.loading = loading;
	}
}
