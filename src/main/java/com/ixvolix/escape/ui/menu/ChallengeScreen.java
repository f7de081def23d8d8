/*
 * Builds the challenge screen: two avatars with names on either side of a swords icon, a row of
 * mode tabs, a wrapped status line and a start button, with an exit button and a full-size footer
 * overlay layered on top. sendChallenge stores the friend, scope and opponent, blanks the old
 * names, pictures and status, shows the footer and asks the backend to load rankings for that
 * friend. The tab listeners, the start listener and the callbacks that follow all share this
 * object's package-private fields, so playerStats and friend must be filled before any tab runs.
 * Every listener here extends BaseClickListener2, so each tap also refreshes the navigator's menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.RendererActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.records.Scope;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.util.ScoreType;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeScreen extends Group {

    /**
     * Mode set by the last tab listener: 0 score, 1 sphere, 2 cube. It stays -1 until a tab runs,
     * and in that state the start listener sets no score type.
     */
    int selectedMode = -1;
    MenuHost navigator;
    /**
     * Set by sendChallenge; when it is null, the tab listeners show only the score tab.
     */
    Stats opponent;
    /**
     * The tab, start and submit steps all read playerStats.score, so this must be non-null before
     * any of them runs.
     */
    ScoreEntry playerStats;
    /**
     * Its name fills the status text once a mode is chosen and the player's stats meet that mode's
     * threshold.
     */
    ScoreEntry friend;
    String friendId;
    String pendingText;
    Scope challenge;
    TextureAtlas atlas;
    HostWrapper backend;
    I18NBundle bundle;
    /**
     * Optional; ChallengeResultCallback calls it with a null event after a successful send.
     */
    ClickListener challengedListener;
    /**
     * Covers the whole group (see sizeChanged). sendChallenge and the start listener show it, and
     * the callbacks hide it again.
     */
    FadeGroup footer;
    Image exitButton;
    AvatarWidget playerAvatar;
    AvatarWidget friendAvatar;
    StyledLabel statusLabel;
    StyledLabel player1Label;
    StyledLabel player2Label;
    /**
     * Empty after construction; only a tab listener fills it.
     */
    Table modeTable;
    /**
     * Tab listeners turn its touchability off while the player's stat is below the chosen mode's
     * threshold.
     */
    Table startButton;
    Table scoreTab;
    Table sphereTab;
    Table cubeTab;
    private Image swordsIcon;
    /**
     * Listeners are created as field initializers, so they already exist when the constructor
     * attaches them.
     */
    private BaseClickListener2 closeListener = new CloseListener2(this);
    private BaseClickListener2 startListener = new StartChallengeListener(this);
    private Image topScoreIcon;
    private StyledLabel scoreLabel;
    private RendererActor sphereIcon;
    private StyledLabel sphereLabel;
    private RendererActor cubeIcon;
    private StyledLabel cubeLabel;
    private BaseClickListener2 scoreTabListener = new ScoreTabListener(this);
    private BaseClickListener2 sphereTabListener = new SphereTabListener(this);
    private BaseClickListener2 cubeTabListener = new CubeTabListener(this);
    private StyledLabel challengeNowLabel;
    private Image kickIcon;
    private Table root;

    public ChallengeScreen(MenuHost navigator, TextureAtlas atlas, HostWrapper backend,
                           ImageLoader2 imageLoader, I18NBundle bundle,
                           SkeletonRenderer quantum, FontSet font46, FontSet font40, boolean smallScreen) {
        this.navigator = navigator;
        this.atlas = atlas;
        this.backend = backend;
        this.bundle = bundle;

        // Placed by sizeChanged rather than by the root table.
        exitButton = new Image(new TextureRegionDrawable(atlas.findRegion("ic_exit")));

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new NinePatchDrawable(atlas.createPatch("bg_dp_med_invert"));
        playerAvatar = new AvatarWidget(style, imageLoader, backend.getGame());
        friendAvatar = new AvatarWidget(style, imageLoader, backend.getGame());

        swordsIcon = new Image(new TextureRegionDrawable(atlas.findRegion("swords")));

        LabelStyle challengeLabelStyle = new LabelStyle(font46, new Color(Color.WHITE));

        player1Label = new StyledLabel("Alex Moreau", challengeLabelStyle);
        player1Label.setFontScale(smallScreen ? 0.9f : 1);
        player1Label.setTweenEnabled(true);

        player2Label = new StyledLabel("Sam Keller", challengeLabelStyle);
        player2Label.setFontScale(smallScreen ? 0.9f : 1);
        player2Label.setTweenEnabled(true);

        LabelStyle newStyle = new LabelStyle(font40, new Color(Color.WHITE));

        topScoreIcon = new Image(new TextureRegionDrawable(atlas.findRegion("ic_top_score")));
        // On small screens the tab labels switch to the font40 style and a 0.9 scale.
        scoreLabel = new StyledLabel(bundle.get("score_challenge"), smallScreen ? newStyle : challengeLabelStyle);
        scoreLabel.setFontScale(smallScreen ? 0.9f : 1);
        scoreLabel.setTweenEnabled(true);

        sphereIcon = new RendererActor(atlas, 30, quantum, MagicalKind.magical_sphere);
        sphereIcon.setSize(50, 45);
        sphereLabel = new StyledLabel(bundle.get("sphere_challenge"), smallScreen ? newStyle : challengeLabelStyle);
        sphereLabel.setFontScale(smallScreen ? 0.9f : 1);
        sphereLabel.setTweenEnabled(true);

        cubeIcon = new RendererActor(atlas, 20, quantum, MagicalKind.magical_cube);
        cubeIcon.setSize(50, 50);
        cubeLabel = new StyledLabel(bundle.get("cube_challenge"), smallScreen ? newStyle : challengeLabelStyle);
        cubeLabel.setFontScale(smallScreen ? 0.9f : 1);
        cubeLabel.setTweenEnabled(true);

        statusLabel = new StyledLabel(bundle.format("top_score_challenge_dis", "Sam", 1, 1000), newStyle);
        statusLabel.setTweenEnabled(true);
        statusLabel.setWrap(true);
        statusLabel.setAlignment(Align.center);
        challengeNowLabel = new StyledLabel(bundle.get("challenge_now"), challengeLabelStyle);

        challengeNowLabel.setTweenEnabled(true);
        kickIcon = new Image(new TextureRegionDrawable(atlas.findRegion("kick")));


        root = new Table();
        root.setBackground(new NinePatchDrawable(atlas.createPatch("bg_very_dark")));

        Table playerTable1 = new Table();
        // Avatars are 165 px square on small screens and 200 px otherwise.
        playerTable1.add(playerAvatar).size(smallScreen ? 165 : 200, smallScreen ? 165 : 200);
        playerTable1.row();
        playerTable1.add(player1Label).padTop(15);

        Table playerTable2 = new Table();
        playerTable2.add(friendAvatar).size(smallScreen ? 165 : 200, smallScreen ? 165 : 200);
        playerTable2.row();
        playerTable2.add(player2Label).padTop(15);

        Table versusTable = new Table();
        versusTable.add(playerTable1);
        versusTable.add(swordsIcon).padLeft(150).padRight(150);
        versusTable.add(playerTable2);

        root.add(versusTable).expandX().fillX().padTop(smallScreen ? 40 : 55);

        Table logicTable = new Table();
        // Bottom alignment keeps the tabs, status and start button at the foot of the space left
        // under the versus row.
        logicTable.bottom();

        modeTable = new Table();
        scoreTab = new Table();
        scoreTab.add(topScoreIcon);
        scoreTab.add(scoreLabel).padLeft(15);
        // A Table does not take touches on its own area by default, so each tab is made touchable
        // to receive its listener's clicks.
        scoreTab.setTouchable(Touchable.enabled);
        scoreTab.addListener(scoreTabListener);

        sphereTab = new Table();
        sphereTab.add(sphereIcon);
        sphereTab.add(sphereLabel).padLeft(15);
        sphereTab.setTouchable(Touchable.enabled);
        sphereTab.addListener(sphereTabListener);

        cubeTab = new Table();
        cubeTab.add(cubeIcon);
        cubeTab.add(cubeLabel).padLeft(15);
        cubeTab.setTouchable(Touchable.enabled);
        cubeTab.addListener(cubeTabListener);

        logicTable.add(modeTable).expandX().fillX().padTop(smallScreen ? 20 : 0);
        logicTable.row();
        // The fixed 500 width is what lets the wrapped, centred status text break into lines.
        logicTable.add(statusLabel).width(500).padTop(40);

        startButton = new Table();
        startButton.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
        startButton.add(kickIcon);
        startButton.add(challengeNowLabel).padLeft(15);
        // Touchable from the start; tab listeners may turn it off.
        startButton.setTouchable(Touchable.enabled);

        logicTable.row();
        logicTable.add(startButton).padTop(40);

        root.row();
        root.add(logicTable).expandX().fillX().expandY().fillY().padBottom(35);

        footer = new FadeGroup(atlas, quantum);
        // hide(true) starts the footer hidden at once, without a fade.
        footer.hide(true);

        root.setFillParent(true);
        addActor(root);

        // Children added later draw above earlier ones and are hit first, so the footer, added
        // last, covers both the root and the exit button.
        addActor(exitButton);
        addActor(footer);

        exitButton.addListener(closeListener);
        startButton.addListener(startListener);

    }

    public final void setChallengedListener(ClickListener clickListener) {
        this.challengedListener = clickListener;
    }

    /**
     * Blanks the previous friend's names, pictures and status before loading, so stale data is not
     * shown under the footer while the load runs.
     */
    public final void sendChallenge(String senderId, Scope challengeType, Stats opponent) {
        this.opponent = opponent;
        this.friendId = senderId;
        this.challenge = challengeType;
        // loadRankings takes a list of ids; here the list holds only the friend's id.
        List<String> temp = new ArrayList<>();
        temp.add(friendId);

        player2Label.setText("");
        player1Label.setText("");
        statusLabel.setText("");
        friendAvatar.getImage().setDrawable(null);
        playerAvatar.getImage().setDrawable(null);

        footer.show(true);

        backend.getState().loadRankings(temp, new ChallengeLoadHandler(this, null), true, ScoreType.none);
    }

    public final void show(boolean refresh) {
        // Repeated calls while visible do nothing. clearActions cancels any pending fade-out, so
        // its HideActorTask cannot run after the screen reappears.
        if (!isVisible()) {
            clearActions();
            setVisible(true);
            addAction(Actions.fadeIn(0.25f));
        }
    }

    public final void hide(boolean clear) {
        // With clear true, alpha 0 is queued and the screen hides immediately. With false, it
        // fades out over 0.25 s and then runs HideActorTask with the navigator.
        if (isVisible()) {
            clearActions();
            if (clear) {
                addAction(Actions.alpha(0));
                setVisible(false);
            } else {
                addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new HideActorTask(this, navigator))));
            }
        }
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();

        // The exit button sits 16 px from the left and 82 px below the top edge, e.g. at y 1838
        // for a height of 1920.
        exitButton.setPosition(16, getHeight() - 82);
        // The footer is resized with the group so the overlay always covers all of it.
        footer.setSize(getWidth(), getHeight());
    }

    /**
     * Selects a challenge mode once both players are loaded, as a tap on its tab does: 0 score,
     * 1 sphere, 2 cube.
     */
    static void updatePlayers(ChallengeScreen screen, int mode) {
        // Index order matches selectedMode; a mode outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        BaseClickListener2[] tabs = {screen.scoreTabListener, screen.sphereTabListener, screen.cubeTabListener};
        tabs[mode].clicked(null, 0f, 0f);
    }
}
