/*
 * Result handler for the share login. Success shows any returned string and hides the dim overlay.
 * An error either passes session expiry to the panel's parent, or shows the no-connection text or
 * the error and then hides the overlay.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

final class ShareCallback extends ResultCallback {
	
	private ShareClickListener parent;
	
	ShareCallback(ShareClickListener parent, Object tag) {
		super(null);
		this.parent = parent;
	}

	@Override
	public final void onError(FriendsError kind, String error) {
		if (kind.equals(FriendsError.session_expired)) {
			this.parent.screen4.parent.onSessionExpired();
		} else {
			if (kind.equals(FriendsError.no_internet_connection)) {
				this.parent.screen4.service.showMessage(this.parent.screen4.bundle.get("no_internet_connection"));
			} else {
				this.parent.screen4.service.showMessage(" " + error);
			}
			this.parent.screen4.dimOverlay.hide(false);
		}
	}

	@Override
	public final void onSuccess(Object result) {
		if (result != null) {
			this.parent.screen4.service.showMessage((String) result);
		}
		this.parent.screen4.dimOverlay.hide(false);
	}
	
}
