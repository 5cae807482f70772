/*
 * Binds orders in the sending state. Each row shows the order number, item type with weight,
 * collect address and distance, the mail and collect names and phones, note, price and pick-up
 * time. btn_no_connection and btn_more are registered as child clicks, for the hosting screen to
 * tell apart by view id.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;

import java.util.List;
import java.util.Locale;

public class DeliverySendingAdapter extends BaseQuickAdapter<DeliveryOrder, BaseViewHolder> {

    public DeliverySendingAdapter(List<DeliveryOrder> data) {
        super(R.layout.item_delivery_sending, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryOrder item) {
        // Unlike the new-order rows, the phone numbers and pick-up time are set as they are,
        // without format strings; "%s%s" joins item type and weight with no separator.
        helper.setText(R.id.tv_order_number,
                String.format(Locale.CHINA, mContext.getString(R.string.order_num),
                        item.getOrderNum()))
                .setText(R.id.tv_object_type, String.format(Locale.CHINA, "%s%s",
                        item.getItemtype(), item.getWeight()))
                .setText(R.id.tv_collect_address,
                        String.format(Locale.CHINA, mContext.getString(R.string.collect_address),
                                item.getCollectAddress()))
                .setText(R.id.tv_collect_distance,
                        String.format(Locale.CHINA, mContext.getString(R.string.km),
                                item.getCollectDistance()))
                .setText(R.id.tv_mail_name,
                        String.format(Locale.CHINA, mContext.getString(R.string.mail_name),
                                item.getMailName()))
                .setText(R.id.tv_mail_telephone, item.getMailPhone())
                .setText(R.id.tv_collect_name,
                        String.format(Locale.CHINA, mContext.getString(R.string.collect_name),
                                item.getCollectName()))
                .setText(R.id.tv_collect_telephone, item.getCollectPhone())
                .setText(R.id.tv_remarks,
                        String.format(Locale.CHINA, mContext.getString(R.string.note),
                                item.getNote()))
                .setText(R.id.tv_price, String.format(Locale.CHINA, mContext.getString(R.string.yuan1),
                        item.getMoneyCount()))
                .setText(R.id.tv_pick_time, item.getPickUpTime())
                .addOnClickListener(R.id.btn_no_connection)//未连接
                .addOnClickListener(R.id.btn_more);//更多
    }
}
