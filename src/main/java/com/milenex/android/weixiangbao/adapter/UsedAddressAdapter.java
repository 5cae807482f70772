/*
 * Lists the user's saved addresses, one item_used_address row per MyAddress, with name, phone and
 * full address. The set-default, edit and delete links are registered as clickable children, and
 * the set-default link also shows whether this address is the default one.
 */
package com.milenex.android.weixiangbao.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;

import java.util.List;

public class UsedAddressAdapter extends BaseQuickAdapter<MyAddress, BaseViewHolder> {

    public UsedAddressAdapter(List<MyAddress> data) {
        super(R.layout.item_used_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddress item) {
        helper.setText(R.id.tv_name, item.getSender())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getAddress() + item.getAddressDetail())
                .addOnClickListener(R.id.tv_set_default_address)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);

        // The link's look is set in both branches because rows are recycled; each bind must
        // overwrite the colour, text and icon that the previous address left behind.
        TextView defaultAddress = helper.getView(R.id.tv_set_default_address);
        //1.默认地址
        if (item.getStatus() == 1) {
            defaultAddress.setTextColor(ContextCompat.getColor(mContext, R.color.mainColor));
            defaultAddress.setText(R.string.default_address);
            // The zeros mean no drawable on the top, right and bottom sides, so the check icon
            // appears only on the left.
            defaultAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select3, 0, 0, 0);
        } else {
            defaultAddress.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            defaultAddress.setText(R.string.set_default);
            defaultAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_select3, 0, 0, 0);
        }
    }
}
