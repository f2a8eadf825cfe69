package com.jalnodex.mall.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnodex.mall.AddressAdapter;
import com.jalnodex.mall.AddressDb;
import com.jalnodex.mall.R;
import com.jalnodex.mall.UserAddressPrefs;
import com.jalnodex.mall.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 填写收货地址
 */
public class HPQQWriteAddressInfoActivity extends BaseActivity {

	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	TextView areaView;

	String name;
	String phone;
	String address;
	String area;
	String provinceName;
	String provinceId;
	String cityName;
	String cityId;
	String countyName;
	String countyId;

	ArrayList<HashMap<String, Object>> provinces;
	ArrayList<HashMap<String, Object>> cities;
	ArrayList<HashMap<String, Object>> counties;

	Dialog provinceDialog;
	Dialog cityDialog;
	Dialog countyDialog;

	private View.OnClickListener clickListener = new WriteAddressClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpqq_write_address_info);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.img_back).setOnClickListener(clickListener);
		findViewById(R.id.tv_back).setOnClickListener(clickListener);
		findViewById(R.id.tv_save_addressinfo).setOnClickListener(clickListener);
		findViewById(R.id.rl_select_area).setOnClickListener(clickListener);
		nameInput = (EditText) findViewById(R.id.edit_name);
		phoneInput = (EditText) findViewById(R.id.edit_phone);
		addressInput = (EditText) findViewById(R.id.edit_address);
		areaView = (TextView) findViewById(R.id.tv_area);

		// 已保存的地址
		nameInput.setText(UserAddressPrefs.getAddressValue(context, "name"));
		phoneInput.setText(UserAddressPrefs.getAddressValue(context, "phone"));
		addressInput.setText(UserAddressPrefs.getAddressValue(context, "address"));
		area = UserAddressPrefs.getAddressValue(context, "area");
		areaView.setText(area);
		provinceName = UserAddressPrefs.getAddressValue(context, "provnice");
		provinceId = UserAddressPrefs.getAddressValue(context, "provnice_id");
		cityName = UserAddressPrefs.getAddressValue(context, "city");
		cityId = UserAddressPrefs.getAddressValue(context, "city_id");
		countyName = UserAddressPrefs.getAddressValue(context, "county");
		countyId = UserAddressPrefs.getAddressValue(context, "county_id");
	}

	/**
	 * 1 省，2 市（所选省下），3 区县（所选市下）
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AddressAdapter adapter = new AddressAdapter(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		switch (id) {
		case 1:
			provinces = AddressDb.getInstance(context).getProvinces();
			adapter.setItems(provinces);
			provinceDialog = builder.setAdapter(adapter, new AddressProvinceDialogListener(this)).create();
			return provinceDialog;
		case 2:
			cities = AddressDb.getInstance(context).getRegionByCityId(provinceId);
			adapter.setItems(cities);
			cityDialog = builder.setAdapter(adapter, new AddressCityDialogListener(this)).create();
			return cityDialog;
		case 3:
			counties = AddressDb.getInstance(context).getRegionSummaryByCityId(cityId);
			adapter.setItems(counties);
			countyDialog = builder.setAdapter(adapter, new AddressCountyDialogListener(this)).create();
			return countyDialog;
		}
		return super.onCreateDialog(id);
	}
}
