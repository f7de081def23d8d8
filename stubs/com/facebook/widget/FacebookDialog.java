package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's native dialogs. They need the Facebook app, which this machine
 * does not have, so canPresentShareDialog answers false and callers use the web feed dialog.
 */
public class FacebookDialog {
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall {
		private final int requestCode;

		PendingCall(int requestCode) {
			this.requestCode = requestCode;
		}

		public int getRequestCode() {
			return requestCode;
		}
	}

	private final Bundle parameters;

	FacebookDialog(Bundle parameters) {
		this.parameters = parameters;
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return context.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null;
	}

	/** Without the Facebook app there is nothing to present: the call is returned unanswered. */
	public PendingCall present() {
		return new PendingCall(0xface);
	}

	public static class ShareDialogBuilder {
		private final Bundle parameters = new Bundle();

		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			parameters.putString("link", link);
			return this;
		}

		public ShareDialogBuilder setApplicationName(String name) {
			parameters.putString("application_name", name);
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			parameters.putString("name", name);
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			parameters.putString("picture", picture);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			parameters.putString("description", description);
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(parameters);
		}
	}
}
