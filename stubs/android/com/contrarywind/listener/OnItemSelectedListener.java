// Stands in for Android-PickerView 4.1.x (com.contrarywind wheelview): OnItemSelectedListener.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
