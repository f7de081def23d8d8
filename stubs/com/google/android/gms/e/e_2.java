package com.google.android.gms.e;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.b.a.i;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Play services' Games entry points (a sign-in service, not rebuilt): d is the
 * leaderboards API (a submitted score is kept, best per board), e the players API (the player's
 * name and picture come from the settings games.player.name and games.player.image).
 */
public final class e_2 {
	public static final Leaderboards d = new Leaderboards();
	public static final Players e = new Players();

	private e_2() {}

	public static final class Leaderboards {
		private final Map<String, Long> best = new ConcurrentHashMap<String, Long>();

		/** The intent that shows the board; it carries the kept score. */
		public Intent a(i client, String leaderboardId) {
			Intent intent = new Intent("games.standin.LEADERBOARD");
			intent.putExtra("leaderboard", leaderboardId);
			Long score = best.get(leaderboardId);
			if (score != null)
				intent.putExtra("score", score.longValue());
			return intent;
		}

		public void a(i client, String leaderboardId, long score) {
			best.merge(leaderboardId, score, Math::max);
		}
	}

	public static final class Players {
		public Player a(i client) {
			return new Player(System.getProperty("games.player.name", "Player"), System.getProperty("games.player.image"));
		}
	}

	public static final class Player {
		private final String name;
		private final String image;

		Player(String name, String image) {
			this.name = name;
			this.image = image;
		}

		/** The display name. */
		public String c() {
			return name;
		}

		/** The picture, null when the setting names none. */
		public Uri d() {
			return image == null ? null : Uri.parse(image);
		}
	}
}
