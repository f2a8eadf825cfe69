/*
 * Lets the member pick a province and a city on two wheels, mark the location as hidden, and
 * submit it. onCreate must run loadSavedAddress before setupWheels, because the wheel setup reads
 * the saved province index and secret flag. bindViews must also come before setupWheels. Provinces
 * come from AddressDb rows, shown by their cityname column, and change listeners built with this
 * activity watch both wheels. On done, collectFormData snapshots the checkbox and the two text
 * views into formData, and submitLocation sends province, city and the secret flag from that map.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.AddressDb;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.widget.selectlocation.ArrayWheelAdapter;
import com.jalnodex.mall.widget.selectlocation.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所在地区
 *
 */
public class HPAccountLocationActivity extends BaseActivity {
    Context context = null;
    /**
     * Overwritten by loadSavedAddress before the wheels read it, so the initial 1 only lasts until
     * then.
     */
    private int provinceIndex = 1;
    private String secretState = "0";
    private CheckBox secretCheckBox;

    private WheelView provinceWheel;

    /**
     * Static, so every instance of this activity shares it. collectFormData stores this value, not
     * the instance provinceIndex.
     */
    static int defaultProvinceIndex = 1;
    TextView provinceView;

    TextView cityView;
    WheelView cityWheel;
    AddressDb cityDataHelper;

    List<String> provinceNames;
    List<String> cityNames;
    String selectedProvince;
    String selectedCity;
    ArrayWheelAdapter provinceAdapter;
    ArrayWheelAdapter cityAdapter;

    Map<String, Object> formData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_account_location);
        context = HPAccountLocationActivity.this;
        loadSavedAddress();
        bindViews();
        setupWheels();
    }

    private void loadSavedAddress() {
        Map<String, Object> addressDetail = PreferenceHelper.loadPreferences("addr");
        // The saved map must hold a numeric provinceIndex. A missing entry throws
        // NullPointerException, and text such as abc throws NumberFormatException.
        this.provinceIndex = Integer.parseInt(addressDetail.get("provinceIndex")
                .toString());
        // An absent is_secret entry keeps the default "0".
        if (addressDetail.get("is_secret") != null) {
            this.secretState = addressDetail.get("is_secret").toString();
        }
    }

    private void bindViews() {
        findViewById(R.id.ll_back).setOnClickListener(clickListener);
        findViewById(R.id.ll_done).setOnClickListener(clickListener);

        provinceView = (TextView) findViewById(R.id.tv_province);
        cityView = (TextView) findViewById(R.id.tv_city);

        this.secretCheckBox = (CheckBox) findViewById(R.id.cb_secret);

        this.provinceWheel = (WheelView) findViewById(R.id.province);
        this.cityWheel = (WheelView) findViewById(R.id.city);
    }

    private void setupWheels() {
        // Only "0" and "3" change the box. Any other saved flag leaves the checkbox in its layout
        // state.
        if ("0".equals(secretState)) {
            this.secretCheckBox.setChecked(false);
        } else if ("3".equals(secretState)) {
            this.secretCheckBox.setChecked(true);
        }

        cityDataHelper = AddressDb.getInstance(context);

        ArrayList<HashMap<String, Object>> provinceList = cityDataHelper.getProvinces();
        this.provinceNames = new ArrayList<String>();

        // Names keep the row order of getProvinces, so wheel position i is province row i.
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames.add(provinceList.get(i).get("cityname").toString());
        }
        provinceWheel.setVisibleItems(5);
        provinceWheel.setCyclic(true);
        provinceAdapter = new ArrayWheelAdapter(provinceNames);
        provinceWheel.setAdapter(provinceAdapter);

        // The city wheel gets a visible count here but no adapter.
        cityWheel.setVisibleItems(5);

        // Add listeners
        provinceWheel.addChangingListener(new LocationProvinceChangeListener(this));
        cityWheel.addChangingListener(new LocationCityChangeListener(this));

        // The selection is set after the listeners are attached, so any change notification the
        // wheel raises for this index reaches them.
        provinceWheel.setCurrentItem(provinceIndex);
    }

    protected void collectFormData() {
        this.formData = new HashMap<String, Object>();
        // Checked maps to "3" and unchecked to "0", the same pair setupWheels reads back.
        if (this.secretCheckBox.isChecked()) {
            this.formData.put("is_secret", "3");
        } else {
            this.formData.put("is_secret", "0");
        }
        // Province and city come from the text views, not from the wheels, so they hold whatever
        // those views show at this moment.
        this.formData.put("province", this.provinceView.getText().toString());
        this.formData.put("city", this.cityView.getText().toString());
        // submitLocation does not send this entry. It only travels in formData.
        this.formData.put("provinceIndex", this.defaultProvinceIndex);
    }

    protected void submitLocation() {
        ApiParams apiReq = new ApiParams("http://api.shop.example/index.php", "haipin.AccountCenter.editLocation");
        apiReq.addParam("uid", PreferenceHelper.getUserField("uid"));
        // Reads the map with toString, so collectFormData must have run first, otherwise formData
        // is null.
        apiReq.addParam("province", this.formData.get("province").toString());
        apiReq.addParam("city", this.formData.get("city").toString());
        apiReq.addParam("is_secret", this.formData.get("is_secret").toString());
        JsonRequest req = new JsonRequest(apiReq.getUrl(), this.successListener,
                this.errorListener, apiReq.buildSignedParams(),
                apiReq.getTimeoutMs());
        HPApplication.getInstance().addToQueueWithTag(req, "haipin.AccountCenter.editLocation");
    }

    // All listeners
    private View.OnClickListener clickListener = new LocationClickListener(this);
    private Response.Listener<JSONObject> successListener = new LocationResponseListener(this);
    private Response.ErrorListener errorListener = new LocationErrorListener(this);
}
