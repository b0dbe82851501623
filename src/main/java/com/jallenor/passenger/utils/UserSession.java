package com.jallenor.passenger.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the logged-in user's fields in the "loginpref" preferences file.
 */
public class UserSession {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    public static final String PREFER_NAME = "loginpref";

    // All Shared Preferences Keys
    public static final String IS_USER_LOGIN = "IsLoggedIn";

    // User name (make variable public to access from outside)
    public static final String KEY_NAME = "name";

    // Email address (make variable public to access from outside)
    public static final String KEY_EMAIL = "email";

    // user_id (make variable public to access from outside)
    public static final String user_id= "user_id";

    // phone (make variable public to access from outside)
    public static final String KEY_Phone= "phone";

    // passport (make variable public to access from outside)
    public static final String KEY_Passport= "passport";

    // country (make variable public to access from outside)
    public static final String KEY_coutry= "country";

    // country code (make variable public to access from outside)
    public static final String KEY_coutry_code= "country_code";

    // token (make variable public to access from outside)
    public static final String KEY_token= "token";



    // Constructor
    public UserSession(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // One editor is kept and reused, so edits queued by one method are committed by the next
        // commit.
        editor = pref.edit();
    }

    /**
     * Create login session
     * */
    public void createUserLoginSession(Object name, Object email, Object Id, Object phone, Object passport, Object token,Object country,Object country_code){
        // Storing login value as TRUE
        editor.putBoolean(IS_USER_LOGIN, true);

        // Storing name in pref
        editor.putString(KEY_NAME, (String)name);

        // Storing email in pref
        editor.putString(KEY_EMAIL, (String)email);

        editor.putString(user_id, (String)Id);

        editor.putString(KEY_Phone, (String)phone);

        editor.putString(KEY_Passport, (String)passport);

        editor.putString(KEY_token, (String)token);

        editor.putString(KEY_coutry, (String)country);

        editor.putString(KEY_coutry_code, (String)country_code);

        // commit changes
        editor.commit();
    }

    //check user already loginied
    public boolean checkLogin(){
        return this.isUserLoggedIn();
    }


    /** * Get stored session data**/
    public JSONObject getUserDetails() throws JSONException {
        JSONObject user = new JSONObject();
        //user name
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        //user_email
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        //user_id
        user.put(user_id, pref.getString(user_id, null));
        //phoneNumber
        user.put(KEY_Phone, pref.getString(KEY_Phone, null));
        //Passport
        user.put(KEY_Passport, pref.getString(KEY_Passport, null));
        //user token
        user.put(KEY_token, pref.getString(KEY_token, null));
        //user Country
        user.put(KEY_coutry, pref.getString(KEY_coutry, null));
        //user Country code
        user.put(KEY_coutry_code, pref.getString(KEY_coutry_code, null));

        // return user
        return user;
    }

    /** Clear session details */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }

    /** Quick check for login **/
    // Get Login State
    public boolean isUserLoggedIn(){
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

}
