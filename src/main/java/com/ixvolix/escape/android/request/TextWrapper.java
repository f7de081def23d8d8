package com.ixvolix.escape.android.request;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Word-wraps text onto a Canvas.
 */
public final class TextWrapper {
	private static int MAX_LINES = 256;

	private Paint.FontMetricsInt fontMetrics = null;
	private Paint paint = null;
	private int[] lineStarts	= new int[MAX_LINES];
	private int[] lineEnds		= new int[MAX_LINES];
	private int lineCount = 0;
	private int height = 0;
	private Rect bounds = new Rect();
	private String text = null;
	private boolean truncated = false;

	/** Creates a new word-wrapper for text on a Canvas given a Paint. */
	public TextWrapper(Paint paint) {
		this.fontMetrics = paint.getFontMetricsInt();
		this.paint = paint;
	}

	/** Wraps a string of text with a given text width and returns its height. Required before you call draw(). */
	public final int layout(String text, int width, int ignored) {
		int length;
		int maxCount;
		int lineHeight;
		int w;
		int start;
		int end = 0;
		int lastSpace;
		int lastDash;
		int pos;
		char c;
		char lastChar;

		lineCount = 0;
		height = 0;
		this.text = text;
		truncated = false;

		// Guess an initial length
		this.paint.getTextBounds("i", 0, 1, bounds);
		// Estimates characters per line from the width of the narrow "i", so the first guess tends
		// to run long and the loop below cuts it back.
		w = width / bounds.width();
		length = text.length();

		if (length > 0) {
			// Calculate line height
			lineHeight = - fontMetrics.ascent + fontMetrics.descent;

			// We will break when we run out of text
			start = 0;
			end = (w > length) ? length : w;

			while (true) {
				// Skip leading whitespace
				while (start < length) {
					c = text.charAt(start);
					if (c == '\n' || c == '\r' || c == '\t' || c == ' ') {
						start++;
					} else {
						break;
					}
				}
				// One past end makes the shrink loop run at least once; each shrink caps maxCount
				// at the previous end, so end never grows back.
				maxCount = end + 1;

				// Shrink the line until it fits the width and holds no newline
				while (end < maxCount && end > start) {
					pos = text.indexOf("\n", start);
					paint.getTextBounds(text, start, end, bounds);
					// A newline anywhere in [start, end) forces a break even when the text fits
					// the width.
					if ((pos >= start && pos < end) || bounds.width() > width) {
						// The current string exceeds the maximum width of a line set by the view

						maxCount = end;
						end--;

						// No newline inside the line, so look for a space or dash to split at
						if (pos < start || pos > end) {
							lastSpace = text.lastIndexOf(" ", end);
							lastDash = text.lastIndexOf("-", end);
							// Takes the later of a space or a dash; a break point exactly at start
							// is not accepted.
							if (lastSpace > start && (lastDash < start || lastSpace > lastDash)) {
								pos = lastSpace;
							} else if (lastDash > start) {
								pos = lastDash;
							}
						}

						// Found a place we can split?
						if (pos < start || pos > end) {
							// No, had to break it mid-word. Move the end back.
							pos = end;
						} else {
							// Yes, move past the split unless the line ends in whitespace
							lastChar = text.charAt(end);
							if (lastChar != '\n' && lastChar != ' ') {
								pos++;
							}
						}
						end = pos;
						continue;
					}
					break;
				}

				if (start >= end) {
					break;
				}
				pos = 0;
				// Drop a trailing space or newline from this line
				if (end < length) {
					lastChar = text.charAt(end - 1);
					if (lastChar == '\n' || lastChar == ' ') {
						pos = 1;
					}
				}

				// If it wouldn't all fit vertically..
				if (height + lineHeight > 60) {
					// Stops before a line that would push the height past 60; draw() then ends the
					// last kept line with an ellipsis.
					truncated = true;
					break;
				}

				// Record the line at start -> end
				lineStarts[lineCount] = start;
				// When the line stops before the end of the text, one trailing space or newline is
				// left out of the recorded end.
				lineEnds[lineCount] = end - pos;
				lineCount++;

				if (lineCount > MAX_LINES) {
					truncated = true;
					break;
				}

				// Adjust bottom. Add leading and one line for each line added
				if (height > 0) {
					// Leading is added only between lines, never above the first.
					height += fontMetrics.leading;
				}
				height += lineHeight;

				// Done?
				if (end < length) {
					start = end;
					end = length;
				} else {
					break;
				}
			}
		}

		return height;
	}

	/** Draws this wrapped text onto a Canvas at a given coordinate. layout() must be called first. */
	public final void draw(Canvas canvas, int x, int y) {
		if (height == 0) {
			return;
		}
		int top = - fontMetrics.ascent;
		// top is added again for each line, so baselines are -ascent + descent + leading apart.
		int lineHeight = fontMetrics.descent + fontMetrics.leading;
		int lastLine = lineCount - 1;
		String line;
		for (int i = 0; i <= lastLine; i++) {
			// Calculate pen position, including the ascent
			int lineY = y + top;

			// Shorten the last line with an ellipsis if the text was truncated
			if (truncated && i == lastLine && lineEnds[i] - lineStarts[i] > 3) {
				// Only lines longer than three characters get the ellipsis, which replaces their
				// last three characters.
				line = text.substring(lineStarts[i], lineEnds[i] - 3).concat("...");
			} else {
				line = text.substring(lineStarts[i], lineEnds[i]);
			}

			canvas.drawText(line, x, lineY, paint);

			// Adjust
			y = lineY + lineHeight;
		}
	}
}
