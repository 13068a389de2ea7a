// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.picker_view.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

import ygg.supper.picker_view.builder.TimePickerBuilder;

/**
 * Wheels for year, month, day, hour, minute and second (those the builder's type asks for).
 * 确定 reports the date to the listener together with the view the picker was shown for.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final TimePickerBuilder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;
    private View shownFor;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = PickerDialog.wheel(builder.context);
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                fitDays();
                if (builder.changeListener != null) {
                    builder.changeListener.onTimeSelectChanged(selected());
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setRange(0, 1900, 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        int blue = 0xFF057DFF;
        dialog = PickerDialog.create(builder.context, "", Color.BLACK, blue, blue, 17, 0xFFD5D5D5,
                builder.dialog, row, builder.cancelListener,
                v -> builder.listener.onTimeSelect(selected(), shownFor));
    }

    /** Opens the picker at the builder's date; v is handed back with the chosen date. */
    public void show(View v) {
        shownFor = v;
        Calendar date = builder.date;
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        for (int i = 2; i < FIELDS.length; i++) {
            wheels[i].setValue(date.get(FIELDS[i]));
        }
        dialog.show();
    }

    private void setRange(int index, int min, int max) {
        NumberPicker wheel = wheels[index];
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> value + UNITS[index]);
    }

    /** Limits the day wheel to the days of the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date selected() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        return date.getTime();
    }
}
