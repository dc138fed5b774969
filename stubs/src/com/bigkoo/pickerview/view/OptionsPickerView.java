// Stand-in for Android-PickerView 4.x: a picker of one to three linked wheels. The second wheel
// lists the sub-items of the first wheel's item, the third those of the second's; when an upper
// wheel turns, the lower ones get the new lists and keep their position where it still exists.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        View custom = inflateCustomLayout();
        ViewGroup container = findWheelContainer(custom, "optionspicker");
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel(container, "options" + (i + 1), i);
        }
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkSecond();
            }
        });
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkThird();
            }
        });
        callCustomListener(custom);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** The lists of the three wheels; a null list leaves its wheel out. Starts at the first items. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items2 = options2Items;
        items3 = options3Items;
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        wheels[0].setItems(texts(options1Items));
        wheels[0].setCurrentItem(0);
        linkSecond();
        wheels[1].setCurrentItem(0);
        linkThird();
        wheels[2].setCurrentItem(0);
    }

    private void linkSecond() {
        if (items2 != null) {
            wheels[1].setItems(texts(itemAt(items2, wheels[0].getCurrentItem())));
        }
        linkThird();
    }

    private void linkThird() {
        if (items3 != null) {
            List<List<T>> group = itemAt(items3, wheels[0].getCurrentItem());
            wheels[2].setItems(texts(group == null ? null : itemAt(group, wheels[1].getCurrentItem())));
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    /** Hands the wheels' positions to the select listener (0 for a wheel not in use). */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    items2 != null ? wheels[1].getCurrentItem() : 0,
                    items3 != null ? wheels[2].getCurrentItem() : 0, null);
        }
    }
}
