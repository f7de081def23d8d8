/*
 * Full-screen help screen that pages sideways through eight entries, each a PageItem pairing an
 * animated actor with a localized title and description. The constructor only stores the shared
 * renderers, atlases and fonts and builds the back controls. The pages are made in sizeChanged, so
 * nothing shows until the panel gets a size, and each later resize rebuilds every page. Page
 * changes switch the trap, chain and crane animations on only while their page is current, and
 * show and hide slide the panel 1.5 heights in opposite directions.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.ui.menu.MenuHost;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.PageItem;
import com.ixvolix.escape.data.EnableTouchTask;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class HelpPanel extends Group implements Disposable, com.ixvolix.escape.actors.listeners.PageListener, com.ixvolix.escape.data.Availability {
	/**
	 * Set at the start of show and cleared at the start of hide, before either animation ends;
	 * isAvailable returns it.
	 */
	private boolean shown = false;
	/**
	 * One instance, reused by every animated hide.
	 */
	private Runnable scrollReset;
	/**
	 * False until the first sizeChanged adds the fixed children; after that, resizes only rebuild
	 * the pages.
	 */
	private boolean built = false;
	public com.ixvolix.escape.widgets.TextButton backLabel;
	/**
	 * Kept, with helpTable5, so dispose and each rebuild can dispose the current instance; the
	 * trap, chain and crane fields exist for onPageChanged.
	 */
	private com.ixvolix.escape.actors.EvilCubeActor helpTable1;
	private com.ixvolix.escape.actors.TrapActor helpTable2;
	private com.ixvolix.escape.actors.ChainActor helpTable3;
	public ImageButton backButton;
	private Table buttonTable;
	private I18NBundle bundle;
	private FontSet skin;
	private FontSet font;
	private TextureAtlas gameAtlas;
	private TextureAtlas iconAtlas;
	private Image background;
	private ShapeRenderer shapeRenderer;
	private MenuHost game;
	private com.ixvolix.escape.actors.CraneActor helpTable4;
	private com.ixvolix.escape.actors.WormholeActor helpTable5;
	private SkeletonRenderer assetSource;
	/**
	 * Package-visible so ScrollResetTask can scroll it back.
	 */
	com.ixvolix.escape.actors.listeners.PagedScroll scrollPane;
	public HelpPanel(MenuHost gameScreen, ShapeRenderer r, I18NBundle b, TextureAtlas game, TextureAtlas icon, SkeletonRenderer as, FontSet skin, FontSet font) {
		super();
		scrollReset = new ScrollResetTask(this);

		shapeRenderer = r;

		this.game = gameScreen;
		this.skin = skin;
		this.font = font;
		bundle = b;
		gameAtlas = game;
		iconAtlas = icon;
		assetSource = as;

		scrollPane = new com.ixvolix.escape.actors.listeners.PagedScroll();
		scrollPane.setFlingTime(.5f);
		scrollPane.setCellSpacing(60);
		scrollPane.setScrollingDisabled(false, true);
        scrollPane.setListener(this);

        //Back button
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.font = this.skin;
        buttonStyle.fontColor = new Color(Color.WHITE);

        backLabel = new com.ixvolix.escape.widgets.TextButton(bundle.get("back"), buttonStyle);
        backLabel.getLabel().setTweenEnabled(true);

        backButton = new ImageButton(new TextureRegionDrawable(gameAtlas.findRegion("ic_back_small")));

        buttonTable = new Table();

		background = new Image(new TiledDrawable(gameAtlas.findRegion("white_30_percent")));
	}

    @Override
	public void onPageChanged(int page) {
		// Needs sizeChanged to have run first, since helpTable2 to helpTable4 are null until then.
		// Counting from zero in the order sizeChanged adds the pages, 4, 5 and 6 are trap, chain
		// and crane. Swiping from 4 to 5 turns the trap demo off and the chain on.
		if (page == 4) {
			helpTable2.demoMode = true;
		} else {
			helpTable2.demoMode = false;
		}
		
		if (page == 5) {
			helpTable3.active = true;
		} else {
			helpTable3.active = false;
		}
		
		if (page == 6) {
			helpTable4.playing = true;
		} else {
			helpTable4.playing = false;
		}
	}
	
    /**
     * Replaces rather than adds, so both back controls share only the latest listener.
     */
    public void setBackListener(ClickListener l) {
        backLabel.clearListeners();
        backLabel.addListener(l);
        backButton.clearListeners();
        backButton.addListener(l);
    }
    /**
     * Moves down by 1.5 heights, the reverse of hide, so show and hide must alternate or the
     * position drifts.
     */
    public void show(boolean instant) {
        shown = true;
        setVisible(true);
        setTouchable(Touchable.enabled);
        // The back controls stay untouchable while the panel slides. The move (0.3 s) and the fade
        // (0.5 s) run together, so EnableTouchTask gets them after about 0.53 s.
        backLabel.setTouchable(Touchable.disabled);
        backButton.setTouchable(Touchable.disabled);
        SequenceAction show = Actions.sequence();
        ParallelAction parallel = Actions.parallel();
        parallel.addAction(Actions.moveBy(0, -getHeight()*1.5f, .3f, Interpolation.circleOut));
        parallel.addAction(Actions.fadeIn(.5f));
        show.addAction(parallel);
        show.addAction(Actions.delay(.03f));
        show.addAction(Actions.run(new EnableTouchTask(backLabel)));
        show.addAction(Actions.run(new EnableTouchTask(backButton)));
        addAction(show);
    }

	@Override
	public boolean isAvailable() {
		return shown;
	}

	public void hide(boolean instant) {
		shown = false;
		setTouchable(Touchable.disabled);
		if (instant) {
			setVisible(false);
			
			// For a height of 800 this moves up 1200, undoing show's move at once; this path does
			// not reset the scroll.
			moveBy(0, getHeight()*1.5f);
		} else {
            SequenceAction hide = Actions.sequence();
			ParallelAction parallel = Actions.parallel();
			parallel.addAction(Actions.moveBy(0, getHeight()*1.5f, .3f, Interpolation.circleIn));
			parallel.addAction(Actions.fadeOut(.5f));
			hide.addAction(parallel);
			// Runs after the 0.5 s parallel, so the pages jump back to the start only once the
			// panel is off screen.
			hide.addAction(Actions.run(scrollReset));
			hide.addAction(Actions.run(new HideActorTask(this, game)));
			addAction(hide);
		}
	}

	@Override
	public void dispose() {
		if (helpTable1 != null) helpTable1.dispose();
		if (helpTable5 != null) helpTable5.dispose();
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();

		// Built once, in drawing order: background, scroll, back-button row, so the row draws on
		// top.
		if (!built) {
			clearChildren();
			
			background.setBounds(0, 0, getWidth(), getHeight());
		
			addActor(background);
			//Add scroll pane to stage
			scrollPane.setBounds(0, 0, getWidth(), getHeight());
			addActor(scrollPane);

            //Set sizing
            buttonTable.setWidth(getWidth());

            //Set sizing
            buttonTable.add(backButton).padBottom(83).padLeft(20).right().size(
                    Value.percentWidth(1.15f),
                    Value.percentHeight(1.25f));
            // Each cell size is relative to its own actor, so a 40x32 back button gets a 46x40
            // cell and a 100x32 label a 150x40 one.
            buttonTable.add(backLabel).padBottom(83).padLeft(10).left().size(
                    Value.percentWidth(1.5f),
                    Value.percentHeight(1.25f));
			

			built = true;
			
			addActor(buttonTable);
		} else {
			// Old pages go, and the two owned actors are disposed before the fields below are
			// overwritten.
			scrollPane.clearPages();
			if (helpTable1 != null) helpTable1.dispose();
			if (helpTable5 != null) helpTable5.dispose();
		}
		
		//SET HELP TEXT
		//LEAD ACTOR
		com.ixvolix.escape.actors.LeadActor leadActor = new com.ixvolix.escape.actors.LeadActor(iconAtlas, 0.265f, assetSource);
		PageItem pageItem = new PageItem(leadActor, shapeRenderer, bundle, "lead_name", "lead_dis", skin, font, 80f, 280f);
		// The first and last pages are 85% wide, with a 15% left offset or right inset; the six
		// middle pages are 70%. On a 1000-wide panel the first page is 850 wide with offsetX 150.
		pageItem.offsetX = getWidth() * .15f;
		pageItem.setSize(getWidth() * .85f, getHeight() * .7f);
		scrollPane.addPage(pageItem);
		
		//MAGICAL SPHERE
		com.ixvolix.escape.actors.RendererActor fseData = new com.ixvolix.escape.actors.RendererActor(gameAtlas, 65.0f, assetSource, com.ixvolix.escape.entity.hazard.MagicalKind.magical_sphere);
		pageItem = new PageItem(fseData, shapeRenderer, bundle, "magical_spheres", "magical_sphere_dis", skin, font, 70f, 30f);
		pageItem.setSize(getWidth() * .7f, getHeight() * .7f);
		scrollPane.addPage(pageItem);	
		
		//MAGICAL CUBE
		fseData = new com.ixvolix.escape.actors.RendererActor(gameAtlas, 50.0f, assetSource, com.ixvolix.escape.entity.hazard.MagicalKind.magical_cube);
		pageItem = new PageItem(fseData, shapeRenderer, bundle, "magical_cubes", "magical_cube_dis", skin, font, 80f, 60f);
		pageItem.setSize(getWidth() * .7f, getHeight() * .7f);
		scrollPane.addPage(pageItem);
		
		//EVIL CUBE
		helpTable1 = new com.ixvolix.escape.actors.EvilCubeActor(assetSource, iconAtlas, 50.0f);
		pageItem = new PageItem(helpTable1, shapeRenderer, bundle, "red_cube", "red_cube_dis", skin, font, 80f, 60f);
		pageItem.setSize(getWidth() * .7f, getHeight() * .7f);
		scrollPane.addPage(pageItem);	
			
		//TRAP
		helpTable2 = new com.ixvolix.escape.actors.TrapActor(iconAtlas, 0.32f, assetSource);
		pageItem = new PageItem(helpTable2, shapeRenderer, bundle, "trap_name", "trap_dis", skin, font, 80f, 30f);
		pageItem.setSize(getWidth() * .7f, getHeight() * .7f);
		scrollPane.addPage(pageItem);	
		
		//CHAIN
		helpTable3 = new com.ixvolix.escape.actors.ChainActor(iconAtlas, 0.23f, assetSource);
		pageItem = new PageItem(helpTable3, shapeRenderer, bundle, "evil_chain", "evil_chain_dis", skin, font, 390f, 200f);
		pageItem.setSize(getWidth() * .7f, getHeight() * .7f);
		scrollPane.addPage(pageItem);	
		
		//CRANE
		helpTable4 = new com.ixvolix.escape.actors.CraneActor(iconAtlas, 0.8f, assetSource);
		pageItem = new PageItem(helpTable4, shapeRenderer, bundle, "crane", "crane_dis", skin, font, 200f, 265f);
		pageItem.setSize(getWidth() * .7f, getHeight() * .7f);
		scrollPane.addPage(pageItem);	
		
		//WORMHOLE
		helpTable5 = new com.ixvolix.escape.actors.WormholeActor(iconAtlas, 1.0f);
		pageItem = new PageItem(helpTable5, shapeRenderer, bundle, "warp", "warp_dis", skin, font, 0f, 140f);
		pageItem.insetRight = getWidth() * (.15f);
		pageItem.setSize(getWidth() * (.85f), getHeight() * .7f);
		scrollPane.addPage(pageItem);	
	}
}
