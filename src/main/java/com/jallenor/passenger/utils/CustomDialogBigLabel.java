/*
 * Abstract full-width dialog showing a title, a message and two labelled buttons, whose clicks go
 * to the subclass's positive and negative hooks. Back presses and outside touches do not close it,
 * and onClick never dismisses it, so closing is left to the hooks. The message can be replaced
 * while the dialog is shown.
 */
package com.jallenor.passenger.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jallenor.passenger.R;

public abstract class CustomDialogBigLabel extends Dialog implements View.OnClickListener {

    private  final TextView tvDialogMessage;


    public CustomDialogBigLabel(Context context, String title, String message, String yes, String no, boolean isbg) {
        super(context);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_big_label);
        TextView tvDialogLabel = findViewById(R.id.tvDialogLabel);
        tvDialogMessage = findViewById(R.id.tvDialogMessage);
        Button btYes = findViewById(R.id.btnYes);
        btYes.setText(yes);
        Button btNo = findViewById(R.id.btnNo);
        btNo.setText(no);
        btNo.setOnClickListener(this);
        btYes.setOnClickListener(this);
        tvDialogLabel.setText(title);
        tvDialogMessage.setText(message);

        // Raw pixels are used here, so the 100 px size ignores screen density and the user's font
        // scale.
        if(isbg){
            tvDialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100);
        }
        // Window attributes are changed after the content is set so the dialog spans the full
        // screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCancelable(false);
    }

    public abstract void positiveButton();

    public abstract void negativeButton();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNo:
                negativeButton();
                break;
            case R.id.btnYes:
                positiveButton();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps only the message text, leaving the title and buttons as they were; safe to call while
     * open.
     */
    public void notifyDataSetChanged(String s){
        tvDialogMessage.setText(s);
    }
}
