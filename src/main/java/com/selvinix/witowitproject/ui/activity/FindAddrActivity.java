/*
 * Lets the user pick a city from the app-wide province/city tree instead of a located position.
 * initDatas flattens the tree into parallel city and province lists. On each search edit,
 * showCities filters them into the adapter and a matching province list. A tap builds the chosen
 * place from both lists at the same position, overwrites the shared location cache and closes the
 * screen.
 */
package com.selvinix.witowitproject.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CityChooseBean;
import com.selvinix.witowitproject.bean.CityModel;
import com.selvinix.witowitproject.ui.adapter.CityAdapter;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换地址：从城市列表（App.options1Items，省-市）中选择城市。
 * 选中后定位写成 "省-市"、经纬度清零（各列表此时按 cityName 查询），并通过 RxBus 发出，由 MainActivity 保存。
 */
public class FindAddrActivity extends BaseActivity {

    private EditText etFindAddrSearch;
    private TextView tvFindAddrCurrent;
    private RecyclerView rvFindAddrCity;
    private CityAdapter cityAdapter;

    //全部城市及其所属省份，下标一一对应
    private final List<CityModel> cities = new ArrayList<>();
    private final List<String> provinces = new ArrayList<>();
    /**
     * Holds the province of each row now in the adapter. showCities keeps it index-aligned with
     * the adapter data, so a clicked position finds its province.
     */
    private final List<String> shownProvinces = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_addr;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("切换地址")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        etFindAddrSearch = findViewById(R.id.et_find_addr_search);
        tvFindAddrCurrent = findViewById(R.id.tv_find_addr_current);
        rvFindAddrCity = findViewById(R.id.rv_find_addr_city);

        // With no cached location, the current-place label keeps its layout text.
        if (App.locationCache != null) {
            tvFindAddrCurrent.setText("当前：" + App.locationCache.getAddress());
        }
        rvFindAddrCity.setLayoutManager(new LinearLayoutManager(mContext));
        cityAdapter = new CityAdapter(R.layout.item_find_addr_city, new ArrayList<>());
        rvFindAddrCity.setAdapter(cityAdapter);
    }

    @Override
    protected void initListeners() {
        etFindAddrSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters the list, and a query that trims to empty shows every city
                // again.
                showCities(s.toString().trim());
            }
        });
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // For province A and city B, the place becomes "A-B", and it is stored as both address
            // and city.
            String place = shownProvinces.get(position) + "-" + cityAdapter.getItem(position).getCityName();
            App.locationCache.setAddress(place);
            App.locationCache.setCity(place);
            App.locationCache.setLatitude(0);
            App.locationCache.setLongitude(0);
            RxBus.getIntanceBus().post(App.locationCache);
            finish();
        });
    }

    @Override
    protected void initDatas() {
        // Provinces with no children, and cities with a null or empty name, are skipped, so no row
        // can show an empty city.
        for (CityChooseBean province : App.options1Items) {
            if (province.getChildren() == null) {
                continue;
            }
            for (CityChooseBean city : province.getChildren()) {
                if (city.getName() == null || city.getName().isEmpty()) {
                    continue;
                }
                CityModel model = new CityModel();
                model.setCityName(city.getName());
                cities.add(model);
                provinces.add(province.getName());
            }
        }
        // An empty key matches every entry, since any string contains the empty string;
        // cityAdapter must already exist from initViews.
        showCities("");
    }

    private void showCities(String key) {
        List<CityModel> shown = new ArrayList<>();
        shownProvinces.clear();
        for (int i = 0; i < cities.size(); i++) {
            // Uses a case-sensitive substring match against either the city or its province, so
            // typing a province name lists all of its cities.
            if (cities.get(i).getCityName().contains(key) || provinces.get(i).contains(key)) {
                shown.add(cities.get(i));
                shownProvinces.add(provinces.get(i));
            }
        }
        cityAdapter.setNewInstance(shown);
    }
}
