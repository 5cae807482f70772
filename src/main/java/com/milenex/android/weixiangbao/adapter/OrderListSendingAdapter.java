/*
 * Binds MyOrderInfo entries to item_order_list_sending rows. It shows the order fields, the
 * freight and the driver's name and phone, and its one clickable child is the trajectory button,
 * whose taps reach the adapter's child-click listener.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;

import java.util.List;
import java.util.Locale;

public class OrderListSendingAdapter extends BaseQuickAdapter<MyOrderInfo, BaseViewHolder> {

    public OrderListSendingAdapter(List<MyOrderInfo> data) {
        super(R.layout.item_order_list_sending, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderInfo item) {
        // The order number and order time are put into their string resources, and the fee is
        // passed as a Float, so the freight resource must use a floating-point conversion. The
        // text values are set directly, so a null getter result shows an empty TextView.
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
                .addOnClickListener(R.id.btn_trajectory);
    }
}
