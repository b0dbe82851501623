package com.jallenor.passenger.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jallenor.passenger.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the chosen departure, destination and country as JSON strings in the "flightpref" file.
 */
public class flightPref {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    public static final String PREFER_NAME = "flightpref";

    // All Shared Preferences Keys
    public static final String IsAsetTo = "is_aset_to";
    public static final String IsAsetFrom = "is_aset_from";
    public static final String IsAsetCountry = "is_country_set";

    public static final String TO = "to";
    public static final String FROM = "from";

    /**
     * Holds which of the three was set last; each create method overwrites it.
     */
    public static final String type = "type";
    public static final String Country= "country";


    // Constructor
    public flightPref(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createDestination(JSONObject jsonObject){
        // Storing destination flag as TRUE
        editor.putBoolean(IsAsetTo, true);

        editor.putString(type, "to");

        editor.putString(TO, String.valueOf(jsonObject)  );

        // commit changes
        editor.commit();

    }

    public void createDepature(JSONObject jsonObject){
        // Storing departure flag as TRUE
        editor.putBoolean(IsAsetFrom, true);

        editor.putString(type, "from");

        editor.putString(FROM, String.valueOf(jsonObject)  );

        // commit changes
        editor.commit();


    }

    /**
     * Swaps the stored departure and destination; a side that was not set leaves the other side
     * not set.
     */
    public void swapDepartureAndDestination(){
        String from = pref.getString(FROM, null);

        // A null value removes the key, so isDepSet/isDestSet follow the swap.
        editor.putString(FROM, pref.getString(TO, null));
        editor.putString(TO, from);

        // commit changes
        editor.commit();

    }

    public void createCountry(JSONObject jsonObject){

        editor.putBoolean(IsAsetCountry, true);

        editor.putString(type, "country");

        editor.putString(Country, String.valueOf(jsonObject)  );

        // commit changes
        editor.commit();

    }

    /**
     * Any type other than "from" reports on the destination.
     */
    public boolean checkFlightset(String type){

        if(type.equals("from")){
            return this.isDepSet();
        }else{
            return this.isDestSet();
        }

    }


    /** * Get stored session data**/
    public JSONObject getFlightDetails(String type) throws JSONException {
        JSONObject user;
        if(type.equals("from")){
            // Throws if nothing was stored, because the JSON parser gets a null string.
            user = new JSONObject(pref.getString(FROM, null));
        }else if(type.equals("to")){
            user = new JSONObject(pref.getString(TO, null));
        }
        else{
            // With no stored country a fixed default object is returned and not saved.
            if(pref.getString(Country,null) == null){
                 user = new JSONObject();
                user.put("country_name","Somalia");
                user.put("country_code","+252");
                user.put("code","So");
                user.put("flag","https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg");
            }else {
                user = new JSONObject(pref.getString(Country, null));
            }
        }
        return user;
    }

    /** Clear session details */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();

        // Starts MainActivity after clearing, with CLEAR_TOP and NEW_TASK, which is needed when the
        // context is not an activity.
        Intent goToMain = new Intent(_context, MainActivity.class);
        goToMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        goToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(goToMain);

    }

    /** Quick check for stored destination and departure **/
    public boolean isDestSet(){
        // The IsAset flags are not read; presence of the stored string alone decides the answer.
        return pref.getString(TO, null) != null;
    }

    public boolean isDepSet(){
        return pref.getString(FROM, null) != null;

    }


}
