/*
 * Builds a two-part sliding screen. On the left is a 200-wide column of four rows (settings,
 * challenge, rankings, back) over a nine-patch background with a moving highlight; beside it is an
 * 800-wide VerticalPager holding the friends, challenges and stats panels. Clicks on the first
 * three rows reach the nav listeners, which call moveIndicator and pager.scrollTo; selectTab does
 * the same for code-driven changes. show and hide slide the column in from the left and the pager
 * from the right, and set the open flag that isAvailable reports.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.widgets.FontSet;

public final class NavigationPanel extends Group
		implements PageListener, Availability {

	/**
	 * Set by show, cleared by hide.
	 */
	private boolean open = false;
	private NavBaseListener settingsListener = new NavSettingsListener(this);
	private NavBaseListener challengeListener = new NavChallengeListener(this);
	private NavBaseListener rankingsListener = new NavRankingsListener(this);
	private HostWrapper host;
	ImageLoader2 imageLoader;
	private SkeletonRenderer assets;
	MenuHost screen;
	private StyledLabel settingsLabel, challengeLabel, rankingsLabel,
			backLabel;
	private ImageButton settingsButton, challengeButton, rankingsButton,
			backButton;
	private Table navTable;
	private Table backgroundTable;
	private Image indicator;
	private Group sidePanel;
	/**
	 * Package-visible, like the page panels and imageLoader, because the nav listeners read them
	 * directly.
	 */
	VerticalPager pager;
	ChallengesPanel challengesPanel;
	StatsPanel statsPanel;
	FriendsPanel friendsPanel;
	private Table settingsColumn, challengeColumn, rankingsColumn;
	/**
	 * Gets its click handling only from setPageClickListener; show toggles its touchability.
	 */
	Table backColumn;

	public NavigationPanel(MenuHost screen, SkeletonRenderer assets, HostWrapper host,
			ImageLoader2 imageLoader, TextureAtlas atlas,
			I18NBundle bundle, ShapeRenderer renderer, FontSet labelFont,
			FontSet secondaryFont, FontSet headerFont, FontSet buttonFont,
			FontSet listFont) {
		this.host = host;
		this.imageLoader = imageLoader;
		this.assets = assets;
		this.screen = screen;

		LabelStyle labelStyle = new LabelStyle(labelFont, new Color(Color.WHITE));
		settingsLabel = new StyledLabel(bundle.get("settings"), labelStyle);
		settingsLabel.setTweenEnabled(true);
		challengeLabel = new StyledLabel(bundle.get("challenge"), labelStyle);
		challengeLabel.setTweenEnabled(true);
		rankingsLabel = new StyledLabel(bundle.get("rankings"), labelStyle);
		rankingsLabel.setTweenEnabled(true);
		backLabel = new StyledLabel(bundle.get("back"), labelStyle);
		backLabel.setTweenEnabled(true);

		settingsButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("ic_setting_b")));
		challengeButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("ic_challenge")));
		rankingsButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("ic_rankings")));
		backButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("ic_back_medium")));

		navTable = new Table();

		backgroundTable = new Table();

		backgroundTable.setFillParent(true);
		backgroundTable
				.setBackground(new NinePatchDrawable(atlas.createPatch("bg_friends_tab")));

		indicator = new Image(new NinePatchDrawable(atlas.createPatch("bg_tab_indic_bordered")));

		navTable.setFillParent(true);

		// The side column stays at x 0. sizeChanged right-aligns the 800-wide pager, e.g. at x 200
		// in a 1000-wide panel.
		sidePanel = new Group();
		sidePanel.setWidth(200);
		pager = new VerticalPager();
		pager.setPageListener(this);
		pager.setWidth(800);
		challengesPanel = new ChallengesPanel(screen, atlas, bundle, host,
				imageLoader, assets, headerFont, buttonFont, listFont);
		challengesPanel.setWidth(800);
		statsPanel = new StatsPanel(screen, atlas, bundle, host, imageLoader,
				assets, headerFont, buttonFont, listFont, true);
		statsPanel.setWidth(800);
		friendsPanel = new FriendsPanel(screen, atlas, bundle, host, imageLoader,
				assets, headerFont, buttonFont, listFont);
		friendsPanel.setWidth(800);

        settingsColumn = new Table();
        settingsColumn.add(settingsButton).expandY().bottom();
        settingsColumn.row();
        settingsColumn.add(settingsLabel).expandY().top();
		challengeColumn = new Table();
        challengeColumn.add(challengeButton).expandY().bottom();
        challengeColumn.row();
        challengeColumn.add(challengeLabel).expandY().top();
		rankingsColumn = new Table();
        rankingsColumn.add(rankingsButton).expandY().bottom();
        rankingsColumn.row();
        rankingsColumn.add(rankingsLabel).expandY().top();
		backColumn = new Table();
        backColumn.add(backButton).expandY().bottom();
        backColumn.row();
        backColumn.add(backLabel).expandY().top();

		// Rows run top to bottom as settings, challenge, rankings, back, and share the height
		// equally, which is what moveIndicator's quarter heights assume.
		navTable.add(settingsColumn).expandY().expandY().fill();
		navTable.row();
		navTable.add(challengeColumn).expandY().expandY().fill();
		navTable.row();
		navTable.add(rankingsColumn).expandY().expandY().fill();
		navTable.row();
		navTable.add(backColumn).expandY().expandY().fill();

        sidePanel.addActor(backgroundTable);
        sidePanel.addActor(indicator);
        sidePanel.addActor(navTable);
        sidePanel.setPosition(0, 0);
		addActor(sidePanel);
		addActor(pager);

        // Listeners sit on whole rows, so a click anywhere in a row counts, not only on its icon.
        settingsColumn.addListener(settingsListener);
        challengeColumn.addListener(challengeListener);
        rankingsColumn.addListener(rankingsListener);
	}

	@Override
	public void onPageChanged(int n) {
		Log2.log("called: n selected : " + n);

	}

	/**
	 * Each row is a quarter of the panel height, with y measured upward. With height 480 the
	 * highlight is 120 tall: position 0 gives y 360 (the top row, settings), 1 gives 240 and 2
	 * gives 120. The back row at 0 is never reached by these cases.
	 */
	public void moveIndicator(int position, boolean immediate) {
        float y = 0, elementHeight = getHeight()/4f;

		switch (position) {
		case 0:
			y = (3f * getHeight()) / 4f;
			break;
		case 1:
			y = (2f * getHeight()) / 4f;
			break;
		case 2:
			y = (1f * getHeight()) / 4f;
			break;
		default:
			// Other positions use the stage y of the rankings column's origin instead of a quarter
			// step.
			y = rankingsColumn.localToStageCoordinates(new Vector2(0, 0)).y;
			break;
		}
		Log2.log("e", "y of indicator", "y : " + y);
		if (immediate) {
            indicator.clearActions();
            indicator.setBounds(0, y, 200, elementHeight);
		} else {
            indicator.setX(0);
            indicator.setSize(200, elementHeight);
            indicator.clearActions();
			indicator.addAction(Actions.moveTo(0, y, 0.18f));
		}
	}

	/**
	 * clearListeners drops every listener on the back row, so only the latest one stays active.
	 */
	public void setPageClickListener(ClickListener buttonListener) {
        backColumn.clearListeners();
        backColumn.addListener(buttonListener);
	}

	/**
	 * Touch goes off before any motion, so the panel ignores clicks while sliding out.
	 */
	public void hide(boolean immediate) {
        open = false;
        setTouchable(Touchable.disabled);
		if (immediate) {
            setVisible(false);
            // Parks both parts just off-screen, left of x 0 and past the right edge, where show
            // slides them back from.
            sidePanel.setX(-sidePanel.getWidth());
			pager.setX(getWidth());
		} else {
            // Both parts move for 0.25 s with circleIn. HideActorTask runs after the side column's
            // move; the pager's move has no follow-up.
            sidePanel.addAction(Actions
					.sequence(Actions.moveTo(-sidePanel.getWidth(), 0, 0.25f,
							Interpolation.circleIn), Actions
							.run(new HideActorTask(this, screen))));
            pager.addAction(Actions.moveTo(getWidth(), 0, 0.25f,
					Interpolation.circleIn));
		}
	}

	public void show(boolean immediate, int tab, boolean animateTabs,
			int subTab) {
        open = true;
        setVisible(true);
        setTouchable(Touchable.enabled);

		// Tab selection is always immediate, whatever immediate says, so the highlight and pager
		// are already on the right page while the panel slides in.
		selectTab(true, tab, animateTabs, subTab);

		if (immediate) {
            sidePanel.setPosition(0, 0);
            pager.setPosition(getWidth() - pager.getWidth(), 0);
            backColumn.setTouchable(Touchable.enabled);
            return;
		}

        // The back row stays untouchable until the 0.35 s slide and a 0.03 s pause end, then
        // EnableTouchTask turns it back on.
        backColumn.setTouchable(Touchable.disabled);
        sidePanel.addAction(Actions
				.sequence(Actions.moveTo(0, 0, 0.35f,
						Interpolation.circleOut), Actions.delay(0.03f), Actions
						.run(new EnableTouchTask(backColumn))));
        pager.addAction(Actions.moveTo(getWidth() - pager.getWidth(), 0,
				0.35f, Interpolation.circleOut));
	}

	@Override
	public boolean isAvailable() {
		return open;
	}

	public void setFriendsClickListener(ClickListener clickListener) {
		friendsPanel.setPageClickListener(clickListener);
	}

	/**
	 * subTab and animateTabs are used only for tab 1. Tabs 0 and 2 open their first sub-tab, and
	 * any other value falls back to tab 2.
	 */
	public void selectTab(boolean immediate, int tab, boolean animateTabs,
			int subTab) {
		switch (tab) {
		case 0:
			moveIndicator(0, immediate);
			pager.scrollTo(0, immediate, true);
			friendsPanel.showFirstTab();
			break;
		case 1:
			moveIndicator(1, immediate);
			pager.scrollTo(1, immediate, true);
			challengesPanel.selectTab(subTab, animateTabs);
			break;
		case 2:
			moveIndicator(2, immediate);
			pager.scrollTo(2, immediate, true);
			statsPanel.showFirstTab();
			break;
		default:
			moveIndicator(2, immediate);
			pager.scrollTo(2, immediate, true);
			statsPanel.showFirstTab();
			break;
		}
	}

	/**
	 * Only the three-argument form is overridden. It relays out through sizeChanged and adds the
	 * pages to the pager in the order friends, challenges, stats, so they are absent until this
	 * runs. libGDX's addActor first detaches an actor from its old parent, so repeat calls do not
	 * duplicate them.
	 */
	@Override
	public void setPosition(float x, float y, int align) {
		super.setPosition(x, y, align);
		sizeChanged();
		pager.addActor(friendsPanel);
		pager.addActor(challengesPanel);
		pager.addActor(statsPanel);
	}

	/**
	 * Keeps the column, the pager and every page at full panel height, with the pager flush
	 * against the right edge.
	 */
	@Override
	protected void sizeChanged() {
		super.sizeChanged();
        sidePanel.setHeight(getHeight());

		pager.setX(getWidth() - pager.getWidth());
		pager.setHeight(getHeight());
		friendsPanel.setHeight(getHeight());
		challengesPanel.setHeight(getHeight());
		statsPanel.setHeight(getHeight());
	}
}
