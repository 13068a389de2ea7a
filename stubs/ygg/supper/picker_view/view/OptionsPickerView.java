// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.picker_view.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import ygg.supper.picker_view.builder.OptionsPickerBuilder;
import ygg.supper.wheel.interfaces.IPickerViewData;

/**
 * Three linked wheels: the second shows the options under the first wheel's choice, the third those
 * under the second's. 确定 reports the three positions to the listener.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private final Dialog dialog;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        wheel1 = wheel();
        wheel2 = wheel();
        wheel3 = wheel();
        LinearLayout wheels = new LinearLayout(builder.context);
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2, wheel3}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird());
        dialog = PickerDialog.create(builder.context, builder.titleText, builder.titleColor, builder.submitColor,
                builder.cancelColor, builder.subCalSize, builder.dividerColor, false, wheels, null,
                v -> builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v));
    }

    /** The options of each level; options2 and options3 may be null for fewer wheels. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel2.setVisibility(options2 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        wheel3.setVisibility(options3 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        PickerDialog.setItems(wheel1, texts(options1));
        fillSecond();
    }

    public void show() {
        dialog.show();
    }

    private void fillSecond() {
        PickerDialog.setItems(wheel2, texts(child(options2, wheel1.getValue())));
        fillThird();
    }

    private void fillThird() {
        PickerDialog.setItems(wheel3, texts(child(child(options3, wheel1.getValue()), wheel2.getValue())));
    }

    private static <E> E child(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private NumberPicker wheel() {
        NumberPicker wheel = PickerDialog.wheel(builder.context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }
}
