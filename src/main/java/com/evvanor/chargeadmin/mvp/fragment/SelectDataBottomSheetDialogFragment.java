/*
 * A bottom sheet for picking a time. build() hands the Builder to a new fragment. onCreateView
 * inflates the given layout and adds one NumberPicker, and optionally a unit label, for each field
 * enabled in type. returnData reads the pickers into a copy of the initial date, limits the result
 * to the range, and passes it to the listener. setDate, setRangDate, setLayoutRes and setType must
 * all be called before the sheet is shown, because onCreateView reads their values directly.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.evvanor.chargeadmin.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择框：布局由 setLayoutRes 给出，其中 @id/timepicker 里按 setType 放年、月、日、时、分、秒
 * 的滚轮。returnData() 把滚轮上的时间（限在 setRangDate 的范围内）报给 OnTimeSelectListener。
 */
public class SelectDataBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Index i means the same unit in FIELDS, LABELS, MIN_VALUES, MAX_VALUES, the type flags and
     * pickers: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN_VALUES = {0, 0, 1, 0, 0, 0};
    /**
     * The year bounds come from the range instead. Day allows up to 31 in every month, and
     * returnData lowers it to the month's length.
     */
    private static final int[] MAX_VALUES = {0, 11, 31, 23, 59, 59};

    private Builder builder;
    /*年、月、日、时、分、秒的滚轮，没显示的为 null*/
    private NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(builder.layoutRes, container, false);
        // customLayout runs before any picker is added, so it sees only the inflated layout.
        builder.customListener.customLayout(view);
        LinearLayout timepicker = view.findViewById(R.id.timepicker);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) continue;
            // A final copy of the index for the formatter to capture.
            final int field = i;
            NumberPicker picker = new NumberPicker(getContext());
            // 年份只能在范围内选，月份按 Calendar 从 0 起，显示时加 1
            picker.setMinValue(field == 0 ? builder.startDate.get(Calendar.YEAR) : MIN_VALUES[field]);
            picker.setMaxValue(field == 0 ? builder.endDate.get(Calendar.YEAR) : MAX_VALUES[field]);
            // The picker shows the initial date's value for its unit. The month picker holds
            // Calendar's zero-based month, so March is stored as 2.
            picker.setValue(builder.date.get(FIELDS[field]));
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Example: for the month picker, value 2 with centerLabel false shows "3月".
                    // With centerLabel true it shows "3" and the label sits beside the picker.
                    return (field == 1 ? value + 1 : value) + (builder.centerLabel ? "" : LABELS[field]);
                }
            });
            timepicker.addView(picker);
            pickers[field] = picker;
            // 单位只显示一次，放在滚轮的右边
            if (builder.centerLabel) {
                TextView label = new TextView(getContext());
                label.setText(LABELS[field]);
                timepicker.addView(label);
            }
        }
        return view;
    }

    /**
     * 读取滚轮上的时间，回调 onTimeSelect。日超出当月天数时取当月最后一天；有日期滚轮时，早于或晚于范围取范围的起止时间。
     */
    public void returnData() {
        // A copy, so the initial date is untouched, and units without a picker keep their initial
        // values.
        Calendar calendar = (Calendar) builder.date.clone();
        int day = pickers[2] != null ? pickers[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        // Day is parked at 1 before the month changes, so a lenient Calendar cannot roll over.
        // Example: starting on Jan 31 and picking February would otherwise resolve to early March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2 && pickers[i] != null) {
                calendar.set(FIELDS[i], pickers[i].getValue());
            }
        }
        // Restores the picked day, capped at the month's length. Picking 31 in April gives April
        // 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // 范围只限日期，只有时、分、秒的滚轮时不限
        boolean dateShown = builder.type[0] || builder.type[1] || builder.type[2];
        if (dateShown && calendar.before(builder.startDate)) {
            // Passes the range's own start Calendar rather than a copy. The end case below does
            // the same.
            calendar = builder.startDate;
        } else if (dateShown && calendar.after(builder.endDate)) {
            calendar = builder.endDate;
        }
        builder.timeSelectListener.onTimeSelect(calendar.getTime());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public static class Builder {
        private OnTimeSelectListener timeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type;
        private boolean centerLabel;

        public Builder(Context context, OnTimeSelectListener timeSelectListener) {
            this.timeSelectListener = timeSelectListener;
        }

        /**
         * 滚轮初始显示的时间
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The range sets the year picker's bounds and the limits returnData applies.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * @param layoutRes      弹框布局，须有放滚轮的 @id/timepicker
         * @param customListener 布局建好后回调，用来设置布局里的按钮
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /**
         * @param type 依次为年、月、日、时、分、秒是否显示
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * @param centerLabel true 时单位只在滚轮右边显示一次，false 时每一项都带单位
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public SelectDataBottomSheetDialogFragment build() {
            SelectDataBottomSheetDialogFragment fragment = new SelectDataBottomSheetDialogFragment();
            fragment.builder = this;
            return fragment;
        }
    }
}
