/*
 * Records on the Parse backend that one user blocks another, on a background thread, and reports
 * the result through a ResultPoster. It first searches the Block class for a row in either
 * direction between the LabelSet's title (stored as blocker) and subtitle (stored as blockee), and
 * a matching row ends the task without saving. Otherwise it saves a new Block row and reports
 * success. A Parse failure is reported with an error kind chosen from the owner dispatcher's
 * connectivity check.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.strings.LabelSet;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import util.NetworkUtil;

final class BlockUserTask extends Thread 
{

	private ParseRequestDispatcher owner;
	private LabelSet block;
	private SocialCallback callback;
	
	public BlockUserTask(ParseRequestDispatcher parseRequestDispatcher,
			LabelSet labelSet, SocialCallback callback) {
		super();
		this.owner = parseRequestDispatcher;
		this.block = labelSet;
		this.callback = callback;
	}

	@Override
	public final void run() 
	{
		try 
		{
			// check if the block actually already exists, if it does,
			// do nothing
						
			try 
			{
				// Two queries cover both directions, and ParseQuery.or returns rows matching
				// either, so a block by either side is found.
				ParseQuery query1 = ParseQuery.getQuery("Block");
				query1.whereEqualTo("blockerId", block.title);
				query1.whereEqualTo("blockeeId", block.subtitle);
				
				ParseQuery query2 = ParseQuery.getQuery("Block");
				query2.whereEqualTo("blockerId", block.subtitle);
				query2.whereEqualTo("blockeeId", block.title);
				
				List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
				
				queries.add(query1);
				queries.add(query2);
				
				List<ParseObject> blockObjects = ParseQuery.or(queries).find();
				
				// Only the first matching row decides the outcome: the current side as blocker
				// reports success with no result, and the other side as blocker reports an error
				// with ErrorKind.other.
				if(blockObjects.size() > 0)
				{
					ParseObject blockObject = blockObjects.get(0);
					
					// figure out who has blocked who
					
					if(blockObject.getString("blockerId").equals(block.title))
					{
						// we have already blocked this person
						
						ResultPoster posterThread = new ResultPoster(callback,
								null,
								true, null);
						
						posterThread.dispatch();
					}
					else if(blockObject.getString("blockerId").equals(block.subtitle))
					{
						// the person we are trying to block has already blocked us
						
						ResultPoster posterThread = new ResultPoster(callback,
								"The player you are blocking has already blocked you",
								false, ErrorKind.other);
						
						posterThread.dispatch();
					}					
		
					return;
				}
			} 
			catch (ParseException e)
			{
				// A failed lookup is only printed, and the code falls through to create the block
				// anyway.
				e.printStackTrace();
			}
			
			ParseObject blockObject = new ParseObject("Block");
			blockObject.put("blockerId", block.title);
			blockObject.put("blockeeId", block.subtitle);
			// The LabelSet's description and imagePath are stored as the blockee's first and last
			// name.
			blockObject.put("blockeeFirstName", block.description);
			blockObject.put("blockeeLastName", block.imagePath);
			
			// save the block
			
			blockObject.save();
			
			ResultPoster posterThread = new ResultPoster(callback,
					null,
					true, null);
			
			posterThread.dispatch();
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
			
			// The exception message becomes the result, and the error kind is
			// no_internet_connection when NetworkUtil finds no connection, otherwise other.
			ResultPoster posterThread = new ResultPoster(callback,
					e.getMessage(),
				false, (NetworkUtil.isConnected(owner.context)?ErrorKind.other:ErrorKind.no_internet_connection));

			posterThread.dispatch();
		}
	}

}
