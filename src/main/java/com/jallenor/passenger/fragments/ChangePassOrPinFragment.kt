/*
 * Shows one of two forms from a single inflated layout, picked by the "from" argument: a
 * password-change form with live requirement labels, or a PIN-change form. The text watchers on
 * each form keep per-field boolean flags on the fragment. Every text change rechecks all the flags
 * of that form and then enables or dims its confirm button. The new-password field also drives
 * PasswordValidationRequirements, which redraws five requirement labels from the shared Validator
 * flags. The focus listener calls it again with the last text saved in passwordString. Both setup
 * methods dereference view with !!, so they are called from onViewCreated, after the view exists.
 */
package com.jallenor.passenger.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jallenor.passenger.BaseActivity
import com.jallenor.passenger.R
import com.google.android.material.textfield.TextInputEditText

import unnamed.Validator

/**
 * The flags below are written only by the text watchers and are read by them to gate the confirm
 * buttons. Nothing here saves them to a Bundle.
 */
class ChangePassOrPinFragment : Fragment() {
    /**
     * True while the current-password field is non-empty. It is one of the three conditions that
     * enable btnConfirmChangePassword.
     */
    var isetPasswordFilled: Boolean = false
    /**
     * True only when the new password is non-empty and Validator.isValidPassword accepts it, so a
     * rejected new password keeps the confirm button disabled.
     */
    var isetNewPasswordFilled: Boolean = false
    var isetRepeatNewPasswordFilled: Boolean = false
    /**
     * True while the password field of the PIN form is non-empty. It is one of two conditions for
     * btnConfirmChangePin.
     */
    var isetPasswordInPinFilled: Boolean = false
    /**
     * True while the new-PIN field is non-empty. Its content is never validated.
     */
    var isetNewPinFilled: Boolean = false
    /**
     * The last text seen by the new-password watcher. The focus listener passes it back to
     * PasswordValidationRequirements because a focus callback receives no text. It starts empty.
     */
    var passwordString: CharSequence = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_change_pass_or_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments. Any other value,
        // including a missing key that yields null, opens the PIN form.
        if (requireArguments().getString("from") == "password") {
            ChangePasswordLayout()
        } else {
            ChangePinLayout()
        }
    }

    // While typing, unmet requirements are shown neutrally; once focus leaves a non-empty
    // password, unmet requirements are marked with a cross.
    fun PasswordValidationRequirements(onTextChanged: Boolean, password: CharSequence) {
        // Only an empty password clears the shared Validator flags. For non-empty text the flags
        // are read as they stand, because this method never derives them from password itself.
        // Clearing here makes an emptied field show all five labels in the neutral style on the
        // typing path.
        if (password.isEmpty()) {
            Validator.hasNumeric = false
            Validator.hasCorrectLength = false
            Validator.hasLatin = false
            Validator.hasUppercase = false
            Validator.hasLowercase = false
        }

        // Typing path: a met requirement gets its tick text in colorOrdersWin, and an unmet one
        // gets its plain text in colorSemiBlack. No requirement is marked as failed here, so
        // partial input is never shown as wrong while the user types.
        if (onTextChanged) {
            if (Validator.hasLatin) {
                view!!.findViewById<TextView>(R.id.tvLatinletters).text =
                    resources.getString(
                        R.string.text_password_requirement_latin_tick
                    )
                view!!.findViewById<TextView>(R.id.tvLatinletters).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvLatinletters).text =
                    resources.getString(R.string.text_password_requirement_latin)
                view!!.findViewById<TextView>(R.id.tvLatinletters).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSemiBlack)
                )
            }

            if (Validator.hasCorrectLength) {
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).text =
                    resources.getString(
                        R.string.text_password_requirement_long_tick
                    )
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).text =
                    resources.getString(R.string.text_password_requirement_long)
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSemiBlack)
                )
            }

            if (Validator.hasUppercase) {
                view!!.findViewById<TextView>(R.id.tvUppercase).text = resources.getString(
                    R.string.text_password_requirement_upper_tick
                )
                view!!.findViewById<TextView>(R.id.tvUppercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvUppercase).text = resources.getString(
                    R.string.text_password_requirement_upper
                )
                view!!.findViewById<TextView>(R.id.tvUppercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSemiBlack)
                )
            }

            if (Validator.hasLowercase) {
                view!!.findViewById<TextView>(R.id.tvLowercase).text = resources.getString(
                    R.string.text_password_requirement_lower_tick
                )
                view!!.findViewById<TextView>(R.id.tvLowercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvLowercase).text = resources.getString(
                    R.string.text_password_requirement_lower
                )
                view!!.findViewById<TextView>(R.id.tvLowercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSemiBlack)
                )
            }

            if (Validator.hasNumeric) {
                view!!.findViewById<TextView>(R.id.tvNumeric).text = resources.getString(
                    R.string.text_password_requirement_number_tick
                )
                view!!.findViewById<TextView>(R.id.tvNumeric).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvNumeric).text = resources.getString(
                    R.string.text_password_requirement_number
                )
                view!!.findViewById<TextView>(R.id.tvNumeric).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorSemiBlack)
                )

            }

        } else if (!onTextChanged && password.isNotEmpty()) {
            // Focus-left path with non-empty text: met requirements look the same as on the typing
            // path, but unmet ones switch to their cross text in colorLoss. With an empty password
            // neither branch runs, so the labels keep whatever the last call drew.
            if (Validator.hasLatin) {
                view!!.findViewById<TextView>(R.id.tvLatinletters).text = resources.getString(
                    R.string.text_password_requirement_latin_tick
                )
                view!!.findViewById<TextView>(R.id.tvLatinletters).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvLatinletters).text =
                    resources.getString(R.string.text_password_requirement_latin_cross)
                view!!.findViewById<TextView>(R.id.tvLatinletters).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorLoss)
                )
            }

            if (Validator.hasCorrectLength) {
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).text =
                    resources.getString(
                        R.string.text_password_requirement_long_tick
                    )
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).text =
                    resources.getString(
                        R.string.text_password_requirement_long_cross
                    )
                view!!.findViewById<TextView>(R.id.tvCorrectlegth).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorLoss)
                )
            }

            if (Validator.hasUppercase) {
                view!!.findViewById<TextView>(R.id.tvUppercase).text = resources.getString(
                    R.string.text_password_requirement_upper_tick
                )
                view!!.findViewById<TextView>(R.id.tvUppercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvUppercase).text = resources.getString(
                    R.string.text_password_requirement_upper_cross
                )
                view!!.findViewById<TextView>(R.id.tvUppercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorLoss)
                )
            }

            if (Validator.hasLowercase) {
                view!!.findViewById<TextView>(R.id.tvLowercase).text = resources.getString(
                    R.string.text_password_requirement_lower_tick
                )
                view!!.findViewById<TextView>(R.id.tvLowercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvLowercase).text = resources.getString(
                    R.string.text_password_requirement_lower_cross
                )
                view!!.findViewById<TextView>(R.id.tvLowercase).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorLoss)
                )
            }

            if (Validator.hasNumeric) {
                view!!.findViewById<TextView>(R.id.tvNumeric).text = resources.getString(
                    R.string.text_password_requirement_number_tick
                )
                view!!.findViewById<TextView>(R.id.tvNumeric).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOrdersWin)
                )
            } else {
                view!!.findViewById<TextView>(R.id.tvNumeric).text = resources.getString(
                    R.string.text_password_requirement_number_cross
                )
                view!!.findViewById<TextView>(R.id.tvNumeric).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorLoss)
                )
            }
        }
    }

    /**
     * Shows the password form, hides the PIN form and sets the toolbar title. The cast throws
     * ClassCastException if the host activity is not a BaseActivity. It then registers one watcher
     * on each of the three fields, and each watcher sets the confirm button from all three flags,
     * not just its own.
     */
    fun ChangePasswordLayout() {
        view!!.findViewById<LinearLayout>(R.id.llChangePasswordLayout).visibility =
            View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.llChangePinLayout).visibility = View.GONE
        (activity as BaseActivity).setTitleOnToolbar(resources.getString(R.string.text_change_password))
        view!!.findViewById<TextInputEditText>(R.id.etPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Cleared before each edit. onTextChanged for the same edit always follows and
                    // sets the real value, so the false is only transient.
                    isetPasswordFilled = false
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    isetPasswordFilled = s.isNotEmpty()
                    // Example: if a valid new password and a non-empty repeat are already entered,
                    // typing the first character here sets isetPasswordFilled to true. All three
                    // flags then hold, and the button is enabled with the primary round
                    // background. Deleting that character makes the field empty, so the button is
                    // disabled and dimmed again.
                    if (isetPasswordFilled && isetNewPasswordFilled && isetRepeatNewPasswordFilled) {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword).isEnabled =
                            true
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword)
                            .setBackgroundResource(R.drawable.button_primary_round)
                    } else {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword).isEnabled =
                            false
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword)
                            .setBackgroundResource(R.drawable.button_dim_round)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })


        // Gaining focus redraws the requirements in the neutral typing style. Losing focus marks
        // unmet ones with crosses. Before any typing, passwordString is empty, so losing focus
        // then changes no label.
        view!!.findViewById<EditText>(R.id.etNewPassword).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    PasswordValidationRequirements(true, passwordString)
                } else {
                    PasswordValidationRequirements(false, passwordString)
                }
            }

        view!!.findViewById<EditText>(R.id.etNewPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Cleared before each edit and recomputed by onTextChanged for the same edit.
                    isetNewPasswordFilled = false
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The && short-circuits: for empty text isValidPassword is not called and the
                    // flag is false. The Validator call comes before the labels are redrawn, so
                    // the labels show the Validator flags as they stand after this call.
                    isetNewPasswordFilled = s.isNotEmpty() && Validator.isValidPassword(s)
                    // Always uses the typing style here, because the field has focus while it is
                    // being edited.
                    PasswordValidationRequirements(true, s)
                    // Saved after the redraw so the focus listener can repeat it with the same
                    // text.
                    passwordString = s
                    // Example: if the current password and repeat are filled but Validator rejects
                    // the new text, isetNewPasswordFilled is false. The button then stays disabled
                    // however many characters are typed.
                    if (isetPasswordFilled && isetNewPasswordFilled && isetRepeatNewPasswordFilled) {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword).isEnabled =
                            true
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword)
                            .setBackgroundResource(R.drawable.button_primary_round)
                    } else {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword).isEnabled =
                            false
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword)
                            .setBackgroundResource(R.drawable.button_dim_round)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        view!!.findViewById<EditText>(R.id.etRepeatNewPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    isetRepeatNewPasswordFilled = false
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Counts as filled as soon as it is non-empty. This watcher checks no other
                    // property of the text.
                    isetRepeatNewPasswordFilled = s.isNotEmpty()
                    if (isetPasswordFilled && isetNewPasswordFilled && isetRepeatNewPasswordFilled) {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword).isEnabled =
                            true
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword)
                            .setBackgroundResource(R.drawable.button_primary_round)
                    } else {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword).isEnabled =
                            false
                        view!!.findViewById<Button>(R.id.btnConfirmChangePassword)
                            .setBackgroundResource(R.drawable.button_dim_round)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
    }

    /**
     * Shows the PIN form, hides the password form and sets the toolbar title, with the same
     * BaseActivity cast requirement. Two flags gate btnConfirmChangePin, and its backgrounds are
     * the non-round button_primary and button_dim.
     */
    fun ChangePinLayout() {
        view!!.findViewById<LinearLayout>(R.id.llChangePasswordLayout).visibility =
            View.GONE
        view!!.findViewById<LinearLayout>(R.id.llChangePinLayout).visibility = View.VISIBLE
        (activity as BaseActivity).setTitleOnToolbar(resources.getString(R.string.text_pin))
        view!!.findViewById<EditText>(R.id.etPasswordInPin)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Transient clear before each edit, like the password-form watchers.
                    isetPasswordInPinFilled = false
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Only emptiness is checked here, and the requirement labels play no part in
                    // the PIN form.
                    isetPasswordInPinFilled = s.isNotEmpty()
                    // The button is enabled only while both PIN-form fields are non-empty. The
                    // flags of the hidden password form play no part.
                    if (isetPasswordInPinFilled && isetNewPinFilled) {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePin).isEnabled = true
                        view!!.findViewById<Button>(R.id.btnConfirmChangePin)
                            .setBackgroundResource(R.drawable.button_primary)
                    } else {
                        view!!.findViewById<Button>(R.id.btnConfirmChangePin).isEnabled = false
                        view!!.findViewById<Button>(R.id.btnConfirmChangePin)
                            .setBackgroundResource(R.drawable.button_dim)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        view!!.findViewById<EditText>(R.id.etNewPin).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Transient clear, overwritten by onTextChanged for the same edit.
                isetNewPinFilled = false
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isetNewPinFilled = s.isNotEmpty()
                // Example: with the password field already non-empty, typing one digit enables the
                // button with the primary background. Clearing the new PIN disables and dims it
                // again.
                if (isetPasswordInPinFilled && isetNewPinFilled) {
                    view!!.findViewById<Button>(R.id.btnConfirmChangePin).isEnabled = true
                    view!!.findViewById<Button>(R.id.btnConfirmChangePin)
                        .setBackgroundResource(R.drawable.button_primary)
                } else {
                    view!!.findViewById<Button>(R.id.btnConfirmChangePin).isEnabled = false
                    view!!.findViewById<Button>(R.id.btnConfirmChangePin)
                        .setBackgroundResource(R.drawable.button_dim)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


}
