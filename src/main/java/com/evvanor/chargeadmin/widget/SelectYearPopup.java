/*
 * Wraps a bottom-sheet picker fragment set to show only the year column, and passes the confirmed
 * year to an optional listener. The constructor builds the fragment once with a custom layout
 * whose confirm and cancel views are wired here; show then displays it through a FragmentManager.
 * Because the listener field is read at selection time rather than build time, it can be attached
 * at any point before the user confirms.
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

public class SelectYearPopup {
    private SelectDataBottomSheetDialogFragment pickerFragment;
    public OnDateSelectListener dateSelectListener;
    private Context context;

    public SelectYearPopup(Context context) {
        this.context = context;
        initPicker();
    }

    private void initPicker() {
        Calendar calendarSelect = Calendar.getInstance();
        /**
         * 设置时间显示范围
         */
        Calendar calendarStart = Calendar.getInstance();
        // Years before 2000 cannot be chosen.
        calendarStart.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The range ends at the current moment, since the three-argument set keeps the time of day
        // from getInstance.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));


        pickerFragment = new SelectDataBottomSheetDialogFragment.Builder(context, new SelectDataBottomSheetDialogFragment.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (dateSelectListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    // Only the year reaches the listener, taken from the Calendar built from the
                    // picked Date.
                    dateSelectListener.onDateSelected(year);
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
                                // The field is already assigned when a click arrives, because
                                // build returns before the sheet can be shown; confirm requests
                                // the data, then closes.
                                pickerFragment.returnData();
                                pickerFragment.dismiss();
                            }
                        });
                        v.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the sheet without the returnData step that confirm
                                // performs.
                                pickerFragment.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .isCenterLabel(false)
                .build();
    }

    public interface OnDateSelectListener {
        /**
         * Receives the full four-digit year from Calendar.YEAR.
         */
        public void onDateSelected(int year);
    }

    /**
     * 调用show,将popup显示出来
     *
     * @param fragMgr
     * @param tag
     * @return 当前popup
     */
    public SelectYearPopup show(FragmentManager fragMgr, String tag) {
        // The constructor normally fills pickerFragment, so this guard only covers a null result
        // from build.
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
    public SelectYearPopup setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
        return this;
    }
}
