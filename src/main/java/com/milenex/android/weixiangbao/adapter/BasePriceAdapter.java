/*
 * Lists route price tiers: each row shows the mileage interval from min to end, the unit price and
 * the road section amount.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.mail.PriceInfoRoutePrice;

import java.util.List;
import java.util.Locale;

public class BasePriceAdapter extends BaseQuickAdapter<PriceInfoRoutePrice, BaseViewHolder> {

    public BasePriceAdapter(List<PriceInfoRoutePrice> data) {
        super(R.layout.item_route_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceInfoRoutePrice item) {
        // mContext comes from BaseQuickAdapter. The last field uses "%.2f", so getRoadSection must
        // be a float or double, and 12.5 shows as "12.50".
        helper.setText(R.id.tv_interval,
                String.format(Locale.CHINA, mContext.getString(R.string.interval),
                        item.getMileageMin(), item.getMileageEnd()))
                .setText(R.id.tv_unit_price,
                        String.format(Locale.CHINA, mContext.getString(R.string.unit_price),
                                item.getUnitPrice()))
                .setText(R.id.tv_total_price, String.format(Locale.CHINA, "%.2f",
                        item.getRoadSection()));
    }
}
