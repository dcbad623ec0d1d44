/* Stand-in for Android-PickerView's TimePickerBuilder (library not served by any registry here): builds a DatePickerDialog
   with the start date, the range, the button texts and the outside-tap rule; its confirm button passes the picked day
   (at 00:00) to the listener. */
package com.bigkoo.pickerview.builder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stores the button texts, start date, range and outside-tap flag, then build turns them into a
 * platform DatePickerDialog wrapped in a TimePickerView; confirming passes the picked day at 00:00
 * to the listener. The label, cyclic, text-size and colour setters ignore their arguments, unlike
 * the library, which applies them to its wheel picker.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String cancelText = "取消";
    private String submitText = "确定";
    private boolean outSideCancelable = true;
    private Calendar date = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    // The dialog always picks year, month and day (the only type the code asks for) and keeps Android's own look.
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerView build() {
        DatePickerDialog dialog = new DatePickerDialog(context);
        DatePicker picker = dialog.getDatePicker();
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, (d, which) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            listener.onTimeSelect(picked.getTime(), picker);
        });
        return new TimePickerView(dialog);
    }
}
