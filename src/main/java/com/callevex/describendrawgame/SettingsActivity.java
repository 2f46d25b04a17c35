/*
 * Full-screen settings screen without a title bar. onCreate loads the "sound" flag from the
 * "describendraw" preferences into the toggle and writes each later change back, wires two
 * touch-driven rows and three buttons that each open a web page with an ACTION_VIEW intent, and
 * either hides the remove-ads button for pro users or routes its click to MainActivity's static
 * purchase call. rateApp opens the app's store listing, falling back from the store app's URI to a
 * web URL and then to rateIntentForUrl.
 */
package com.callevex.describendrawgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.google.android.gms.appinvite.AppInviteInvitation;

public class SettingsActivity extends AppCompatActivity{

    ToggleButton toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window requests precede setContentView, since features can no longer be requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);


        SharedPreferences settings = getSharedPreferences("describendraw", MODE_PRIVATE);
        // A missing key reads as true, so sound starts on until the user turns it off.
        boolean showSound = settings.getBoolean("sound", true);


        toggle = findViewById(R.id.toggle);
        // The checked state is set before the listener is attached below, so restoring it here
        // does not write the preference back.
        if (showSound)
        {
            // The toggle is enabled
            toggle.setChecked(true);
        }
       else {
            toggle.setChecked(false);
        }

        final LinearLayout facebooklayout = findViewById(R.id.facebooklayout);
        final LinearLayout twitterlayout = findViewById(R.id.twitterlayout);
        final LinearLayout buttonlayout = findViewById(R.id.buttonsnew);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("myapp", "checked");
                // Same file and key that onCreate reads; commit writes synchronously before
                // returning.
                SharedPreferences settings = getSharedPreferences("describendraw", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();

                editor.putBoolean("sound", isChecked);


                // Commit the edits!
                editor.commit();
            }
        });

        // Returning true from every case consumes the whole gesture, so the row acts as its own
        // button: DOWN shows the pressed gradient, UP restores white and opens the page, CANCEL
        // only restores white.
        facebooklayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case (MotionEvent.ACTION_DOWN):


                        // With three colors the stops sit at bottom, middle and top, so the lower
                        // half is one solid color and the upper half blends into the third.
                        GradientDrawable gd = new GradientDrawable(

                                GradientDrawable.Orientation.BOTTOM_TOP,

                                new int[] {0xFFFF7542,0xFFFF7542,0xFFFFC0A1});

                        // Alpha 160 of 255 leaves the pressed gradient about 63% opaque.
                        gd.setAlpha(160);

                        gd.setCornerRadius(0f);
                        facebooklayout.setBackground(gd);
                        break;
                    // The page opens on any ACTION_UP for this row; where the finger was released
                    // is not checked.
                    case (MotionEvent.ACTION_UP):
                        facebooklayout.setBackgroundColor(Color.WHITE);



                            Uri uri = Uri.parse("http://www.facebook.com/partygame");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            startActivity(intent);


                        break;
                    case (MotionEvent.ACTION_CANCEL):
                        facebooklayout.setBackgroundColor(Color.WHITE);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Same gesture handling as the row above, but each background is built with only its
        // bottom corners rounded.
        twitterlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case (MotionEvent.ACTION_DOWN):
                        GradientDrawable gd = new GradientDrawable(

                                GradientDrawable.Orientation.BOTTOM_TOP,

                                new int[] {0xFFFF7542,0xFFFF7542,0xFFFFC0A1});

                        // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so only the bottom corners get a 20-pixel radius.
                        gd.setCornerRadii(new float[] { 0, 0, 0, 0, 20,20,20,20 });
                        gd.setAlpha(160);
                        twitterlayout.setBackground(gd);
                        break;
                    case (MotionEvent.ACTION_UP):

                        // Release rebuilds a white GradientDrawable instead of calling
                        // setBackgroundColor, because a plain color would drop the rounded bottom
                        // corners.
                        GradientDrawable gd1 = new GradientDrawable(

                                GradientDrawable.Orientation.BOTTOM_TOP,

                                new int[] {Color.WHITE,Color.WHITE,Color.WHITE});


                        gd1.setCornerRadii(new float[] { 0, 0, 0, 0, 20,20,20,20 });
                        twitterlayout.setBackground(gd1);
                        Uri uri = Uri.parse("http://www.twitter.com/partygame");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        startActivity(intent);

                        break;
                    case (MotionEvent.ACTION_CANCEL):
                        GradientDrawable gd2 = new GradientDrawable(

                                GradientDrawable.Orientation.BOTTOM_TOP,

                                new int[] {Color.WHITE,Color.WHITE,Color.WHITE});


                        gd2.setCornerRadii(new float[] { 0, 0, 0, 0, 20,20,20,20 });
                        twitterlayout.setBackground(gd2);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        Button bTerms = findViewById(R.id.termsbutton);
        bTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.party-game.example/terms-of-service.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        Button bPrivacy = findViewById(R.id.privacybutton);
        bPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.party-game.example/privacy-policy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        Button bfaq = findViewById(R.id.faqbutton);
        bfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.party-game.example/faq.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        final Button buyButton = findViewById(R.id.removeadsbutton);

        // isPro is read once here, so a purchase finished while this screen is open leaves the
        // button visible until the activity is created again.
        if(MainActivity.isPro){
            try{
                // onCreate already runs on the UI thread, so runOnUiThread executes the Runnable
                // immediately.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.i("myapp","hiding purchae button");
                        buyButton.setVisibility(View.GONE);
                    }
                });
            }catch(Exception e){
            }
        }else{
            buyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The purchase is left to MainActivity's static method; this screen does not
                    // react to its outcome.
                    MainActivity.purchaseItemStatic();


                }
            });
        }

    }



    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);



        // Only request code 0 is handled, and its result is just logged as OK or failed.
        if (requestCode == 0) {

            if (resultCode == RESULT_OK) {

                Log.d("myapp", "onActivityResult: requestCode=" + requestCode + ", okresultCode=" + resultCode);

            } else {

                Log.d("myapp", "onActivityResult: requestCode=" + requestCode + ", failedresultCode=" + resultCode);

            }

        }

    }

    private void onInviteClicked() {

        Intent intent = new AppInviteInvitation.IntentBuilder(

                "Invite")

                .setMessage("Download")

                .setCallToActionText("Install")

                .build();

        startActivityForResult(intent, 0);

    }


    public void rateApp()

    {

        try

        {

            if(this == null){

                return;

            }

            String url = "market://details?id=";



            // getPackageInfo throws NameNotFoundException when the store package is not installed,
            // which is how the catch picks the web URL.
            try {

                // Check if Google Play is installed

                getPackageManager().getPackageInfo("com.android.vending", 0);

            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();

                // Google Play app is not installed, open the web store link instead

                url = "https://play.google.com/store/apps/details?id=";



            }

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url+ this.getPackageName())));

        } catch (ActivityNotFoundException e) {

            // Reached only when startActivity above finds no handler; the fallback uses the web
            // URL with extra task flags.
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");

            startActivity(rateIntent);

        }

    }



    /**
     * Appends "?id=" and the package name, so url "u" with package "a.b" gives "u?id=a.b";
     * NO_HISTORY drops the store activity from history once the user leaves it, and MULTIPLE_TASK
     * lets it open in a task of its own.
     */
    private Intent rateIntentForUrl(String url)

    {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, this.getPackageName())));

        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

        // FLAG_ACTIVITY_NEW_DOCUMENT exists from Lollipop on; older releases get
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, which the platform defines with the same bit value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        } else {

            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;

        }



        intent.addFlags(flags);

        return intent;

    }



}
