/*
 * Fills the challenge screen from a request that returns score entries for the challenged friend
 * and the player. On error it shows a message and hides the footer and the screen. On success it
 * works out which entry is which and writes both into the screen's fields. It then starts both
 * avatar loads, sets the two name labels, calls ChallengeScreen.updatePlayers and hides the
 * footer.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.util.SocialCallback;

import java.util.List;

final class ChallengeLoadHandler extends SocialCallback
{
    private ChallengeScreen screen;

    public ChallengeLoadHandler(ChallengeScreen screen, Object state)
    {
        super(null);

        this.screen = screen;
    }

    @Override
    public final void onError(ErrorKind error, String message)
    {
        // A lost connection gets the localized text; otherwise the server's message is shown, with
        // a fixed fallback when it is null.
        if (error.equals(ErrorKind.no_internet_connection))
        {
            screen.backend.showMessage(screen.bundle.get("no_internet_connection"));
        }
        else if (message == null)
        {
            screen.backend.showMessage("Error ! Report to developers");
        }
        else
        {
            screen.backend.showMessage(message);
        }

        screen.footer.hide(false);
        screen.hide(false);
    }

    @Override
    public final void onSuccess(Object result)
    {
        // A result that arrives after the screen was hidden is dropped, so nothing is written into
        // a screen the user has left.
        if (! screen.isVisible())
        {
            return;
        }
        // Unchecked cast: the request must deliver a List of ScoreEntry, or this throws a
        // ClassCastException.
        List<ScoreEntry> friends = (List<ScoreEntry>) result;

        // Both get(0) and get(1) are read below, so a result with fewer than two entries is
        // rejected here instead of throwing.
        if (friends.size() < 2)
        {
            screen.backend.showMessage("Error ! Report to developers");
            screen.hide(false);
            return;
        }

        // The order of the entries is not assumed. The entry whose id equals friendId is the
        // friend and the other is the player. For example, [player, friend] takes the else branch.
        // pendingText always receives the player's id.
        if (friends.get(0).id.equals(screen.friendId))
        {
            screen.friend = friends.get(0);
            screen.playerStats = friends.get(1);
            screen.pendingText = friends.get(1).id;
        }
        else
        {
            screen.friend = friends.get(1);
            screen.playerStats = friends.get(0);
            screen.pendingText = friends.get(0).id;
        }

        // A non-null opponent value overrides the score loaded for the player.
        if (screen.opponent != null)
        {
            screen.playerStats.score = screen.opponent;
        }

        screen.friendAvatar.getImage().setFacebookId(screen.friend.id);
        screen.friendAvatar.getImage().loadImage(false, true, 90);

        screen.playerAvatar.getImage().setFacebookId(screen.playerStats.id);
        screen.playerAvatar.getImage().loadImage(false, true, 90);

        screen.player2Label.setText(screen.friend.name + " " + screen.friend.level);
        screen.player1Label.setText(screen.playerStats.name + " " + screen.playerStats.level);

        ChallengeScreen.updatePlayers(screen, 0);

        screen.footer.hide(false);
    }
}
