/*
 * A Widget label that keeps its text in a reusable StringBuilder, measures it with a
 * TextRenderer's FontSet, and lays it into that renderer tinted with a TypewriterEffect colour.
 * Measuring is lazy: invalidate sets dirty, and the preferred-size getters and layout measure
 * again only then, applying the label's font scale temporarily. draw validates, then lays out
 * again every frame while the effect is partly visible so its colour advances, and finally draws
 * the renderer at the label's position. startTween starts the effect on the current text.
 */
package com.ixvolix.escape.actors.listeners;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.font.TextAlign;
import com.ixvolix.escape.font.TextExtent;
import com.ixvolix.escape.font.TextRenderer;
import com.ixvolix.escape.menu.TypewriterEffect;

public final class StyledLabel extends Widget {
	/**
	 * One scratch colour shared by every label, refilled at each draw so no allocation happens per
	 * frame; its value only holds within one draw call.
	 */
	private static final Color TEMP_COLOR = new Color();

	private LabelStyle style;
	private TextRenderer fontHandle;
	private final TextExtent layout = new TextExtent();
	private final StringBuilder text = new StringBuilder();
	private int alignBits = Align.left;
	private TextAlign align = TextAlign.LEFT;
	/**
	 * Starts true so the first preferred-size query measures the text.
	 */
	private boolean dirty = true;
	private float scaleX = 1, scaleY = 1;
	private boolean wrap = false;
	private TypewriterEffect measurer;
	/**
	 * Set by layout, so draw can tell whether validate has already laid out this frame.
	 */
	private boolean laidOut;
	/**
	 * Last wrapped preferred height; layout invalidates the hierarchy only when this changes, so a
	 * stable height stops repeated re-layouts.
	 */
	private float cachedPrefHeight;

	public StyledLabel(CharSequence text, LabelStyle style) {
		if (text != null)
			this.text.append(text);
		setStyle(style);
		// The initial size is the unwrapped text bounds, since wrapping is still off here.
		setSize(getPrefWidth(), getPrefHeight());
		this.measurer = new TypewriterEffect();
	}

	/** Lays out the text at the label's font scale, restoring the font's scale afterwards. */
	private void applyScaleAndLayout() {
		FontSet w = fontHandle.getFont();
		// The font object is shared, so its own scale is saved here and restored after measuring.
		float origScaleX = w.getScaleX(), origScaleY = w.getScaleY();
		if (scaleX != 1 || scaleY != 1)
			w.setScale(scaleX, scaleY);
		layoutText();
		if (scaleX != 1 || scaleY != 1)
			w.setScale(origScaleX, origScaleY);
	}

	/** Measures the text, wrapped to the label's width when wrapping is on. */
	private void layoutText() {
		dirty = false;
		if (wrap) {
			float wrapWidth = getWidth();
			layout.set(fontHandle.getFont().getWrappedBounds(text, wrapWidth));
		} else {
			layout.set(fontHandle.getFont().getMultiLineBounds(text));
		}
	}

	public float measureText(String text) {
		return this.measurer.getDuration(text);
	}

	/** Returns the label's style. Modifying the returned style may not have an effect until {@link #setStyle(LabelStyle)} is called. */
	public LabelStyle getStyle() {
		return style;
	}

	public void setFontScale(float scale) {
		this.scaleX = scale;
		this.scaleY = scale;
		invalidateHierarchy();
	}

	/**
	 * Controls how the text is aligned within the label's bounds. See {@link com.badlogic.gdx.utils.Align}. Default is
	 * {@link com.badlogic.gdx.utils.Align#left}.
	 */
	public void setAlignment(int alignment) {
		this.alignBits = alignment;
		// Left wins when both left and right bits are set; with neither, for example Align.center
		// or Align.top alone, the text is centred.
		if ((alignment & Align.left) != 0) {
			this.align = TextAlign.LEFT;
		} else if ((alignment & Align.right) != 0) {
			this.align = TextAlign.RIGHT;
		} else {
			this.align = TextAlign.CENTER;
		}
		invalidate();
	}

	public void startTween(TweenManager manager) {
		this.measurer.start(0, manager, this.text, 0);
	}

	public void startTween(TweenManager manager, float delay) {
		this.measurer.start(0, manager, this.text, delay);
	}

	/**
	 * Sets the style for this label.
	 * 
	 * @param style
	 *            Requires a font to create the text renderer
	 */
	public void setStyle(LabelStyle style) {
		if (style == null)
			throw new IllegalArgumentException("style cannot be null.");
		if (style.font == null)
			throw new IllegalArgumentException("Missing LabelStyle font.");
		this.style = style;
		// A new renderer is built for every style set, taking the font's integer-position setting.
		fontHandle = new TextRenderer(style.font, style.font.usesIntegerPositions());
		invalidateHierarchy();
	}

