/*
 * Builds its whole layout in code in onCreate: two platform date pickers under labels, then a
 * confirm button. On confirm, dayOf reads each picker into a Calendar at midnight and the end
 * Calendar is moved to the last millisecond of its day. Both Calendars and their millisecond
 * values go to the listener if one is set. The dialog stays open until the caller dismisses it.
 */
package com.pritavan.medickeeper.view.datepickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A dialog to pick a first and a last day. Confirming calls the listener once with the start of
 * the first day and the end of the last day; the caller dismisses the dialog.
 */
public class DatePicker extends Dialog {
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * Created in onCreate, so both pickers are null until the dialog has been shown.
     */
    private android.widget.DatePicker startPicker;
    private android.widget.DatePicker endPicker;

    public DatePicker(Context context) {
        super(context);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择日期");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView startLabel = new TextView(getContext());
        startLabel.setText("开始日期");
        startPicker = new android.widget.DatePicker(getContext());
        TextView endLabel = new TextView(getContext());
        endLabel.setText("结束日期");
        endPicker = new android.widget.DatePicker(getContext());
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar start = dayOf(startPicker);
                Calendar end = dayOf(endPicker);
                // Example: a last day of 10 March becomes 11 March 00:00 here, then 10 March
                // 23:59:59.999 after the next line. Adding a calendar day rather than a fixed
                // 86400000 ms keeps this right on days with a clock change.
                end.add(Calendar.DAY_OF_MONTH, 1);
                end.add(Calendar.MILLISECOND, -1);
                if (onDateSelectedListener != null) {
                    // The listener receives the same Calendar objects it may keep or change, plus
                    // their millisecond values taken at this moment.
                    onDateSelectedListener.onDateSelected(DatePicker.this, start, start.getTimeInMillis(), end, end.getTimeInMillis());
                }
            }
        });
        layout.addView(startLabel);
        layout.addView(startPicker);
        layout.addView(endLabel);
        layout.addView(endPicker);
        layout.addView(confirm);
        setContentView(layout);
    }

    /**
     * 00:00 of the picker's day.
     */
    private static Calendar dayOf(android.widget.DatePicker picker) {
        Calendar day = Calendar.getInstance();
        // Without clear, the new Calendar would keep the current hour, minute, second and
        // millisecond, which set(year, month, day) leaves alone. The month is zero-based in both
        // the picker and Calendar.
        day.clear();
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return day;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(DatePicker picker, Calendar startDate, long startMillis, Calendar endDate, long endMillis);
    }
}
