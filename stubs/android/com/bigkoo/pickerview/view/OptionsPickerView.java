// Stands in for Android-PickerView 4.1.x (com.bigkoo.pickerview): view.OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Up to three independent wheels (ids options1..options3); returnData() hands their rows to the listener. */
public class OptionsPickerView extends BasePickerView {
    private final WheelView[] wheels;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheels = findWheels("options1", "options2", "options3");
        customize();
    }

    public void setPicker(List<?> options1Items) {
        setNPicker(options1Items, null, null);
    }

    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheels[i].setItems(lists[i], null, options.isCenterLabel);
            wheels[i].setCurrentItem(0);
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), content);
        }
    }
}
