/*
 * Base group that keeps a list of page actors and the index of the shown one, where -1 means none.
 * Showing a page empties the group and re-adds the overlay, then the page, so the overlay is drawn
 * beneath it. Subclasses supply the ShapeRenderer that the overlay draws with.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.actors.ShapeRectActor;

// Shows one page at a time above its own shape-drawn overlay.
public abstract class PageStack extends Group {
    private Array<Actor> pages;
    private int pageIndex;
    private ShapeRectActor overlay;
    public PageStack(int overlayColour) {
        super();
        pages = new Array<Actor>();
        pageIndex = -1;
        overlay = new StackOverlay(this, overlayColour);
        addActor(overlay);
    }
    /**
     * StackOverlay.getShapeRenderer forwards here, so the overlay draws with whatever this
     * returns.
     */
    abstract public ShapeRenderer createRenderer();
    public final void setHeaderSize(float size) {
        overlay.setMargin(55);
    }
    public final void showPage(int index) {
        // Valid indexes run from 0 to size-1; on an empty list every index throws.
        if(index > pages.size-1 || index < 0){
            throw new ArrayIndexOutOfBoundsException("Hey man , the index of the actor" +
                    " you are trying to set is out of bounds");
        }
        pageIndex = index;
        // clear() removes every child, including the overlay, which is why the overlay is added
        // back before the page.
        clear();
        addActor(overlay);
        addActor(pages.get(pageIndex));
    }
    public final void addPages(Actor... actors) {
        pages.addAll(actors);
    }
    /**
     * Advances only when there are at least two pages and the current one is not the last, e.g.
     * with two pages and index -1 it shows page 0. With a single page it never advances. Returns
     * whether it moved; skipPage is not read.
     */
    public final boolean nextPage(boolean skipPage) {
        boolean valid = false;
        if (pages.size >= 2 && pageIndex != pages.size - 1) {
            pageIndex++;
            showPage(pageIndex);
            valid = true;
        }
        return valid;
    }
    public final void fitOverlay() {
        overlay.setPosition(0,0);
        overlay.setSize(getWidth(), getHeight());
    }
    /**
     * Drops all pages and children but keeps the overlay, returning to the no-page state.
     */
    public final void reset() {
        clear();
        pages.clear();
        addActor(overlay);
        pageIndex = -1;
    }
    /**
     * A page must be shown; with index -1 or an empty list the lookup throws.
     */
    public final Actor getCurrentPage() {
        return pages.get(pageIndex);
    }
    /**
     * True when empty, when no page is shown yet, or when the last page is shown, e.g. with 3
     * pages index 2 or -1 gives true, 0 or 1 gives false.
     */
    public final boolean isAtEnd() {
        return (pages.size == 0) || (pageIndex == pages.size-1 ||  pageIndex < 0);
    }
}
