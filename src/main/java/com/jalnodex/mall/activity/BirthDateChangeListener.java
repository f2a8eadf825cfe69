/*
 * Copies each date picked in the birth date picker into the account birth activity. It warns when
 * the chosen year is not earlier than the current one, then asks the activity to recompute the
 * constellation and age.
 */
package com.jalnodex.mall.activity;

import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

class BirthDateChangeListener implements DatePicker.OnDateChangedListener {

    final HPAccountBirthActivity activity;

    BirthDateChangeListener(HPAccountBirthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

        activity.year = year;
        // DatePicker months are zero-based, so one is added: a March pick arrives as 2 and is
        // stored as 3.
        activity.month = monthOfYear + 1;
        activity.dayOfMonth = dayOfMonth;

        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int pickedYear = view.getYear();
        // A year equal to the current year also warns, even when the chosen day has already
        // passed.
        if (pickedYear >= currentYear) {
            Toast.makeText(activity.context, "年龄不能小于0岁", Toast.LENGTH_SHORT).show();
        }

        activity.updateConstellation(monthOfYear + 1, dayOfMonth);
        activity.updateAge(year, monthOfYear + 1, dayOfMonth);
    }

}
