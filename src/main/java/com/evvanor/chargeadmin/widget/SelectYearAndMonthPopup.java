/*
 * Wraps a bottom-sheet picker fragment set to show only year and month, and passes the confirmed
 * choice to an optional listener as a year and a 1-based month. The fragment is built once in the
 * constructor with a custom layout whose confirm and cancel views are wired here, and show
 * displays it through a FragmentManager. The listener is read when a selection arrives, so it can
 * be attached after construction or even after show.
 */
package com.evvanor.chargeadmin.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.mvp.fragment.SelectDataBottomSheetDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class SelectYearAndMonthPopup {
    private SelectDataBottomSheetDialogFragment pickerFragment;
    public OnDateSelectListener dateSelectListener;
    private Context context;

    public SelectYearAndMonthPopup(Context context) {
        this.context = context;
        initPicker();
    }

    private void initPicker() {
        Calendar calendarSelect = Calendar.getInstance();
        /**
         * 设置时间显示范围
         */
        Calendar calendarStart = Calendar.getInstance();
        // The selectable range starts in the year 2000.
        calendarStart.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Re-setting year, month and day from the same instance keeps its current time of day, so
        // the range ends at the moment of construction.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));


        pickerFragment = new SelectDataBottomSheetDialogFragment.Builder(context, new SelectDataBottomSheetDialogFragment.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (dateSelectListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; a date in March has
                    // MONTH 2 and is reported as 3.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    dateSelectListener.onDateSelected(year, month);
                }
            }
        })
                .setDate(calendarSelect)
                .setRangDate(calendarStart, endDate)
                .setLayoutRes(R.layout.fragment_dialog_bottom_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.mTvPositive).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // pickerFragment is assigned once build returns, before any click
                                // can arrive; confirm requests the picker's data and then closes
                                // it.
                                pickerFragment.returnData();
                                pickerFragment.dismiss();
                            }
                        });
                        v.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only closes the sheet, skipping the returnData step.
                                pickerFragment.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .isCenterLabel(false)
                .build();
    }

    public interface OnDateSelectListener {
        /**
         * Receives the year and the month already shifted to the 1 to 12 range.
         */
        public void onDateSelected(int year, int month);
    }

    /**
     * 调用show,将popup显示出来
     *
     * @param fragMgr
     * @param tag
     * @return 当前popup
     */
    public SelectYearAndMonthPopup show(FragmentManager fragMgr, String tag) {
        // Returns without showing only if the constructor's build left the field null.
        if (pickerFragment == null) return this;
        pickerFragment.show(fragMgr, tag);
        return this;
    }

    /**
     * 设置选择回调
     *
     * @param dateSelectListener
     * @return
     */
    public SelectYearAndMonthPopup setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
        return this;
    }
}
