/*
 * Two-picker dialog for a pickup time: the first picker shows day labels from a resource array,
 * the second 48 half-hour slots. On confirm the day picker value is added to today as a day offset
 * and joined with the chosen slot text.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择取件时间：今天、明天或后天的某个半点，回调 "yyyy-MM-dd HH:mm"
 */
public class ChooseMailingTimeDialog extends BaseDialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    private NumberPicker mNpDay;
    private NumberPicker mNpTime;
    private String[] times;

    public static ChooseMailingTimeDialog newInstance() {
        return new ChooseMailingTimeDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picker;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.choose_mailing_time);
        mNpDay = view.findViewById(R.id.np_first);
        mNpTime = view.findViewById(R.id.np_second);
        times = new String[48];
        for (int i = 0; i < times.length; i++) {
            // Slot i is hour i / 2 and minute 0 or 30, so index 0 is 00:00, index 19 is 09:30 and
            // index 47 is 23:30.
            times[i] = String.format(Locale.CHINA, "%02d:%02d", i / 2, i % 2 * 30);
        }
        setValues(mNpDay, getResources().getStringArray(R.array.mailing_days));
        setValues(mNpTime, times);
        // 默认选中当前时间之后的第一个半点，今天已没有时再选明天的第一个
        Calendar now = Calendar.getInstance();
        // Example: at 14:40, 14 * 2 + 40 / 30 + 1 = 30, giving day 0 and slot 30, which is 15:00;
        // at 23:45 the result is 48, giving day 1 and slot 0.
        int next = now.get(Calendar.HOUR_OF_DAY) * 2 + now.get(Calendar.MINUTE) / 30 + 1;
        mNpDay.setValue(next / times.length);
        mNpTime.setValue(next % times.length);
    }

    @Override
    protected void onConfirm() {
        OnTimeSelectedListener listener = getListener(OnTimeSelectedListener.class);
        if (listener != null) {
            Calendar day = Calendar.getInstance();
            // Adding days through Calendar carries over month and year ends.
            day.add(Calendar.DAY_OF_YEAR, mNpDay.getValue());
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
            listener.onTimeSelected(date + " " + times[mNpTime.getValue()]);
        }
    }
}
