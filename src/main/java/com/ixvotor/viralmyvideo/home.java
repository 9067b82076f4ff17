/*
 * Main screen after sign-in. It shows the email and name from the intent extras, then starts two
 * requests. getuservideos goes through requester and comes back to onSuccess, which builds the
 * video list and adapter. dash goes through StringRequester, and onSu shows the points. The bottom
 * navigation shows one of four panels at a time. The earn-points button asks watchvid.php for a
 * video, and watchVideo opens the player with its id and token.
 */
package com.ixvotor.viralmyvideo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class home extends AppCompatActivity implements VolleyCallback {
    TextView emailText,points;
    RecyclerView videoRecycler;
    RecyclerView.LayoutManager layoutManager;
    BottomNavigationView bottomNavigation;
    myVideosAdp madp;
    mVidlistcreator vidListCreator;
    /**
     * Handed to every addvideo dialog; onSuccess replaces it with a new list, so only dialogs
     * opened after a response get the new reference.
     */
    ArrayList<MyVideo> marray;
    StringRequester registrationRequester;
    requester userRequester;
    String pemail;
    AdView bannerAd;
    addvideo addVideoDialog;

    Button addVideoButton,earnpoint;
    private static final String TAG = "gekjhkjhkj";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        emailText = findViewById(R.id.emailtxt);
        TextView displayNameText = findViewById(R.id.welcome_back_text);
        points = findViewById(R.id.viewpointtxt);
        // Shows 0 until the userreg response arrives through onSu.
        points.setText("0");
        bottomNavigation = findViewById(R.id.btnnav);
        bannerAd = findViewById(R.id.ba1);
        addVideoButton = findViewById(R.id.main_addvid_btn);
        earnpoint = findViewById(R.id.earnpointsbtn);


        // Four panels, declared as fields further down; the bottom navigation keeps exactly one of
        // them visible.
        home = findViewById(R.id.dash);
        mear = findViewById(R.id.mearn);
        myvids = findViewById(R.id.myvids);
        about = findViewById(R.id.abou);
        videoRecycler = findViewById(R.id.mRv);
        vidListCreator = new mVidlistcreator();
        marray = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        videoRecycler.setLayoutManager(layoutManager);
        userRequester = new requester();
        registrationRequester = new StringRequester();

        Ads.banner(bannerAd);


        Bundle b=getIntent().getExtras();
        // requireNonNull throws if the "pn" or "em" extra is absent, and b itself must not be
        // null, so this activity expects to be started by MainActivity's updateUI.
        String personName = Objects.requireNonNull(b.get("pn")).toString();
        pemail = Objects.requireNonNull(b.get("em")).toString();
        // Must happen before getyourvideos and dash, because both build their URLs from this
        // view's text rather than from pemail.
        emailText.setText(pemail);
        displayNameText.setText("Welcome Back "+personName);

        addVideoButton.setOnClickListener(view -> {
            addVideoDialog = new addvideo( home.this ,pemail,marray,videoRecycler);
            addVideoDialog.show();
        });


        earnpoint.setOnClickListener(view -> {
            String url = Network.backend()+"watchvid.php?email="+pemail;
            registrationRequester.watchvidreq(home.this,url,home.this);

        });

        getyourvideos();
        dash();
         // Each known item shows its panel, hides the other three and returns true; the home item
         // also requests the points again. Any other item falls through to false.
         bottomNavigation.setOnNavigationItemSelectedListener(item -> {
                switch (item.getItemId()) {
                    case  R.id.home:{
                        home.setVisibility(View.VISIBLE);
                        mear.setVisibility(View.GONE);
                        myvids.setVisibility(View.GONE);
                        about.setVisibility(View.GONE);
                        dash();
                        return true;
                    }
                    case  R.id.earnviews: {
                        home.setVisibility(View.GONE);
                        mear.setVisibility(View.VISIBLE);
                        myvids.setVisibility(View.GONE);
                        about.setVisibility(View.GONE);
                            return true;
                    }
                    case R.id.myvid:
                    {
                        home.setVisibility(View.GONE);
                        mear.setVisibility(View.GONE);
                        myvids.setVisibility(View.VISIBLE);
                        about.setVisibility(View.GONE);
                        return true;
                    }
                    case  R.id.abt: {
                        home.setVisibility(View.GONE);
                        mear.setVisibility(View.GONE);
                        myvids.setVisibility(View.GONE);
                        about.setVisibility(View.VISIBLE);
                        return true;
                    }

                }

                return false;
            });

    }

    View home,mear,myvids,about;

    @Override
    public void onSuccess(JSONObject result) throws JSONException{

        // Every response builds a fresh list and a fresh adapter instead of calling
        // myVideosAdp.update.
        marray = vidListCreator.makeList(result);
        madp = new myVideosAdp(marray,  home.this ,videoRecycler);
        videoRecycler.setAdapter(madp);

    }

    @Override
    public void onSu(String[] result) {
        // Expects at least two elements, with the points at index 1.
        points.setText(result[1]);
        Log.d(TAG, "onSu: " + result[1]);
    }

    @Override
    public void watchVideo(String[] result) {
        // Index 0 is the video id and index 1 the token that watchvid later sends when points are
        // claimed.
        Intent intws = new Intent(home.this,watchvid.class);
        intws.putExtra("vidid",result[0]);
        intws.putExtra("to",result[1]);
        intws.putExtra("email",pemail);
        startActivity(intws);
        Log.d(TAG, "watchVideo: "+result);

    }

    @Override
    public void pointsupdate(String point) {
        points.setText(point);
    }

    void getyourvideos(){
        String url = Network.backend()+"getuservideos.php?email="+ emailText.getText().toString();
        userRequester.sendGetRequest(this,url,this);
        Log.d("requesting", " sucess with class");
    }

    void dash(){
        String url = Network.backend()+"userreg.php?email="+ emailText.getText().toString();
        registrationRequester.sendGetRequest(this,url,this);
        Log.d("dash ", "pemail "+url);
    }
    @Override
    public void onBackPressed() {
        // Back opens a confirmation dialog instead of closing the screen directly.
        Dialogs.confirmExit(this,"Warning !!", "Do You Want To Exit App !!","No !!", false);
    }


}
