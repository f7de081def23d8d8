/*
 * Shows the result of a head-to-head run: a title, two avatars with name labels, badges pinned
 * above each avatar, a description and, on a win, a share button. The constructor builds
 * everything once; refresh fills it from the screen's current level record and picks which record
 * fills the winner and loser slots by outcome. Badges sit directly in this group, outside the
 * layout table, so their spots come from the table's layout on the first refresh and are cached.
 * The share button's listener starts the confirm-and-share chain in this package.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.actors.listeners.RunHud;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class ResultPanel3 extends Group {
    RunHud screen;
    private TextureAtlas atlas;
    I18NBundle bundle;

    private Table content;
    private StyledLabel titleLabel;
    private StyledLabel winnerNameLabel;
    private StyledLabel loserNameLabel;
    private Image winnerBadge;
    private Image loserBadge;
    private StyledLabel loseDescLabel;
    private AvatarWidget winnerAvatar;
    private AvatarWidget loserAvatar;
    private Table actionTable;
    private Table shareButton;


    /**
     * Badge spots in this group's coordinates, filled on the first refresh that hits a known
     * outcome; a null loserBadgePos marks them as not yet computed.
     */
    private Vector2 winnerBadgePos;
    private Vector2 loserBadgePos;

    /**
     * Created with this in a field initializer, before the constructor body; it touches the panel
     * only when clicked.
     */
    private ResultBaseClickListener shareListener = new ShareButtonListener(this);

    public ResultPanel3(RunHud screen) {
        this.screen = screen;
        this.atlas = screen.game.uiAtlas;
        bundle = screen.getStrings();

        content = new Table();

        LabelStyle titleStyle = new LabelStyle(screen.fontLarge, new Color(Color.WHITE));
        titleLabel = new StyledLabel(bundle.get("lost_title"), titleStyle);
        titleLabel.setWrap(true);
        titleLabel.setAlignment(Align.center);
        titleLabel.setTweenEnabled(true);
        titleLabel.setFontScale(1.2F);

        // Name and description texts set here are replaced by refresh from the current record.
        winnerNameLabel = new StyledLabel(bundle.format("w", "Alex"), titleStyle);
        winnerNameLabel.setAlignment(Align.center);
        winnerNameLabel.setTweenEnabled(true);
        winnerNameLabel.setWrap(true);
        winnerNameLabel.setFontScale(0.9F);

        loserNameLabel = new StyledLabel(bundle.format("l", "Sam"), titleStyle);
        loserNameLabel.setAlignment(Align.center);
        loserNameLabel.setTweenEnabled(true);
        loserNameLabel.setWrap(true);
        loserNameLabel.setFontScale(0.9F);

        // Badges are 80x80 and placed by hand in refresh, not by the table.
        winnerBadge = new Image(new TextureRegionDrawable(atlas.findRegion("winner_badge")));
        winnerBadge.setSize(80, 80);

        loserBadge = new Image(new TextureRegionDrawable(atlas.findRegion("loser_badge")));
        loserBadge.setSize(80, 80);

        LabelStyle descStyle = new LabelStyle(screen.fontMedium, new Color(Color.WHITE));
        loseDescLabel = new StyledLabel(bundle.format("lose_dis", "Alex"), descStyle);
        loseDescLabel.setAlignment(Align.center);
        loseDescLabel.setTweenEnabled(true);
        loseDescLabel.setWrap(true);
        loseDescLabel.setFontScale(0.85F);

        // One style backs both avatars, so a change to it shows on both.
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new NinePatchDrawable(atlas.createPatch("bg_dp_small"));

        winnerAvatar = new AvatarWidget(style,
                screen.getGameConfig(), screen.getSettings().getGame());

        loserAvatar = new AvatarWidget(style,
                screen.getGameConfig(), screen.getSettings().getGame());

        content.add(titleLabel).expandX().fillX().padTop(20).padLeft(20).padRight(20);

        // Two columns: avatars at 140x140 on top, their name labels below, winner on the left.
        Table dpTable = new Table();
        dpTable.add(winnerAvatar).expandX().size(140,140);
        dpTable.add(loserAvatar).expandX().size(140,140);
        dpTable.row();
        dpTable.add(winnerNameLabel).expandX().padTop(20);
        dpTable.add(loserNameLabel).expandX().padTop(20);


        actionTable = new Table();
        // A Table by default passes touches only to its children, so it is made touchable to
        // receive the share clicks itself.
        shareButton = new Table();
        shareButton.setTouchable(Touchable.enabled);
        shareButton.pad(30);
        // With no actor given, the percent values are taken from the cell's own image, making it
        // 1.6 times the image's width and height.
        shareButton.add(new Image(new TextureRegionDrawable(atlas.findRegion("fb_share")))).size(
                Value.percentWidth(1.6F), Value.percentHeight(1.6F));

        shareButton.addListener(shareListener);

        content.row();
        content.add(dpTable).expand().fill().padLeft(10).padRight(10);
        content.row();
        content.add(actionTable).expandX().fillX().padLeft(16).padRight(16).padBottom(15);

        // The badges are added after content, so they draw over it.
        addActor(content);
        addActor(winnerBadge);
        addActor(loserBadge);
    }

    /**
     * Rebuilds the action row: the share button appears only when challenge is true, and the
     * description always comes last.
     */
    private void updateActions(boolean challenge) {
        // clearChildren detaches the actors without discarding them, so the same share button and
        // description are re-added on each refresh.
        actionTable.clearChildren();

        if(challenge) {
            actionTable.add(shareButton);
            actionTable.row();
        }
        actionTable.add(loseDescLabel).padTop(30).expandX().fillX();
    }

    public final void refresh() {

        // The first refresh lays out the content so the badge positions can be computed.
        if(loserBadgePos == null) {
            content.layout();
        }

        // An outcome other than lost or won falls through both branches and leaves the texts,
        // avatars and cached badge spots unchanged.
        RunRecord data = screen.getCurrentLevel();

        // For a lost outcome the stats record fills the winner slot and friendStats the loser
        // slot; the won branch swaps them.
        if(data.outcome.equals(Outcome.lost)) {
            titleLabel.setText(bundle.get("lost_title"));
            loseDescLabel.setText(bundle.format("lose_dis", data.stats.name));

            winnerAvatar.getImage().setFacebookId(data.stats.id);
            winnerAvatar.getImage().loadImage(true, true, 90);

            loserAvatar.getImage().setFacebookId(data.friendStats.id);
            loserAvatar.getImage().loadImage(true, true, 90);

            winnerNameLabel.setText(bundle.format("w", data.stats.name));
            loserNameLabel.setText(bundle.format("l", data.friendStats.name));

            updateActions(false);

            if(loserBadgePos == null) {
                // Layout runs again after the text and action changes so the avatar cells have
                // their final positions before coordinates are converted.
                content.layout();
                // Local point (0, 140) is the top-left corner of the 140-high avatar, and the
                // badge goes 30 left and 20 above it; content stays at this group's origin, so its
                // coordinates serve as badge positions. Example: a converted corner of (50, 340)
                // puts the badge at (20, 360).
                Vector2 pos = winnerAvatar.localToAscendantCoordinates(content, new Vector2(0, 140));
                winnerBadge.setPosition(pos.x - 30, pos.y + 20);
                winnerBadgePos = new Vector2(winnerBadge.getX(), winnerBadge.getY());

                pos = loserAvatar.localToAscendantCoordinates(content, new Vector2(0, 140));
                loserBadge.setPosition(pos.x - 30, pos.y + 20);
                loserBadgePos = new Vector2(loserBadge.getX(), loserBadge.getY());
            } else {
                // Later refreshes reuse the cached spots instead of recomputing them.
                winnerBadge.setPosition(winnerBadgePos.x, winnerBadgePos.y);
                loserBadge.setPosition(loserBadgePos.x, loserBadgePos.y);
            }

        } else if(data.outcome.equals(Outcome.won)) {
            titleLabel.setText(bundle.get("win_title"));
            loseDescLabel.setText(bundle.format("win_dis", data.friendStats.name));

            winnerAvatar.getImage().setFacebookId(data.friendStats.id);
            winnerAvatar.getImage().loadImage(true, true, 90);

            loserAvatar.getImage().setFacebookId(data.stats.id);
            loserAvatar.getImage().loadImage(true, true, 90);

            winnerNameLabel.setText(bundle.format("w", data.friendStats.name));
            loserNameLabel.setText(bundle.format("l", data.stats.name));

            updateActions(true);

            if(loserBadgePos == null) {
                content.layout();
                Vector2 pos = winnerAvatar.localToAscendantCoordinates(content, new Vector2(0, 140));
                winnerBadge.setPosition(pos.x - 30, pos.y + 20);
                winnerBadgePos = new Vector2(winnerBadge.getX(), winnerBadge.getY());

                pos = loserAvatar.localToAscendantCoordinates(content, new Vector2(0, 140));
                loserBadge.setPosition(pos.x - 30, pos.y + 20);
                loserBadgePos = new Vector2(loserBadge.getX(), loserBadge.getY());
            } else {
                winnerBadge.setPosition(winnerBadgePos.x, winnerBadgePos.y);
                loserBadge.setPosition(loserBadgePos.x, loserBadgePos.y);
            }
        }
    }

    @Override
    protected final void sizeChanged() {
        // Group does no layout of its own, so content is sized by hand to match this group.
        super.sizeChanged();
        content.setSize(getWidth(), getHeight());
    }
}
