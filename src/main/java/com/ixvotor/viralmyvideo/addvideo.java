/*
 * Dialog that asks for a video URL and, on save, sends it with the user's email to the backend's
 * gtd.php. It passes the home screen's video list and RecyclerView to StringRequester so the
 * response can update what is shown. Either button closes the dialog; an empty field keeps it
 * open.
 */
package com.ixvotor.viralmyvideo;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class addvideo extends Dialog implements View.OnClickListener {
    Activity activity;
    Dialog dialog;
    Button saveButton,cancelButton;
    EditText urlField ;
    StringRequester videoRequester;
    String email;
    ArrayList<MyVideo> mval;
    RecyclerView rv;

    /**
     * mval and rv belong to the caller's screen and are handed unchanged to the requester, with
     * mode 1 and position 0.
     */
    public addvideo(Activity a,String email,ArrayList<MyVideo> mval,RecyclerView rv)
    {
        super(a);
        this.activity = a;
        this.email = email;
        this.mval = mval;
        this.rv = rv;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addvideo);
        urlField = findViewById(R.id.videourltxt);
        saveButton = findViewById(R.id.save_video_btn);
        cancelButton = findViewById(R.id.cancle_btn);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        videoRequester = new StringRequester();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_video_btn:
                // An empty field shows a toast and returns before the dismiss at the end, so the
                // dialog stays open for the user to type a URL.
                if(urlField.getText().toString().equals("")){
                    Toast.makeText(activity, "Url Field Is Empty !!", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                // Only the typed URL is Uri-encoded; the email is inserted into the query as it
                // is.
                String url = Network.backend()+"gtd.php?email="+email+"&ytvideo="+Uri.encode(urlField.getText().toString());
                videoRequester.addvideorequester(activity,url,1,mval,0,rv);
                    Log.d("this is ", " sucess"+url);
                }break;
            case R.id.cancle_btn:
                Log.d("ContentValues", "onClick: this is cancle btn");
                dismiss();
                break;
            default:
                break;

        }
        // Runs after both save and cancel, so the dialog closes as soon as the request is queued,
        // without waiting for its response.
        dismiss();
    }




}
