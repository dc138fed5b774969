// Stand-in for Android-PickerView 4.x (wheelview module): an item that gives the text a picker
// wheel shows for it. Items that do not implement it are shown with toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
