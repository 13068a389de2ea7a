// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.picker_view.builder;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import ygg.supper.picker_view.listener.OnTimeSelectChangeListener;
import ygg.supper.picker_view.listener.OnTimeSelectListener;
import ygg.supper.picker_view.view.TimePickerView;

/**
 * Sets up a {@link TimePickerView}.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public OnTimeSelectChangeListener changeListener;
    public View.OnClickListener cancelListener;
    /** Which of year, month, day, hour, minute, second have a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date = Calendar.getInstance();
    public boolean dialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** The date shown when the picker opens. */
    public TimePickerBuilder setDate1(Calendar date) {
        this.date = date;
        return this;
    }

    /** true: shown in the middle of the screen; false: at its bottom. */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    /** Number of rows a wheel shows; the wheels here always show three. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** Row spacing of the wheels; the wheels here use the system spacing. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** Fading of the outer rows; the wheels here use the system look. */
    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
