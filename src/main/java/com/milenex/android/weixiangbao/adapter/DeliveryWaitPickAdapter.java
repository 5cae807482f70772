/*
 * Binds orders waiting for pick-up. Each row shows the order number, item type with weight, mail
 * address with distance, mail name and phone, note, price and pick-up time. It registers the same
 * two button ids as the sending rows, so a child-click listener tells them apart only by view id.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;

import java.util.List;
import java.util.Locale;

public class DeliveryWaitPickAdapter extends BaseQuickAdapter<DeliveryOrder, BaseViewHolder> {

    public DeliveryWaitPickAdapter(List<DeliveryOrder> data) {
        super(R.layout.item_delivery_wait_pick, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryOrder item) {
        // No collect address or distance is shown here; the phone and pick-up time are set
        // unformatted.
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
                .setText(R.id.tv_mail_name,
                        String.format(Locale.CHINA, mContext.getString(R.string.mail_name),
                                item.getMailName()))
                .setText(R.id.tv_mail_telephone, item.getMailPhone())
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
