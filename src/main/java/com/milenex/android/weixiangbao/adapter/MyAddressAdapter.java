/*
 * Shows saved addresses as rows with name, phone and one combined address line.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddress, BaseViewHolder> {

    public MyAddressAdapter(List<MyAddress> data) {
        super(R.layout.item_my_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddress item) {
        // Address and detail are joined with no separator, so "X" and "Y" display as "XY".
        helper.setText(R.id.tv_name, item.getSender())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getAddress() + item.getAddressDetail());
    }
}
