/*
 * Three-level picker over a province list passed as a parcelable argument: one ListView is reused,
 * and the province and city fields record how far the user has gone. Each row click fills the next
 * field and redraws the list through showLevel; a click on the area level closes the dialog and
 * passes all three choices to the host.
 */
package com.milenex.android.weixiangbao.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.address.Area;
import com.milenex.android.weixiangbao.bean.address.City;
import com.milenex.android.weixiangbao.bean.address.Province;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区：依次点选省份、城市、区县，选中区县后回调宿主
 */
public class ChooseAreaDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    public interface OnAreaSelectedListener {
        void onAreaSelected(Province province, City city, Area area);
    }

    private TextView mTvTitle;
    private ListView mListView;
    private List<Province> provinces;
    /**
     * Chosen province; null means the province level is showing.
     */
    private Province province;
    /**
     * Chosen city; null with a province set means the city level is showing, non-null means the
     * area level is showing.
     */
    private City city;

    public static ChooseAreaDialog newInstance(ProvinceList provinceList) {
        ChooseAreaDialog dialog = new ChooseAreaDialog();
        Bundle args = new Bundle();
        args.putParcelable("provinceList", provinceList);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_area;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mListView = view.findViewById(R.id.lv_area);
        mListView.setOnItemClickListener(this);
        ProvinceList provinceList = getArguments().getParcelable("provinceList");
        // A missing ProvinceList leaves provinces null, and showLevel then shows an empty province
        // list.
        provinces = provinceList == null ? null : provinceList.getProvince();
        // 每次显示都从省份选起
        province = null;
        city = null;
        showLevel();
    }

    /**
     * 显示当前这一级的名称列表
     */
    private void showLevel() {
        // A level whose child list is null shows no rows instead of failing.
        List<String> names = new ArrayList<>();
        if (province == null) {
            mTvTitle.setText(R.string.choose_province);
            if (provinces != null) {
                for (Province item : provinces) {
                    names.add(item.getName());
                }
            }
        } else if (city == null) {
            mTvTitle.setText(R.string.choose_city);
            if (province.getCity() != null) {
                for (City item : province.getCity()) {
                    names.add(item.getName());
                }
            }
        } else {
            mTvTitle.setText(R.string.choose_area);
            if (city.getArea() != null) {
                for (Area item : city.getArea()) {
                    names.add(item.getName());
                }
            }
        }
        // Row positions match list indexes one to one, which onItemClick relies on when it maps a
        // position back to an item.
        mListView.setAdapter(new ArrayAdapter<>(mListView.getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping row 2 on the province level sets province to provinces.get(2) and falls
        // through to showLevel, which now lists that province's cities.
        if (province == null) {
            province = provinces.get(position);
        } else if (city == null) {
            city = province.getCity().get(position);
        } else {
            // Dismiss comes before the callback, as in BaseDialog.onClick, and the return skips
            // showLevel since the dialog is closing.
            dismiss();
            OnAreaSelectedListener listener = getListener(OnAreaSelectedListener.class);
            if (listener != null) {
                listener.onAreaSelected(province, city, city.getArea().get(position));
            }
            return;
        }
        showLevel();
    }
}
