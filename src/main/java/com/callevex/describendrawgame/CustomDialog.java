/*
 * Dialog with a transparent window that offers rate, share and remove-ads actions and hands each
 * one to MainActivity. onCreate hides remove-ads when MainActivity.isPro is set, onClick calls the
 * matching MainActivity method and then asks MainActivity to dismiss the dialog, and the dismiss
 * listener clears the static isShowingDialog flag.
 */
package com.callevex.describendrawgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class CustomDialog extends Dialog implements
    android.view.View.OnClickListener{
 
  public Dialog dialog;
public Button removeadsButton,rateButton,shareButton;
    public MainActivity mainActivity;
  public CustomDialog(Activity activity) {
        super(activity);
        // The cast fails with ClassCastException unless the dialog is created from a MainActivity.
        this.mainActivity = (MainActivity)activity;
      getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

      this.setOnDismissListener(new OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog){
              // Runs on every dismissal, including a back press, so the flag is cleared however
              // the dialog closes.
              MainActivity.isShowingDialog = false;
          }
      });
    }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialoglayout);

        removeadsButton = findViewById(R.id.btn_removeads);
        removeadsButton.setOnClickListener(this);
        if(MainActivity.isPro){
            removeadsButton.setVisibility(View.GONE);
        }
        rateButton = findViewById(R.id.btn_rate);
        shareButton = findViewById(R.id.btn_share);

        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
 
    }
 
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_rate:
            mainActivity.rateApp();
            break;
        case R.id.btn_share:
            mainActivity.onInviteClicked();
          break;
        case R.id.btn_removeads:
            MainActivity.purchaseItemStatic();
            break;
        default:
            break;
        }
        // Runs after every click, including an unmatched id, so any press closes the dialog.
        mainActivity.dismissDialog();
    }
}
