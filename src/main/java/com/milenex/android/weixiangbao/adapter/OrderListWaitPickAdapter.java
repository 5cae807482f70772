/*
 * Binds MyOrderInfo entries to item_order_list_wait_pick rows. It shows the order and driver
 * fields and the pay status, and it registers no clickable children, so these rows send no
 * child-click events to a listener.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;

import java.util.List;
import java.util.Locale;

public class OrderListWaitPickAdapter extends BaseQuickAdapter<MyOrderInfo, BaseViewHolder> {

    public OrderListWaitPickAdapter(List<MyOrderInfo> data) {
        super(R.layout.item_order_list_wait_pick, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderInfo item) {
        // The three formatted fields use Locale.CHINA, and the fee is boxed as a Float, which
        // means the freight resource's placeholder must accept a floating-point value. The pay
        // status text, set last, is what sets these rows apart from the other order lists.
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
                .setText(R.id.tv_driver_name, item.getDriverName())
                .setText(R.id.tv_driver_phone, item.getDriverPhone())
                .setText(R.id.tv_pay_status, item.getPayStatus());
    }
}
