/*
 * Sends a push notification for a new challenge to the challenged friend's devices and keeps a
 * per-friend ChallengeCount row on Parse. On its own thread it reads the friend's current count,
 * fetches the challenger's profile picture through the Facebook Graph API, and picks the message
 * text by whether that count was zero. It then updates the count, sends the push and reports
 * through a ResultPoster. Parse failures in the later steps are reported as errors, with the owner
 * dispatcher's context used to tell a lost connection from other failures.
 */
package com.ixvolix.escape.android.parse;

import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.ChallengeKeys;
import com.ixvolix.escape.friends.PageInfo;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.ixvolix.escape.android.request.FieldsBuilder;
import com.ixvolix.escape.android.request.FieldsBundle;
import com.ixvolix.escape.android.request.ImageParams;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import org.json.JSONObject;

import util.NetworkUtil;

final class ChallengeNotifier extends Thread {
	
	private ParseRequestDispatcher owner;
	private SocialCallback callback;
	private RunRecord challenge;
	private I18NBundle bundle;

	public ChallengeNotifier(
			ParseRequestDispatcher aThis, SocialCallback listener,
			RunRecord cn, I18NBundle r) {
		super();
		this.owner = aThis;
		this.callback = listener;
		this.challenge = cn;
		this.bundle = r;
	}

	/**
	 * Builds the push payload. The image link is added only when the URL starts with http, so
	 * error texts that the picture lookup may store are left out. Any exception while building
	 * makes the result null.
	 */
	private static JSONObject buildPushData(String dis, String title, int suggestionType, String imageUrl)
	{
		JSONObject jsonObj = null;
		
		try
		{		
			jsonObj = new JSONObject();
			jsonObj.put("alert", dis);
			jsonObj.put("title", title);
			jsonObj.put("push_type", ChallengeKeys.challengeTypeKey);
			jsonObj.put("challenge_scope_ordinal", suggestionType);
			
			if(imageUrl!=null && imageUrl.length()!=0)
			{
				if(imageUrl.startsWith("http"))
					jsonObj.put("not_dp_link", imageUrl);
			}
		}
		catch (Exception e)
		{
			jsonObj = null;
		}
		
		return jsonObj;		
	}

	/**
	 * Creates a new ChallengeCount row starting at 1 for a user that has none.
	 */
	private static void saveChallengeCount(String fbId) throws ParseException
	{
		ParseObject challengeCountObject = new ParseObject("ChallengeCount");
		challengeCountObject.put("count", 1);
		challengeCountObject.put("fbId", fbId);
		
		challengeCountObject.save();		
	}
	
