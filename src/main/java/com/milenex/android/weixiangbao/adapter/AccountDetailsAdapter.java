/*
 * Binds each AccountDetail to an item_account_details row. Note, order number, amount and creation
 * time go through format strings from resources, and the numeric pay type is turned into a label.
 */
package com.milenex.android.weixiangbao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.AccountDetail;

import java.util.List;
import java.util.Locale;

public class AccountDetailsAdapter extends BaseQuickAdapter<AccountDetail, BaseViewHolder> {
    /**
     * Kept from the constructor for the getString calls in convert.
     */
    private Context context;

    public AccountDetailsAdapter(Context context, List<AccountDetail> data) {
        super(R.layout.item_account_details, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetail accountDetail) {
        // Locale.CHINA fixes how the format strings render values, whatever the device locale.
        helper.setText(R.id.tv_order_type, accountDetail.getNote())
                .setText(R.id.tv_order_number, String.format(Locale.CHINA, context.getString(R.string.order_num),
                        accountDetail.getOrderNum()))
                .setText(R.id.tv_order_amount,
                        String.format(Locale.CHINA, context.getString(R.string.order_amount),
                                accountDetail.getAmount()))
                .setText(R.id.tv_order_date, String.format(Locale.CHINA,
                        context.getString(R.string.create_time), accountDetail.getCreate_time()));
        //支付方式：0钱包 1微信 2支付宝 3货到付款
        String payType = "";
        // Codes 0 to 3 each pick one string resource; any other code leaves payType empty, so
        // tv_pay_type shows blank.
        switch (accountDetail.getPayType()) {
            case 0:
                payType = context.getString(R.string.wallet_pay);
                break;
            case 1:
                payType = context.getString(R.string.wechat_pay);
                break;
            case 2:
                payType = context.getString(R.string.alipay_pay);
                break;
            case 3:
                payType = context.getString(R.string.delivery_pay);
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_pay_type, payType);
    }
}
