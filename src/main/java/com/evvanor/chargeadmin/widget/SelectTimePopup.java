/*
 * Wraps a bottom-sheet picker fragment set to show only hour, minute and second, and passes the
 * confirmed Date to an optional listener. The fragment is built once in the constructor with a
 * custom layout whose confirm and cancel views are wired here; show then displays it through a
 * FragmentManager. The listener field is read when a selection arrives, not when the picker is
 * built, so it can be set before or after show.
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

public class SelectTimePopup {
    private SelectDataBottomSheetDialogFragment pickerFragment;
    public OnDateSelectListener dateSelectListener;
    private Context context;

    public SelectTimePopup(Context context) {
        this.context = context;
        initPicker();
    }

    private void initPicker() {
        Calendar calendarSelect = Calendar.getInstance();
        /**
         * 设置时间显示范围
         */
        Calendar calendarStart = Calendar.getInstance();
        // The lower bound of the selectable range is fixed in the year 2000.
        calendarStart.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // set with three arguments keeps the hour, minute and second from getInstance, so the
        // upper bound is the moment the popup is built.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));


        pickerFragment = new SelectDataBottomSheetDialogFragment.Builder(context, new SelectDataBottomSheetDialogFragment.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Without a listener a confirmed selection is simply dropped.
                if (dateSelectListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    dateSelectListener.onDateSelected(date);
                }
            }
        })
                .setDate(calendarSelect)
                .setRangDate(calendarStart, endDate)
                .setLayoutRes(R.layout.pop_bottom_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.mTvPositive).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This click runs only after build has returned and pickerFragment
                                // is assigned, so the field is set by then; confirm asks the
                                // picker for its data before closing.
                                pickerFragment.returnData();
                                pickerFragment.dismiss();
                            }
                        });
                        v.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only closes the sheet and skips the returnData step that
                                // confirm performs.
                                pickerFragment.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, true})// 只显示时、分、秒
                .isCenterLabel(false)
                .build();
    }

    public interface OnDateSelectListener {
        void onDateSelected(Date date);
    }

    /**
     * 调用show,将popup显示出来
     *
     * @param fragMgr
     * @param tag
     * @return 当前popup
     */
    public SelectTimePopup show(FragmentManager fragMgr, String tag) {
        // pickerFragment is built in the constructor, so this guard only matters if that build
        // returned null.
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
    public SelectTimePopup setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
        return this;
    }
}
