/*
 * Sends GET requests through one queue shared by the whole app and hands the replies on.
 * Successful replies are split on commas and passed to a callback or used to update the shown
 * video list. Failures only show a toast and never reach a callback. Each method casts its context
 * to Activity, so callers must pass an activity.
 */
package com.ixvotor.viralmyvideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Objects;

class StringRequester {

    // one request queue for the whole app, so its dispatcher threads start only once
    static RequestQueue shared;

    /**
     * Builds the queue on the first call from the application context, so the queue does not keep
     * the first activity alive. Every later call returns that same queue, whatever context it is
     * given.
     */
    static RequestQueue queue(Context context) {
        if (shared == null) shared = Volley.newRequestQueue(context.getApplicationContext());
        return shared;
    }

    Activity activity;
    VolleyCallback listener;
    /**
     * The reply lambda reads the listener field when the reply arrives, not the parameter. This
     * call and watchvidreq both overwrite that field, so a reply goes to whichever callback was
     * set last on this instance.
     */
    void sendGetRequest(Context context, String url, VolleyCallback c)
    {   activity = (Activity) context;
        this.listener = c;
        RequestQueue queue = queue(context);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            // A reply of "a,b,c" gives {"a","b","c"}, but split drops trailing empty strings, so
            // "a,b," gives only two items.
            String[] videos = response.split(",");
           listener.onSu(videos);

        }, error -> Toast.makeText(context,"Loading Points Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);

    }

    /**
     * A reqtype of 1 means add and 2 means remove. Any other value still sends the request but
     * does nothing with the reply or the error.
     */
    void addvideorequester(Context context, String url , int reqtype, ArrayList<MyVideo> videoList,int position,RecyclerView rvs)
    {   activity = (Activity) context;
         RequestQueue queue = queue(context);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            if (reqtype ==1 ){
            Toast.makeText(context,"Video Added Success-fully",Toast.LENGTH_LONG).show();
            // An add reply must have at least five fields, such as "added,7,Title,thumbUrl,0",
            // which becomes MyVideo("7","Title","thumbUrl","0"). Field 0 is only logged, and fewer
            // than five fields throws on the main thread.
            String[] videos = response.split(",");
              Log.d("ContentValues", "addvideorequester: "+videos[0]);
            // The caller's list is changed in place and then handed to the adapter. requireNonNull
            // throws if the RecyclerView has no adapter yet, and the cast needs the adapter to be
            // a myVideosAdp.
            videoList.add(new MyVideo(videos[1],videos[2],videos[3],videos[4]));
                ((myVideosAdp) Objects.requireNonNull(rvs.getAdapter())).update(videoList);
            }
            if(reqtype ==2 ){
                Toast.makeText(context,"Video Removed Success-fully.",Toast.LENGTH_LONG).show();
                // remove(int) deletes by index, so position must still point at the same video
                // when the reply arrives.
                videoList.remove(position);
                ((myVideosAdp) Objects.requireNonNull(rvs.getAdapter())).update(videoList);
            }


        }, error -> {
            if(reqtype ==1 ){
                Toast.makeText(context,"Adding Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show();

            }
            if(reqtype ==2 ){
                Toast.makeText(context,"Removing Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show();

            }


        });
        queue.add(sr);

    }
    /**
     * Follows the same path as sendGetRequest but delivers the split reply to watchVideo.
     */
    void watchvidreq(Context context, String url , VolleyCallback c)
    {   activity = (Activity) context;
        this.listener = c;
        RequestQueue queue = queue(context);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            String[] videos = response.split(",");
            listener.watchVideo(videos);

        }, error -> Toast.makeText(context,"Loading Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);

    }
    /**
     * The reply body is never read. Any successful response shows the toast and then calls
     * afterpointsclaimed on the callback, which is passed in directly rather than stored.
     */
    void claimpoints(Context context, String url , WatchCallback callback){
        activity = (Activity) context;
        RequestQueue queue = queue(context);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            Toast.makeText(context,"One View Point Added To Your Account",Toast.LENGTH_LONG).show();
            callback.afterpointsclaimed();

        }, error -> Toast.makeText(context,"Claiming Points Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);



    }
    /**
     * Passes the comma-split reply to the callback's nextvid. On an error it only toasts, so the
     * callback is never called.
     */
    void nextvid(Context context, String url , WatchCallback callback){

        activity = (Activity) context;
        RequestQueue queue = queue(context);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            String[] videos = response.split(",");
            callback.nextvid(videos);

        }, error -> Toast.makeText(context,"Loading Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);

    }



}
