package com.jalnodex.mall.activity;

import android.content.DialogInterface;

import java.util.HashMap;

/**
 * Stores the picked province and moves on to the city dialog.
 */
class AddressProvinceDialogListener
        implements DialogInterface.OnClickListener {
    final HPQQWriteAddressInfoActivity activity;

    AddressProvinceDialogListener(HPQQWriteAddressInfoActivity hpqqWriteAddressInfoActivity) {
        this.activity = hpqqWriteAddressInfoActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // paramInt is the tapped row and must index into provinces.
        HashMap<String, Object> localHashMap = this.activity.provinces.get(paramInt);
        // Concatenating with "" turns a missing key into the text "null" instead of throwing.
        this.activity.provinceId = ("" + localHashMap.get("provinceid"));
        this.activity.provinceName = ("" + localHashMap.get("cityname"));
        this.activity.provinceDialog.dismiss();
        this.activity.showDialog(2);
    }
}
