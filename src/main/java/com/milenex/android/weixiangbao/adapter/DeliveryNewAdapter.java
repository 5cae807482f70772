/*
 * Binds new delivery orders to item_delivery_new rows. Each row shows the order number, item type
 * with weight, the mail and collect addresses each with a distance, note, price and pick-up time.
 * btn_robbing is registered as a child click, so taps on it reach the adapter's child-click
 * listener with the row position instead of the row click.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;

import java.util.List;
import java.util.Locale;

public class DeliveryNewAdapter extends BaseQuickAdapter<DeliveryOrder, BaseViewHolder> {

    public DeliveryNewAdapter(List<DeliveryOrder> data) {
        super(R.layout.item_delivery_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryOrder item) {
        // "%s%s" joins item type and weight with no separator, so "X" and "2" give "X2"; both
        // distances reuse the km format string.
        helper.setText(R.id.tv_order_number,
                String.format(Locale.CHINA, mContext.getString(R.string.order_num),
                        item.getOrderNum()))
                .setText(R.id.tv_object_type, String.format(Locale.CHINA, "%s%s",
                        item.getItemtype(), item.getWeight()))
                .setText(R.id.tv_mail_address,
                        String.format(Locale.CHINA, mContext.getString(R.string.mail_address),
                                item.getMailAddress()))
                .setText(R.id.tv_mail_distance,
                        String.format(Locale.CHINA, mContext.getString(R.string.km),
                                item.getMailDistance()))
                .setText(R.id.tv_collect_address,
                        String.format(Locale.CHINA, mContext.getString(R.string.collect_address),
                                item.getCollectAddress()))
                .setText(R.id.tv_collect_distance,
                        String.format(Locale.CHINA, mContext.getString(R.string.km),
                                item.getCollectDistance()))
                .setText(R.id.tv_remarks,
                        String.format(Locale.CHINA, mContext.getString(R.string.note),
                                item.getNote()))
                .setText(R.id.tv_price, String.format(Locale.CHINA, mContext.getString(R.string.yuan1),
                        item.getMoneyCount()))
                .setText(R.id.tv_pick_time, String.format(Locale.CHINA, mContext.getString(R.string.pick_time),
                        item.getPickUpTime()))
                .addOnClickListener(R.id.btn_robbing);
    }
}
