/*
 * Narrows CheckText to a Button and EditTexts and passes the fields straight to bindTextViews, so
 * the same all-filled rule enables the button.
 */
package com.pelralia.angel.yonghu.utils;

import android.widget.Button;
import android.widget.EditText;

/**
 * CheckText for a form of EditTexts and its Button.
 */
public class CheckEditForButton extends CheckText {

    public interface EditTextChangeListener extends CheckText.EditTextChangeListener {
    }

    public CheckEditForButton(Button button) {
        super(button);
    }

    public void bindEditTexts(EditText... editTexts) {
        bindTextViews(editTexts);
    }
}
