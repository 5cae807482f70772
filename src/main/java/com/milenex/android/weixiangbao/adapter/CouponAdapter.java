/*
 * Shows each coupon with its type, title and end time, the last through the used_date format
 * string.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.Coupon;

import java.util.List;
import java.util.Locale;

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public CouponAdapter(List<Coupon> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        // getType and getTitle go straight into their views as text; only the end time is
        // formatted, with Locale.CHINA.
        helper.setText(R.id.tv_coupon_reason, item.getType())
                .setText(R.id.tv_coupon_name, item.getTitle())
                .setText(R.id.tv_use_date,
                        String.format(Locale.CHINA, mContext.getString(R.string.used_date),
                                item.getEndTime()));
    }
}
