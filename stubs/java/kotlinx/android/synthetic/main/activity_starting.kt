// Replaces the view accessors that the retired kotlin-android-extensions plugin generated for
// activity_starting (and the layouts it includes): one findViewById property each.
package kotlinx.android.synthetic.main.activity_starting

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jallenor.passenger.R
import com.jallenor.passenger.components.OtpView

/**
 * Each accessor runs findViewById on every read, whereas kotlin-android-extensions kept found
 * views in a per-activity cache, so repeated reads here search the view tree again.
 */
val Activity.llLogin: View get() = findViewById(R.id.llLogin)
val Activity.llPincode: View get() = findViewById(R.id.llPincode)
val Activity.llSignup: View get() = findViewById(R.id.llSignup)
val Activity.llSetupPIN: View get() = findViewById(R.id.llSetupPIN)
val Activity.splash: View get() = findViewById(R.id.splash)
val Activity.btnLogin: View get() = findViewById(R.id.btnLogin)
val Activity.phone: EditText get() = findViewById(R.id.phone)
val Activity.country_code: TextView get() = findViewById(R.id.country_code)
val Activity.flag: ImageView get() = findViewById(R.id.flag)
val Activity.select_country: View get() = findViewById(R.id.select_country)
val Activity.readpolicy: View get() = findViewById(R.id.readpolicy)
val Activity.otp_view: OtpView get() = findViewById(R.id.otp_view)
val Activity.phone_holder: TextView get() = findViewById(R.id.phone_holder)
val Activity.titlelower: View get() = findViewById(R.id.titlelower)
val Activity.first_name: EditText get() = findViewById(R.id.first_name)
val Activity.last_name: EditText get() = findViewById(R.id.last_name)
val Activity.btnsave: View get() = findViewById(R.id.btnsave)
val Activity.etPin: EditText get() = findViewById(R.id.etPin)
val Activity.btnConfirmPin: View get() = findViewById(R.id.btnConfirmPin)
val Activity.tvSkipPin: View get() = findViewById(R.id.tvSkipPin)
