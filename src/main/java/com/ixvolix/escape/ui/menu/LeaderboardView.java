/*
 * Shows a leaderboard in two tabs, friends and global, with a three-place podium and a scrolling
 * list of ranked rows that ends in a paging footer or an end label. selectTab resets the paging
 * state, cancels any running LeaderboardLoader and starts a new one for the chosen scope; results
 * come back through loadListener, which is shared by every loader. loadMoreIfNeeded asks the
 * loader for more rows while the list is short or scrolled near its end, and builds the footer and
 * an invite button once loading stops. sizeChanged must run before the sliding bars are used,
 * because it parks them below the bottom edge that their show animations start from.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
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
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.util.LeaderboardLoader;
import com.ixvolix.escape.util.LeaderboardScope;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.util.ScoreType;
import com.ixvolix.escape.util.SocialCallback;
import util.NetworkUtil;

public final class LeaderboardView extends Group {

    /**
     * Scratch vectors reused by updateAvatarVisibility for every avatar, so the per-avatar stage
     * lookup allocates no new vectors.
     */
    private    Vector2          tmpPosition                = new Vector2();
    private    Vector2          stageCoords                = new Vector2();
    private    BaseClickListener nextPageListener           = new NextPageListener2(this);
    private    BaseClickListener previousPageListener       = new PrevPageListener(this);
    private    BaseClickListener friendsTabListener         = new SelectFirstTabListener(this);
    private    BaseClickListener globalTabListener          = new SelectSecondTabListener(this);
    /**
     * Package-visible callback passed to each LeaderboardLoader that selectTab creates, so every
     * load reports back to this view.
     */
    SocialCallback loadListener = new FriendsLoadCallback(this, null);
    private    BaseClickListener  inviteClickListener       = new InviteListener(this);
    private    BaseClickListener  inviteDismissListener     = new InviteDismissListener(this);
    Group silverGroup;
    Group bronzeGroup;
    Table podiumTable;
    /**
     * Zero-based page number. The footer shows pageIndex + 1, and updateFooter treats a page as 30
     * entries when it checks for a next page.
     */
    int pageIndex;
    private LeaderboardLoader scoreLoader;
    /**
     * Rows shown on the current page; once it reaches 30, loadMoreIfNeeded stops asking for more
     * and builds the footer.
     */
    int itemCount;
    Group goldGroup;
    private FontSet      labelFont;
    MenuHost host;
    boolean compact;
    int userId;
    TextureAtlas atlas;
    HostWrapper hostWrapper;
    I18NBundle bundle;
    ImageLoader2 eventBus;
    HorizontalPager currentUser;
    FontSet smallFont;
    /**
     * Each avatar made by createRow is appended here, so releaseAvatars and updateAvatarVisibility
     * can reach every row avatar.
     */
    Array<AvatarWidget> avatars;
    /**
     * Cleared by selectTab; updateFooter compares its size with pageIndex * 30 + itemCount to
     * decide whether a next-page arrow is shown.
     */
    Array<ScoreEntry>   entries;
    private Table         header;
    private StyledLabel   friendsTabLabel;
    private StyledLabel globalTabLabel;
    private ImageButton friendsTabButton;
    private ImageButton globalTabButton;
    private Drawable inactiveBackground;
    private Drawable  activeBackground;
    Drawable rowBackground;
    private Table       friendsTab;
    private Table        globalTab;
    Table      listTable;
    ScrollPane scrollPane;
    Image      divider;
    private Table scrollContainer;
    FadeGroup backdrop;
    private FadeGroup inviteBar;
    AvatarWidget goldEntry;
    AvatarWidget silverEntry;
    AvatarWidget bronzeEntry;
    Image        goldMedal;
    Image        silverMedal;
    Image        bronzeMedal;
    Image        goldHonour;
    Image        silverHonour;
    Image        bronzeHonour;
    StyledLabel goldName;
    StyledLabel  silverName;
    StyledLabel  bronzeName;
    StyledLabel  goldScore;
    StyledLabel    silverScore;
    StyledLabel    bronzeScore;
    private InvitePanel invitePanelBar;
    float scrollOffset = 0;
    /**
     * True while a load is in flight; it blocks both another refresh and footer building in
     * loadMoreIfNeeded.
     */
    boolean  loading = false;
    /**
     * Set once updateFooter has run, so the footer and invite button are appended only once per
     * tab selection.
     */
    boolean  endShown = false;
    boolean canLoadMore = true;
    boolean finished = false;
    /**
     * Alternates with each row createRow builds; selectTab resets it, so the first row after a
     * reset is always the shaded one.
     */
    boolean    oddRow = false;
    boolean        refreshNeeded = false;
    private ScoreType scoreType;
    /**
     * Medal and honour sizes are multiplied by their current sizes, so the scale is applied only
     * on the first createPodium call and then switched off. Otherwise each later call would shrink
     * them again: a silver medal of width 64 would become 56, then 49.
     */
    boolean scaleEnabled = true;

    /**
     * Builds every widget once. The podium widgets are kept in fields and re-parented on each
     * createPodium call, while list rows are created fresh. A TabChangeListener is also registered
     * on the image loader passed in as eventBus.
     */
    public LeaderboardView(final MenuHost host, final int userId,
                           final HorizontalPager currentUser,
                           SkeletonRenderer assets, final HostWrapper host2,
                           final I18NBundle bundle, final TextureAtlas atlas,
                           ImageLoader2 eventBus, FontSet bodyFont,
                           FontSet smallFont2, final FontSet labelFont, ScoreType scoreType2, boolean compact) {
        this.labelFont = labelFont;
        this.host = host;
        this.compact = compact;
        this.userId = userId;
        this.atlas = atlas;
        hostWrapper = host2;
        this.bundle = bundle;
        this.eventBus = eventBus;
        this.currentUser = currentUser;
        scoreType = scoreType2;
        smallFont = smallFont2;
        this.eventBus.addListener(new TabChangeListener(this));
        avatars = new Array<>();
        entries = new Array<>();
        header = new Table();
        // Header is 80 px tall in compact mode and 90 px otherwise; the scroll pane's top padding
        // below is derived from the same values.
        header.setHeight(compact ? 80 : 90);
        header.setBackground(new NinePatchDrawable(atlas.createPatch("bg_black_trans_with_shadow")));
        LabelStyle          tabLabelStyle    = new LabelStyle(bodyFont, new Color(Color.WHITE));
        friendsTabLabel = new StyledLabel(bundle.get("among_friends"),
                tabLabelStyle);
        friendsTabLabel.setTweenEnabled(true);
        globalTabLabel = new StyledLabel(bundle.get("global"),
                tabLabelStyle);
        globalTabLabel.setTweenEnabled(true);
        // Both tab buttons share this one style: the checked image marks the selected tab, and
        // selectTab sets the checked state.
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.checked = new TextureRegionDrawable(
                atlas.findRegion("ic_check_checked_thin_small"));
        imageButtonStyle.up = new TextureRegionDrawable(
                atlas.findRegion("ic_check_unchecked_thin_small"));
        friendsTabButton = new ImageButton(imageButtonStyle);
        // childrenOnly keeps the button itself from being a hit target. Taps on the tab are
        // handled by the listener on the surrounding tab table, added at the end of the
        // constructor.
        friendsTabButton.setTouchable(Touchable.childrenOnly);
        globalTabButton = new ImageButton(imageButtonStyle);
        globalTabButton.setTouchable(Touchable.childrenOnly);
        inactiveBackground = new NinePatchDrawable(atlas.createPatch("bg_grey_button_transparent"));
        activeBackground = new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent"));
        rowBackground = new NinePatchDrawable(atlas.createPatch("bg_list_little_darker"));
        friendsTab = new Table();
        friendsTab.setBackground(inactiveBackground);
        friendsTab.setTouchable(Touchable.enabled);
        globalTab = new Table();
        globalTab.setBackground(inactiveBackground);
        globalTab.setTouchable(Touchable.enabled);
        listTable = new Table();
        listTable.top();
        // The list table sits inside a scroll pane that also gets a reference to this view.
        scrollPane = new ScrollWatcherPane(this, listTable);
        divider = new Image(new TextureRegionDrawable(atlas.findRegion("line")));
        scrollContainer = new Table();
        scrollContainer.setFillParent(true);
        // The top padding is the header height minus an inset: 80 - 18 = 62 in compact mode and
        // 90 - 12 = 78 otherwise.
        scrollContainer.add(scrollPane).fill().expand().padTop((compact ? 80 : 90) - (compact ? 18 : 12));
        // The backdrop is added as a child only in sizeChanged, where it is sized to the whole
        // view; the invite bar is added here and positioned there.
        backdrop = new FadeGroup(atlas, assets);
        inviteBar = new FadeGroup(atlas, assets);
        ImageButton.ImageButtonStyle bgStyle = new ImageButton.ImageButtonStyle();
        bgStyle.up = new NinePatchDrawable(atlas.createPatch(compact ? "bg_dp_small" : "bg_dp_med"));
        goldEntry = new AvatarWidget(bgStyle,
                eventBus, host2.getGame());
        silverEntry = new AvatarWidget(bgStyle,
                eventBus, host2.getGame());
        bronzeEntry = new AvatarWidget(bgStyle,
                eventBus, host2.getGame());
        goldMedal = new Image(new TextureRegionDrawable(
                atlas.findRegion("medal_gold")));
        silverMedal = new Image(new TextureRegionDrawable(
                atlas.findRegion("medal_silver")));
        bronzeMedal = new Image(new TextureRegionDrawable(
                atlas.findRegion("medal_bronze")));
        goldHonour = new Image(new TextureRegionDrawable(
                atlas.findRegion("honour_gold")));
        silverHonour = new Image(new TextureRegionDrawable(
                atlas.findRegion("honour_silver")));
        bronzeHonour = new Image(new TextureRegionDrawable(
                atlas.findRegion("honour_bronze")));
        LabelStyle podiumNameLabelStyle = new LabelStyle(labelFont,
                new Color(Color.WHITE));
        goldName = new StyledLabel("",
                podiumNameLabelStyle);
        goldName.setTweenEnabled(true);
        goldName.setFontScale(compact ? .9f : 1);
        goldName.setAlignment(Align.center);
        goldName.setWrap(true);
        silverName = new StyledLabel("",
                podiumNameLabelStyle);
        silverName.setTweenEnabled(true);
        silverName.setFontScale(compact ? .9f : 1);
        silverName.setAlignment(Align.center);
        silverName.setWrap(true);
        bronzeName = new StyledLabel("",
                podiumNameLabelStyle);
        bronzeName.setTweenEnabled(true);
        bronzeName.setFontScale(compact ? .9f : 1);
        bronzeName.setAlignment(Align.center);
        bronzeName.setWrap(true);
        LabelStyle podiumSmallTextLabelStyle = new LabelStyle(smallFont2,
                new Color(Color.WHITE));
        goldScore = new StyledLabel("",
                podiumSmallTextLabelStyle);
        goldScore.setTweenEnabled(true);
        goldScore.setFontScale(compact ? .9f : 1);
        goldScore.setAlignment(Align.center);
        goldScore.setWrap(true);
        silverScore = new StyledLabel("",
                podiumSmallTextLabelStyle);
        silverScore.setTweenEnabled(true);
        silverScore.setFontScale(compact ? .9f : 1);
        silverScore.setAlignment(Align.center);
        silverScore.setWrap(true);
        bronzeScore = new StyledLabel("",
                podiumSmallTextLabelStyle);
        bronzeScore.setTweenEnabled(true);
        bronzeScore.setFontScale(compact ? .9f : 1);
        bronzeScore.setAlignment(Align.center);
        bronzeScore.setWrap(true);
        invitePanelBar = new InvitePanel(atlas,
                bundle.get("invite_friends_dis"), bundle.get("invite_friends"),
                bundle.get("hide"), labelFont);
        // The invite panel is 350 px tall in both modes; hideInviteBar and sizeChanged move it
        // down by the same 350 to hide it.
        invitePanelBar.setHeight(compact ? 350 : 350);
        friendsTab.add(friendsTabButton).size(24, 24).padLeft(17)
                .padRight(5);
        friendsTab.add(friendsTabLabel).padRight(17).padLeft(5);
        globalTab.add(globalTabButton).size(24, 24).padLeft(17)
                .padRight(5);
        globalTab.add(globalTabLabel).padRight(17).padLeft(5);
        // Right alignment places the two tabs against the right edge of the header bar.
        header.right();
        header.add(friendsTab);
        header.add(globalTab).padLeft(20).padRight(20);
        // Adding order sets drawing order: the list is drawn first, the header over it, then the
        // two bars on top. sizeChanged later re-adds the backdrop, which puts it above all of
        // these.
        addActor(scrollContainer);
        addActor(header);
        addActor(inviteBar);
        addActor(invitePanelBar);
        friendsTab.addListener(friendsTabListener);
        globalTab.addListener(globalTabListener);
        invitePanelBar.setConfirmListener(inviteClickListener);
        invitePanelBar.setCancelListener(inviteDismissListener);
    }

    // Builds one list row: rank, avatar, name and score; every other row gets the darker background.
    Actor createRow(ScoreEntry entry, int index) {
        LabelStyle rowStyle = new LabelStyle(smallFont,
                new Color(Color.WHITE));
        StyledLabel rankLabel = new StyledLabel("" + (index + 1), rowStyle);
        rankLabel.setTweenEnabled(true);
        ImageButton.ImageButtonStyle avatarStyle = new ImageButton.ImageButtonStyle();
        avatarStyle.up = new NinePatchDrawable(atlas.createPatch("bg_dp_small"));
        AvatarWidget avatar = new AvatarWidget(avatarStyle,
                eventBus, hostWrapper.getGame());
        // The avatar only gets an id here and no image load; updateAvatarVisibility later loads or
        // clears its image depending on its position on screen.
        avatars.add(avatar);
        avatar.getImage().setFacebookId(entry.id);
        StyledLabel nameLabel = new StyledLabel(entry.name + " " + entry.level,
                rowStyle);
        nameLabel.setAlignment(Align.center);
        nameLabel.setWrap(true);
        nameLabel.setTweenEnabled(true);
        StyledLabel scoreLabel = new StyledLabel("", rowStyle);
        scoreLabel.setAlignment(Align.center);
        scoreLabel.setText(scoreText(entry));
        scoreLabel.setTweenEnabled(true);
        Table row = new Table();
        row.add(rankLabel).padLeft(35).width(45);
        row.add(avatar).padLeft(55).padRight(30).size(90, 90);
        row.add(nameLabel).expandX().fillX().padLeft(30).padRight(30);
        row.add(scoreLabel).padRight(40);
        // A false flag means this row gets the darker background and the flag flips. After a
        // reset, rows 1, 3, 5 and so on are shaded and rows 2, 4 and so on are not.
        if (!oddRow) {
            row.setBackground(rowBackground);
            oddRow = true;
        } else {
            oddRow = false;
        }
        return row;
    }

    // Builds the podium; silver and bronze are only shown when both entries exist.
    Actor createPodium(ScoreEntry first, ScoreEntry second, ScoreEntry third) {
        goldGroup = new Group();
        goldEntry.remove();
        goldMedal.remove();
        // gold images take the silver images' size before those are scaled down below
        goldMedal.setSize(silverMedal.getWidth() * (scaleEnabled ? compact ? 0.8888889f : 1 : 1),
                silverMedal.getHeight() * (scaleEnabled ? compact ? 0.8888889f : 1 : 1));
        goldHonour.remove();
        goldHonour.setSize(silverHonour.getWidth() * (scaleEnabled ? compact ? 0.8888889f : 1 : 1),
                silverHonour.getHeight() * (scaleEnabled ? compact ? 0.8888889f : 1 : 1));
        goldName.remove();
        goldEntry.getImage().setFacebookId(first.id);
        goldEntry.getImage().loadImage(false, false, 100);
        Table goldAvatarTable = new Table();
        // Gold avatar box is 150 px square in compact mode and 200 otherwise; silver and bronze
        // use 120 and 175.
        goldAvatarTable.setSize(compact ? 150 : 200, compact ? 150 : 200);
        goldAvatarTable.add(goldEntry).expand().fill();
        goldGroup.addActor(goldAvatarTable);
        goldAvatarTable.setPosition(0, 0);
        goldGroup.addActor(goldMedal);
        // Medal x is the box offset minus 37: 82 - 37 = 45 when compact, 100 - 37 = 63 otherwise.
        // Below the avatar, y is the medal's negative height when compact, or a fixed -75.
        goldMedal.setPosition((compact ? 82 : 100) - 37,
                compact ? -goldMedal.getHeight() : -75);
        goldGroup.addActor(goldHonour);
        // Honour x is 150 - 50 = 100 when compact and 200 - 50 = 150 otherwise, at a fixed 46 px
        // below the group's origin.
        goldHonour.setPosition((compact ? 150 : 200) - 50, -46);
        // Podium names put the level on a second line, unlike the single-line list rows; layout()
        // then sizes the label at once.
        goldName.setText(first.name + "\n" + first.level);
        goldName.layout();
        goldScore.setText(scoreText(first));
        goldScore.layout();
        // Silver is built only when both second and third exist. With one of them missing, only
        // gold is shown and neither side place appears.
        if (second != null && third != null) {
            silverGroup = new Group();
            silverEntry.remove();
            silverMedal.remove();
            // When scaling is on, silver shrinks to 2/3 of its size in compact mode and to 7/8
            // otherwise. An image 64 px wide becomes 56 px outside compact mode.
            silverMedal.setSize(silverMedal.getWidth() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1),
                    silverMedal.getHeight() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1));
            silverHonour.remove();
            silverHonour.setSize(silverHonour.getWidth() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1),
                    silverHonour.getHeight() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1));
            silverName.remove();
            silverEntry.getImage().setFacebookId(second.id);
            silverEntry.getImage().loadImage(false, false, 100);
            Table silverAvatarTable = new Table();
            silverAvatarTable.setSize(compact ? 120 : 175, compact ? 120 : 175);
            silverAvatarTable.add(silverEntry).expand().fill();
            silverGroup.addActor(silverAvatarTable);
            silverAvatarTable.setPosition(0, 0);
            silverGroup.addActor(silverMedal);
            silverMedal.setPosition((compact ? 75 : 100) - 37,
                    compact ? -silverMedal.getHeight() : -63);
            silverGroup.addActor(silverHonour);
            silverHonour.setPosition((compact ? 150 : 200) - 65, -40);
            silverName.setText(second.name + "\n" + second.level);
            silverName.layout();
            silverScore.setText(scoreText(second));
            silverScore.layout();
        }
        if (third != null && second != null) {
            bronzeGroup = new Group();
            bronzeEntry.remove();
            bronzeMedal.remove();
            bronzeMedal.setSize(bronzeMedal.getWidth() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1),
                    bronzeMedal.getHeight() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1));
            bronzeHonour.remove();
            bronzeHonour.setSize(bronzeHonour.getWidth() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1),
                    bronzeHonour.getHeight() * (scaleEnabled ? compact ? 0.6666667f : 0.875f : 1));
            bronzeName.remove();
            bronzeEntry.getImage().setFacebookId(third.id);
            bronzeEntry.getImage().loadImage(false, false, 100);
            Table bronzeAvatarTable = new Table();
            bronzeAvatarTable.setSize(compact ? 120 : 175, compact ? 120 : 175);
            bronzeAvatarTable.add(bronzeEntry).expand().fill();
            bronzeGroup.addActor(bronzeAvatarTable);
            bronzeAvatarTable.setPosition(0, 0);
            bronzeGroup.addActor(bronzeMedal);
            bronzeMedal.setPosition((compact ? 75 : 100) - 37,
                    compact ? -bronzeMedal.getHeight() : -63);
            bronzeGroup.addActor(bronzeHonour);
            bronzeHonour.setPosition((compact ? 150 : 200) - 65, -40);
            bronzeName.setText(third.name + "\n" + third.level);
            bronzeName.layout();
            bronzeScore.setText(scoreText(third));
            bronzeScore.layout();
        }
        podiumTable = new Table();
        podiumTable.padRight(30);
        podiumTable.padLeft(30);
        podiumTable.top();
        // Columns are added silver, gold, bronze, so gold sits in the middle; each of the three
        // rows below repeats that order.
        if (second != null && third != null) {
            podiumTable.add(silverGroup).size(compact ? 120 : 175, compact ? 120 : 175)
                    .padTop(30).expandX();
        }
        podiumTable.add(goldGroup).size(compact ? 150 : 200, compact ? 150 : 200)
                .padTop(20).expandX();
        if (second != null && third != null) {
            podiumTable.add(bronzeGroup).size(compact ? 120 : 175, compact ? 120 : 175)
                    .padTop(30).expandX();
        }
        podiumTable.row();
        if (second != null && third != null) {
            podiumTable.add(silverName).padTop(compact ? 85 : 60).expandX().fillX();
        }
        podiumTable.add(goldName).padTop(compact ? 85 : 60).expandX().fillX();
        if (second != null && third != null) {
            podiumTable.add(bronzeName).padTop(compact ? 85 : 60).expandX().fillX();
        }
        podiumTable.row();
        if (second != null && third != null) {
            podiumTable.add(silverScore).padTop(5).expandX().fillX();
        }
        podiumTable.add(goldScore).padTop(5).expandX().fillX();
        if (second != null && third != null) {
            podiumTable.add(bronzeScore).padTop(5).expandX().fillX();
        }
        podiumTable.row();
        // The divider spans all three podium columns when both side entries were given, and one
        // column otherwise. Its width is 75% of this view's current width.
        podiumTable.add(divider).expandX().height(2).padTop(20).padBottom(20)
                .width(getWidth() * 0.75f)
                .colspan(second != null && third != null ? 3 : 1);
        scaleEnabled = false;
        return podiumTable;
    }

    /**
     * Picks which ScoreEntry field to show for the view's score type. score shows score, cubes
     * shows bestScore and spheres shows time, while distance formats bestTime through
     * ScoreFormatter. Any other type falls back to score.
     */
    final String scoreText(ScoreEntry entry) {
        String scoreText;

        switch (scoreType) {
            case score:
                scoreText = "" + entry.score.score;
                break;
            case cubes:
                scoreText = "" + entry.score.bestScore;
                break;
            case spheres:
                scoreText = "" + entry.score.time;
                break;
            case distance:
                scoreText = "" + ScoreFormatter.formatDistance(entry.score.bestTime);
                break;
            default:
                scoreText = "" + entry.score.score;
                break;
        }

        return scoreText;
    }

    /**
     * Builds one of two footers. A first page with fewer than 30 rows gets an end label and may
     * slide up the invite panel. Any other case gets a row with left and right arrows and the page
     * number.
     */
    private void updateFooter() {
        endShown = true;
        if (pageIndex == 0 && itemCount < 30) {
            LabelStyle style = new LabelStyle(smallFont,
                    new Color(Color.WHITE));
            StyledLabel endLabel = new StyledLabel(bundle.get("that_is_it"),
                    style);
            endLabel.setTweenEnabled(true);
            endLabel.setAlignment(Align.center);
            listTable.add(endLabel).height(compact ? 115 : 115).expandX()
                    .fillX();

            // The invite panel is offered only under all of these: friends tab selected, friend
            // list known with fewer than 6 ids, not compact, the pager showing this view's user
            // index, and NetworkUtil reporting the prompt as due.
            if (getSelectedTab() == 0 && LeaderboardLoader.friendIds != null &&
                    LeaderboardLoader.friendIds.size() <
                            6 && !compact && currentUser.getCurrentIndex() == userId &&
                    NetworkUtil.isInvitePromptDue() && LeaderboardLoader.friendIds != null) {
                invitePanelBar.titleLabel.setText(bundle
                        .format("invite_friends_dis",
                                LeaderboardLoader.friendIds.size()));
                if (!invitePanelBar.isVisible()) {
                    invitePanelBar.clearActions();
                    // Slides the panel up to y = 0 from the off-screen position that sizeChanged
                    // gave it; the current time is stored as the last prompt time only when the
                    // panel was hidden.
                    invitePanelBar.addAction(Actions.moveTo(0, 0, .25f,
                            Interpolation.pow3Out));
                    invitePanelBar.setVisible(true);
                    NetworkUtil.setLastInvitePromptTime(System.currentTimeMillis());
                }
            }
        } else {
            Table leftButton = new Table();
            leftButton.setTouchable(Touchable.enabled);
            leftButton.pad(20);
            leftButton
                  .add(new Image(new TextureRegionDrawable(atlas
                        .findRegion("arrow_left"))));

            Table rightButton = new Table();
            rightButton.setTouchable(Touchable.enabled);
            rightButton.pad(20);
            rightButton
                  .add(new Image(new TextureRegionDrawable(atlas
                        .findRegion("arrow_right"))));
            LabelStyle pageStyle = new LabelStyle(smallFont,
                    new Color(Color.WHITE));
            StyledLabel pageNumber = new StyledLabel(bundle
                    .format("page", "" + (pageIndex + 1) + ""), pageStyle);
            pageNumber.setTweenEnabled(true);
            pageNumber.setAlignment(Align.center);
            Table singleRow = new Table();
            singleRow.add(leftButton).expandX();
            singleRow.add(pageNumber).expandX();
            singleRow.add(rightButton).expandX();
            listTable.row();
            listTable.add(singleRow).height(compact ? 115 : 115).expandX()
                    .fillX().fillY();
            // There is no earlier page on page 0, so the left arrow is hidden and stripped of
            // listeners; elsewhere it goes back through previousPageListener.
            if (pageIndex == 0) {
                leftButton.setVisible(false);
                leftButton.clearListeners();
            } else {
                leftButton.setVisible(true);
                leftButton.addListener(previousPageListener);
            }
            // The right arrow is hidden only when the loader has stopped and the rows seen cover
            // every loaded entry. On page 1 with 30 rows, 1 * 30 + 30 = 60 hides it for 55 entries
            // and shows it for 80.
            if (!scoreLoader
                    .isActive() && pageIndex * 30 + itemCount >= entries
                    .size) {
                rightButton.setVisible(false);
                rightButton.clearListeners();
            } else {
                rightButton.setVisible(true);
                rightButton.addListener(nextPageListener);
            }
        }
    }

    /**
     * Appends a tappable invite button below the footer. Its actions run 25 cycles of 0.8 s, about
     * 20 s in total; each cycle fades the alpha to 0.45 and back while scaling from 1 to 1.4.
     */
    private void addInviteButton() {
        LabelStyle inviteStyle = new LabelStyle(labelFont,
                new Color(Color.WHITE));
        StyledLabel inviteLabel = new StyledLabel(bundle
                .get("invite_friends"), inviteStyle);
        inviteLabel.setAlignment(Align.center);
        inviteLabel.setTweenEnabled(true);
        Table inviteButian = new Table();
        inviteButian.setBackground(new NinePatchDrawable(atlas
                .createPatch("bg_green_button_transparent")));
        inviteButian.pad(0).padTop(8).padBottom(8);
        inviteButian.setTouchable(Touchable.enabled);
        inviteButian.add(inviteLabel).expandX().fillX();
        inviteButian.addAction(Actions.repeat(25, Actions.parallel(Actions
                .sequence(Actions.alpha(.45f, .4f), Actions.alpha(1, .4f)),
                Actions.sequence(Actions.scaleTo(1, 1, .4f), Actions
                        .scaleTo(1.4f, 1.4f, .4f)))));
        // Tapping the in-list invite button uses the same listener as the invite panel's confirm
        // action.
        inviteButian.addListener(inviteClickListener);
        listTable.row();
        listTable.add(inviteButian).width(compact ? 275 : 275).padTop(30)
                .padBottom(30);
    }

    /**
     * Slides the invite bar down by its height, 100 px in compact mode and 130 otherwise, over
     * 0.25 s, then runs a HideActorTask on it. Nothing happens if the bar is already invisible.
     */
    final void hideInvitePanel() {
        if (inviteBar.isVisible()) {
            inviteBar.clearActions();
            inviteBar.addAction(Actions.sequence(Actions.moveTo(0, -(compact ? 100 : 130),
                    .25f, Interpolation.pow3In), Actions
                    .run(new HideActorTask(inviteBar, null))));
            inviteBar.setVisible(true);
        }
    }

    /**
     * Acts only outside compact mode. It slides the invite panel 350 px below the bottom edge,
     * then runs a HideActorTask on it.
     */
    final void hideInviteBar() {
        if (!compact && invitePanelBar.isVisible()) {
            invitePanelBar.clearActions();
            invitePanelBar.addAction(Actions.sequence(Actions.moveTo(0, -(compact ? 350 : 350),
                    .25f, Interpolation.pow3In), Actions
                    .run(new HideActorTask(invitePanelBar, null))));
        }
    }

    /**
     * Returns 0 for friends and 1 for global. Before any selection neither button is checked, so
     * it reports 1, and selectTab(1, false) on a fresh view does nothing.
     */
    private int getSelectedTab() {
        return friendsTabButton.isChecked() ? 0 : 1;
    }

    /**
     * selectTab clears this flag again on each reload.
     */
    public final void markFinished() {
        finished = true;
    }

    /**
     * Reloads only when the tab changes or forceReload is set. It resets all paging state, shows
     * the backdrop, hides both bars and updates the tab visuals. It then cancels the previous
     * loader before starting a new one, so only one loader is held at a time.
     */
    public final void selectTab(final int tab, boolean forceReload) {
        if (getSelectedTab() != tab || forceReload) {
            loading = true;
            oddRow = false;
            itemCount = 0;
            pageIndex = 0;
            entries.clear();
            endShown = false;
            finished = false;
            canLoadMore = true;
            backdrop.show(false);
            hideInviteBar();
            hideInvitePanel();
            if (tab == 0) {
                friendsTab.setBackground(activeBackground);
                globalTab.setBackground(inactiveBackground);
                friendsTabButton.setChecked(true);
                globalTabButton.setChecked(false);
                if (scoreLoader != null) {
                    scoreLoader.cancel();
                }
                scoreLoader = new LeaderboardLoader(300, hostWrapper,
                        loadListener, true, null);
                scoreLoader
                        .load(scoreType, LeaderboardScope.among_friends);
            } else {
                friendsTab.setBackground(inactiveBackground);
                globalTab.setBackground(activeBackground);
                friendsTabButton.setChecked(false);
                globalTabButton.setChecked(true);
                if (scoreLoader != null) {
                    scoreLoader.cancel();
                }
                scoreLoader = new LeaderboardLoader(300, hostWrapper,
                        loadListener, true, null);
                scoreLoader.load(scoreType, LeaderboardScope.global);
            }
        }
    }

    /**
     * Clears the images of every list avatar and the podium avatars and empties the image cache.
     * It then calls updateAvatarVisibility so that only list avatars near the screen reload, and
     * finally reloads the three podium images.
     */
    protected final void releaseAvatars() {
        for (AvatarWidget avatar : avatars) {
            avatar.getImage().setDrawable(null);
            goldEntry.getImage().setDrawable(null);
            silverEntry.getImage().setDrawable(null);
            bronzeEntry.getImage().setDrawable(null);
        }
        eventBus.clearCache();
        updateAvatarVisibility();
        goldEntry.getImage().loadImage(false, false, 100);
        silverEntry.getImage().loadImage(false, false, 100);
        bronzeEntry.getImage().loadImage(false, false, 100);
    }

    /**
     * Converts each avatar's local origin to stage coordinates and loads its image only within a
     * 500 px margin around the view. Avatars are treated as 90 px tall. With a height of 1000, y =
     * 1600 exceeds 1500 and is cleared, while y = -550 gives -460, which is at least -500, and is
     * loaded.
     */
    protected final void updateAvatarVisibility() {
        tmpPosition.set(0, 0);
        for (AvatarWidget avatar : avatars) {
            tmpPosition.set(0, 0);
            stageCoords.set(avatar.localToStageCoordinates(tmpPosition));
            Log2.log(stageCoords.toString());
            if (stageCoords.y + 90 < -500 ||
                    stageCoords.y > getHeight() + 500) {
                avatar.getImage().setDrawable(null);
            } else {
                avatar.getImage().loadImage(false, true, 70);
            }
        }
    }

    /**
     * Sets the same flag as setRefreshing.
     */
    final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * With a full page of 30 rows, it appends the footer and invite button once, after loading
     * ends. Otherwise it refreshes the loader when the list is scrolled past 90% or is shorter
     * than the viewport, and slides the invite bar up. Once the loader is inactive, it appends the
     * footer instead.
     */
    protected final void loadMoreIfNeeded() {
        if (itemCount >= 30) {
            if (!endShown && !loading) {
                listTable.row();
                updateFooter();
                addInviteButton();
            }
        } else {
            if ((scrollPane.getScrollPercentY() > .9 || listTable.getHeight() <= scrollPane
                    .getHeight()) &&
                    !loading && scoreLoader.isActive()) {
                scoreLoader.refresh();
                // Marking a load in flight here stops the next call from refreshing again until
                // setLoading or setRefreshing clears the flag.
                canLoadMore = false;
                loading = true;
                if (!inviteBar.isVisible()) {
                    inviteBar.clearActions();
                    inviteBar.addAction(Actions.moveTo(0, 0, .25f, Interpolation.pow3Out));
                    inviteBar.setVisible(true);
                    inviteBar.refresh();
                }
            }
            if (!scoreLoader.isActive() && !endShown && !loading) {
                listTable.row();
                updateFooter();
                addInviteButton();
            }
        }
    }

    /**
     * Each size change re-adds the backdrop, which makes it the topmost child, and hides it at
     * once. It pins the header to the top and resets both bars to invisible, just below the bottom
     * edge, so their show animations slide them up to y = 0.
     */
    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        backdrop.setSize(getWidth(), getHeight());
        backdrop.setPosition(0, 0);
        addActor(backdrop);
        backdrop.hide(true);
        header.setWidth(getWidth());
        header.setPosition(0, getHeight() - header.getHeight());
        inviteBar.setWidth(getWidth());
        inviteBar.setHeight(compact ? 100 : 130);
        inviteBar.setVisible(false);
        inviteBar.setPosition(0, -(compact ? 100 : 130));
        invitePanelBar.setVisible(false);
        invitePanelBar.setWidth(getWidth());
        invitePanelBar.setPosition(0, -(compact ? 350 : 350));
    }

    /**
     * Sets the same loading flag as setLoading, so refreshes and page loads share one in-flight
     * guard.
     */
    final void setRefreshing(boolean refreshing) {
        this.loading = refreshing;
    }

    /** True marks a fresh query, whose result replaces the list; false lets later pages append. */
    final void setEmptyVisible(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }
}
