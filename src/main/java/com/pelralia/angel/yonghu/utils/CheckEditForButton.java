package com.pelralia.angel.yonghu.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the fields of a form: the form's button is enabled only while all of them hold text,
 * and the listener is told the result each time a field changes.
 */
public class CheckEditForButton {

    public interface EditTextChangeListener {
        void onValidChanged(boolean isValid);
    }

    private final Button button;
    private EditText[] editTexts = new EditText[0];
    private EditTextChangeListener listener;

    public CheckEditForButton(Button button) {
        this.button = button;
    }

    public void bindEditTexts(EditText... editTexts) {
        this.editTexts = editTexts;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyListener();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        notifyListener();
    }

    /**
     * Sets the listener and reports the current state to it at once.
     */
    public void setListener(EditTextChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    /**
     * Enables the button only while every field holds text, and tells the listener.
     */
    private void notifyListener() {
        boolean valid = true;
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                valid = false;
            }
        }
        button.setEnabled(valid);
        if (listener != null) {
            listener.onValidChanged(valid);
        }
    }
}
