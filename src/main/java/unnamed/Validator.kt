/*
 * Checks names, email addresses, phone numbers and passwords given either as an EditText or as a
 * String. Each check returns a Boolean and, unless updateUI is false, shows or clears an error
 * message on the field through setError. The password check also writes which of its rules passed
 * into the shared public flags. Because those flags live on the companion, every caller sees the
 * result of the most recent isValidPassword call.
 */
package unnamed

import android.util.Patterns
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class Validator {
    companion object {
        private val PASSWORD_POLICY = "Password should be minimum 8 characters long,\nshould contain at least one capital letter,\nat least one small letter,\nat least one number and\nat least one special character among ~!@#\$%^&*()-_=+|[]{};:'\\\",<.>/?"
        private val NAME_VALIDATION_MSG = "Enter a valid name"
        private val EMAIL_VALIDATION_MSG = "Enter a valid email address"
        private val PHONE_VALIDATION_MSG = "Enter a valid phone number"

        /**
         * Any other type yields "", so a name check on it fails.
         */
        private fun getText(data: Any): String {
            return if (data is EditText) {
                data.text.toString ()
            } else if (data is String) {
                data
            } else {
                ""
            }
        }
        /**
         * These start true and report success until the first isValidPassword call, then keep that
         * call's results.
         */
        var hasLatin = true
        var hasCorrectLength = true
        var hasUppercase = true
        var hasLowercase = true
        var hasNumeric = true

        fun isValidName(data: Any, updateUI: Boolean = true): Boolean {
            val name: String = getText(data).trim()
            // Length is measured after trimming, so " Al " becomes "Al", has length 2 and fails.
            val isValid = name.length > 2


            if (updateUI)
                setError(data, if (isValid) null else NAME_VALIDATION_MSG)
            return isValid
        }

        fun isValidEmail(data: Any, updateUI: Boolean = true): Boolean {
            val email: String = getText(data)
            // matches() needs the whole untrimmed text to fit the pattern, so leading or trailing
            // spaces make it fail.
            val isValid: Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            if (updateUI)
                setError(data, if (isValid) null else EMAIL_VALIDATION_MSG)
            return isValid
        }

        fun isValidPhone(data: Any, updateUI: Boolean = true): Boolean {
            val phone: String = getText(data)
            val isValid: Boolean = Patterns.PHONE.matcher(phone).matches()
            if (updateUI)
                setError(data, if (isValid) null else PHONE_VALIDATION_MSG)
            return isValid
        }

        /**
         * Every rule is checked even after one fails, so all flags are refreshed on each call.
         */
        fun isValidPassword(data: Any, updateUI: Boolean = true): Boolean {
            var isValid: Boolean
            // An EditText gives its typed text; a String or other CharSequence gives itself.
            val password: String = getText(if (data is EditText) data else data.toString ()).trim()


            // Allowed length is 8 to 39 characters after trimming; "Abcdefg1" has 8 and passes,
            // while 40 characters fail.
            if (password.length >= 8 && password.length < 40) {
                hasCorrectLength = true
                isValid = true
            }
            else{
                hasCorrectLength = false
                isValid = false
            }

            // The pattern is compiled again on every call.
            val REGX_CONTAINS_NUMBER = Pattern.compile(".*[0-9].*", (Pattern.CASE_INSENSITIVE))
            if(!REGX_CONTAINS_NUMBER.matcher(password).matches()){
                isValid = false
                hasNumeric = false
            }
            else
                hasNumeric = true

            // Every letter must be Latin; digits and symbols are allowed.
            val latinPattern = Pattern.compile ("^[\\P{L}a-zA-Z]*\$")
            if (!latinPattern.matcher(password).matches()) {
                isValid = false
                hasLatin = false
            }
            else
                hasLatin = true

            // Only ASCII A to Z count as capitals here.
            val REGX_CONTAINS_UPPER_CASE = Pattern.compile(".*[A-Z].*")
            if(!REGX_CONTAINS_UPPER_CASE.matcher(password).matches()){
                isValid = false
                hasUppercase = false
            }
            else
            {
                hasUppercase = true
                hasLatin = true
            }

            val REGX_CONTAINS_LOWER_CASE = Pattern.compile(".*[a-z].*")
            if(!REGX_CONTAINS_LOWER_CASE.matcher(password).matches()){
                isValid = false
                hasLowercase = false
            }
            else
            {
                hasLowercase = true
                hasLatin = true
            }

            // The full policy text is shown whatever rule failed; the flags tell which one.
            if (updateUI)
                setError(data, if (isValid) null else PASSWORD_POLICY)
            return isValid
        }

        /**
         * Anything other than an EditText gets no visible error.
         */
        private fun setError(data: Any, errorMsg: String?) {
            if (data is EditText) {
                // Inside a TextInputLayout the EditText sits in an inner frame, so the layout is
                // its grandparent.
                val parent: Any? = data.parent.parent
                if (parent is TextInputLayout) {
                    parent.error = errorMsg
                } else {
                    data.error = errorMsg
                }
            }
        }
    }
}
