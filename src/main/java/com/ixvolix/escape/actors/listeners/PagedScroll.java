/*
 * A horizontal pager built on ScrollPane, with pages as cells in one Table row, each sized to the
 * pane's width by setWidth. Each act call records whether the user is moving the content. Once
 * panning, dragging and flinging have all stopped, it snaps to centre the nearest page. It moves
 * every page's overlay by the visual scroll. When the visual scroll holds still, it reports a
 * changed page to the listener once. Every page must be a PageItem, because act casts each child.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public final class PagedScroll extends ScrollPane {
	private PageListener listener;
	private boolean wasMoving = false;
	private int currentPage = 0;
	private float lastScrollX = 0;
	private boolean settled = true;
	private int notifiedPage = 0;
	private Table table;

	public PagedScroll() {
		super(null);
		this.table = new Table();
		// Default gap between pages; setCellSpacing replaces it with 60.
		this.table.defaults().space(50);
		setWidget(this.table);
	}
	
	public void clearPages() {
		table.clearChildren();
	}

	// the spacing is always set to 60, whatever the argument
	public void setCellSpacing(float cellSpacing) {
		if (null == table) {
			return;
		}
		table.defaults().space(60);
		Array<Cell> cells = table.getCells();
		for (Cell cell : cells) {
			cell.space(60);
		}
		table.invalidate();
	}

	public void addPage(Actor page) {
		table.add(page).expandY().fillY();
	}
	
	public void setListener(PageListener listener) {
		this.listener = listener;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// snap to the nearest page once dragging or flinging has stopped
		if (wasMoving && !isPanning() && !isDragging() && !isFlinging()) {
			wasMoving = false;

			float width = getWidth();
			float scroll = getScrollX();
			float max = getMaxX();

			// At either end no snap happens; the page is just the first or the last.
			if (!(scroll >= max || scroll <= 0)) {
				Array<Actor> pages = table.getChildren();
				float carriedScrollToNewPage = 0;

				if (pages.size > 0) {
					Actor page = null;
					float pageX = 0;
					float pageWidth = 0;
					int currentPageNumber = 0;
					for (Actor p : pages) {
						page = p;
						pageX = page.getX();
						pageWidth = page.getWidth();
						// A page is chosen once the scroll is left of its midpoint. Example: pages
						// 400 wide at x 0 and 450 with scroll 250 pass page 0 (250 >= 200) and
						// stop at page 1 (250 < 650).
						if (scroll < (pageX + (pageWidth * 0.5)))
							break;
						currentPageNumber++;
					}
					// at this point, currentPage holds the page if the user stopped
					// right now
					currentPage = currentPageNumber;

					// Centres the chosen page in the viewport and clamps to the valid range: a 400
					// page in a 400 viewport at x 450 snaps to 450, or to max if smaller.
					float offset = (width - pageWidth) / 2;
					carriedScrollToNewPage = pageX - offset;
					carriedScrollToNewPage = MathUtils.clamp(carriedScrollToNewPage, 0, max);

					setScrollX(carriedScrollToNewPage);
				}
			} else {
				currentPage = scroll <= 0 ? 0 : table.getChildren().size - 1;
			}
		} else if (isPanning() || isDragging() || isFlinging()) {
			wasMoving = true;
		}

		// Overlays follow the animated scroll, so they track smooth scrolling rather than the
		// target value.
		for (Actor page : table.getChildren()) {
			((PageItem) page).updateOverlay(-this.getVisualScrollX(), -this.getVisualScrollY());
		}

		// settled goes false whenever the visual scroll moves. The listener fires once the scroll
		// holds still for a frame with the page differing from the last one reported; since that
		// starts at 0, resting on page 0 first reports nothing.
		if (getVisualScrollX() == lastScrollX && !isPanning() && !isDragging() && !isFlinging()) {
			if (null != listener && !settled
					&& notifiedPage != currentPage) {
				listener.onPageChanged(currentPage);
				notifiedPage = currentPage;
				settled = true;
				notifiedPage = currentPage;
			}
		} else {
			if (settled) {
				settled = false;
			}
		}
		lastScrollX = getVisualScrollX();
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		if (null == table) {
			return;
		}
		// Only cells that exist now get the width; pages added later keep theirs until setWidth
		// runs again.
		Array<Cell> cells = table.getCells();
		for (Cell cell : cells) {
			cell.width(width);
		}
		table.invalidate();
	}
}
