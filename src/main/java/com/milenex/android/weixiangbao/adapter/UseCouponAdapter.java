/*
 * Fills one item_coupon row per UseCoupon with its type, its title and its end time, shown through
 * the used_date format string.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.mail.UseCoupon;

import java.util.List;
import java.util.Locale;

public class UseCouponAdapter extends BaseQuickAdapter<UseCoupon, BaseViewHolder> {

    public UseCouponAdapter(List<UseCoupon> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseCoupon item) {
        // The end time is passed to used_date with Locale.CHINA, so the resource needs exactly one
        // placeholder that fits the value's type.
        helper.setText(R.id.tv_coupon_reason, item.getType())
                .setText(R.id.tv_coupon_name, item.getTitle())
                .setText(R.id.tv_use_date, String.format(Locale.CHINA, mContext.getString(R.string.used_date), item.getEndTime()));
    }
}
