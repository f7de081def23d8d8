package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookRequestError: why a Graph request failed.
 */
public final class FacebookRequestError {
	public enum Category {
		AUTHENTICATION_RETRY, AUTHENTICATION_REOPEN_SESSION, BAD_REQUEST, OTHER
	}

	private final Category category;
	private final String message;

	FacebookRequestError(Category category, String message) {
		this.category = category;
		this.message = message;
	}

	public Category getCategory() {
		return category;
	}

	public String getErrorMessage() {
		return message;
	}

	/** The stand-in has no separate text for users. */
	public String getErrorUserMessage() {
		return null;
	}
}
