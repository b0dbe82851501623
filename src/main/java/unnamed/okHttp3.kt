/*
 * Builds JSON POST requests for the backend and an OkHttp client to send them with. callApi adds
 * the session's user_id and token when Session.checkLogin is true, always adds the device's
 * ANDROID_ID, then posts the JSON to Constants.URL_MAIN plus the given path. The caller's
 * JSONObject is changed in place.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import com.jallenor.passenger.utils.Session
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class okHttp3 {
    companion object {

        fun  callApi(Api: String ,  json: JSONObject , context: Context  ) : Request {
            if (Session.checkLogin(context) ){
                // The same keys already in json are overwritten by put.
                json.put("user_id"  , Session.getUserIdToken(context).getString("user_id") )
                json.put("token"  , Session.getUserIdToken(context).getString("token") )
            }
            json.put("device_id"  , Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ) )
            val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull() ,json.toString() )

            return Request.Builder()
                .post( body )
                .url(Constants.URL_MAIN + Api)
                .build()
        }

        fun clientHttp() : OkHttpClient{
            // The connect, write and read timeouts are 100000 ms each, that is 100 seconds.
            return OkHttpClient.Builder()
                .connectTimeout(100000L, TimeUnit.MILLISECONDS)
                .writeTimeout(100000L, TimeUnit.MILLISECONDS)
                .readTimeout(100000L,TimeUnit.MILLISECONDS)
                .build()
        }

    }
}
