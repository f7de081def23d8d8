package com.ixvolix.escape.ui.menu;

import static com.ixvolix.escape.ui.menu.ChallengeTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.screens.GameScreen;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * Job 10, playing a pending challenge from the start: accept Maria's challenge (target 1, two
 * chances) in the pending list, the run opens with the challenge banner and spends a chance, the
 * runner falls into the first gap with a score above the target, and Maria learns she lost: the row
 * is marked won by me and a result push is queued for her installation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ChallengePlayTest {
	static GameScreen run(EscapeGame game) {
		return game.getScreen() instanceof GameScreen ? (GameScreen) game.getScreen() : null;
	}

	@Test
	public void playPendingChallenge() throws Exception {
		GameWindow.newPhone();
		ParseUser maria = player("1002", "Maria", "Lane", "female", 500);
		String mariaInstallation = query("_Installation", "fbId", "1002").getFirst().getObjectId();
		ParseObject[] pending = new ParseObject[1];
		int[] done = { 0 };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done, signIn(), connect(),
				on(ui -> {
					if (!ui.statusPanel.isVisible())
						return false;
					pending[0] = challenge(maria, ParseUser.getCurrentUser(), 0, 1, 2);
					pending[0].put("chances", 2);
					pending[0].save();
					return true;
				}),
				on(ui -> tap(label(ui.statusPanel, "Challenge"))),
				on(ui -> tap(label(ui.statusPanel, "Incoming challenges"))),
				on(ui -> {
					Group page = ui.statusPanel.challengesPanel.incomingChallengesPage;
					return label(page, "Beat 1 points") != null && tap(label(page, "Accept"));
				}),
				// the challenge's page: its start button
				on(ui -> ui.resultPopup.isVisible() && tap(ui.resultPopup.buttonTable)),
				// the run opens with the challenge banner, a chance spent
				game -> {
					if (run(game) == null)
						return false;
					com.ixvolix.escape.menu2.ChallengeBanner banner = run(game).game2.levelController.hud.challengeBanner;
					assertTrue(banner.isVisible());
					assertNotNull(label(banner, "High score challenge"));
					assertNotNull(label(banner, "Target: 1"));
					assertEquals(1, run(game).level.lives);
					return true;
				},
				// the runner falls into the first gap
				game -> run(game).game2.uiState.state.equals(GameState.over),
				game -> sent(pending[0], mariaInstallation)));
		assertEquals("steps done", 10, done[0]);
	}

	static boolean sent(ParseObject pending, String mariaInstallation) {
		try {
			ParseObject row = query("Challenge", "objectId", pending.getObjectId()).getFirst();
			if (row.getInt("status") != 0 || query("_Push", "installation", mariaInstallation).find().isEmpty())
				return false;
			assertEquals(1, row.getInt("chances"));
			String push = query("_Push", "installation", mariaInstallation).getFirst().getString("data");
			assertTrue(push, push.contains("Alex beat your high score challenge of 1. Challenge him again!"));
			return true;
		} catch (com.parse.ParseException e) {
			throw new RuntimeException(e);
		}
	}
}
