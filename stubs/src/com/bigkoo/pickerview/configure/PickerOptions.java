// Stand-in for Android-PickerView 4.x: the settings a builder collects and hands to the picker
// view it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** Where the picker is shown; null means the activity's content view. */
    public ViewGroup decorView;
    public int layoutRes;
    public CustomListener customListener;
    /** A tap outside the picker's layout dismisses it. */
    public boolean outSideCancelable = true;

    // Wheel look. The outer-row text and divider colours have no setter the app calls and keep
    // these defaults.
    public int bgColorWheel = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    /** In dp. */
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    /** Per wheel, in px: options use the first three, time all six. */
    public int[] textXOffset = new int[6];
    public String[] labels = {"", "", "", "", "", ""};
    public boolean isCenterLabel = true;

    // Time picker: which of year, month, day, hour, minute, second have a wheel.
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
