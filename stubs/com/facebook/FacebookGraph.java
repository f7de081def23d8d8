package com.facebook;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.LocalFiles;

/**
 * Stand-in for Facebook's Graph service: answers Graph requests from a JSON file of users and
 * friendships, named by the setting facebook.users (default stubs/facebook/users.json):
 * {"me": id, "users": [{"id","first_name","last_name","gender","picture": image file relative to
 * the JSON file, "installed": true when the user has the app}], "friendships": [[id, id], ...]}.
 * The setting facebook.me names the signed-in user instead of "me". Pictures are served over http
 * on this machine.
 */
public final class FacebookGraph {
	private static FacebookGraph instance;

	private final File file;
	private final JSONObject data;

	private FacebookGraph(File file, JSONObject data) {
		this.file = file;
		this.data = data;
	}

	public static synchronized FacebookGraph get() {
		if (instance == null) {
			File file = new File(System.getProperty("facebook.users", "stubs/facebook/users.json"));
			try {
				instance = new FacebookGraph(file, new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
				// the pictures, also at the links given at earlier starts
				LocalFiles.serve("/picture/", file.getAbsoluteFile().getParentFile());
			} catch (Exception e) {
				throw new FacebookException("Cannot read the Facebook users file " + file + ": " + e.getMessage());
			}
		}
		return instance;
	}

	public String meId() {
		String me = System.getProperty("facebook.me", data.optString("me", null));
		if (me == null || user(me) == null)
			throw new FacebookException("No user " + me + " in " + file);
		return me;
	}

	public JSONObject user(String id) {
		JSONArray users = data.optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++)
			if (id.equals(users.optJSONObject(i).optString("id")))
				return users.optJSONObject(i);
		return null;
	}

	public List<String> friendsOf(String id) {
		List<String> friends = new ArrayList<String>();
		JSONArray pairs = data.optJSONArray("friendships");
		for (int i = 0; pairs != null && i < pairs.length(); i++) {
			JSONArray pair = pairs.optJSONArray(i);
			if (id.equals(pair.optString(0)))
				friends.add(pair.optString(1));
			else if (id.equals(pair.optString(1)))
				friends.add(pair.optString(0));
		}
		return friends;
	}

	/**
	 * Every request is answered as a read: the request's method is never looked at, so a POST or
	 * DELETE gets the same answer as a GET, unlike the Graph service.
	 */
	Response answer(Request request) {
		if (request.session == null || !request.session.isOpened())
			return new Response(request, null, new FacebookRequestError(
					FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION, "The session is not open."));
		String[] path = request.graphPath.replaceFirst("^/", "").split("/");
		String id = path[0].equals("me") ? request.session.getUserId() : path[0];
		if (user(id) == null || path.length > 2 || (path.length == 2 && !path[1].equals("friends")))
			return new Response(request, null, new FacebookRequestError(FacebookRequestError.Category.OTHER,
					"Unsupported get request. Object with ID '" + request.graphPath + "' does not exist."));
		String fields = request.parameters.getString("fields");
		try {
			if (path.length == 1)
				return new Response(request, describe(id, fields), null);
			List<String> friends = friendsOf(id);
			int offset = Integer.parseInt(request.parameters.getString("offset", "0"));
			int limit = Integer.parseInt(request.parameters.getString("limit", "25"));
			JSONArray page = new JSONArray();
			for (int i = offset; i < friends.size() && i < offset + limit; i++)
				page.put(describe(friends.get(i), fields));
			JSONObject answer = new JSONObject().put("data", page);
			if (offset + limit < friends.size())
				answer.put("paging", new JSONObject().put("next", String.valueOf(offset + limit)));
			return new Response(request, answer, null);
		} catch (JSONException | NumberFormatException e) {
			return new Response(request, null, new FacebookRequestError(FacebookRequestError.Category.BAD_REQUEST, e.getMessage()));
		}
	}

	/** The user's requested fields; "picture.height(N).width(N)" gives the picture's URL. */
	private JSONObject describe(String id, String fields) throws JSONException {
		JSONObject user = user(id);
		JSONObject answer = new JSONObject().put("id", id);
		if (fields == null)
			return answer.put("name", user.optString("first_name") + " " + user.optString("last_name"));
		for (String field : fields.split(",")) {
			String name = field.split("\\.")[0];
			if (name.equals("picture")) {
				Matcher height = Pattern.compile("height\\((\\d+)\\)").matcher(field);
				Matcher width = Pattern.compile("width\\((\\d+)\\)").matcher(field);
				File picture = new File(file.getAbsoluteFile().getParentFile(), user.optString("picture", id + ".png"));
				answer.put("picture", new JSONObject().put("data", new JSONObject()
						.put("url", LocalFiles.publish("/picture/" + id + "/" + picture.getName(), picture))
						.put("height", height.find() ? Integer.parseInt(height.group(1)) : 50)
						.put("width", width.find() ? Integer.parseInt(width.group(1)) : 50)
						.put("is_silhouette", !picture.isFile())));
			} else if (user.has(name)) {
				answer.put(name, user.get(name));
			}
		}
		return answer;
	}
}
