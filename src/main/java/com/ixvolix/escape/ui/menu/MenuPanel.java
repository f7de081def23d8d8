/*
 * Slide-in menu panel: a group with a backdrop rectangle under a table of buttons that fills it.
 * updateLayout rebuilds the table from scratch, picking the layout with the second text button and
 * settings button or the one with the sign-in controls from a stored preference, and sets the
 * sign-in controls from the current sign-in state. show rebuilds the layout and slides the panel
 * down 1.5 panel heights while fading in; hide slides it back up by the same amount, so
 * alternating the two returns it to one place.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import util.NetworkUtil;

public final class MenuPanel extends Group {
    /**
     * Package-private so the backdrop actor can draw with it.
     */
    ShapeRenderer shapeRenderer;
    /**
     * Label put on the sign-in button by updateLayout when NetworkUtil reports signed in;
     * signInText is restored otherwise.
     */
    String signingInText;
    TextButton signInButton;
    TextButton backButton;
    ImageButton signInIcon;
    private MenuHost screen;
    /**
     * True only until the first updateLayout finishes, so only the first build uses the enlarged
     * cell factors.
     */
    private boolean largeLayout = true;
    private ShapeRectActor backdrop;
    private ImageButton backIcon;
    private TextButton gpgsButton;
    private TextButton settingsButton;
    private String signInText;
    private Table table;

    public MenuPanel(MenuHost screen, TextureAtlas atlas, FontSet fontSet, I18NBundle i18NBundle, ShapeRenderer shapeRenderer) {
        this.screen = screen;
        this.shapeRenderer = shapeRenderer;
        this.backdrop = new LayoutShapeActor(this, 187);
        this.backdrop.setPosition(0.0F, 0.0F);
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.font = fontSet;
        // Copied so the style never shares the mutable Color.WHITE constant.
        buttonStyle.fontColor = new Color(Color.WHITE);
        this.backButton = new TextButton(i18NBundle.get("back"), buttonStyle);
        this.backButton.getLabel().setWrap(true);
        this.gpgsButton = new TextButton(i18NBundle.get("h_s_b"), buttonStyle);
        this.gpgsButton.getLabel().setWrap(true);
        this.backIcon = new ImageButton(new TextureRegionDrawable(atlas.findRegion("ic_back_small")));
        this.settingsButton = new TextButton(i18NBundle.get("settings"), buttonStyle);
        this.settingsButton.getLabel().setWrap(true);
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
        imageButtonStyle.up = new TextureRegionDrawable(atlas.findRegion("sign_in"));
        imageButtonStyle.disabled = new TextureRegionDrawable(atlas.findRegion("signing_in"));
        // Pressed and disabled states share one region, so a press looks like the disabled
        // signed-in state.
        imageButtonStyle.down = new TextureRegionDrawable(atlas.findRegion("signing_in"));
        this.signInIcon = new ImageButton(imageButtonStyle);
        ButtonStyle stackStyle = new ButtonStyle();
        stackStyle.font = fontSet;
        stackStyle.fontColor = new Color(Color.WHITE);
        this.signInButton = new TextButton(i18NBundle.get("sign_in"), stackStyle);
        this.signInButton.getLabel().setWrap(true);
        this.signingInText = i18NBundle.get("signing_in");
        this.signInText = i18NBundle.get("sign_in");
        this.table = new Table();
        this.table.setFillParent(true);
        // Added before the table so it is drawn beneath the buttons.
        addActor(this.backdrop);
        addActor(this.table);
    }

    public final void updateLayout() {
        float f = 1.15F;
        float f2 = 1.25F;
        // Removes every cell so repeated calls rebuild rather than append rows.
        this.table.clear();
        // The stored flag, false when absent, selects the layout with the second text button and
        // settings button; otherwise the sign-in controls are laid out.
        if (NetworkUtil.getPreferences().getBoolean("k.isitgpgs27", false)) {
            // Value.percentWidth and percentHeight scale the button's own size: on the first build
            // this cell is 1.15 times its width and 1.25 times its height, later 1.0 and 1.0. Both
            // rows expand vertically, so bottom and top alignment pull the two buttons together at
            // the middle; colspan(2) spans the back row's two columns.
            this.table.add(this.gpgsButton).expandY().bottom().colspan(2)
                    .size(Value.percentWidth(this.largeLayout ? 1.15F : 1.0F), Value.percentHeight(this.largeLayout ? 1.25F : 1.0F))
                    .padBottom(20.0F);
            this.table.row();
            this.table.add(this.settingsButton).expandY().top().colspan(2)
                    .size(Value.percentWidth(this.largeLayout ? 1.3F : 1.0F), Value.percentHeight(this.largeLayout ? 1.25F : 1.0F));
            this.table.row();
            // Icon right-aligned in the left column and text left-aligned in the right one, 10
            // apart, so they sit together as one back control.
            this.table.add(this.backIcon).padBottom(20.0F).right()
                    .size(Value.percentWidth(!this.largeLayout ? 1.0F : f), Value.percentHeight(this.largeLayout ? 1.25F : 1.0F));
            this.table.add(this.backButton).padBottom(20.0F).padLeft(10.0F).left()
                    .size(Value.percentWidth(this.largeLayout ? 1.5F : 1.0F), Value.percentHeight(!this.largeLayout ? 1.0F : f2));
        } else {
            this.table.add(this.signInIcon).colspan(2).expandY().bottom();
            this.table.row();
            this.table.add(this.signInButton).colspan(2).top();
            this.table.row();
            this.table.add(this.backIcon).padTop(50.0F).padBottom(20.0F).right()
                    .size(Value.percentWidth(!this.largeLayout ? 1.0F : f), Value.percentHeight(this.largeLayout ? 1.25F : 1.0F));
            this.table.add(this.backButton).padTop(50.0F).padBottom(20.0F).padLeft(10.0F).left()
                    .size(Value.percentWidth(this.largeLayout ? 1.5F : 1.0F), Value.percentHeight(!this.largeLayout ? 1.0F : f2));
        }
        // Applied in both layouts: when signed in the icon is disabled, showing the signing_in
        // region, and the button shows signingInText.
        if (NetworkUtil.isSignedIn()) {
            this.signInIcon.setDisabled(true);
            this.signInButton.setText(this.signingInText);
        } else {
            this.signInIcon.setDisabled(false);
            this.signInButton.setText(this.signInText);
        }
        // Cleared after every build, so later calls use the 1.0 factors.
        this.largeLayout = false;
    }

    /**
     * Replaces any listeners on both back controls, so the given listener is the only one they
     * run.
     */
    public final void setBackListener(ClickListener clickListener) {
        this.backButton.clearListeners();
        this.backButton.addListener(clickListener);
        this.backIcon.clearListeners();
        this.backIcon.addListener(clickListener);
    }

    public final void show(boolean instant) {
        // Rebuilt first so the buttons and sign-in state are current before the panel becomes
        // visible and touchable.
        updateLayout();
        setVisible(true);
        setTouchable(Touchable.enabled);
        // Moves down 1.5 times the current height over 0.3 seconds while fading in over 0.5; with
        // height 400 that is 600 units. The backdrop gets its own copy of the same motion.
        addAction(Actions.parallel(Actions.moveBy(0.0F, -getHeight() * 1.5F, 0.3F, Interpolation.circleOut), Actions.fadeIn(0.5F)));
        this.backdrop
                .addAction(Actions.parallel(Actions.moveBy(0.0F, -getHeight() * 1.5F, 0.3F, Interpolation.circleOut), Actions.fadeIn(0.5F)));
    }

    public final void setSettingsListener(ClickListener clickListener) {
        this.settingsButton.clearListeners();
        this.settingsButton.addListener(clickListener);
    }

    public final void hide(boolean instant) {
        // Input is cut first so no click lands while the panel leaves.
        setTouchable(Touchable.disabled);
        // The instant path jumps up 1.5 heights and hides at once, adding no actions.
        if (instant) {
            setVisible(false);
            moveBy(0.0F, getHeight() * 1.5F);
            this.backdrop.moveBy(0.0F, getHeight() * 1.5F);
            return;
        }
        // The parallel step ends with the 0.5 second fade, after the 0.3 second move, and only
        // then does HideActorTask run.
        addAction(Actions.sequence(
                Actions.parallel(Actions.moveBy(0.0F, getHeight() * 1.5F, 0.3F, Interpolation.circleIn), Actions.fadeOut(0.5F)),
                Actions.run(new HideActorTask(this, this.screen))));
        this.backdrop.addAction(
                Actions.parallel(Actions.moveBy(0.0F, getHeight() * 1.5F, 0.3F, Interpolation.circleIn), Actions.fadeOut(0.5F)));
    }

    /**
     * The same handler serves icon and text, replacing any listeners either had.
     */
    public final void setSignInListener(ClickListener clickListener) {
        this.signInIcon.clearListeners();
        this.signInIcon.addListener(clickListener);
        this.signInButton.clearListeners();
        this.signInButton.addListener(clickListener);
    }

    public final void setGpgsListener(ClickListener clickListener) {
        this.gpgsButton.clearListeners();
        this.gpgsButton.addListener(clickListener);
    }

    @Override
    public final void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        sizeChanged();
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        this.backdrop.setBounds(getX(), getY(), getWidth(), getHeight());
    }
}
