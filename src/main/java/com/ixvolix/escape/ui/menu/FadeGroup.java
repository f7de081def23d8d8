/*
 * Shows and hides a group holding a nine-patch tab indicator under a LoadingActor by fading its
 * alpha in or out. show and hide act only when visibility would change, and each cancels pending
 * actions first, so a fade-out in progress cannot finish after a later show. The two children are
 * stretched to the group's size and added on each size change.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.LoadingActor;

public final class FadeGroup extends Group {
	private LoadingActor tabStrip;
	private Image indicator;

	public FadeGroup(TextureAtlas atlas, SkeletonRenderer assets) {
		tabStrip = new LoadingActor(atlas, assets, 1f);
		tabStrip.rewind();
		indicator = new Image(new NinePatchDrawable(atlas.createPatch("bg_tab_indic")));
		indicator.addListener(new ClickListener());
	}

	public final void refresh() {
		tabStrip.rewind();
	}

	public final void show(boolean immediately) {
		if (!isVisible()) {
			setTouchable(Touchable.enabled);
			setVisible(true);
			clearActions();
			if (immediately) {
				addAction(Actions.alpha(1f));
			} else {
				// Alpha is forced to 0 first, so the 0.2 s fade-in starts from transparent even if
				// a fade-out was interrupted.
				addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(.2f)));
			}
			tabStrip.rewind();
		}
	}

	public final void hide(boolean immediately) {
		if (isVisible()) {
			setTouchable(Touchable.disabled);
			clearActions();
			if (immediately) {
				setVisible(false);
			} else {
				addAction(Actions.sequence(Actions.alpha(1f),
						Actions.fadeOut(.1f, Interpolation.pow3Out),
						Actions.run(new HideActorTask(this, null))));
			}
		}
	}

	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		indicator.setBounds(0, 0, getWidth(), getHeight());
		tabStrip.setBounds(0, 0, getWidth(), getHeight());
		// Until the first size change the group has no children, so it draws nothing.
		addActor(indicator);
		addActor(tabStrip);
	}
}
