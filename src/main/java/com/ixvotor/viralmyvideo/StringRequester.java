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

    static RequestQueue queue(Context context) {
        if (shared == null) shared = Volley.newRequestQueue(context.getApplicationContext());
        return shared;
    }

    Activity activity;
    VolleyCallback listener;
    void sendGetRequest(Context myActiviy, String url, VolleyCallback c)
    {   activity = (Activity) myActiviy;
        this.listener = c;
        RequestQueue queue = queue(myActiviy);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            String[] videos = response.split(",");
           listener.onSu(videos);

        }, error3 -> Toast.makeText(myActiviy,"Loading Points Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);

    }

    void addvideorequester(Context myActiviy, String url , int reqtype, ArrayList<MyVideo> passvariable,int p,RecyclerView rvs)
    {   activity = (Activity) myActiviy;
         RequestQueue queue = queue(myActiviy);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            if (reqtype ==1 ){
            Toast.makeText(myActiviy,"Video Added Success-fully",Toast.LENGTH_LONG).show();
            String[] videos = response.split(",");
              Log.d("ContentValues", "addvideorequester: "+videos[0]);
            passvariable.add(new MyVideo(videos[1],videos[2],videos[3],videos[4]));
                ((myVideosAdp) Objects.requireNonNull(rvs.getAdapter())).update(passvariable);
            }
            if(reqtype ==2 ){
                Toast.makeText(myActiviy,"Video Removed Success-fully.",Toast.LENGTH_LONG).show();
                passvariable.remove(p);
                ((myVideosAdp) Objects.requireNonNull(rvs.getAdapter())).update(passvariable);
            }


        }, error3 -> {
            if(reqtype ==1 ){
                Toast.makeText(myActiviy,"Adding Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show();

            }
            if(reqtype ==2 ){
                Toast.makeText(myActiviy,"Removing Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show();

            }


        });
        queue.add(sr);

    }
    void watchvidreq(Context myActiviy, String url , VolleyCallback c)
    {   activity = (Activity) myActiviy;
        this.listener = c;
        RequestQueue queue = queue(myActiviy);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            String[] videos = response.split(",");
            listener.vidwat(videos);

        }, error3 -> Toast.makeText(myActiviy,"Loading Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);

    }
    void claimpoints(Context myActiviy, String url , WatchCallback p){
        activity = (Activity) myActiviy;
        RequestQueue queue = queue(myActiviy);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            Toast.makeText(myActiviy,"One View Point Added To Your Account",Toast.LENGTH_LONG).show();
            p.afterpointsclaimed();

        }, error3 -> Toast.makeText(myActiviy,"Claiming Points Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);



    }
    void nextvid(Context myActiviy, String url , WatchCallback p){

        activity = (Activity) myActiviy;
        RequestQueue queue = queue(myActiviy);
        StringRequest sr = new StringRequest(Request.Method.GET, url , response -> {
            String[] videos = response.split(",");
            p.nextvid(videos);

        }, error3 -> Toast.makeText(myActiviy,"Loading Video Is Unsuccessful .Please Try Later",Toast.LENGTH_LONG).show());
        queue.add(sr);

    }



}
