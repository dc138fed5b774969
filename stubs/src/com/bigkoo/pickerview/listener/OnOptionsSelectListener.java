// Stand-in for Android-PickerView 4.x: receives the wheel positions when OptionsPickerView's
// returnData() is called. Positions of wheels that are not in use are 0.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
