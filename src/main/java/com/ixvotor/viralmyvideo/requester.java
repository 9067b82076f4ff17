/*
 * Sends a GET request for a JSON object through the queue returned by StringRequester.queue and
 * passes the response to the callback's onSuccess. A JSONException thrown from onSuccess and a
 * network error both end in the same long toast. The fields are overwritten on every call, and the
 * response lambda reads the listener field when the response arrives, so it goes to whichever
 * listener was stored last.
 */
package com.ixvotor.viralmyvideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

class requester {
    Activity activity;
    VolleyCallback listener;
    JSONObject jsonResponse;

    void sendGetRequest(Context context, String url, VolleyCallback c)
    {
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
        this.listener = c;
        RequestQueue queue = StringRequester.queue(context);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                null,
                (JSONObject response) -> {
                     jsonResponse = response;
                    Log.d("ContentValues", "sendGetRequest: response" + jsonResponse);
                    try {
                        listener.onSuccess(jsonResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,"Loading Videos Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show();
                    }
                }, error -> {
                    Log.d("error ", String.valueOf(error));
                    Toast.makeText(context,"Loading Videos Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show();
                });

        // Volley runs the request asynchronously and calls the listeners on the main thread, so
        // the toasts and onSuccess can update views.
        queue.add(jsonObjectRequest);

    }



}
