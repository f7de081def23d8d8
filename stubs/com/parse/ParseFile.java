package com.parse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import standin.LocalFiles;

/**
 * Stand-in for Parse's ParseFile: save() writes the bytes into the directory named by the setting
 * parse.files (default: parse-files in the temporary directory) and serves it over http on this
 * machine.
 */
public class ParseFile {
	private final String name;
	private byte[] data;
	private String url;

	public ParseFile(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	ParseFile(String name, String url) {
		this.name = name;
		this.url = url;
	}

	String getName() {
		return name;
	}

	/** Where saved files are kept: the setting parse.files. */
	static File folder() {
		return new File(System.getProperty("parse.files", new File(System.getProperty("java.io.tmpdir"), "parse-files").getPath()));
	}

	public void save() throws ParseException {
		if (url != null)
			return;
		File dir = folder();
		File file = new File(dir, UUID.randomUUID() + "-" + name);
		try {
			Files.createDirectories(dir.toPath());
			Files.write(file.toPath(), data);
		} catch (IOException e) {
			throw new ParseException(ParseException.OTHER_CAUSE, "Could not save file: " + e.getMessage());
		}
		url = LocalFiles.publish("/files/" + file.getName(), file);
	}

	/** Null until saved. */
	public String getUrl() {
		return url;
	}
}
