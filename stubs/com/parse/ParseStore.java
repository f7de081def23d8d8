package com.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Parse server: keeps every class's rows in one JSON object, in memory, or in the
 * file named by the setting parse.store (re-read when it changed and locked while used, so two
 * players' runs can share it). Rows hold encoded values: pointers and files as objects with a
 * "__type", lists as arrays. Pushes wait in the class "_Push" until the installation they are for
 * picks them up.
 */
final class ParseStore {
	static ParseUser currentUser;
	private static ParseInstallation installation;
	private static Context context;
	private static JSONObject db = new JSONObject();
	private static long loadedStamp = -1;

	private ParseStore() {}

	interface Work<R> {
		R run(JSONObject db) throws JSONException, ParseException;
	}

	/** Runs work on the current data, and writes the data back to the file when changed is true. */
	private static synchronized <R> R use(boolean changed, Work<R> work) throws ParseException {
		String path = System.getProperty("parse.store");
		if (path == null)
			return run(work);
		File file = new File(path);
		try (RandomAccessFile lockFile = new RandomAccessFile(path + ".lock", "rw");
				FileLock lock = lockFile.getChannel().lock()) {
			if (file.exists() && file.lastModified() != loadedStamp) {
				String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				db = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
				loadedStamp = file.lastModified();
			}
			R result = run(work);
			if (changed) {
				File tmp = new File(path + ".tmp");
				Files.write(tmp.toPath(), db.toString(1).getBytes(StandardCharsets.UTF_8));
				Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				loadedStamp = file.lastModified();
			}
			return result;
		} catch (IOException | JSONException e) {
			throw new ParseException(ParseException.OTHER_CAUSE, "Parse store " + path + ": " + e.getMessage());
		}
	}

	private static <R> R run(Work<R> work) throws ParseException {
		try {
			return work.run(db);
		} catch (JSONException e) {
			throw new ParseException(ParseException.OTHER_CAUSE, e.getMessage());
		}
	}

	private static JSONObject table(JSONObject db, String className) throws JSONException {
		JSONObject table = db.optJSONObject(className);
		if (table == null)
			db.put(className, table = new JSONObject());
		return table;
	}

	// ---- values ----

	static Object encode(Object value) {
		try {
			if (value == null)
				return JSONObject.NULL;
			if (value instanceof ParseObject) {
				ParseObject object = (ParseObject) value;
				if (object.objectId == null)
					object.save();
				return new JSONObject().put("__type", "Pointer").put("className", object.className).put("objectId", object.objectId);
			}
			if (value instanceof ParseFile) {
				ParseFile file = (ParseFile) value;
				file.save();
				return new JSONObject().put("__type", "File").put("name", file.getName()).put("url", file.getUrl());
			}
			if (value instanceof List) {
				JSONArray array = new JSONArray();
				for (Object item : (List<?>) value)
					array.put(encode(item));
				return array;
			}
			if (value instanceof Map) {
				JSONObject object = new JSONObject();
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
					object.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
				return object;
			}
			return value;
		} catch (JSONException | ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Object decode(Object value) {
		if (value == JSONObject.NULL)
			return null;
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++)
				list.add(decode(array.opt(i)));
			return list;
		}
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			String type = object.optString("__type");
			if (type.equals("Pointer")) {
				ParseObject pointer = ParseObject.create(object.optString("className"));
				pointer.objectId = object.optString("objectId");
				pointer.available = false;
				return pointer;
			}
			if (type.equals("File"))
				return new ParseFile(object.optString("name"), object.optString("url"));
			Map<String, Object> map = new java.util.LinkedHashMap<String, Object>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, decode(object.opt(key)));
			}
			return map;
		}
		return value;
	}

	/** Equality of two encoded values: numbers by value, pointers by class and id. */
	static boolean sameValue(Object stored, Object wanted) {
		if (stored == null || stored == JSONObject.NULL)
			return wanted == null || wanted == JSONObject.NULL;
		if (stored instanceof Number && wanted instanceof Number)
			return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
		if (stored instanceof JSONObject && wanted instanceof JSONObject)
			return ((JSONObject) stored).optString("className").equals(((JSONObject) wanted).optString("className"))
					&& ((JSONObject) stored).optString("objectId").equals(((JSONObject) wanted).optString("objectId"));
		if (stored instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) stored).length(); i++)
				if (sameValue(((JSONArray) stored).opt(i), wanted))
					return true;
			return false;
		}
		return stored.equals(wanted);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		if (a == null || a == JSONObject.NULL)
			return b == null || b == JSONObject.NULL ? 0 : -1;
		if (b == null || b == JSONObject.NULL)
			return 1;
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	private static void fill(ParseObject object, JSONObject row) {
		object.fields.clear();
		object.increments.clear();
		object.adds.clear();
		object.objectId = row.optString("objectId");
		object.createdAt = row.optLong("createdAt");
		object.updatedAt = row.optLong("updatedAt");
		for (Iterator<String> keys = row.keys(); keys.hasNext();) {
			String key = keys.next();
			if (!key.equals("objectId") && !key.equals("createdAt") && !key.equals("updatedAt"))
				object.fields.put(key, decode(row.opt(key)));
		}
		object.available = true;
	}

	// ---- operations ----

	static void save(ParseObject object) throws ParseException {
		final JSONObject encoded = new JSONObject();
		final JSONObject added = new JSONObject();
		try {
			for (Map.Entry<String, Object> entry : object.fields.entrySet())
				if (!object.increments.containsKey(entry.getKey()) && !object.adds.containsKey(entry.getKey()))
					encoded.put(entry.getKey(), encode(entry.getValue()));
			for (Map.Entry<String, List<Object>> add : object.adds.entrySet())
				added.put(add.getKey(), encode(add.getValue()));
		} catch (JSONException e) {
			throw new ParseException(ParseException.OTHER_CAUSE, e.getMessage());
		}
		JSONObject row = use(true, db -> {
			JSONObject table = table(db, object.className);
			long now = System.currentTimeMillis();
			JSONObject stored = object.objectId == null ? null : table.optJSONObject(object.objectId);
			if (stored == null) {
				if (object.objectId != null)
					throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Object not found.");
				object.objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
				stored = new JSONObject().put("objectId", object.objectId).put("createdAt", now);
				table.put(object.objectId, stored);
			}
			for (Iterator<String> keys = encoded.keys(); keys.hasNext();) {
				String key = keys.next();
				stored.put(key, encoded.get(key));
			}
			for (Map.Entry<String, Long> increment : object.increments.entrySet())
				stored.put(increment.getKey(), stored.optLong(increment.getKey()) + increment.getValue());
			for (Iterator<String> keys = added.keys(); keys.hasNext();) {
				String key = keys.next();
				JSONArray list = stored.optJSONArray(key);
				if (list == null)
					stored.put(key, list = new JSONArray());
				JSONArray items = added.getJSONArray(key);
				for (int i = 0; i < items.length(); i++)
					list.put(items.get(i));
			}
			stored.put("updatedAt", Math.max(now, stored.optLong("createdAt")));
			return new JSONObject(stored.toString());
		});
		fill(object, row);
	}

	static void delete(ParseObject object) throws ParseException {
		// Deleting a row that is not there succeeds silently here, while the Parse server answers
		// OBJECT_NOT_FOUND.
		use(true, db -> table(db, object.className).remove(object.objectId));
	}

	static void fetch(ParseObject object) throws ParseException {
		JSONObject row = use(false, db -> {
			JSONObject stored = table(db, object.className).optJSONObject(object.objectId);
			return stored == null ? null : new JSONObject(stored.toString());
		});
		if (row == null)
			throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Object not found.");
		fill(object, row);
	}

	static List<ParseObject> find(ParseQuery<?> query) throws ParseException {
		return use(false, db -> {
			JSONObject table = table(db, query.className);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (Iterator<String> ids = table.keys(); ids.hasNext();) {
				JSONObject row = table.getJSONObject(ids.next());
				if (query.matches(row))
					rows.add(row);
			}
			if (query.orderKey != null) {
				rows.sort((a, b) -> compare(a.opt(query.orderKey), b.opt(query.orderKey)));
				if (query.descending)
					java.util.Collections.reverse(rows);
			}
			List<ParseObject> result = new ArrayList<ParseObject>();
			for (int i = query.skip; i < rows.size() && (query.limit < 0 || result.size() < query.limit); i++) {
				ParseObject object = ParseObject.create(query.className);
				fill(object, new JSONObject(rows.get(i).toString()));
				for (String key : query.includes) {
					Object value = object.fields.get(key);
					if (value instanceof ParseObject) {
						ParseObject pointed = (ParseObject) value;
						JSONObject pointedRow = table(db, pointed.className).optJSONObject(pointed.objectId);
						// as Parse, an included pointer whose row is gone is left out
						if (pointedRow == null)
							object.fields.remove(key);
						else
							fill(pointed, new JSONObject(pointedRow.toString()));
					}
				}
				result.add(object);
			}
			return result;
		});
	}

	// ---- device state: current user, installation, pushes ----

	private static SharedPreferences prefs() {
		return context == null ? null : context.getSharedPreferences("com.parse.standin", Context.MODE_PRIVATE);
	}

	static synchronized void start(Context appContext) {
		context = appContext;
		// the files saved at earlier starts, at the links kept on their objects
		standin.LocalFiles.serve("/files/", ParseFile.folder());
		String userId = prefs().getString("currentUser", null);
		if (userId != null) {
			ParseUser user = new ParseUser();
			user.objectId = userId;
			try {
				fetch(user);
				currentUser = user;
			} catch (ParseException e) {
				prefs().edit().remove("currentUser").apply();
			}
		}
		currentInstallation();
		Thread poller = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(2000);
					deliverPushes();
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, "parse-push");
		poller.setDaemon(true);
		poller.start();
	}

	static synchronized void setCurrentUser(ParseUser user) {
		currentUser = user;
		if (prefs() != null) {
			if (user == null)
				prefs().edit().remove("currentUser").apply();
			else
				prefs().edit().putString("currentUser", user.objectId).apply();
		}
	}

	static synchronized ParseInstallation currentInstallation() {
		if (installation != null)
			return installation;
		installation = new ParseInstallation();
		String id = prefs() == null ? null : prefs().getString("installation", null);
		try {
			if (id != null) {
				installation.objectId = id;
				fetch(installation);
			} else {
				installation.put("installationId", UUID.randomUUID().toString());
				installation.put("deviceType", "android");
				installation.save();
				if (prefs() != null)
					prefs().edit().putString("installation", installation.objectId).apply();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return installation;
	}

	/** Queues the push for every installation the query matches, then delivers this device's. */
	static void push(ParseQuery<ParseInstallation> query, JSONObject data) throws ParseException {
		for (ParseInstallation target : query.find()) {
			ParseObject push = new ParseObject("_Push");
			push.put("installation", target.objectId);
			push.put("data", data == null ? "{}" : data.toString());
			push.save();
		}
		deliverPushes();
	}

	/** True while this app's push receiver has a push it has not finished with. */
	private static boolean delivering;

	/**
	 * Hands the pushes waiting for this installation to this app's push receiver as Android hands on
	 * broadcasts to a receiver of the manifest: one at a time, the next once the receiver has finished
	 * with the one before (also when it finishes later, after goAsync).
	 */
	static synchronized void deliverPushes() throws ParseException {
		if (context == null || delivering)
			return;
		ParseQuery<ParseObject> mine = ParseQuery.getQuery("_Push");
		mine.whereEqualTo("installation", currentInstallation().objectId);
		List<ParseObject> waiting = mine.find();
		if (waiting.isEmpty())
			return;
		// the oldest: rows are kept in the order they were made
		ParseObject push = waiting.get(0);
		push.delete();
		delivering = true;
		Intent intent = new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, push.getString("data"));
		context.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				synchronized (ParseStore.class) {
					delivering = false;
				}
				try {
					deliverPushes();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}, null, 0, null, null);
	}
}
