/*
 * Looks up one Facebook user's profile-picture URL; FacebookManager submits it to its thread pool.
 * The constructor takes the user id and picture size from the callback's PageInfo payload. run
 * issues a blocking Graph request for the picture field and reports the picture.data.url value
 * through onSuccess, or reports a failure through onError.
 */
package com.ixvolix.escape.android.social;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.ParseFacebookUtils;

import org.json.JSONObject;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.PageInfo;
import com.ixvolix.escape.friends.ResultCallback;
import com.ixvolix.escape.android.request.FieldsBuilder;
import com.ixvolix.escape.android.request.FieldsBundle;
import com.ixvolix.escape.android.request.ImageParams;

import util.NetworkUtil;

final class UserInfoTask implements Runnable {
	private ResultCallback callback;
	private PageInfo request;
	private FacebookManager manager;

	public UserInfoTask(FacebookManager sharer, ResultCallback callback) {
		super();
		this.manager = sharer;
		this.callback = callback;
		// This requires a non-null callback whose payload is a PageInfo, since it is read before
		// any null check. nextCursor forms the Graph path and totalCount the square size, so 115
		// requests a 115 by 115 picture of /nextCursor.
		this.request = (PageInfo) this.callback.payload;
	}

	@Override
	public final void run() {
		FieldsBundle fieldsBundle;
		{
			FieldsBuilder bu = new FieldsBuilder();
			ImageParams params = ImageParams.create();
			params.setHeight(request.totalCount);
			params.setWidth(request.totalCount);
			bu.addParamsField("picture", params);
			fieldsBundle = bu.build();
		}
		Request requestUser = new Request(
				ParseFacebookUtils.getSession(), "/" + request.nextCursor, fieldsBundle.getBundle(),
				HttpMethod.GET);
		Response res = requestUser.executeAndWait();
		GraphUser guser = res.getGraphObjectAs(GraphUser.class);
		if (guser == null) {
			if (callback != null) {
				// Authentication-retry or reopen-session failures become session_expired. Any
				// other failure is other or no_internet_connection depending on connectivity, with
				// the error's user message, else its plain message, else Error when the response
				// carried no error object.
				if (res.getError() != null && (res
						.getError()
						.getCategory()
						.equals(FacebookRequestError.Category.AUTHENTICATION_RETRY)
						|| res
								.getError()
								.getCategory()
								.equals(FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION))) {
					callback.onError(FriendsError.session_expired,
							"fb.session.expired");
				} else {
					callback
							.onError(
									NetworkUtil.isConnected(manager.context) ? FriendsError.other
											: FriendsError.no_internet_connection,
									res.getError() == null ? "Error" : res
											.getError().getErrorUserMessage() == null ? res
											.getError().getErrorMessage()
											: res.getError()
													.getErrorUserMessage());
				}
			}
		} else {
			// Connection successful here.
			JSONObject temp = (JSONObject) NetworkUtil.getNested(guser, "picture");
			String pictureUrl = (String) NetworkUtil.getNested(temp, "data",
					"url");
			if (callback != null) {
				callback.onSuccess(pictureUrl);
			}

		}

	}
}
