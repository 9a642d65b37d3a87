// Stand-in for jzxiang TimePickerDialog, written for this app's calls.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A bottom dialog with one NumberPicker per column of the type (year, month, day, hour, minute).
 * The sure button reports the shown time, clamped to [min, max], to the callback and closes the
 * dialog. Columns the type hides keep the start time's value; seconds are zero.
 */
public class TimePickerDialog extends DialogFragment {
    private Builder config;
    private NumberPicker year, month, day, hour, minute;
    private final Calendar start = Calendar.getInstance();

    public TimePickerDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) {
            config = new Builder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(config.cancelString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(config.title);
        title.setTextColor(Color.DKGRAY);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(config.sureString);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        start.setTimeInMillis(clamp(config.current != null ? config.current : System.currentTimeMillis()));
        Calendar min = calendar(config.minMillis());
        Calendar max = calendar(config.maxMillis());
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        Type type = config.type;
        if (type.year) year = column(wheels, min.get(Calendar.YEAR), max.get(Calendar.YEAR), start.get(Calendar.YEAR), config.yearText);
        if (type.month) month = column(wheels, 1, 12, start.get(Calendar.MONTH) + 1, config.monthText);
        if (type.day) day = column(wheels, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH), config.dayText);
        if (type.hour) hour = column(wheels, 0, 23, start.get(Calendar.HOUR_OF_DAY), config.hourText);
        if (type.minute) minute = column(wheels, 0, 59, start.get(Calendar.MINUTE), config.minuteText);
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (day == null) return;
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year != null ? year.getValue() : start.get(Calendar.YEAR),
                        month != null ? month.getValue() - 1 : start.get(Calendar.MONTH), 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        if (year != null) year.setOnValueChangedListener(fixDays);
        if (month != null) month.setOnValueChangedListener(fixDays);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /** The time the wheels show now, clamped to the allowed range. */
    public long getCurrentMillSeconds() {
        if (year == null && month == null && day == null && hour == null && minute == null) {
            return start.getTimeInMillis();
        }
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (year != null) c.set(Calendar.YEAR, year.getValue());
        if (month != null) c.set(Calendar.MONTH, month.getValue() - 1);
        int dayOfMonth = day != null ? day.getValue() : start.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (hour != null) c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        if (minute != null) c.set(Calendar.MINUTE, minute.getValue());
        return clamp(c.getTimeInMillis());
    }

    private void sureClicked() {
        long millis = getCurrentMillSeconds();
        if (config.callback != null) {
            config.callback.onDateSet(this, millis);
        }
        dismiss();
    }

    private long clamp(long millis) {
        return Math.max(config.minMillis(), Math.min(config.maxMillis(), millis));
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private TextView barText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(config.themeColor);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker column(LinearLayout parent, int min, int max, int value, String unit) {
        // Each column is a platform NumberPicker followed by a separate unit label, where the
        // library draws its own wheel views.
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(config.cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gains setTextColor and setTextSize only at API 29, so on older devices the
        // selector colour and text size options have no effect here, unlike the library, whose
        // wheels apply them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(config.selectorColor);
            if (config.textSize > 0) picker.setTextSize(config.textSize * getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(picker);
        TextView label = new TextView(getActivity());
        label.setText(unit);
        // The normal colour only tints these unit labels here, while in the library it colours the
        // unselected wheel items.
        label.setTextColor(config.normalColor);
        parent.addView(label);
        return picker;
    }

    public static class Builder {
        private OnDateSetListener callback;
        private Type type = Type.ALL;
        private String title = "";
        private String sureString = "确定";
        private String cancelString = "取消";
        private String yearText = "年", monthText = "月", dayText = "日", hourText = "时", minuteText = "分";
        private boolean cyclic = true;
        private Long min, max, current;
        private int themeColor = 0xFFE60012;
        private int normalColor = 0xFF999999;
        private int selectorColor = 0xFF404040;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            this.callback = listener;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setSureStringId(String sure) {
            this.sureString = sure;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            this.cancelString = cancel;
            return this;
        }

        public Builder setYearText(String text) {
            this.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            this.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            this.dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            this.hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            this.minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            this.min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            this.max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            this.current = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.textSize = size;
            return this;
        }

        /** Unset minimum: now. Unset maximum: 30 years after the minimum. */
        long minMillis() {
            return min != null ? min : System.currentTimeMillis();
        }

        long maxMillis() {
            if (max != null) return Math.max(max, minMillis());
            Calendar c = calendar(minMillis());
            c.add(Calendar.YEAR, 30);
            return c.getTimeInMillis();
        }

        /** A new dialog with a copy of the options set so far. */
        public TimePickerDialog build() {
            Builder copy = new Builder();
            copy.callback = callback;
            copy.type = type;
            copy.title = title;
            copy.sureString = sureString;
            copy.cancelString = cancelString;
            copy.yearText = yearText;
            copy.monthText = monthText;
            copy.dayText = dayText;
            copy.hourText = hourText;
            copy.minuteText = minuteText;
            copy.cyclic = cyclic;
            copy.min = min;
            copy.max = max;
            copy.current = current;
            copy.themeColor = themeColor;
            copy.normalColor = normalColor;
            copy.selectorColor = selectorColor;
            copy.textSize = textSize;
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = copy;
            return dialog;
        }
    }
}
