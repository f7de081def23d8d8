/*
 * Parses a push notification's JSON into a PushPayload and answers questions about it. The
 * constructor reads the push type, a challenge scope given as an enum ordinal, and a challenge
 * status. The query methods test the type against fixed keys and return the scope or status, with
 * defaults when these are missing.
 */
package com.ixvolix.escape.data;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ixvolix.escape.ChallengeKeys;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.Scope;

public final class PushParser {
    private PushPayload payload;

    public PushParser(String data) {
        String alertKey = "alert";
        String titleKey = "title";

        String pushTypeKey = "push_type";
        String scopeKey = "challenge_scope_ordinal";
        String scoreKey = "challenge_status";

        // With null or empty data the payload stays null, so every is-method returns false and the
        // getters return their defaults.
        if (data != null && !data.equals("")) {
            JsonReader reader = new JsonReader();
            try {
                JsonValue liveInfo = reader.parse(data);
                // The payload is created before any field is read, so if a later read throws it
                // keeps whatever fields were already set.
                payload = new PushPayload();

                if (liveInfo.has(alertKey)) {
                    String alert = liveInfo.getString(alertKey);
                }
                if (liveInfo.has(titleKey)) {
                    String title = liveInfo.getString(titleKey);
                }

                if (liveInfo.has(pushTypeKey)) {
                    payload.pushType = liveInfo.getString(pushTypeKey);
                }

                if (liveInfo.has(scopeKey)) {
                    int scopeInt = liveInfo.getInt(scopeKey);
                    // An out-of-range ordinal, such as one at or beyond Scope's count, leaves the
                    // scope null.
                    if (scopeInt >= 0 && scopeInt < Scope.values().length) {
                        payload.challengeScope = Scope.values()[scopeInt];
                    }
                }

                if (liveInfo.has(scoreKey)) {
                    int score = liveInfo.getInt(scoreKey);
                    // Only 1 means won; 0, 2 or any other integer means lost.
                    if (score == 1) {
                        payload.challengeStatus = Outcome.won;
                    } else {
                        payload.challengeStatus = Outcome.lost;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    public final boolean isChallengePush() {
        return payload != null
                && payload.pushType != null
                && (payload.pushType.equals(ChallengeKeys.challengeTypeKey) || payload.pushType
                .equals(ChallengeKeys.challengeStatusKey));
    }

    /**
     * This matches only the status key, so any push accepted here is also accepted by
     * isChallengePush.
     */
    public final boolean isFriendPush() {
        return payload != null && payload.pushType != null
                && payload.pushType.equals(ChallengeKeys.challengeStatusKey);
    }

    public final boolean isFbConnect() {
        String fbConnectTypeValue = "type_fb_connect";
        return payload != null && payload.pushType != null
                && payload.pushType.equals(fbConnectTypeValue);
    }

    /**
     * Falls back to among_friends when no scope was parsed.
     */
    public final Scope getChallengeScope() {
        if (payload == null)
            return Scope.among_friends;
        else if (payload.challengeScope == null) {
            return Scope.among_friends;
        } else {
            return payload.challengeScope;
        }

    }

    public final Outcome getChallengeStatus() {

        if (payload == null)
            return Outcome.won;
        else if (payload.challengeStatus == null) {
            return Outcome.won;
        } else {
            return payload.challengeStatus;
        }
    }

    /**
     * Replaces the payload with an empty one, so the is-methods return false and the getters
     * return their defaults.
     */
    public final void clear() {
        payload = new PushPayload();
    }

}
