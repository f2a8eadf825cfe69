/*
 * Handles a tap in the city list by copying that row's id and name into the activity, closing the
 * city dialog and asking the activity for dialog 3.
 */
package com.jalnodex.mall.activity;

import android.content.DialogInterface;

import java.util.HashMap;

class AddressCityDialogListener
        implements DialogInterface.OnClickListener {
    final HPQQWriteAddressInfoActivity activity;

    AddressCityDialogListener(HPQQWriteAddressInfoActivity hpqqWriteAddressInfoActivity) {
        this.activity = hpqqWriteAddressInfoActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, Object> city = this.activity.cities.get(which);
        // The id is read from the row's "proviceid" key; concatenating with "" turns a missing
        // entry into the text "null" rather than a null reference.
        this.activity.cityId = ("" + city.get("proviceid"));
        this.activity.cityName = ("" + city.get("cityname"));
        this.activity.cityDialog.dismiss();
        this.activity.showDialog(3);
    }
}
