/*
 * Receives replies as a parsed JSON object, as comma-split string arrays, or as a points string.
 */
package com.ixvotor.viralmyvideo;

import org.json.JSONException;
import org.json.JSONObject;

interface VolleyCallback {
    void onSuccess(JSONObject result) throws JSONException;

    void onSu(String[] result);

    void watchVideo(String[] result);

    void pointsupdate(String point);
}
