/*
 * Turns the reply's "videos" array into MyVideo objects, kept in array order. An empty array gives
 * an empty list. A missing array or any missing field throws JSONException, so no partial list is
 * returned.
 */
package com.ixvotor.viralmyvideo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class mVidlistcreator {

    // getuservideos.php answers {"videos":[{"vid":..,"title":..,"thumbnail":..,"views":..}, ...]}
    ArrayList<MyVideo> makeList(JSONObject response) throws JSONException {
        ArrayList<MyVideo> list = new ArrayList<>();
        JSONArray videos = response.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject v = videos.getJSONObject(i);
            list.add(new MyVideo(v.getString("vid"), v.getString("title"), v.getString("thumbnail"), v.getString("views")));
        }
        return list;
    }
}
