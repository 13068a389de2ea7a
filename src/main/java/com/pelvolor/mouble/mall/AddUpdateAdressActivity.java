/*
 * Collects a receiver's name, phone, region and street address and returns them to the caller
 * instead of saving them itself. In edit mode, initViews fills the fields and the pass-through ids
 * from the intent. initJsonData then builds three parallel lists of provinces, cities and areas,
 * which the lazily built region picker reads. Picking a region sets province, city and region;
 * save checks the form in order and finishes with result code 200.
 */
package com.pelvolor.mouble.mall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.JsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import ygg.supper.picker_view.builder.OptionsPickerBuilder;
import ygg.supper.picker_view.listener.OnOptionsSelectListener;
import ygg.supper.picker_view.utils.GetJsonDataUtil;
import ygg.supper.picker_view.view.OptionsPickerView;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

/**
 * 新增/编辑收货地址。编辑时（"type" 为 1）带入原地址，"address" 为详细地址；
 * 保存时以结果码 200 返回 name、phone、province、city、region、adress、type、id、iddeff，由调用方提交。
 */
public class AddUpdateAdressActivity extends BaseTitleActivity {
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_region;
    private EditText et_address;
    private Button bt_save;

    /**
     * type is always read from the intent, while id and iddeff are read only in edit mode and are
     * otherwise 0. All three are returned unchanged in the result.
     */
    private int type;
    private int id;
    private int iddeff;
    /**
     * Set from the intent in edit mode and replaced by each picker selection; save treats an empty
     * province as no region chosen.
     */
    private String province;
    private String city;
    private String region;

    private OptionsPickerView pvOptions;
    /**
     * The three lists are indexed alike: options2Items.get(p) holds the city names of province p,
     * and options3Items.get(p).get(c) holds the area names of city c within it.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_update_adress;
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText(getIntent().getIntExtra("type", 0) == 1 ? "编辑收货地址" : "新增收货地址");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        tv_region = findViewById(R.id.tv_region);
        et_address = findViewById(R.id.et_address);
        bt_save = findViewById(R.id.bt_save);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            id = intent.getIntExtra("id", 0);
            iddeff = intent.getIntExtra("iddeff", 0);
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            region = intent.getStringExtra("region");
            et_name.setText(intent.getStringExtra("name"));
            et_phone.setText(intent.getStringExtra("phone"));
            et_address.setText(intent.getStringExtra("address"));
            // The region line is filled only when a province was passed; otherwise it keeps its
            // layout text.
            if (province != null && !province.isEmpty()) {
                tv_region.setText(province + "-" + city + "-" + region);
            }
        }
        // Area data is loaded before the listeners are set, so the picker has it on the first tap.
        initJsonData();
        tv_region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard opened by the text fields before the picker opens.
                UiUtils.hideSoftInput(AddUpdateAdressActivity.this, v);
                showPickerView();
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        // Checks stop at the first failure and show one toast, in this order: name, phone, region,
        // street address.
        if (name.isEmpty()) {
            UiUtils.showToast(this, "请输入收货人姓名");
        } else if (!phone.matches("\\d{11}")) {
            UiUtils.showToast(this, "请输入正确的手机号");
        } else if (province == null || province.isEmpty()) {
            UiUtils.showToast(this, "请选择所在地区");
        } else if (address.isEmpty()) {
            UiUtils.showToast(this, "请输入详细地址");
        } else {
            Intent data = new Intent();
            data.putExtra("name", name);
            data.putExtra("phone", phone);
            data.putExtra("province", province);
            data.putExtra("city", city);
            data.putExtra("region", region);
            data.putExtra("adress", address);
            data.putExtra("type", type);
            data.putExtra("id", id);
            data.putExtra("iddeff", iddeff);
            // The result code is 200 rather than RESULT_OK, so the caller must test for 200. The
            // street address goes back under the key adress.
            setResult(200, data);
            finish();
        }
    }

    /**
     * 省市区数据：首次从 province.json 读取并缓存在 "cityJSON"，之后读缓存。
     */
    private void initJsonData() {
        String json = SPUtils.getInstance("com.pelvolor").getString("cityJSON");
        if (json == null || json.isEmpty()) {
            // Falls back to the bundled province.json and caches it. If that file is missing or
            // empty, the lists stay empty and the picker later shows a load-failure toast.
            json = new GetJsonDataUtil().getJson(this, "province.json");
            if (json == null || json.isEmpty()) {
                return;
            }
            SPUtils.getInstance("com.pelvolor").put("cityJSON", json);
        }
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each province is parsed with Gson into a JsonBean; its city names and each
                // city's area names are collected in the same order.
                JsonBean provinceBean = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
                if (provinceBean.getCityList() != null) {
                    for (JsonBean.citys cityBean : provinceBean.getCityList()) {
                        cityList.add(cityBean.getName());
                        ArrayList<String> city_AreaList = new ArrayList<>();
                        if (cityBean.getArea() != null) {
                            for (int d = 0; d < cityBean.getArea().size(); d++) {
                                city_AreaList.add(cityBean.getArea().get(d).getName());
                            }
                        }
                        province_AreaList.add(city_AreaList);
                    }
                }
                // The three lists are appended together only after a province is fully read, so a
                // parse error stops the loop without leaving them misaligned.
                options1Items.add(provinceBean);
                options2Items.add(cityList);
                options3Items.add(province_AreaList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPickerView() {
        if (options1Items.isEmpty()) {
            UiUtils.showToast(this, "地区数据加载失败");
            return;
        }
        // The picker is built and given its data only on first use, then reused by later taps.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    province = options1Items.get(options1).getPickerViewText();
                    // A province with no cities gives an empty city, and a city with no areas
                    // gives an empty region; when both are empty the line reads, for example,
                    // "Name--".
                    city = options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                    region = (options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0)
                            ? options3Items.get(options1).get(options2).get(options3) : "";
                    tv_region.setText(province + "-" + city + "-" + region);
                }
            }).setTitleText("城市选择")
                    .setDividerColor(getResources().getColor(R.color.theme_white))
                    .setTextColorCenter(getResources().getColor(R.color.text_14))
                    .setSubmitColor(getResources().getColor(R.color.text_fe))
                    .setCancelColor(getResources().getColor(R.color.text_4a))
                    .setTitleColor(getResources().getColor(R.color.text_14))
                    .setTextColorOut(getResources().getColor(R.color.text_e0))
                    .setSubCalSize(14)
                    .setContentTextSize(15).build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }
        pvOptions.show();
    }
}
