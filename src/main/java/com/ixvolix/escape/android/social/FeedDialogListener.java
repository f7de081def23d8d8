/*
 * Turns the web feed dialog's outcome into a call on the originating sharer's callback, skipping
 * the report when that callback is null.
 */
package com.ixvolix.escape.android.social;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog.OnCompleteListener;

import com.ixvolix.escape.friends.FriendsError;

final class FeedDialogListener implements OnCompleteListener {
	private FeedDialogTask task;

	FeedDialogListener(FeedDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onComplete(Bundle values,
			FacebookException error) {
		// With no error, a post_id means the post was published; its absence is reported as a
		// cancel.
		if (error == null) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				if (task.sharer.callback != null) {
					task.sharer.callback.onSuccess("Shared Successfully");

				}
			} else {
				if (task.sharer.callback != null) {
					task.sharer.callback.onError(FriendsError.other,
							"Sharing Cancelled");
				}
			}
		} else if (error instanceof FacebookOperationCanceledException) {
			if (task.sharer.callback != null) {
				task.sharer.callback.onError(FriendsError.other,
						"Sharing Cancelled");
			}
		} else {
			// Failures here always use FriendsError.other, without a connectivity check.
			if (task.sharer.callback != null) {
				task.sharer.callback.onError(FriendsError.other, "Error");
			}
		}
	}
}
