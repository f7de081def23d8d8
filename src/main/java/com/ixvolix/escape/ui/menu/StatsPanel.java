/*
 * Builds a leaderboard panel with a tab per score type over a horizontal pager of LeaderboardView
 * pages. withDistance chooses between four tabs (score, cubes, spheres, distance) and three (no
 * distance), and this flag drives the tab width, the indicator step, the font scale, the
 * background and which pages reach the pager. Tab listeners and showFirstTab move the indicator
 * and pager by the same index; refreshSelectedPage acts on whichever page the pager shows.
 * setHeight finishes the layout and resets to tab 0.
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
import com.ixvolix.escape.util.ScoreType;

public final class StatsPanel extends Group
{
	private StatsTabListener scoreListener;
	private StatsTabListener cubesListener;
	private StatsTabListener spheresListener;
	private StatsTabListener distanceListener;
	/**
	 * gameScreen, pager and the page fields are package-private so the tab listeners can reach
	 * them on click.
	 */
	MenuHost gameScreen;
	private HostWrapper hostWrapper;
	private ImageLoader2 imageLoader;
	private SkeletonRenderer assetSource;
	/**
	 * Fixed at construction: true gives four tabs and pages, false gives three.
	 */
	private boolean withDistance;
	private StyledLabel scoreLabel;
	private StyledLabel cubesLabel;
	private StyledLabel spheresLabel;
	private StyledLabel distanceLabel;
	private Image bgBlack;
	private Image tabIndicator;
	private Table contentTable;
	HorizontalPager pager;
	LeaderboardView scorePage;
	LeaderboardView cubesPage;
	LeaderboardView spheresPage;
	LeaderboardView distancePage;

	public StatsPanel(MenuHost gameScreen, TextureAtlas atlas, I18NBundle bundle, HostWrapper hostWrapper, ImageLoader2 imageLoader, SkeletonRenderer assetSource, FontSet labelFont, FontSet panelFont, FontSet titleFont, boolean withDistance)
	{
		// Listeners only keep this panel, so they can be built before the pager and pages they use
		// on click.
		this.scoreListener = new StatsScoreTabListener(this);
		this.cubesListener = new StatsCubesTabListener(this);
		this.spheresListener = new StatsSpheresTabListener(this);
		this.distanceListener = new StatsDistanceTabListener(this);
		this.gameScreen = gameScreen;
		this.hostWrapper = hostWrapper;
		this.imageLoader = imageLoader;
		this.assetSource = assetSource;
		this.withDistance = withDistance;
		// One style is shared by all four labels. Its colour is a copy, so Color.WHITE is not
		// changed through it.
		LabelStyle labelStyle = new LabelStyle(labelFont, new Color(Color.WHITE));
		this.scoreLabel = new StyledLabel(bundle.get("score"), labelStyle);
		this.scoreLabel.setAlignment(Align.center);
		if(!this.withDistance)
		{
			// Labels are drawn at 90% size only in the three-tab layout.
			this.scoreLabel.setFontScale(0.9F);
		}

		this.scoreLabel.setWrap(true);
		this.scoreLabel.setTweenEnabled(true);
		this.cubesLabel = new StyledLabel(bundle.get("magical_cubes"), labelStyle);
		this.cubesLabel.setAlignment(Align.center);
		if(!this.withDistance)
		{
			this.cubesLabel.setFontScale(0.9F);
		}

		this.cubesLabel.setWrap(true);
		this.cubesLabel.setTweenEnabled(true);
		this.spheresLabel = new StyledLabel(bundle.get("spheres"), labelStyle);
		this.spheresLabel.setAlignment(Align.center);
		if(!this.withDistance)
		{
			this.spheresLabel.setFontScale(0.9F);
		}

		this.spheresLabel.setWrap(true);
		this.spheresLabel.setTweenEnabled(true);
		// The distance label is built and gets a listener in either mode, but it is placed in the
		// tab row only when withDistance is set.
		this.distanceLabel = new StyledLabel(bundle.get("distance"), labelStyle);
		this.distanceLabel.setAlignment(Align.center);
		if(!this.withDistance)
		{
			this.distanceLabel.setFontScale(0.9F);
		}

		this.distanceLabel.setWrap(true);
		this.distanceLabel.setTweenEnabled(true);
		this.bgBlack = new Image(new NinePatchDrawable(atlas.createPatch("bg_black")));
		this.bgBlack.setHeight(3.0F);
		this.tabIndicator = new Image(new NinePatchDrawable(atlas.createPatch("bg_friends_tab_bordered")));
		// This indicator is 160 tall while its tab row cell is 100; the other two panels use 100
		// for both.
		this.tabIndicator.setHeight(160.0F);
		this.contentTable = new Table();
		// The panel background is drawn only in the four-tab layout.
		if(this.withDistance)
		{
			this.contentTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_pannel_right")));
		}

		this.contentTable.top();
		this.contentTable.setClip(true);
		this.pager = new HorizontalPager();
		// Each view gets its index, the shared pager and its ScoreType. The last argument is the
		// negation of withDistance, so it is true in the three-tab layout.
		this.scorePage = new LeaderboardView(this.gameScreen, 0, this.pager, this.assetSource, this.hostWrapper, bundle, atlas, this.imageLoader, panelFont, titleFont, labelFont, ScoreType.score, !this.withDistance);
		this.cubesPage = new LeaderboardView(this.gameScreen, 1, this.pager, this.assetSource, this.hostWrapper, bundle, atlas, this.imageLoader, panelFont, titleFont, labelFont, ScoreType.cubes, !this.withDistance);
		this.spheresPage = new LeaderboardView(this.gameScreen, 2, this.pager, this.assetSource, this.hostWrapper, bundle, atlas, this.imageLoader, panelFont, titleFont, labelFont, ScoreType.spheres, !this.withDistance);
		this.distancePage = new LeaderboardView(this.gameScreen, 3, this.pager, this.assetSource, this.hostWrapper, bundle, atlas, this.imageLoader, panelFont, titleFont, labelFont, ScoreType.distance, !this.withDistance);
		Table tabTable = new Table();
		// Uniform cells split the row evenly among the tabs added, which is three or four
		// depending on withDistance.
		tabTable.add(this.scoreLabel).uniform().expand().fill().padLeft(10.0F).padRight(10.0F);
		tabTable.add(this.cubesLabel).uniform().expand().fill().padLeft(10.0F).padRight(10.0F);
		tabTable.add(this.spheresLabel).uniform().expand().fill().padLeft(10.0F).padRight(10.0F);
		if(this.withDistance)
		{
			tabTable.add(this.distanceLabel).uniform().expand().fill().padLeft(10.0F).padRight(10.0F);
		}

		tabTable.setFillParent(true);
		Group tabGroup = new Group();
		// The indicator is added first so it draws beneath the labels.
		tabGroup.addActor(this.tabIndicator);
		tabGroup.addActor(tabTable);
		this.contentTable.add(tabGroup).expandX().fillX().height(100.0F);
		this.contentTable.row();
		this.contentTable.add(this.bgBlack).expandX().fillX();
		this.addActor(this.contentTable);
		// Any listeners a label already holds are removed, so a click runs only its tab listener.
		this.scoreLabel.clearListeners();
		this.scoreLabel.addListener(this.scoreListener);
		this.cubesLabel.clearListeners();
		this.cubesLabel.addListener(this.cubesListener);
		this.spheresLabel.clearListeners();
		this.spheresLabel.addListener(this.spheresListener);
		this.distanceLabel.clearListeners();
		this.distanceLabel.addListener(this.distanceListener);
	}

	/**
	 * Divides the width by four with distance, or by three without. For example, a width of 800
	 * puts index 3 at 600 with four tabs, and index 2 at about 533.3 with three. The animated path
	 * clears earlier actions, then moves over 0.18 seconds at the current Y.
	 */
	final void moveIndicator(int index, boolean immediate)
	{
		if(immediate)
		{
			this.tabIndicator.setX((float)index * (this.getWidth() / (float)(this.withDistance ? 4 : 3)));
		}
		else
		{
			this.tabIndicator.clearActions();
			this.tabIndicator.addAction(Actions.moveTo((float)index * (this.getWidth() / (float)(this.withDistance ? 4 : 3)), this.tabIndicator.getY(), 0.18F));
		}

	}

	/**
	 * Jumps to the score tab without animation and selects that leaderboard's first tab, as the
	 * score listener does after its slide.
	 */
	public final void showFirstTab()
	{
		this.moveIndicator(0, true);
		this.pager.scrollTo(0, true, false);
		this.scorePage.selectTab(0, true);
	}

	/**
	 * Calls markFinished only on the view the pager currently shows. An index outside 0 to 3
	 * matches no case and does nothing.
	 */
	public final void refreshSelectedPage()
	{
		switch(this.pager.getCurrentIndex())
		{
			case 0:
				this.scorePage.markFinished();
				break;
			case 1:
				this.cubesPage.markFinished();
				break;
			case 2:
				this.spheresPage.markFinished();
				break;
			case 3:
				this.distancePage.markFinished();
		}

	}

	/**
	 * The layout is finished here, so width must be set before height. The pager row is added
	 * once; every call adds the pages again. Pager height is height minus 103: 100 for the tab row
	 * and 3 for the divider.
	 */
	@Override
	public final void setHeight(float height)
	{
		super.setHeight(height);
		// Tab width follows the same divisor as moveIndicator, so the indicator spans exactly one
		// slot.
		this.tabIndicator.setWidth(this.getWidth() / (float)(this.withDistance ? 4 : 3));
		this.contentTable.setWidth(this.getWidth());
		this.contentTable.setHeight(this.getHeight());
		// The new row puts the pager under the divider.
		this.contentTable.row();
		// For example, a height of 803 leaves a pager 700 tall.
		this.pager.setSize(this.getWidth(), this.getHeight() - 103.0F);
		// A second cell for the same pager would place it a pager height lower.
		if (this.contentTable.getCell(this.pager) == null)
			this.contentTable.add(this.pager);
		this.scorePage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.cubesPage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.spheresPage.setSize(this.pager.getWidth(), this.pager.getHeight());
		// All four views are sized, even when the distance view is not added to the pager.
		this.distancePage.setSize(this.pager.getWidth(), this.pager.getHeight());
		this.pager.addActor(this.scorePage);
		this.pager.addActor(this.cubesPage);
		this.pager.addActor(this.spheresPage);
		// Without distance, only three pages reach the pager, matching the three tab labels in the
		// row.
		if(this.withDistance)
		{
			this.pager.addActor(this.distancePage);
		}

		// Every call resets to the score tab without animation.
		this.moveIndicator(0, true);
		this.pager.scrollTo(0, true, false);
	}

	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
	}

}
