/*
 * A paged list of players to challenge, with a search field, Friends and Global tab toggles, a dim
 * overlay and two invite bars that slide up from the bottom. selectTab resets all paging state,
 * cancels any running LeaderboardLoader and starts a new one for the chosen scope, filtered by the
 * search text. Results return through ChallengeListCallback. loadMoreIfNeeded refreshes the loader
 * when the list is scrolled near its end. Once no more data is pending, it calls populateRows and
 * addInviteButton to append the footer. A page holds 21 rows. updateVisibleAvatars drops images
 * that are far off screen. The small listener classes keep a back-reference and change this
 * panel's package-private fields directly.
 */
package com.ixvolix.escape.ui.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.SearchField;
import com.ixvolix.escape.widgets.SearchFieldStyle;
import com.ixvolix.escape.widgets.SearchListener;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.util.LeaderboardLoader;
import com.ixvolix.escape.util.LeaderboardScope;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.util.ScoreType;
import util.NetworkUtil;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class ChallengePanel extends Group
{
    float scrollOffset = 0.0f;

    /**
     * True while a request is outstanding. Set by selectTab and by the refresh in
     * loadMoreIfNeeded, and cleared through setLoading. While it is true, no new refresh is
     * started and no footer is appended.
     */
    boolean loading = false;
    /**
     * Set once the footer has been appended, so it is added only once per page. selectTab and the
     * page listeners clear it.
     */
    boolean pageComplete = false;
    boolean canLoadMore = true;

    boolean hasPendingUpdate = false;
    boolean reloadNeeded = false;

    /**
     * Starts at -1 and is incremented for each cell, so after n cells it holds n-1. selectTab
     * resets it.
     */
    private int cellCount = -1;
    /**
     * -1 means that no row is selected.
     */
    int selectedIndex = -1;

    private ActionClickListener nextPageListener = new NextPageListener(this);
    private ActionClickListener previousPageListener = new PreviousPageListener(this);

    /**
     * These two vectors are reused by updateVisibleAvatars, so no vector is allocated for each
     * avatar on each pass.
     */
    private Vector2 tempPosition = new Vector2();
    private Vector2 stagePosition = new Vector2();

    private SearchListener searchFieldListener = new SearchTextListener(this);

    private ActionClickListener friendsTabListener = new FriendsTabListener(this);
    private ActionClickListener globalTabListener = new GlobalTabListener(this);

    private ActionClickListener hideInviteListener = new HideInviteListener(this);
    private ActionClickListener inviteListener = new InviteClickListener(this);

    private ActionClickListener clearSearchListener = new ClearSearchListener(this);

    MenuHost screen;
    private TextureAtlas atlas;
    I18NBundle bundle;
    HostWrapper socialService;
    ImageLoader2 dataLoader;
    HorizontalPager state;

    /**
     * This panel's page index in the HorizontalPager. It is compared with state.getCurrentIndex()
     * so that the invite bar and avatar reloads act only while the panel is on screen.
     */
    int tabId = 0;

    private FontSet font;
    private FontSet smallFont;

    /**
     * One widget for each created cell, in creation order. Used to unload and reload images and to
     * tear down a page.
     */
    Array<AvatarWidget> avatarButtons = new Array<>();
    /**
     * Entries gathered for the current query. populateRows compares page * 21 + itemsLoaded with
     * its size to decide whether a next page exists.
     */
    Array<ScoreEntry> players = new Array<>();

    private Table topBar = new Table();
    private Table searchBar;

    private Image searchIcon;

    Table clearSearchButton;

    SearchField searchField;

    private StyledLabel friendsLabel;
    private StyledLabel globalLabel;

    private ImageButton friendsToggle;
    private ImageButton globalToggle;

    private Drawable greyBackground;
    private Drawable greenBackground;

    private Table friendsTab;
    private Table globalTab;

    Table listTable;
    ScrollPane scrollPane;
    private Table scrollContainer;

    FadeGroup dimOverlay;

    private FadeGroup inviteSheet;
    private InvitePanel inviteBar;

    /**
     * Zero-based page number. The page label shows page + 1.
     */
    int page;
    /**
     * Rows shown on the current page. Reaching 21 means the page is full.
     */
    int itemsLoaded;
    /**
     * Null until the first selectTab. populateRows and loadMoreIfNeeded call it without a null
     * check, so selectTab must run before either of them.
     */
    private LeaderboardLoader currentRequest;

    public ChallengePanel(MenuHost screen, TextureAtlas atlas, I18NBundle bundle, SkeletonRenderer assets,
                          HostWrapper socialService, ImageLoader2 dataLoader, HorizontalPager state, int tabId,
                          FontSet font, FontSet smallFont)
    {
        this.screen = screen;
        this.atlas = atlas;
        this.bundle = bundle;
        this.socialService = socialService;
        this.dataLoader = dataLoader;
        this.state = state;
        this.tabId = tabId;
        this.font = font;
        this.smallFont = smallFont;

        // The bar is 90 tall but the list is padded by only 78 (see scrollContainer), so the
        // list's top edge sits 12 units under the bar.
        topBar.setHeight(90);
        topBar.setBackground(new NinePatchDrawable(atlas.createPatch("bg_black_trans_with_shadow")));

        searchBar = new Table();
        searchIcon = new Image(new TextureRegionDrawable(atlas.findRegion("ic_lens")));

        clearSearchButton = new Table();
        clearSearchButton.padTop(10).padLeft(30).padBottom(10);
        clearSearchButton.right();
        clearSearchButton.setTouchable(Touchable.enabled);
        Image image = new Image(new TextureRegionDrawable(atlas.findRegion("ic_cross_textfield")));
        clearSearchButton.add(image);
        clearSearchButton.setVisible(false);

        searchBar.setBackground(new NinePatchDrawable(atlas.createPatch("bg_search_field")));

        SearchFieldStyle style = new SearchFieldStyle();

        style.font = font;

        // Grey hint-text colour, given as packed RGBA8888.
        style.messageFontColor = new Color(0x989898ff);
        style.fontColor = new Color(Color.WHITE);
        style.cursor = new TextureRegionDrawable(atlas.findRegion("cursor"));

        searchField = new SearchField("", style);
        searchField.setMaxLength(40);

        searchField.setMessageText(bundle.get("search"));

        searchField.setListener(searchFieldListener);

        searchBar.add(searchIcon);
        searchBar.add(searchField).padLeft(36).padRight(20).expandX().fillX().height(52);
        searchBar.add(clearSearchButton).size(70, 70);
        topBar.add(searchBar).expandX().fillX().padLeft(30).padRight(30).height(57);

        LabelStyle tabLabelStyle = new LabelStyle(font, new Color(Color.WHITE));

        friendsLabel = new StyledLabel(bundle.get("friends"), tabLabelStyle);
        friendsLabel.setTweenEnabled(true);

        globalLabel = new StyledLabel(bundle.get("global"), tabLabelStyle);
        globalLabel.setTweenEnabled(true);

        ImageButtonStyle toggleStyle = new ImageButtonStyle();

        toggleStyle.checked = new TextureRegionDrawable(atlas.findRegion("ic_check_checked_thin_small"));
        toggleStyle.up = new TextureRegionDrawable(atlas.findRegion("ic_check_unchecked_thin_small"));

        friendsToggle = new ImageButton(toggleStyle);
        friendsToggle.setTouchable(Touchable.childrenOnly);

        globalToggle = new ImageButton(toggleStyle);
        globalToggle.setTouchable(Touchable.childrenOnly);

        greyBackground = new NinePatchDrawable(atlas.createPatch("bg_grey_button_transparent"));
        greenBackground = new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent"));

        friendsTab = new Table();
        friendsTab.setBackground(greyBackground);
        friendsTab.setTouchable(Touchable.enabled);
        globalTab = new Table();
        globalTab.setBackground(greyBackground);
        globalTab.setTouchable(Touchable.enabled);

        friendsTab.add(friendsToggle).size(24, 24).padLeft(17).padRight(5);
        friendsTab.add(friendsLabel).padRight(17).padLeft(5);

        globalTab.add(globalToggle).size(24, 24).padLeft(17).padRight(5);
        globalTab.add(globalLabel).padRight(17).padLeft(5);

        topBar.add(friendsTab);
        topBar.add(globalTab).padLeft(20).padRight(30);

        listTable = new Table();
        listTable.top();

        // ScrollTrackingPane receives this panel so that scrolling can be reported back to it.
        scrollPane = new ScrollTrackingPane(this, listTable);

        scrollContainer = new Table();
        scrollContainer.setFillParent(true);

        scrollContainer.add(scrollPane).fill().expand().padTop(78);

        // Hidden at once. selectTab shows it while a new query loads.
        dimOverlay = new FadeGroup(atlas, assets);
        dimOverlay.hide(true);

        inviteSheet = new FadeGroup(atlas, assets);

        inviteBar = new InvitePanel(atlas,
                bundle.get("invite_friends_dis_2"),
                bundle.get("invite_friends"),
                bundle.get("hide"), smallFont);
        inviteBar.setHeight(350.0f);

        // Later children are drawn on top of earlier ones and are hit first. So the list is at the
        // bottom, then the overlay, the top bar, the invite sheet and the invite bar.
        addActor(scrollContainer);
        addActor(dimOverlay);
        addActor(topBar);
        addActor(inviteSheet);
        addActor(inviteBar);

        // Whenever the image loader fires this callback, avatars are cleared and reloaded, but
        // only while this panel is the pager's current page.
        this.dataLoader.addListener(new ReloadListener(this));

        friendsTab.addListener(friendsTabListener);
        globalTab.addListener(globalTabListener);

        inviteBar.setCancelListener(hideInviteListener);
        inviteBar.setConfirmListener(inviteListener);

        clearSearchButton.addListener(clearSearchListener);
    }

    final int getTabIndex()
    {
        // Tab state is read from the Friends toggle: 0 is Friends and 1 is Global. Before the
        // first selectTab neither toggle is checked, so 1 is returned.
        if (friendsToggle.isChecked())
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    final void hideInviteSheet()
    {
        if (inviteSheet.isVisible())
        {
            inviteSheet.clearActions();
            // Slides the sheet down by its full 130 height over 0.25 s, then HideActorTask hides
            // it.
            inviteSheet.addAction(sequence(
                    moveTo(0, -130.0f, 0.25f, Interpolation.pow3In),
                    run(new HideActorTask(inviteSheet, null))));
            inviteSheet.setVisible(true);
        }
    }

    final void hideInviteBar()
    {
        if (inviteBar.isVisible())
        {
            inviteBar.clearActions();
            // Slides the bar down by its 350 height over 0.25 s, then hides it.
            inviteBar.addAction(sequence(
                    moveTo(0, -350.0f, 0.25f, Interpolation.pow3In),
                    run(new HideActorTask(inviteBar, null))));
        }
    }

    private void addInviteButton()
    {
        LabelStyle inviteLabelStyle = new LabelStyle(smallFont, new Color(Color.WHITE));

        StyledLabel inviteLabel = new StyledLabel(bundle.get("invite_friends"), inviteLabelStyle);

        inviteLabel.setAlignment(Align.center);
        inviteLabel.setTweenEnabled(true);

        Table inviteTable = new Table();
        inviteTable.setBackground(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
        inviteTable.pad(0).padTop(8).padBottom(8);
        inviteTable.setTouchable(Touchable.enabled);
        inviteTable.add(inviteLabel).expandX().fillX();

        // Pulses 25 times at 0.8 s each, 20 s in all. Each pulse fades alpha 1→0.45→1 while
        // scaling from 1 back up to 1.4.
        inviteTable.addAction(repeat(25, parallel(
                sequence(alpha(0.45f, 0.4f), alpha(1, 0.4f)),
                sequence(scaleTo(1, 1, 0.4f), scaleTo(1.4f, 1.4f, 0.4f))
        )));

        inviteTable.addListener(inviteListener);

        listTable.row();
        // List rows are three cells wide, so footer items span all three columns.
        listTable.add(inviteTable).colspan(3).width(275).padTop(30).padBottom(30);
    }

    // Appends the paging controls or an end-of-list message below the rows.
    private void populateRows()
    {
        // Marked before anything is appended, so a later loadMoreIfNeeded pass will not add a
        // second footer.
        pageComplete = true;

        // Paging controls appear on any page after the first, or when the current page is full.
        // For example, page 0 with 12 rows falls through to the end-of-list messages.
        if (page != 0 || itemsLoaded >= 21)
        {
            Table prevPaging = new Table();

            prevPaging.setTouchable(Touchable.enabled);

            prevPaging.pad(20);
            prevPaging.add(new Image(new TextureRegionDrawable(atlas.findRegion("arrow_left"))));

            Table nextPaging = new Table();
            nextPaging.setTouchable(Touchable.enabled);

            nextPaging.pad(20);
            nextPaging.add(new Image(new TextureRegionDrawable(atlas.findRegion("arrow_right"))));

            LabelStyle pageStyle = new LabelStyle(smallFont, new Color(Color.WHITE));

            StyledLabel pageLabel = new StyledLabel(bundle.format("page", "" + Integer.toString(page + 1)), pageStyle);
            pageLabel.setTweenEnabled(true);
            pageLabel.setAlignment(Align.center);

            Table wrapper = new Table();

            wrapper.add(prevPaging).expandX();
            wrapper.add(pageLabel).expandX();
            wrapper.add(nextPaging).expandX();

            listTable.row();
            listTable.add(wrapper).colspan(3).height(130).expandX().fillX().fillY();

            // On the first page the left arrow is hidden and has no listener.
            if (page == 0)
            {
                prevPaging.setVisible(false);
                prevPaging.clearListeners();
            }
            else
            {
                prevPaging.setVisible(true);
                prevPaging.addListener(previousPageListener);
            }

            // The right arrow stays while the loader can still deliver more, or while players
            // holds entries past this page. For example, page 1 with 21 rows and 50 players gives
            // 42 < 50, so the arrow shows.
            if (currentRequest.isActive() || page * 21 + itemsLoaded < players.size)
            {
                nextPaging.setVisible(true);
                nextPaging.addListener(nextPageListener);
            }
            else
            {
                nextPaging.setVisible(false);
                nextPaging.clearListeners();
            }
        }
        else if (searchField.getText().replace(" ", "").length() > 0)
        {
            if (avatarButtons.size > 0)
            {
                LabelStyle inviteLabelStyle = new LabelStyle(smallFont, new Color(Color.WHITE));

                StyledLabel label = new StyledLabel(bundle.get("that_is_it"), inviteLabelStyle);
                label.setTweenEnabled(true);
                label.setAlignment(Align.center);

                listTable.row();

                listTable.add(label).height(115).colspan(3).expandX().fillX();
            }
            else
            {
                LabelStyle inviteLabelStyle = new LabelStyle(smallFont, new Color(Color.WHITE));

                StyledLabel label = new StyledLabel(bundle.get("no_result_found"), inviteLabelStyle);
                label.setTweenEnabled(true);
                label.setAlignment(Align.center);

                listTable.row();

                listTable.add(label).height(115).colspan(3).expandX().fillX();
            }
        }
        else
        {
            if (getTabIndex() == 0)
            {
                // The invite bar is offered on the Friends tab only when fewer than 6 friend ids
                // are known and this panel is the pager's current page.
                if (LeaderboardLoader.friendIds != null && LeaderboardLoader.friendIds.size() < 6)
                {
                    boolean initialLoad = avatarButtons.size == 0;

                    if (state.getCurrentIndex() == tabId)
                    {
                        // On the first load (no cells yet) the bar shows at once. Later loads
                        // show it only a day or more after it last showed.
                        if (initialLoad || NetworkUtil.isInvitePromptDue())
                        {
                            if (LeaderboardLoader.friendIds != null)
                            {
                                inviteBar.titleLabel.setText(bundle.format("invite_friends_dis_2",
                                        LeaderboardLoader.friendIds.size()));

                                if (! inviteBar.isVisible())
                                {
                                    inviteBar.clearActions();
                                    inviteBar.addAction(moveTo(0.0f, 0.0f, 0.25f, Interpolation.pow3Out));
                                    inviteBar.setVisible(true);

                                    // The first showing does not record a time. Only later
                                    // showings stamp the prompt time used by isInvitePromptDue.
                                    if (! initialLoad)
                                    {
                                        NetworkUtil.setLastInvitePromptTime(System.currentTimeMillis());
                                    }
                                }
                            }
                        }
                    }
                }

                LabelStyle inviteLabelStyle = new LabelStyle(smallFont, new Color(Color.WHITE));

                // With no cells, the tab index is passed to the message format, so each tab can
                // word its own empty message.
                String labelText = avatarButtons.size == 0 ? bundle.format("no_friends_to_challenge", getTabIndex()) :
                        bundle.get("that_is_it");

                StyledLabel label = new StyledLabel(labelText, inviteLabelStyle);
                label.setTweenEnabled(true);
                label.setAlignment(Align.center);

                listTable.row();

                listTable.add(label).height(115).colspan(3).expandX().fillX();
            }
            else
            {
                LabelStyle inviteLabelStyle = new LabelStyle(smallFont, new Color(Color.WHITE));

                String labelText = avatarButtons.size == 0 ? bundle.format("no_friends_to_challenge", getTabIndex()) :
                        bundle.get("that_is_it");

                StyledLabel label = new StyledLabel(labelText, inviteLabelStyle);
                label.setTweenEnabled(true);
                label.setAlignment(Align.center);

                listTable.row();

                listTable.add(label).height(115).colspan(3).expandX().fillX();
            }
        }
    }

    public final Actor createPlayerCell(ScoreEntry player)
    {
        // Builds one list cell: the avatar above the name and level, with a tap routed to
        // FilterClickListener for this player. The avatar's image id is set here, but the image is
        // loaded later by updateVisibleAvatars.
        Table playerTable = new Table();
        playerTable.setTouchable(Touchable.enabled);

        ImageButtonStyle style = new ImageButtonStyle();
        style.up = new NinePatchDrawable(atlas.createPatch("bg_dp_med_invert"));

        AvatarWidget avatar = new AvatarWidget(style, dataLoader, socialService.getGame());
        avatar.getImage().setFacebookId(player.id);

        avatarButtons.add(avatar);

        playerTable.add(avatar).size(200, 200);

        LabelStyle playerNameStyle = new LabelStyle(font, new Color(Color.WHITE));

        StyledLabel nameLabel = new StyledLabel(player.name + " " + player.level, playerNameStyle);
        nameLabel.setAlignment(Align.center);
        nameLabel.setWrap(true);
        nameLabel.setTweenEnabled(true);

        playerTable.row();
        playerTable.add(nameLabel).padTop(20);

        cellCount++;

        playerTable.addListener(new FilterClickListener(this, player));

        return playerTable;
    }

    protected final void clearAvatars()
    {
        // Drops every avatar drawable and the loader cache, then updateVisibleAvatars reloads only
        // the avatars near the view.
        for (AvatarWidget avatar : avatarButtons)
        {
            avatar.getImage().setDrawable(null);
        }

        dataLoader.clearCache();

        updateVisibleAvatars();
    }

    public final void selectTab(int index, boolean force, boolean keepLoading)
    {
        // Runs only when the tab changes, unless force is set. When keepLoading is true the search
        // text is cleared first; SearchTextListener passes false so the typed text is kept as the
        // filter.
        if (getTabIndex() != index || force)
        {
            if (keepLoading)
            {
                searchField.setText("");
            }

            // Resets loading, selection, paging and the players list so the new query starts from
            // page 0 with an empty list.
            loading = true;

            cellCount = -1;
            selectedIndex = -1;

            itemsLoaded = 0;
            page = 0;
            players.clear();

            pageComplete = false;
            hasPendingUpdate = false;
            canLoadMore = true;

            dimOverlay.show(false);
            hideInviteSheet();
            hideInviteBar();

            // Cancels the previous request so its results cannot mix into the new list.
            if (currentRequest != null)
            {
                currentRequest.cancel();
            }

            if (index == 0)
            {
                friendsTab.setBackground(greenBackground);
                globalTab.setBackground(greyBackground);

                friendsToggle.setChecked(true);
                globalToggle.setChecked(false);

                // Both tabs build the same loader (300, not forced, current search text) and
                // differ only in the scope passed to load.
                currentRequest = new LeaderboardLoader(300, socialService, new ChallengeListCallback(this, null),
                        false, searchField.getText());
                currentRequest.load(ScoreType.none, LeaderboardScope.among_friends);
            }
            else
            {
                friendsTab.setBackground(greyBackground);
                globalTab.setBackground(greenBackground);

                friendsToggle.setChecked(false);
                globalToggle.setChecked(true);

                currentRequest = new LeaderboardLoader(300, socialService, new ChallengeListCallback(this, null),
                        false, searchField.getText());
                currentRequest.load(ScoreType.none, LeaderboardScope.global);
            }
        }
    }

    public final void selectFriendsTab(boolean changeIndex)
    {
        // True selects Friends and false selects Global. The call is always forced and clears the
        // search text.
        selectTab(changeIndex ? 0 : 1, true, true);
    }

    protected final void loadMoreIfNeeded()
    {
        // A full page of 21 rows loads no more; it only appends the footer once nothing is
        // loading.
        if (itemsLoaded >= 21)
        {
            if (! pageComplete && ! loading)
            {
                listTable.row();
                populateRows();
                addInviteButton();
            }
        }
        else
        {
            // Asks for more when the list is scrolled past 90% or is shorter than the viewport,
            // and no request is outstanding. The refresh sets loading and canLoadMore false and
            // slides up the invite sheet if it is hidden.
            if ((scrollPane.getScrollPercentY() > 0.9 ||
                    listTable.getHeight() <= scrollPane.getHeight()) && ! loading)
            {
                if (currentRequest.isActive())
                {
                    currentRequest.refresh();
                    canLoadMore = false;
                    loading = true;

                    if (! inviteSheet.isVisible())
                    {

                        inviteSheet.clearActions();
                        inviteSheet.addAction(moveTo(0, 0.0f, 0.25f, Interpolation.pow3Out));
                        inviteSheet.setVisible(true);
                        inviteSheet.refresh();
                    }
                }
            }

            // Once the loader is no longer active, the footer is appended a single time.
            if (! currentRequest.isActive() && ! pageComplete && ! loading)
            {
                populateRows();
                addInviteButton();
            }
        }
    }

    protected final void updateVisibleAvatars()
    {
        // For each avatar, its origin is converted to stage coordinates. Images more than 500
        // units below or above the panel are dropped, and the rest are loaded. For example, with a
        // height of 1000 an avatar at y 1600 is dropped, while one at y -550 gives -460, which is
        // not below -500, so it loads.
        tempPosition.set(0.0f, 0.0f);

        for (AvatarWidget button : avatarButtons)
        {
            tempPosition.set(0.0f, 0.0f);
            stagePosition.set(button.localToStageCoordinates(tempPosition));

            Log2.log(stagePosition.toString());

            if (stagePosition.y + 90 < -500.0f ||
                    stagePosition.y > getHeight() + 500.0f)
            {
                button.getImage().setDrawable(null);
            }
            else
            {
                button.getImage().loadImage(false, true, 90);
            }
        }
    }

    @Override
    protected final void sizeChanged()
    {
        // Pins the top bar to the top and stretches the overlay over the panel. The sheet (130
        // tall) and the bar (350 tall) are parked just below the bottom edge and hidden, so any
        // resize also hides both.
        super.sizeChanged();

        topBar.setWidth(this.getWidth());
        topBar.setPosition(0, this.getHeight() - topBar.getHeight());

        dimOverlay.setSize(this.getWidth(), this.getHeight());
        dimOverlay.setPosition(0, 0);

        inviteSheet.setWidth(this.getWidth());
        inviteSheet.setHeight(130.0f);
        inviteSheet.setVisible(false);
        inviteSheet.setPosition(0, -inviteSheet.getHeight());

        inviteBar.setVisible(false);
        inviteBar.setWidth(this.getWidth());
        inviteBar.setPosition(0, -350.0f);
    }

    final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** True marks a fresh query, whose result replaces the list; false lets later pages append. */
    final void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }
}