	@Override
	public final void run() 
	{
		super.run();

		int challengeCount = 0;

		try
		{
	        // The count is read from the recipient's row, and here it only decides which message
	        // text is used.
	        ParseQuery query = ParseQuery.getQuery("ChallengeCount");
	        query.whereEqualTo("fbId", challenge.friendStats.id);
	        challengeCount = query.getFirst().getInt("count");
		}
		catch (ParseException e)
		{
			// no count stored, treated as no pending challenges
		}
		
		try {
			
			String picurl = "";
			
			try 
			{
				// PageInfo only carries the challenger's id and a 90 pixel size for the picture
				// field of the Graph request.
				PageInfo pageInfo = new PageInfo();
				pageInfo.nextCursor = challenge.stats.id;
				pageInfo.totalCount = 90;
				
				FieldsBuilder fmpBuilder = new FieldsBuilder();
				
				ImageParams imageParams = ImageParams.create();
				
				imageParams.setHeight(pageInfo.totalCount);
				imageParams.setWidth(pageInfo.totalCount);
				
				fmpBuilder.addParamsField("picture", imageParams);
				
				FieldsBundle fields = fmpBuilder.build();
				
				final Request myRequest1 = new Request (ParseFacebookUtils.getSession(),
									"/"+pageInfo.nextCursor,
									 fields.getBundle(), 
									HttpMethod.GET);
								
				// executeAndWait blocks this thread until the Graph API replies.
				Response response = myRequest1.executeAndWait();
				
				GraphUser userObject = response.getGraphObjectAs(GraphUser.class);
				
				// With no user object, picurl gets an error text instead of a URL: a marker for
				// expired sessions, otherwise the error's user message or plain message, or
				// "Error" when no error object is present.
				if(userObject == null)
				{
					if(response.getError() != null && (response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_RETRY ||
							response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION))
					{
						 picurl = "fb.session.expired";
					}
					else if(response.getError() != null)
					{
						 if(response.getError().getErrorUserMessage() != null)
						 {
							 picurl = response.getError().getErrorUserMessage();
						 }
						 else
						 {
							 picurl = response.getError().getErrorMessage();
						 }
					}
					else
					{
						 picurl = "Error";
					}
				}
				else
				{
					Object picture = NetworkUtil.getNested(userObject, "picture");
					// The URL is read from the picture.data.url path of the reply.
					picurl = (String) NetworkUtil.getNested(picture, "data", "url");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			// The push goes to every installation whose fbId is the challenged friend's id.
			ParseQuery<ParseInstallation> query = ParseInstallation.getQuery(); 
			query.whereEqualTo("fbId", challenge.friendStats.id);			
			
			// now with a query we can send the push
			
			ParsePush push = new ParsePush();
			push.setQuery(query);
			
			if (challengeCount == 0) {

				String title = bundle.format("new_challenge_title",
						challenge.scoreType.ordinal());

				// Pronouns come from the challenger's gender text: anything containing fe, such as
				// female, gives her, and anything else gives his or him.
				String dis = bundle.format("new_challenge_dis",
						challenge.stats.name, (challenge.stats.extra
								.toLowerCase().contains("fe") ? "her" : "his"),
						challenge.scoreType.ordinal(), challenge.score,
						(challenge.stats.extra.toLowerCase().contains("fe") ? "her"
								: "him"));

				push.setData(buildPushData(dis, title, challenge.scope.ordinal(),
						picurl));
			} else {
				String title = bundle.format("new_challenge_title",
						challenge.scoreType.ordinal());

				// When challenges are already pending, the pending_challenges text is used with
				// the challenger's name, the score type ordinal and the score.
				String dis = bundle.format("pending_challenges",
						challenge.stats.name, challenge.scoreType.ordinal(),
						challenge.score);

				push.setData(buildPushData(dis, title, challenge.scope.ordinal(),
						picurl));
			}
			
			String fbId = challenge.friendStats.id;
			
			ParseQuery query12 = ParseQuery.getQuery("ChallengeCount");
			query12.whereEqualTo("fbId", fbId);
			
			// The labeled block lets the not-found case create the row and skip the increment. Any
			// other lookup failure also creates a new row, and an existing row is incremented by
			// one.
			countUpdate:
			{
				ParseObject object;
				
				try {
					object = query12.getFirst();
				}
				catch (ParseException e)
				{
					if(e.getCode() == ParseException.OBJECT_NOT_FOUND)
					{
						saveChallengeCount(fbId);
						break countUpdate;
					}
					
					object = null;
				}
				
				if(object == null)
				{
					saveChallengeCount(fbId);
				}
				else
				{
					object.increment("count");
					object.save();
				}
			}
			
			// The count is saved before the push is sent, so a failed send still leaves it
			// increased, and that failure is reported below.
			push.send();
			
			new ResultPoster(callback, null, true, null).dispatch();
			
		} catch (ParseException e) {
			
			e.printStackTrace();
			
			ResultPoster posterThread = new ResultPoster(callback,
					e.getMessage(),
					false, (NetworkUtil.isConnected(owner.context)?ErrorKind.other:ErrorKind.no_internet_connection));
			
			posterThread.dispatch();
		}
	}
}
