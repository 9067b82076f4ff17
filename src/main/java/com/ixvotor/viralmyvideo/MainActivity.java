/*
 * Shows a splash view while a background thread checks connectivity, then, three seconds after the
 * check, either sets up Google Sign-In or shows a no-internet dialog. An account that was already
 * signed in, or one returned from the sign-in screen, goes through updateUI, which starts home
 * with the email and display name as the "em" and "pn" extras. The connected field is written by
 * the worker thread and read by the posted runnable.
 */
package com.ixvotor.viralmyvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {
   View splashView ;
   View mlog;
    GoogleSignInClient mGoogleSignInClient;
    GoogleSignInAccount account;
    private static final String TAG = "from vmv";
    private static final int RC_SIGN_IN = 9001;
    /**
     * Boxed so that null can mean the connectivity check threw before it set a value.
     */
    Boolean connected;
    Network networkChecker ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        splashView = findViewById(R.id.spl);
        mlog = findViewById(R.id.mlog);

        networkChecker = new Network();
        // Created on the main thread in onCreate, so afterCheck, though posted from the worker
        // thread, runs where views can be changed.
        Handler h = new Handler();
        Runnable afterCheck = () ->
        {
            mlog.setVisibility(View.VISIBLE);
            splashView.setVisibility(View.GONE);

            // connected stays null when the check itself failed
            if(connected != null && connected){
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

                // Build a GoogleSignInClient with the options specified by gso.
                mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
                // When an account is already stored from an earlier sign-in, updateUI starts home
                // at once, with no button tap.
                account = GoogleSignIn.getLastSignedInAccount(this);
                updateUI(account);


                SignInButton signInButton = findViewById(R.id.sign_in_button);
                signInButton.setSize(SignInButton.SIZE_STANDARD);
                // The tap launches the sign-in screen, whose result returns through
                // onActivityResult.
                signInButton.setOnClickListener(v -> signIn());
            }else {
                Dialogs.noInternet(this);
            }




        };
        // the check waits on the network, so it runs off the main thread while the splash shows
        new Thread(() -> {
            try {
                connected = Network.isConnected();
            } catch (InterruptedException | IOException e) {
                e.printStackTrace();
            }
            // Posted even when isConnected threw, so the splash always ends 3000 ms after the
            // check; in that case connected is still null and the no-internet dialog is shown.
            h.postDelayed(afterCheck, 3000);
        }).start();



    }
    private void updateUI(GoogleSignInAccount account) {
        // The argument is not used; home is started only when GoogleSignIn reports a stored
        // account, so a null acct leaves the user on this screen.
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);

        String personName = "" ;
        String personId = "";
        String email = "";
        if (acct != null) {
            personName = acct.getDisplayName();
            email = acct.getEmail();
            personId = acct.getId();

            Log.d(TAG, personName+personId);
            Intent intself = new Intent(MainActivity.this,home.class);
            intself.putExtra("em",email);
            intself.putExtra("pn",personName);
            startActivity(intself);

        }
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // RC_SIGN_IN tags this launch so onActivityResult can tell its result apart from others.
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the sign-in Intent
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                handleSignInResult(task);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }


    }


    public void handleSignInResult(Task completedTask) throws Throwable {
        try {
            // getResult throws ApiException when sign-in failed; the catch logs the status code
            // and calls updateUI with null.
            GoogleSignInAccount account = (GoogleSignInAccount) completedTask.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            updateUI(null);
        }




     }

    }
