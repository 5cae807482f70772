/*
 * Collects a bank card's holder name, phone, card number, issuing bank and branch, checks them in
 * order, and hands them to the presenter as one JSON string. Tapping the bank row asks the
 * presenter to look up the issuing bank by card number. The answer arrives through showBankCard,
 * which fills the bank field that the submit check needs. When the presenter reports success
 * through onBankCardAdded, the screen returns the submitted card number to its caller and closes.
 * The loading dialog and the lazily made Gson are reused across requests.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.BankCardInfo;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.BankCardCallback;
import com.milenex.android.weixiangbao.presenter.BankCardPresenter;
import com.milenex.android.weixiangbao.mvp.view.BankCardView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description : 添加银行卡界面
 */

public class AddBankCardActivity extends ToolbarActivity implements BankCardView {
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_bank_card_number)
    EditText mEtBankCardNumber;
    @BindView(R.id.tv_belong)
    TextView mTvBelong;
    @BindView(R.id.et_open_bank)
    EditText mEtOpenBank;
    /**
     * Created in initView and released in onDestroy; every lookup and submit goes through it.
     */
    private BankCardCallback presenter;
    private LoadingDialog loadingDialog;
    private Gson gson;
    /**
     * Kept as a field because onBankCardAdded returns it to the caller after the card is accepted. Each
     * submit that gets past the phone check overwrites it.
     */
    String cardNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        presenter = new BankCardPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.add_bank_card);
    }

    @OnClick({R.id.btn_add, R.id.cl_belong})
    void onClick(View view) {
        // Both clickable views come here, and the view id picks either a submit or a bank lookup.
        switch (view.getId()) {
            case R.id.btn_add:
                //添加银行卡
                submitBankCardInfo();
                break;
            case R.id.cl_belong:
                //根据银行卡号查询所属银行
                queryBankCardInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 通过银行卡账号查询银行所属信息
     */
    private void queryBankCardInfo() {
        String cardNum = mEtBankCardNumber.getText().toString();
        // An empty card number is stopped here with a toast, so the presenter is asked only with
        // non-empty input; no format check is made before the lookup.
        if (TextUtils.isEmpty(cardNum)) {
            //请输入银行卡号
            ToastUtils.show(context, R.string.please_input_card_num);
        } else {
            presenter.loadBankBelong(cardNum);
        }
    }

    /**
     * 提交银行卡信息
     */
    private void submitBankCardInfo() {
        //姓名
        String username = mEtUserName.getText().toString();
        // Fields are checked one at a time in screen order. The first empty or invalid one shows
        // its toast and ends the submit, so one tap gives at most one message.
        if (TextUtils.isEmpty(username)) {
            //请填写持卡人!
            ToastUtils.show(context, R.string.please_input_cardholder);
        } else {
            //手机号码
            String phone = mEtPhoneNumber.getText().toString();
            // A valid phone is 11 digits: one of the listed three-digit prefixes, then 8 more
            // digits. For example, 13812345678 passes because 138 fits 13[0-9]. 12812345678, or
            // any 10-digit number, falls through to the invalid-phone toast at the end.
            if (TextUtils.isEmpty(phone)) {
                //请输入手机号码!
                ToastUtils.show(context, R.string.please_input_phone_number);
            } else if (phone.matches("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                //银行卡号
                cardNumber = mEtBankCardNumber.getText().toString();
                if (TextUtils.isEmpty(cardNumber)) {
                    //请填写银行卡号!
                    ToastUtils.show(context, R.string.please_input_card_num);
                } else {
                    //所属银行
                    String belongBank = mTvBelong.getText().toString();
                    // Within this class, the bank text is set only by showBankCard after a lookup,
                    // so passing this check normally needs a tap on the bank row first.
                    if (TextUtils.isEmpty(belongBank)) {
                        //请选择所属银行!
                        ToastUtils.show(context, R.string.please_choose_belong_bank);
                    } else {
                        //开户银行支行
                        String openBank = mEtOpenBank.getText().toString();
                        if (TextUtils.isEmpty(openBank)) {
                            //请填写开户银行支行!
                            ToastUtils.show(context, R.string.please_input_open_account_bank);
                        } else {
                            // The five values become one flat JSON object with the keys username,
                            // phone, cardnumber, belongbank and openbank. HashMap keeps no key
                            // order, so the key order in the string is not fixed.
                            Map<String, String> params = new HashMap<>();
                            params.put("username", username);
                            params.put("phone", phone);
                            params.put("cardnumber", cardNumber);
                            params.put("belongbank", belongBank);
                            params.put("openbank", openBank);

                            if (gson == null) {
                                gson = new Gson();
                            }
                            String json = gson.toJson(params);

                            // Only the JSON string is sent. Results come back through the view
                            // callbacks below, and success comes through onBankCardAdded.
                            presenter.addBankCard(json);
                        }
                    }
                }
            } else {
                //请填写合法手机号!
                ToastUtils.show(context, R.string.please_input_right_phone_number);
            }
        }
    }

    @Override
    public void showBankCard(BankCardInfo card) {
        // Fills the bank field that submitBankCardInfo requires to be non-empty.
        mTvBelong.setText(card.getBank());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showEmpty() {
    }

    /**
     * 上传银行卡信息成功
     *
     * @param msg 提示信息
     */
    @Override
    public void onBankCardAdded(String msg) {
        ToastUtils.show(context, msg);
        Intent intent = new Intent();
        // cardNumber holds the value read at the last submit, not whatever is now in the field, so
        // the caller gets the number that was actually sent.
        intent.putExtra("cardNum", cardNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSubtitle(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoading build a new dialog instead of
            // showing one that was already dismissed.
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the screen goes away.
        presenter.unsubscribe();
    }
}
