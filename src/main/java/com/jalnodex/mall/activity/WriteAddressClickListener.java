/*
 * Handles the address entry screen's controls: back closes it, the area row asks for dialog 1, and
 * save checks name, phone and detailed address in that order before writing ten values to
 * UserAddressPrefs and closing. Each failed check shows its own toast and stops, so later inputs
 * are not read. The area and the province, city and county ids and names come from the picker
 * dialog listeners, not from input fields.
 */
package com.jalnodex.mall.activity;

import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;
import com.jalnodex.mall.UserAddressPrefs;
import com.jalnodex.mall.util.NetworkUtils;

class WriteAddressClickListener implements View.OnClickListener {
    final HPQQWriteAddressInfoActivity activity;

    WriteAddressClickListener(HPQQWriteAddressInfoActivity hpqqWriteAddressInfoActivity) {
        this.activity = hpqqWriteAddressInfoActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.tv_back:
                this.activity.finish();
                break;
            case R.id.tv_save_addressinfo:
                // Each value is copied into the activity only when the checks before it passed, so
                // after a failed save the activity may still hold an earlier phone or address.
                this.activity.name = this.activity.nameInput.getText().toString();
                if (this.activity.name.equals("")) {
                    Toast.makeText(this.activity.context, "收件人的名字不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    this.activity.phone = this.activity.phoneInput.getText().toString();
                    if (this.activity.phone.equals("")) {
                        Toast.makeText(this.activity.context, "手机号码不能为空！", Toast.LENGTH_LONG).show();
                    } else if (NetworkUtils.isPhone(this.activity.phone)) {
                        if (!NetworkUtils.isValidPhone(this.activity.phone)) {
                            Toast.makeText(this.activity.context, "手机号码不正确！", Toast.LENGTH_SHORT).show();
                        } else {
                            this.activity.address = this.activity.addressInput.getText().toString();
                            if (this.activity.address.equals("")) {
                                Toast.makeText(this.activity.context, "详细地址不能为空不能为空！", Toast.LENGTH_LONG).show();
                            } else {
                                // Keys are used as written, including provnice and provnice_id;
                                // any reader of these preferences must use the same spellings.
                                UserAddressPrefs.saveAddressValue(this.activity.context, "name", this.activity.name);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "phone", this.activity.phone);
                                // area is saved as the activity holds it: the string last built by
                                // the county picker, or its earlier value if no county was picked.
                                UserAddressPrefs.saveAddressValue(this.activity.context, "area", this.activity.area);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "address", this.activity.address);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "provnice", this.activity.provinceName);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "provnice_id", this.activity.provinceId);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "city", this.activity.cityName);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "city_id", this.activity.cityId);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "county", this.activity.countyName);
                                UserAddressPrefs.saveAddressValue(this.activity.context, "county_id", this.activity.countyId);
                                Toast.makeText(this.activity.context, "保存成功", Toast.LENGTH_SHORT).show();
                                // The activity closes only after all ten values are saved and the
                                // success toast is queued.
                                this.activity.finish();
                            }
                        }
                    } else {
                        Toast.makeText(this.activity.context, "手机号码不正确！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.rl_select_area:
                this.activity.showDialog(1);
                break;
        }
    }
}
