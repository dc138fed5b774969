// Stand-in for Android-PickerView 4.x: called after a picker was dismissed; the argument is the
// picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
