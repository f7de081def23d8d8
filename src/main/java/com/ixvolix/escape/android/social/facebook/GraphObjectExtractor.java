/*
 * Turns a Graph API list response into typed graph objects by reading its data array and casting
 * the items to the requested interface. It returns null when the response, its multi-result view
 * or the data array is missing, and callers treat that null as a failure. Its own Request callback
 * uses the same extraction and builds FriendUser objects that hold only ids.
 */
package com.ixvolix.escape.android.social.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphMultiResult;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;
import com.facebook.model.GraphUser;
import com.ixvolix.escape.friends.FriendUser;

import java.util.ArrayList;
import java.util.List;

public final class GraphObjectExtractor implements Request.Callback {

    /**
     * An empty data array yields an empty list, not null, so callers can tell "no items" apart
     * from "no data".
     */
    public final static <T extends GraphObject> List<T> extractGraphObjects(Response fbResponse, Class<T> graphObjectClass) {
        List<T> ret = null;
        if (fbResponse != null) {
            GraphMultiResult multiResult = fbResponse.getGraphObjectAs(GraphMultiResult.class);
            if (multiResult != null) {
                GraphObjectList<GraphObject> data = multiResult.getData();
                if (data != null) {
                    ret = data.castToListOf(graphObjectClass);
                }
            }
        }
        return ret;
    }

    @Override
    public void onCompleted(Response response) {
        // Reads the items as GraphUser; only each id is copied into a FriendUser.
        List<GraphUser> data = extractGraphObjects(response, GraphUser.class);
        if (data != null) {
            List<FriendUser> event = new ArrayList<FriendUser>(data.size());
            for (int i = 0; i < data.size(); i++) {
                FriendUser user = new FriendUser();
                user.id = data.get(i).getId();
                event.add(user);
            }

        }
    }
}
