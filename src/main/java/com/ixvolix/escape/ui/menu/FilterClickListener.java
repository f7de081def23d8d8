/*
 * Opens a scope view for one score entry: after the base menu refresh, the panel's screen shows
 * the entry's id in the Scope at the panel's tab index.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.Scope;
import com.ixvolix.escape.util.ScoreEntry;

final class FilterClickListener extends ActionClickListener
{
	private ChallengePanel screen2;
	private ScoreEntry challenge;
	
	public FilterClickListener(ChallengePanel panel, ScoreEntry challenge)
	{
		super(panel, (byte) 0);
		screen2 = panel;
		this.challenge = challenge;
	}
	
	@Override
	public final void clicked(InputEvent event, float paramFloat1, float paramFloat2)
    {
        super.clicked(event, paramFloat1, paramFloat2);
        // getTabIndex must be a valid Scope ordinal, or values() indexing throws.
        screen2.screen.showScope(this.challenge.id, Scope.values()[screen2.getTabIndex()]);
    }
}
