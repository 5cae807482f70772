/*
 * Lists map address results, each row showing an address title and its detail text, both set as
 * they are with no formatting.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.address.MapAddress;

import java.util.List;

public class MapAddressAdapter extends BaseQuickAdapter<MapAddress, BaseViewHolder> {

    public MapAddressAdapter(List<MapAddress> data) {
        super(R.layout.item_map_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapAddress item) {
        helper.setText(R.id.tv_map_address_title, item.getAddressTitle())
                .setText(R.id.tv_map_address_detail, item.getAddressDetail());
    }
}
