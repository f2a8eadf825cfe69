/*
 * Handles a tap in the province list: stores that row's id and name in the activity, closes the
 * province dialog and asks the activity to show dialog 2.
 */
package com.jalnodex.mall.activity;

import android.content.DialogInterface;

import java.util.HashMap;

class AddressProvinceDialogListener
        implements DialogInterface.OnClickListener {
    final HPQQWriteAddressInfoActivity activity;

    AddressProvinceDialogListener(HPQQWriteAddressInfoActivity hpqqWriteAddressInfoActivity) {
        this.activity = hpqqWriteAddressInfoActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row and must index into provinces.
        HashMap<String, Object> province = this.activity.provinces.get(which);
        // Both values come from the same row map, the name from its "cityname" key; a missing
        // entry becomes the string "null".
        this.activity.provinceId = ("" + province.get("provinceid"));
        this.activity.provinceName = ("" + province.get("cityname"));
        this.activity.provinceDialog.dismiss();
        this.activity.showDialog(2);
    }
}
