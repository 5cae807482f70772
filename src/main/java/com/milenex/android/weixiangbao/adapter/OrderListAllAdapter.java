/*
 * Binds each MyOrderInfo to one row of item_order_list_all. The order number, order time and
 * freight go through format strings, and the other fields are shown as they are. Taps on the again
 * button reach the adapter's child-click listener.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;

import java.util.List;
import java.util.Locale;

public class OrderListAllAdapter extends BaseQuickAdapter<MyOrderInfo, BaseViewHolder> {

    public OrderListAllAdapter(List<MyOrderInfo> data) {
        super(R.layout.item_order_list_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderInfo item) {
        // Locale.CHINA keeps number formatting the same on every device. The fee is boxed as a
        // Float, so the freight string's placeholder must be a floating-point conversion such as
        // %.2f; an integer conversion like %d would throw IllegalFormatConversionException while
        // the row binds.
        helper.setText(R.id.tv_order_number, String.format(Locale.CHINA,
                mContext.getString(R.string.order_num), item.getOrderNum()))
                .setText(R.id.tv_service_type, item.getPickUpType())
                .setText(R.id.tv_mail_address, item.getMailAddress())
                .setText(R.id.tv_mail_name, item.getMailName())
                .setText(R.id.tv_order_status, item.getOrderStatus())
                .setText(R.id.tv_collect_address, item.getCollectAddress())
                .setText(R.id.tv_collect_name, item.getCollectName())
                .setText(R.id.tv_order_time, String.format(Locale.CHINA,
                        mContext.getString(R.string.order_time), item.getOrderTime()))
                .setText(R.id.tv_order_amount, String.format(Locale.CHINA,
                        mContext.getString(R.string.freight), Float.valueOf(item.getExpressFee())))
                .addOnClickListener(R.id.btn_again);
    }
}
