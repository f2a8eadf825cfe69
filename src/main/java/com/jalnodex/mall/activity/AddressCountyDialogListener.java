/*
 * Handles a tap in the county list: stores the county's name and id, builds the display area from
 * the province, city and county picked so far, shows it in areaView and closes the dialog.
 */
package com.jalnodex.mall.activity;

import android.content.DialogInterface;

import java.util.HashMap;

class AddressCountyDialogListener
        implements DialogInterface.OnClickListener {
    final HPQQWriteAddressInfoActivity activity;

    AddressCountyDialogListener(HPQQWriteAddressInfoActivity hpqqWriteAddressInfoActivity) {
        this.activity = hpqqWriteAddressInfoActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, Object> county = this.activity.counties.get(which);
        this.activity.countyName = ("" + county.get("cityname"));
        this.activity.countyId = ("" + county.get("provinceid"));
        // provinceId must already be set, since equals is called on it. Ids 2, 25, 27 and 32 give
        // city plus county, e.g. city "A" and county "B" give "A市B"; ids 33 and 34 give the city
        // name alone; any other id gives province, city and county.
        if ((this.activity.provinceId.equals("2")) || (this.activity.provinceId.equals("25")) || (this.activity.provinceId.equals("27")) ||
                (this.activity.provinceId.equals("32"))) {
            this.activity.area = String.format("%s市%s", this.activity.cityName, this.activity.countyName);
        } else if ((!this.activity.provinceId.equals("33")) && (!this.activity.provinceId.equals("34"))) {
            this.activity.area = String.format("%s省%s市%s", this.activity.provinceName, this.activity.cityName, this.activity.countyName);
        } else {
            this.activity.area = this.activity.cityName;
        }
        this.activity.areaView.setText(this.activity.area);
        this.activity.countyDialog.dismiss();
    }
}
