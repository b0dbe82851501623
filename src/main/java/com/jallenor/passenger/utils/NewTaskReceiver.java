/*
 * Broadcast receiver that starts MainActivity in a fresh task when the action is "new_ticket" or
 * "show_onscreen"; any other action does nothing.
 */
package com.jallenor.passenger.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jallenor.passenger.MainActivity;

public class NewTaskReceiver extends BroadcastReceiver {
    public NewTaskReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The two checks are separate ifs, but an action can match only one string, so at most one
        // activity start happens per broadcast.
        if(intent.getAction().equals("new_ticket")){
             Log.e("NewTaskReceiver","comming here");
           Intent mainIntent = new Intent(context, MainActivity.class);
           // A receiver's context is not an activity, so NEW_TASK is required. CLEAR_TASK removes
           // the activities already in that task, leaving MainActivity as its only screen.
           mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(mainIntent);
            PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if(intent.getAction().equals("show_onscreen")){
            Log.e("NewTaskReceiver","comming here");
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(mainIntent);

        }
    }
}
