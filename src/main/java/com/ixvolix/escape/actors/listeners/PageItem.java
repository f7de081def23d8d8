/*
 * A Group for one page of PagedScroll: a ShapeOverlay rectangle underneath a Table that stacks a
 * title label, the content actor and a wrapped footer label. Both children span the group's width
 * less offsetX on the left and insetRight on the right. Every position or size change re-applies
 * those bounds. The overlay's bounds add the group's own position while the table's are local.
 * PagedScroll calls updateOverlay each frame to shift the overlay by the scroll amount.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.widgets.FontSet;

public final class PageItem extends Group {
	/**
	 * Read only when bounds are next applied, so changing these has no effect until a position,
	 * size or overlay update.
	 */
	public float offsetX = 0;
	public float insetRight = 0;
	ShapeRenderer shapeRenderer;
	private ShapeRectActor overlay;
	private StyledLabel titleLabel;
	private StyledLabel footerLabel;
	private Table layoutTable;
	private Actor content;
	private float rightPad;
	private float topPad;

	// the ShapeRenderer is passed down for the overlay
	public PageItem(final Actor content, ShapeRenderer shapeRenderer, I18NBundle i18, String titleKey, String footerKey, final FontSet titleFont, final FontSet footerFont, float padRight, float padTop) {
		this.rightPad = padRight;
		this.topPad = padTop;
		this.shapeRenderer = shapeRenderer;
		this.content = content;
		// The overlay draws with the renderer stored above, which it reads through its owner.
		this.overlay = new ShapeOverlay(this, 119);
		// Texts are looked up in the bundle by key; each colour is a new copy of white, so one
		// label's colour never changes the shared constant.
		this.titleLabel = new StyledLabel(i18.get(titleKey),
				new LabelStyle(titleFont, new Color(Color.WHITE)));
		titleLabel.setTweenEnabled(true);
		titleLabel.setAlignment(Align.center);
		footerLabel = new StyledLabel(i18.get(footerKey),
				new LabelStyle(footerFont, new Color(Color.WHITE)));
		footerLabel.setTweenEnabled(true);
		footerLabel.setAlignment(Align.center);
		footerLabel.setWrap(true);
		layoutTable = new Table();
		layoutTable.pad(50);
		// The title and footer expand and fill the width, while the content row only expands
		// vertically and takes the caller's top and right padding.
		layoutTable.add(titleLabel).expand().fillX().padBottom(50);
		layoutTable.row();
		layoutTable.add(this.content).expandY().padTop(topPad).padRight(rightPad);
		layoutTable.row();
		layoutTable.add(footerLabel).expand().fillX().top().padTop(50);
		// The overlay is added before the table so it draws beneath it.
		addActor(overlay);
		addActor(layoutTable);
	}
	
	
	public void updateOverlay(float offsetX, float offsetY) {
		// Example: offsetX 20, insetRight 10, width 300 and a horizontal scroll offset of -100
		// give x = getX() - 80 and width 270.
		overlay.setBounds(getX() + offsetX + this.offsetX, getY() + offsetY, getWidth() - (this.offsetX + this.insetRight), getHeight());
	}

	@Override
	protected void positionChanged() {
		super.positionChanged();
		// The same bounds are applied here, in both setPosition overloads and in sizeChanged, so
		// every move or resize keeps them in step.
		overlay.setBounds(offsetX + getX(), getY(), getWidth() - (offsetX + insetRight) , getHeight());
		layoutTable.setBounds(offsetX, 0, getWidth() - (offsetX + insetRight), getHeight());
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		overlay.setBounds(offsetX + getX(), getY(), getWidth() - (offsetX + insetRight) , getHeight());
		layoutTable.setBounds(offsetX, 0, getWidth() - (offsetX + insetRight), getHeight());
	}

	@Override
	public void setPosition(float x, float y, int alignment) {
		super.setPosition(x, y, alignment);
		overlay.setBounds(offsetX + getX(), getY(), getWidth() - (offsetX + insetRight), getHeight());
		layoutTable.setBounds(offsetX, 0, getWidth() - (offsetX + insetRight), getHeight());
	}
	
	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		overlay.setBounds(offsetX + getX(), getY(), getWidth() - (offsetX + insetRight), getHeight());
		layoutTable.setBounds(offsetX, 0, getWidth() - (offsetX + insetRight), getHeight());
	}
	
}