	/**
	 * Changes the text of this label.
	 * 
	 * @param newText
	 *            If null, "" is used.
	 */
	public void setText(CharSequence newText) {
		// Unchanged text returns early without invalidating: calling setText("abc") twice lays out
		// only once.
		if (newText instanceof StringBuilder) {
			if (text.equals(newText))
				return;
			text.setLength(0);
			text.append((StringBuilder) newText);
		} else {
			// Null becomes the empty text.
			if (newText == null)
				newText = "";
			int length = text.length;
			char[] chars = text.chars;
			boolean same = length == newText.length();
			for (int i = 0; same && i < length; i++) {
				if (chars[i] != newText.charAt(i))
					same = false;
			}
			if (same)
				return;
			text.setLength(0);
			text.append(newText);
		}
		invalidateHierarchy();
	}

	/**
	 * When true, the label's width is not affected by {@link #getPrefWidth()}.
	 */
	public void setWrap(boolean wrap) {
		this.wrap = wrap;
		invalidateHierarchy();
	}

	/**
	 * Returns the label's text.
	 */
	public CharSequence getText() {
		return text;
	}

	public void setTweenSpeed(float charPerSecond) {
		this.measurer.setSpeed(charPerSecond);
	}

	public void setTweenEnabled(boolean enabled) {
		this.measurer.setInstant(enabled);
	}

	public float getTextWidth() {
		return this.measurer.getDuration(this.text);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Cleared before validate so it shows whether validate ran layout during this frame.
		laidOut = false;
		validate();
		if (!laidOut) {
			float progress = this.measurer.getVisibleFraction(this.text);
			// Only a partly visible effect forces another layout; at 0 or 1 the last layout
			// stands.
			if (progress < 1 && progress > 0) {
				layout();
				laidOut = true;
			}
		}
		// The widget colour is multiplied by the parent alpha and by the style colour when one is
		// set.
		Color finalColor = TEMP_COLOR.set(getColor());
		Color tweenedColor = null;
		finalColor.a *= parentAlpha;
		this.measurer.color.a *= parentAlpha;
		if (style.color != null) {
			tweenedColor = style.color;
			finalColor.mul(tweenedColor);
		}
		// The renderer colour is replaced only once the text is fully shown; before that it keeps
		// the effect colour given by layout.
		if (this.measurer.getVisibleFraction(this.text) == 1)
			fontHandle.setColor(finalColor);
		fontHandle.setPosition(getX(), getY());
		fontHandle.draw(batch);
	}

	@Override
	public float getPrefWidth() {
		// Wrapped labels report no preferred width, so the parent's layout sets the width that
		// wrapping uses.
		if (wrap)
			return 0;
		if (dirty)
			applyScaleAndLayout();
		float bgLeftWidth = layout.width;
		return bgLeftWidth;
	}

	@Override
	public float getPrefHeight() {
		if (dirty)
			applyScaleAndLayout();
		// Example: a measured height of 40 and a descent of -5 give 50.
		float height = layout.height - style.font.getDescent() * 2;
		return height;
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// Marked after the superclass call so the next size query or layout measures again.
		dirty = true;
	}

	@Override
	public void layout() {
		laidOut = true;
		FontSet w = fontHandle.getFont();
		float origScaleX = w.getScaleX(), origScaleY = w.getScaleY();
		if (scaleX != 1 || scaleY != 1)
			w.setScale(scaleX, scaleY);
		if (dirty)
			layoutText();
		if (wrap) {
			float prefHeight = getPrefHeight();
			// Wrapped height depends on the width just assigned, so parents are asked to re-layout
			// only when that height actually differs.
			if (prefHeight != cachedPrefHeight) {
				cachedPrefHeight = prefHeight;
				invalidateHierarchy();
			}
		}
		float width = getWidth(), height = getHeight();
		float x = 0, y = 0;
		TextRenderer font = this.fontHandle;
		StringBuilder text = this.text;
		LabelStyle style = this.style;
		// Top and bottom placement swap for flipped fonts and add or subtract the descent.
		// Centring truncates to a whole number: height 100 and text height 40 give 30. Non-flipped
		// fonts then add the text height, giving 70.
		if ((alignBits & Align.top) != 0) {
			y = fontHandle.getFont().isFlipped() ? 0 : height - layout.height;
			y += style.font.getDescent();
		} else if ((alignBits & Align.bottom) != 0) {
			y = fontHandle.getFont().isFlipped() ? height - layout.height : 0;
			y -= style.font.getDescent();
		} else {
			y = (int) ((height - layout.height) / 2);
		}
		if (!fontHandle.getFont().isFlipped())
			y += layout.height;
		// Left keeps x at 0, right uses width minus text width, and centre truncates: width 200
		// and text 55 give 72.
		if ((alignBits & Align.left) == 0) {
			if ((alignBits & Align.right) != 0) {
				x = width - layout.width;
			} else {
				x = (int) ((width - layout.width) / 2);
			}
		}
		if (style.color != null) {
			this.measurer.color.set(style.color.r, style.color.g, style.color.b, style.color.a);
			// The effect's progress replaces the style's alpha, fading the text in as the effect
			// advances.
			this.measurer.color.a = this.measurer.progress.floatValue();
		}
		if (wrap)
			font.setWrappedText(text, x, y, layout.width, align, this.measurer.color);
		else
			font.setMultiLineText(text, x, y, layout.width, this.align, this.measurer.color);
		// Restores the shared font's scale saved at the start of layout.
		if (scaleX != 1 || scaleY != 1)
			w.setScale(origScaleX, origScaleY);
	}

}
