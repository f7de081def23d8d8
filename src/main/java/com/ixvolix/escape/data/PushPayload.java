/*
 * Fields filled by PushParser; each stays null when its key was absent or unusable.
 */
package com.ixvolix.escape.data;

import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.Scope;

public final class PushPayload {
    public String pushType;
    public Scope challengeScope;
    public Outcome challengeStatus;
}
