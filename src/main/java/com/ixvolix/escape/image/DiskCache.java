/*
 * Maps URLs to files in a cache folder. The folder is local storage on Android when that is
 * available and external storage otherwise, and it is created if absent.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class DiskCache {

	private FileHandle dir;

	public DiskCache() {
		if (Gdx.app.getType().equals(ApplicationType.Android) && Gdx.files.isLocalStorageAvailable()) {
			dir = Gdx.files.local("/cache");
		} else {
			dir = Gdx.files.external("/cache");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public final FileHandle fileFor(String url) {

		// URLs with equal hash codes map to the same file.
		int hashval = url.hashCode();
		String hash = String.valueOf(hashval);
		return dir.child(hash);
	}

}
