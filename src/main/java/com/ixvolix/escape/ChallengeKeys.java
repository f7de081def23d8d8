/*
 * Holds two shared key objects, each a fixed string: the challenge type key and the challenge
 * status key.
 */
package com.ixvolix.escape;

public final class ChallengeKeys {
	public final static Object challengeTypeKey="type_challenge";
	public final static Object challengeStatusKey="type_challenge_status";
}
