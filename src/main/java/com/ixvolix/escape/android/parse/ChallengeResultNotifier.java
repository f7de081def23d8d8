/*
 * Tells the challenger, by Parse push, how a challenge ended, unless either player has blocked the
 * other. On its own thread it runs a Block lookup in both directions, which may end the task early
 * with an error. It then fetches the other player's profile picture through the Facebook Graph API
 * and chooses the push text from the challenge outcome and the remaining lives. Results and Parse
 * failures go back through a ResultPoster, with the owner dispatcher's context used to tell a lost
 * connection from other errors.
 */
package com.ixvolix.escape.android.parse;

import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.ChallengeKeys;
import com.ixvolix.escape.friends.PageInfo;
import com.ixvolix.escape.records.Outcome;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import util.NetworkUtil;

final class ChallengeResultNotifier extends Thread {

	private ParseRequestDispatcher owner;
	private SocialCallback callback;
	private RunRecord challenge;
	private I18NBundle bundle;
	
	public ChallengeResultNotifier(
			ParseRequestDispatcher parseRequestDispatcher,
			SocialCallback listener, RunRecord challenge, I18NBundle r) {
		super();
		this.owner = parseRequestDispatcher;
		this.challenge = challenge;
		this.callback = listener;
		this.bundle = r;
	}

	/**
	 * Builds the same payload as for a new challenge, but with the status push type and
	 * challenge_status set to 0 or 1 by run. Only http URLs are added as the image, and a failure
	 * while building returns null.
	 */
	private static JSONObject buildPushData(String dis, String title, int challengeOutcome, String imageUrl)
	{
		JSONObject jsonObj = null;
		
		try
		{		
			jsonObj = new JSONObject();
			jsonObj.put("alert", dis);
			jsonObj.put("title", title);
			jsonObj.put("push_type", ChallengeKeys.challengeStatusKey);
			jsonObj.put("challenge_status", challengeOutcome);
			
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

	@Override
	public final void run() {
		super.run();
		
		
		try {	
			// check and make sure we aren't blocked
			
			try 
			{
				// Both directions are queried, so a block by either player stops the notice.
				ParseQuery challengerId = ParseQuery.getQuery("Block");
				challengerId.whereEqualTo("blockerId", challenge.stats.id);
				challengerId.whereEqualTo("blockeeId", challenge.friendStats.id);
				
				ParseQuery challengeeId = ParseQuery.getQuery("Block");
				challengeeId.whereEqualTo("blockerId", challenge.friendStats.id);
				challengeeId.whereEqualTo("blockeeId", challenge.stats.id);
				
				List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
				
				queries.add(challengerId);
				queries.add(challengeeId);
				
				ParseQuery mainQuery = ParseQuery.or(queries);
				
				List<ParseObject> blockObjects = mainQuery.find();
				
				// Any block ends the task. The first row decides the message, which names the
				// friend and takes its pronoun from whether the gender text contains fe.
				if(blockObjects.size() > 0)
				{
					ParseObject blockObject = blockObjects.get(0);
					
					// figure out who has blocked who
					
					if(blockObject.getString("blockerId").equals(challenge.stats.id))
					{
						// we have blocked the challenge recipient
						
						ResultPoster posterThread = new ResultPoster(callback,
								"You cannot notify " + challenge.friendStats.name + " as you have blocked " + (challenge.friendStats.extra.toLowerCase().contains("fe")?"her":"him"),
								false, ErrorKind.other);
						
						posterThread.dispatch();
					}
					else if(blockObject.getString("blockerId").equals(challenge.friendStats.id))
					{
						// we have been blocked by the challenge recipient
						
						ResultPoster posterThread = new ResultPoster(callback,
								"You cannot notify " + challenge.friendStats.name + " as " + (challenge.friendStats.extra.toLowerCase().contains("fe")?"she":"he") + " has blocked you",
								false, ErrorKind.other);
						
						posterThread.dispatch();
					}					
		
					return;
				}
			} 
			catch (ParseException e)
			{
				// If the block lookup itself fails, the error is only printed and the notice goes
				// ahead.
				e.printStackTrace();
			}

			String picurl = "";
			
			try 
			{
				PageInfo pageInfo = new PageInfo();
				// The picture is fetched for friendStats at 90 by 90 pixels.
				pageInfo.nextCursor = challenge.friendStats.id;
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
								
				Response response = myRequest1.executeAndWait();
				
				GraphUser userObject = response.getGraphObjectAs(GraphUser.class);
				
				// On failure, picurl holds an error text that buildPushData leaves out because it
				// does not start with http.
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
					picurl = (String) NetworkUtil.getNested(picture, "data", "url");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			ParseQuery<ParseInstallation> query = ParseInstallation.getQuery(); 
			// The push goes to the installations of the challenger, stats.id.
			query.whereEqualTo("fbId", challenge.stats.id);			
			
			// now with a query we can send the push
			ParsePush push = new ParsePush();
			push.setQuery(query);
			
			// Outcome.won sends the lost_not texts with status 0 and a gender index of 0 when the
			// friend's gender contains fe, otherwise 1. If lives is 0 instead, the won_not texts
			// are sent with status 1.
			if(challenge.outcome.equals(Outcome.won))
			{
				String title = bundle.format("lost_not_title", challenge.stats.name);
				
				// The score is passed as text from Long.toString.
				String dis = bundle.format("lost_not_des", challenge.friendStats.name, challenge.scoreType.ordinal(), (challenge.friendStats.extra.toLowerCase().contains("fe")?0:1), Long.toString(challenge.score));
				
				push.setData(buildPushData(dis, title, 0, picurl));	
			}
			else if(challenge.lives == 0) // winner announcement
			{
				String title = bundle.format("won_not_title", challenge.stats.name);
				
				String dis = bundle.format("won_not_des", challenge.friendStats.name, challenge.scoreType.ordinal(), Long.toString(challenge.score));		
				
				push.setData(buildPushData(dis, title, 1, picurl));	
			}
			
			push.send();
			
			new ResultPoster(callback, null, true, null).dispatch();
			
		} catch (ParseException e) {
			
			e.printStackTrace();
			
			// A failure to send is reported with the exception message, and the error kind depends
			// on the connectivity check.
			ResultPoster posterThread = new ResultPoster(callback,
					e.getMessage(),
					false, (NetworkUtil.isConnected(owner.context)?ErrorKind.other:ErrorKind.no_internet_connection));
			
			posterThread.dispatch();
		}
	}
}
