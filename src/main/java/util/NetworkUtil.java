package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.facebook.model.GraphObject;
import com.ixvolix.escape.entity.Stats;

/**
 * The game's settings and stats, kept in one libGDX Preferences file, and a few network helpers.
 */
public final class NetworkUtil {
	private static final long INVITE_PROMPT_INTERVAL = 24L * 60 * 60 * 1000;

	private NetworkUtil() {
	}

	public static Preferences getPreferences() {
		return Gdx.app.getPreferences("com.ixvolix.escape");
	}

	/** The locale of the string bundle. */
	public static Locale getLocale() {
		return Locale.getDefault();
	}

	public static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Follows the keys down a Graph object or JSON object, e.g. "picture", "data", "url". Null when
	 * a key is missing.
	 */
	public static Object getNested(Object object, String... keys) {
		for (String key : keys) {
			if (object instanceof GraphObject) {
				object = ((GraphObject) object).getProperty(key);
			} else {
				object = object instanceof JSONObject ? ((JSONObject) object).opt(key) : null;
			}
		}
		return object;
	}

	/** Joins the entries as key, open, value, close, separated by separator: "height(90).width(90)". */
	public static String join(Map<String, String> map, char separator, char open, char close) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(entry.getKey()).append(open).append(entry.getValue()).append(close);
		}
		return builder.toString();
	}

	public static String join(Iterator<String> parts, String separator) {
		StringBuilder builder = new StringBuilder();
		while (parts.hasNext()) {
			builder.append(parts.next());
			if (parts.hasNext()) {
				builder.append(separator);
			}
		}
		return builder.toString();
	}

	/** The Facebook id of the previous login, "no_last_login" before the first one. */
	public static String getPlayerName() {
		return getPreferences().getString("ksfbid32", "no_last_login");
	}

	public static void setActiveUserId(String id) {
		getPreferences().putString("ksfbid32", id).flush();
	}

	public static void storeFacebookId(String id) {
		getPreferences().putString("k.fbid31", id).flush();
	}

	/** Signed in to Play Games. */
	public static boolean isSignedIn() {
		return getPreferences().getBoolean("k.isitgpgs27", false);
	}

	public static void setSignedIn(boolean signedIn) {
		getPreferences().putBoolean("k.isitgpgs27", signedIn).flush();
	}

	public static void setSigningIn(boolean signingIn) {
		getPreferences().putBoolean("k.isigpgs28", signingIn).flush();
	}

	/** Notification switches 0 to 3 of the settings page; all on by default. */
	public static boolean isNotificationEnabled(int index) {
		return getPreferences().getBoolean("k.ne12" + index, true);
	}

	public static void setNotificationEnabled(boolean enabled, int index) {
		getPreferences().putBoolean("k.ne12" + index, enabled).flush();
	}

	public static long getBestScore() {
		return getPreferences().getLong("k.bs1", 0L);
	}

	public static void setHighScore(long score) {
		getPreferences().putLong("k.bs1", score).flush();
	}

	/** The run totals, which effects/WorldView adds to after each run. */
	public static long getCubeTotal() {
		return getPreferences().getLong("k.tcc23", 0L);
	}

	public static void setTotalCubes(long cubes) {
		getPreferences().putLong("k.tcc23", cubes).flush();
	}

	/** The sphere total, an int that effects/WorldView adds to (k.tsc22 holds the score total). */
	public static long getSphereTotal() {
		return getPreferences().getInteger("k.tsc26", 0);
	}

	public static void setTotalSpheres(long spheres) {
		getPreferences().putInteger("k.tsc26", (int) spheres).flush();
	}

	public static float getTotalDistance() {
		return getPreferences().getFloat("k.tdt25", 0f);
	}

	public static void setTotalDistance(float distance) {
		getPreferences().putFloat("k.tdt25", distance).flush();
	}

	/** The current objective group, 0 to 11. */
	public static int loadGroupIndex() {
		return getPreferences().getInteger("k.ogi2", 0);
	}

	public static void saveGroupIndex(int index) {
		getPreferences().putInteger("k.ogi2", index).flush();
	}

	/** Fills the three done-flags of the current group, stored as e.g. "tft". */
	public static void loadUnlocked(boolean[] flags) {
		String stored = getPreferences().getString("k.ocf3", "fff");
		for (int i = 0; i < flags.length; ++i) {
			flags[i] = i < stored.length() && stored.charAt(i) == 't';
		}
	}

	public static void saveUnlocked(boolean[] flags) {
		String stored = "";
		for (boolean flag : flags) {
			stored += flag ? "t" : "f";
		}
		getPreferences().putString("k.ocf3", stored).flush();
	}

	/** This device's stats in the fields the Score row maps them to (see SaveScoreRunnable). */
	public static Stats getStats() {
		Stats stats = new Stats();
		stats.score = getBestScore();
		stats.bestTime = (long) getTotalDistance();
		stats.bestScore = getCubeTotal();
		stats.time = getSphereTotal();
		stats.lives = loadGroupIndex();
		stats.label = getPreferences().getString("k.ocf3", "fff");
		return stats;
	}

	/** Due when the invite prompt was last shown a day ago or more. */
	public static boolean isInvitePromptDue() {
		return System.currentTimeMillis() - getPreferences().getLong("k.lip13", 0L) >= INVITE_PROMPT_INTERVAL;
	}

	public static void setLastInvitePromptTime(long time) {
		getPreferences().putLong("k.lip13", time).flush();
	}
}
