/*
 * Attaches TextWatchers to account-screen fields. The phone formatter rewrites the text in place
 * and remembers its field, which getPlainText reads back without spaces. The send-code label
 * watcher relies on that formatting, since it treats exactly 13 characters as a complete number.
 * The suspended flag lets a countdown own the label until setSuspended(false) is called.
 */
package com.pelralia.angel.yonghu.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelralia.angel.yonghu.R;

/**
 * Helpers for the input fields of the account screens: clear icons, the phone number shown as
 * "xxx xxxx xxxx", the send-code label that follows the phone field, and the password eye.
 */
public class EditTextUtil {

    /** Length of a complete phone number with its two spaces. */
    private static final int PHONE_FORMATTED_LENGTH = 13;

    /**
     * Set only by addPhoneFormatter; the formatter's cursor handling and getPlainText read it, so
     * getPlainText needs addPhoneFormatter to have run first.
     */
    private EditText phoneEditText;

    /** While true, the send-code label is left as the countdown sets it. */
    private boolean suspended;

    /**
     * Shows the icon while the field holds text and hides it while the field is empty.
     */
    public void bindClearIcon(EditText editText, final ImageView clearIcon) {
        // Sets the starting visibility, because the watcher reacts only to later edits. INVISIBLE
        // keeps the icon's space in the layout.
        clearIcon.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.INVISIBLE : View.VISIBLE);
        editText.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clearIcon.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Keeps the field's digits grouped as "xxx xxxx xxxx" (at most 11 digits) while the user types.
     * The field is remembered for getPlainText.
     */
    public void addPhoneFormatter(EditText editText) {
        phoneEditText = editText;
        editText.addTextChangedListener(new SimpleWatcher() {
            // Re-entry guard: replacing the text below fires this same watcher again.
            private boolean formatting;

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // This is the cursor's place in the old text; the digits left of it decide where
                // the cursor goes in the new text.
                int cursor = phoneEditText.getSelectionEnd();
                int digitsBeforeCursor = 0;
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    // Drops spaces and other non-digits and keeps only the first 11 digits.
                    // digitsBeforeCursor counts only kept digits left of the cursor.
                    if (Character.isDigit(c) && digits.length() < 11) {
                        digits.append(c);
                        if (i < cursor) {
                            digitsBeforeCursor++;
                        }
                    }
                }
                StringBuilder formatted = new StringBuilder();
                int newCursor = 0;
                for (int i = 0; i < digits.length(); i++) {
                    // Spaces go before the 4th and 8th digits, so "13912345678" becomes "139 1234
                    // 5678".
                    if (i == 3 || i == 7) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                    // Puts newCursor just after the last digit that was left of the cursor. With
                    // "1391" and the cursor at 4, all 4 digits count, the text becomes "139 1" and
                    // the cursor moves to 5.
                    if (i < digitsBeforeCursor) {
                        newCursor = formatted.length();
                    }
                }
                // Rewrites only when the text changed, so an already formatted text causes no
                // further edit.
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    // The replace moves the cursor, so the cursor is set back after the same
                    // digits.
                    phoneEditText.setSelection(newCursor);
                }
            }
        });
    }

    /**
     * The phone number of the field given to addPhoneFormatter, without its spaces.
     */
    public String getPlainText() {
        // Strips only spaces, which are the only characters the formatter adds.
        return phoneEditText.getText().toString().replace(" ", "");
    }

    /**
     * While the phone field holds a complete number the send-code label is clickable and
     * highlighted; otherwise it is greyed out and not clickable. Paused by setSuspended(true).
     */
    public void bindNextButtonColor(EditText phoneEditText, final TextView sendCodeView, final Context context) {
        // Applies the state once at bind time, because the watcher reacts only to later edits.
        updateSendCodeView(phoneEditText.getText(), sendCodeView, context);
        phoneEditText.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // While suspended, edits leave the label alone. setSuspended(false) does not
                // re-apply the state; that happens on the next edit.
                if (!suspended) {
                    updateSendCodeView(s, sendCodeView, context);
                }
            }
        });
    }

    private void updateSendCodeView(CharSequence phone, TextView sendCodeView, Context context) {
        // Compares the raw length with 13, which matches a formatted 11-digit number; 11 digits
        // without the two spaces do not count.
        boolean complete = phone.length() == PHONE_FORMATTED_LENGTH;
        sendCodeView.setClickable(complete);
        sendCodeView.setTextColor(ContextCompat.getColor(context, complete ? R.color.color_1AE2D4 : R.color.color_CEDBF5));
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void clearText(EditText editText) {
        editText.setText("");
    }

    /**
     * Switches the field between hidden and shown password. The icon is selected while the
     * password is shown.
     */
    public void togglePasswordVisibility(EditText editText, ImageView icon) {
        // The current method decides: a password transformation means the text is hidden, so this
        // toggle shows it.
        boolean show = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        icon.setSelected(show);
        // Keeps the cursor at the end of the text so typing goes on after the last character.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Gives empty before and on callbacks, so each watcher here overrides only afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
