// Stand-in for Android-PickerView 4.x: called once with the caller's custom layout (set with
// setLayoutRes) after it is inflated, so the caller can wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
