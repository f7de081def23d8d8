/*
 * Shows a scrollable list of blocked users under a search header. A footer overlay sits over the
 * list, and a bottom panel slides in from below while more rows load. open() resets the paging
 * flags and sends a request through service.getState() with the current search text. Each frame,
 * ListScrollPane watches the scroll offset and calls loadMoreIfNeeded() and
 * updateAvatarVisibility(). The search, clear and unblock listeners work on the package-private
 * fields directly, and the flags loading, checked, refreshRequested and pendingCheck are shared by
 * this panel and its scroll pane.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.actors.HideActorTask;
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
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.strings.LabelSet;

public final class BlockListPanel extends Group {
	I18NBundle bundle;
	HostWrapper service;
	private TextureAtlas atlas;
	ImageLoader2 imageLoader;

	/**
	 * Scroll offset seen on the previous frame; ListScrollPane compares it with the current offset
	 * to detect movement.
	 */
	float lastScrollY = 0;
	/**
	 * Set by open() or by a load-more trigger and cleared only through setLoading(false); while it
	 * is true, loadMoreIfNeeded neither starts another load nor appends the end-of-list label.
	 */
	boolean loading = false;
	/**
	 * Guards the end-of-list label so it is appended at most once per open() call.
	 */
	private boolean checked = false;
	boolean canLoadMore = true;
	/**
	 * When set, the next ListScrollPane frame runs loadMoreIfNeeded and updateAvatarVisibility
	 * once, then clears the flag.
	 */
	boolean refreshRequested = false;
	boolean pendingCheck = false;
	private int rowCount = -1;
	private Vector2 tmpPos = new Vector2();
	private Vector2 stagePos = new Vector2();

	HorizontalPager state;
	int requiredState;
	MenuHost game;
	Table clearButton;
	SearchField searchField;
	Table listTable;
	ScrollPane scrollPane;
	private FontSet blockedColor;
	/**
	 * Each row built by createBlockRow adds its avatar here; the list drives image unloading and
	 * the choice of end-of-list text.
	 */
	Array<AvatarWidget> avatars;
	Array<LabelSet> blockedUsers;

	private Table headerTable;
	private Table searchTable;
	private Image searchIcon;
	private Table scrollWrapper;
	FadeGroup listFooter;
	private FadeGroup bottomPanel;
	private SearchListener searchListener = new SearchTextListener3(
			this);
	private CloseListener clearListener = new ClearSearchListener3(this);

	public BlockListPanel(MenuHost game,
			TextureAtlas atlas, I18NBundle bundle,
			SkeletonRenderer skin, HostWrapper service,
			ImageLoader2 imageLoader,
			HorizontalPager state, int requiredState,
			FontSet searchFont,
			FontSet offerPriceColor) {
		this.game = game;
		this.atlas = atlas;
		this.bundle = bundle;
		this.service = service;
		this.imageLoader = imageLoader;
		this.state = state;
		this.requiredState = 2;
		this.blockedColor = offerPriceColor;
		avatars = new Array<AvatarWidget>();
		blockedUsers = new Array<LabelSet>();
		headerTable = new Table();
		headerTable.setHeight(90);
		headerTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_black_trans_with_shadow")));

		searchTable = new Table();
		searchIcon = new Image(new TextureRegionDrawable(atlas.findRegion("ic_lens")));
		clearButton = new Table();
		clearButton.padTop(10);
		clearButton.padLeft(30);
		clearButton.padBottom(10);
		clearButton.right();
		clearButton.setTouchable(Touchable.enabled);
		Image crossIcon = new Image(new TextureRegionDrawable(atlas.findRegion("ic_cross_textfield")));
		clearButton.add(crossIcon);
		clearButton.setVisible(false);

		searchTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_search_field")));
		SearchFieldStyle field = new SearchFieldStyle();
		field.font = searchFont;
		field.fontColor = new Color(-1734829825);
		field.focusedFontColor = new Color(Color.WHITE);
		field.cursor = new TextureRegionDrawable(
				atlas.findRegion("cursor"));
		searchField = new SearchField("",
				field);
		searchField.setMaxLength(40);
		searchField.setMessageText(bundle.get("search"));
		searchField.setListener(searchListener);
		searchTable.add(searchIcon);
		searchTable.add(searchField).padLeft(36).padRight(20).expandX().fillX().height(52);
		searchTable.add(clearButton).size(70, 70);
		headerTable.add(searchTable).expandX().fillX().padLeft(30).padRight(30).height(57);

		listTable = new Table();
		listTable.top();

		scrollPane = new ListScrollPane(this,
				listTable);
		scrollWrapper = new Table();
		scrollWrapper.setFillParent(true);
		// The 78 top pad pushes the list's first row down toward the bottom edge of the 90-high
		// header.
		scrollWrapper.add(scrollPane).fill().expand().padTop(78);
		listFooter = new FadeGroup(atlas, skin);
		listFooter.hide(true);

		bottomPanel = new FadeGroup(atlas, skin);

		// Children draw in the order they are added, so the header covers rows scrolled under it
		// and the bottom panel draws over everything.
		addActor(scrollWrapper);
		addActor(listFooter);
		addActor(headerTable);
		addActor(bottomPanel);
		// The image loader calls this back; it clears and reloads avatars only when the pager's
		// current index equals requiredState.
		this.imageLoader
				.addListener(new RefreshOnStateListener(
						this));
		clearButton.addListener(clearListener);
	}

	/**
	 * Acts only when the bottom panel is visible. It slides the panel to y = -130, just below the
	 * bottom edge where sizeChanged parks it, over 0.25 s, then runs HideActorTask on it.
	 */
	final void showBottomPanel() {
		if (this.bottomPanel.isVisible()) {
			this.bottomPanel.clearActions();
			this.bottomPanel.addAction(
					Actions.sequence(
							Actions.moveTo(0, -130,
									.25f,
									Interpolation.pow3In),
							Actions.run(new HideActorTask(this.bottomPanel, game))));
			this.bottomPanel.setVisible(true);
		}
	}

	/**
	 * Builds one row for a LabelSet: an avatar keyed by subtitle, a right-aligned wrapped label of
	 * description and imagePath joined by a space, and an unblock button whose listener receives
	 * this same LabelSet. Registering the avatar in avatars lets later visibility passes and
	 * end-of-list checks see it.
	 */
	public final Actor createBlockRow(LabelSet find) {
		Table button = new Table();
		button.padLeft(13);
		button.padRight(13);
		button.setTouchable(Touchable.enabled);
		Table bt2 = new Table();
		bt2.setBackground(new NinePatchDrawable(atlas.createPatch("bg_challenge_list")));
		bt2.pad(30);

		ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		imageButtonStyle.up = new NinePatchDrawable(atlas.createPatch("bg_dp_small"));
		final AvatarWidget list = new AvatarWidget(imageButtonStyle, this.imageLoader, service.getGame());
		list.getImage().setFacebookId(find.subtitle);
		this.avatars.add(list);
		bt2.add(list).size(115, 115).padTop(0).padBottom(7);

		Table bt3 = new Table();
		LabelStyle font = new LabelStyle(this.game.getMenu().mediumFont, new Color(
				Color.WHITE));
		StyledLabel friendName1 = new StyledLabel(find.description + " " + find.imagePath, font);
		friendName1.setAlignment(Align.right);
		friendName1.setWrap(true);
		friendName1.setTweenEnabled(true);
		bt3.add(friendName1).right().padRight(20).expandX().fillX();
		bt3.row();
		ButtonStyle mainMenuStyle1 = new ButtonStyle();
		mainMenuStyle1.up = new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent"));
		mainMenuStyle1.font = this.game.getMenu().smallFont;
		mainMenuStyle1.fontColor = new Color(Color.WHITE);
		TextButton unblockButton = new TextButton(bundle.get("unblock"), mainMenuStyle1);
		unblockButton.getLabel().setTweenEnabled(true);
		unblockButton.addListener(new BlockUserListener(
				this, find));
		bt3.add(unblockButton).padTop(10).right().padRight(20);

		bt2.add(bt3).padLeft(10).padTop(0).padBottom(7).expandX().fillX();
		button.add(bt2).expandX().fillX();
		rowCount++;
		return button;
	}

	/**
	 * Drops every avatar drawable and the loader's cache, then updateAvatarVisibility reloads only
	 * the avatars near the visible area.
	 */
	protected final void clearAvatars() {
		for (AvatarWidget list : this.avatars) {
			list.getImage().setDrawable(null);
		}
		this.imageLoader.clearCache();
		this.updateAvatarVisibility();
	}

	/**
	 * Passing true also empties the search field first. checked, refreshRequested and canLoadMore
	 * are reset before the request, so the end-of-list label can be appended again for the new
	 * list.
	 */
	public final void open(boolean b) {
		if (b) {
			this.searchField.setText("");
		}
		this.loading = true;
		rowCount = -1;
		this.checked = false;
		this.refreshRequested = false;
		this.canLoadMore = true;
		this.listFooter.show(false);
		this.showBottomPanel();
		this.service
				.getState()
				.request(
						new RefreshChallengesCallback(
								this,
								null),
						searchField.getText());
		this.service.getState().canShare();
	}

	/**
	 * The first branch fires when the list is scrolled past 90% (for example 0.95 > 0.9) or is no
	 * taller than its viewport, nothing is loading, and canPost() holds. It then calls canShare(),
	 * marks loading and, if the bottom panel is hidden, slides it up to y = 0.
	 */
	protected final void loadMoreIfNeeded() {
		if (((this.scrollPane.getScrollPercentY() > .9) || (this.listTable.getHeight() <= this.scrollPane
				.getHeight())) && !loading
				&& this.service.getState().canPost()) {
			this.service.getState().canShare();
			this.canLoadMore = false;
			loading = true;
			if (!this.bottomPanel.isVisible()) {
				bottomPanel.clearActions();
				bottomPanel
						.addAction(Actions
								.moveTo(0, 0, .25f, Interpolation.pow3Out));
				bottomPanel.setVisible(true);
				this.bottomPanel.refresh();
			}
		}
		// Runs at most once per open(), once canPost() is false and nothing is loading, and
		// appends one centered label 115 high. Search text is tested with spaces stripped, so "  "
		// counts as blank; non-blank text gives that_is_it when any avatars exist, otherwise
		// no_result_found.
		if (!this.service.getState().canPost()
				&& !checked && !loading) {
			checked = true;
			if (this.searchField.getText().replace(" ", "").length() > 0) {
				if (this.avatars.size > 0) {
					LabelStyle b2 = new LabelStyle(blockedColor,
							new Color(
									Color.WHITE));
					StyledLabel b3 = new StyledLabel(bundle.get("that_is_it"), b2);
					b3.setTweenEnabled(true);
					b3.setAlignment(Align.center);
					listTable.row();
					listTable.add(b3).height(115).expandX().fillX();
				}
				else {

					LabelStyle b2 = new LabelStyle(blockedColor,
							new Color(
									Color.WHITE));
					StyledLabel b3 = new StyledLabel(bundle.get("no_result_found"), b2);
					b3.setTweenEnabled(true);
					b3.setAlignment(Align.center);
					listTable.row();
					listTable.add(b3).height(115).expandX().fillX();
				}

			}
			else {

				// With a blank search, zero avatars gives no_blocked_users and any avatars give
				// that_is_it.
				LabelStyle b2 = new LabelStyle(blockedColor,
						new Color(
								Color.WHITE));
				StyledLabel b3 = new StyledLabel(bundle.get(this.avatars.size == 0 ? "no_blocked_users" : "that_is_it"), b2);
				b3.setTweenEnabled(true);
				b3.setAlignment(Align.center);
				listTable.row();
				listTable.add(b3).height(115).expandX().fillX();
			}
		}
	}

	/**
	 * Converts each avatar's local origin to stage coordinates and compares its y against this
	 * panel's height with a 500 margin. With a height of 1000, y = 1600 is above 1500 and unloads.
	 * y = -560 gives -470, which is not below -500, so that avatar loads at size 90.
	 */
	protected final void updateAvatarVisibility() {
		tmpPos.set(0, 0);
		for (AvatarWidget list : this.avatars) {
			// localToStageCoordinates writes into the vector it is given, so tmpPos has to be
			// reset to the origin for each avatar.
			tmpPos.set(0, 0);
			stagePos.set(list
					.localToStageCoordinates(tmpPos));
			Log2.log(stagePos.toString());
			// Avatars far outside the visible area release their images
			if ((stagePos.y + 90 < -500)
					|| (stagePos.y > this.getHeight() + 500)) {
				list.getImage().setDrawable(null);
			}
			else {
				list.getImage().loadImage(false,
						true, 90);
			}
		}
	}

	public final void reload() {
		this.open(true);
	}

	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		headerTable.setWidth(getWidth());
		// The header sits at the top edge and the footer covers the whole panel. The bottom panel
		// is 130 high and is parked hidden at y = -130, so a resize also hides it during a load.
		headerTable.setPosition(0, getHeight() - headerTable.getHeight());
		listFooter.setSize(getWidth(), getHeight());
		listFooter.setPosition(0, 0);
		bottomPanel.setWidth(getWidth());
		bottomPanel.setHeight(130);
		bottomPanel.setVisible(false);
		bottomPanel.setPosition(0, -130);
	}

	/**
	 * Clearing loading lets loadMoreIfNeeded trigger again.
	 */
	final void setLoading(boolean loading) {
		this.loading = loading;
	}
}
