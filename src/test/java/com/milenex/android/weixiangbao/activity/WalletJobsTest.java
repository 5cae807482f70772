/*
 * Runs the wallet jobs: the balance, recharging, the account details, withdrawing income and
 * adding a bank card. Each test logs in and sets up the user's money or card straight on the
 * server or through api() calls. It then opens a wallet screen, either by following an entry from
 * another screen or directly, and checks both what the screen shows and the balance or card the
 * server keeps. addCard and balance work against the server directly, so setting up and checking
 * don't depend on the screens under test.
 */
package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.AccountDetailsAdapter;
import com.milenex.android.weixiangbao.api.ResultFunction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Jobs C: wallet.
 */
public class WalletJobsTest extends MemberJobTest {

    private static void addCard(String phone) {
        // blockingFirst waits for the answer, and ResultFunction turns an error status into
        // ApiException, so a refused card stops the set-up instead of passing silently.
        api().addBankCard("{\"username\":\"张三\",\"phone\":\"" + phone + "\",\"cardnumber\":\"6210001234567890\","
                + "\"openbank\":\"杭州分行\"}").map(new ResultFunction<>()).blockingFirst();
    }

    private static double balance(String phone) {
        // Read straight from the server's user record, so it shows what was actually paid in or
        // out rather than what a screen displays.
        return (double) server.user(phone).get("balance");
    }

    @Test
    public void c1_walletShowsTheBalance() {
        String phone = loggedInUser();
        server.setBalance(phone, 12.5);
        MyWalletActivity wallet = follow(home(), R.id.tv_my_wallet, MyWalletActivity.class);
        waitForContent(wallet);
        // A balance of 12.5 shows with two decimals as 12.50.
        assertEquals("12.50", text(wallet, R.id.tv_account_balance));
    }

    @Test
    public void c2_rechargeByAlipayOrWechatStaysUnpaid() {
        String phone = loggedInUser();
        RechargeActivity recharge = follow(open(MyWalletActivity.class), R.id.btn_recharge, RechargeActivity.class);
        type(recharge, R.id.et_money, "50");
        ((RadioButton) recharge.findViewById(R.id.rBtn_alipay)).setChecked(true);
        click(recharge, R.id.btn_recharge);
        // A recharge of 50 by Alipay ends with the payment-cancelled toast.
        waitForToast("支付已取消");

        ((RadioButton) recharge.findViewById(R.id.rBtn_wechat)).setChecked(true);
        click(recharge, R.id.btn_recharge);
        waitFor(() -> recharge.getSupportFragmentManager().findFragmentByTag("loading") == null);
        assertFalse(recharge.isFinishing());
        // The balance still being 0 shows that neither way paid anything in.
        assertEquals(0.0, balance(phone), 0);
    }

    /** Shows the details tab at this position and returns the note of its one row, once loaded. */
    private static Object firstNote(AccountDetailsActivity details, int tab) {
        ViewPager pager = details.findViewById(R.id.viewPager);
        // Selecting the tab and idling lets the pager attach that page's fragment, whose view is
        // then taken from the adapter's getItem.
        pager.setCurrentItem(tab);
        idle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Waits for the first row, then requires exactly one, so any extra record in that tab
        // fails.
        waitFor(() -> items(list) > 0);
        assertEquals(1, items(list));
        // The note is read from the adapter's item, not the row's view, so it doesn't depend on
        // the row being bound.
        return ((AccountDetailsAdapter) list.getAdapter()).getItem(0).getNote();
    }

    @Test
    public void c3_accountDetailsListIncomeConsumeAndRefund() {
        String phone = loggedInUser();
        api().rechargeByAlipay(20f, 2, "", 2).blockingFirst();
        // A recharge of 20 that the server then marks paid gives the record of the first tab.
        server.markRechargePaid(phone);
        api().rechargeByAlipay(0f, 9, "", 2).blockingFirst();
        // The second recharge call is marked by the server as the deposit paid, giving the record
        // of the second tab.
        server.markDepositPaid(phone);
        // Asking for the deposit back gives the refund record of the third tab.
        api().applyRefundCashDeposit().map(new ResultFunction<>()).blockingFirst();

        AccountDetailsActivity details = follow(open(MyWalletActivity.class), R.id.tv_account_details,
                AccountDetailsActivity.class);
        assertEquals("账户充值", firstNote(details, 0));
        assertEquals("缴纳保证金", firstNote(details, 1));
        assertEquals("保证金退还", firstNote(details, 2));
    }

    @Test
    public void c4_incomeShowsBalanceAndCardAndWithdraws() {
        String phone = loggedInUser();
        server.setBalance(phone, 100);
        addCard(phone);
        IncomeActivity income = follow(open(MyWalletActivity.class), R.id.tv_income, IncomeActivity.class);
        waitForContent(income);
        assertEquals("可提现金额：100.00元", text(income, R.id.tv_can_cash));
        // The card shows only the last four digits of 6210001234567890.
        assertEquals("**** **** **** 7890", text(income, R.id.tv_add_bank_card));
        type(income, R.id.et_cash_money, "30");
        click(income, R.id.btn_cash);
        waitFor(income::isFinishing);
        // Withdrawing 30 of 100 finishes the screen and leaves 70.
        assertEquals(70.0, balance(phone), 0);
    }

    @Test
    public void c4_useAllFillsTheWholeBalanceInWithoutSendingIt() {
        String phone = loggedInUser();
        server.setBalance(phone, 100);
        addCard(phone);
        IncomeActivity income = open(IncomeActivity.class);
        waitForContent(income);
        click(income, R.id.tv_cash_all);
        assertEquals("100.00", text(income, R.id.et_cash_money));
        idle();
        // Use all only fills in 100.00; after idling the balance is still 100, so nothing was
        // sent.
        assertEquals(100.0, balance(phone), 0);
        click(income, R.id.btn_cash);
        waitFor(income::isFinishing);
        // Withdrawing then takes the whole balance, leaving 0.
        assertEquals(0.0, balance(phone), 0);
    }

    @Test
    public void c4_withdrawalOverTheBalanceIsRefused() {
        String phone = loggedInUser();
        server.setBalance(phone, 10);
        addCard(phone);
        IncomeActivity income = open(IncomeActivity.class);
        waitForContent(income);
        type(income, R.id.et_cash_money, "30");
        click(income, R.id.btn_cash);
        waitForToast("可提现金额不足");
        assertFalse(income.isFinishing());
        // 30 over a balance of 10 is refused with a toast; the screen stays open and the balance
        // stays 10.
        assertEquals(10.0, balance(phone), 0);
    }

    @Test
    public void c5_addBankCardLooksUpTheBankAndAddsTheCard() {
        String phone = loggedInUser();
        IncomeActivity income = open(IncomeActivity.class);
        waitForContent(income);
        click(income, R.id.tv_add_bank_card);
        Intent add = waitForScreen(AddBankCardActivity.class);
        AddBankCardActivity card = open(AddBankCardActivity.class, add);
        type(card, R.id.et_user_name, "张三");
        type(card, R.id.et_phone_number, "13812345678");
        type(card, R.id.et_bank_card_number, "6210001234567890");
        click(card, R.id.cl_belong);
        // Tapping the bank field looks the bank up from the card number; the shown name is the one
        // the server later stores as belongbank.
        waitFor(() -> text(card, R.id.tv_belong).equals("星河银行"));
        type(card, R.id.et_open_bank, "杭州分行");
        click(card, R.id.btn_add);
        waitFor(card::isFinishing);
        // The card screen's own result code and intent are handed back, so the income screen shows
        // the new card masked.
        shadowOf(income).receiveResult(add, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("**** **** **** 7890", text(income, R.id.tv_add_bank_card));
        assertEquals("星河银行", ((Map<?, ?>) server.user(phone).get("bankCard")).get("belongbank"));
    }

    @Test
    public void c5_unknownCardPrefixFindsNoBankAndTheCardIsNotAdded() {
        String phone = loggedInUser();
        AddBankCardActivity card = open(AddBankCardActivity.class);
        type(card, R.id.et_user_name, "张三");
        type(card, R.id.et_phone_number, "13812345678");
        type(card, R.id.et_bank_card_number, "9990001234567890");
        type(card, R.id.et_open_bank, "杭州分行");
        click(card, R.id.cl_belong);
        // A card prefix the server doesn't know gives this toast and leaves no bank chosen.
        waitForToast("暂不支持该银行的卡");
        click(card, R.id.btn_add);
        assertEquals(card.getString(R.string.please_choose_belong_bank), ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
        // Adding without a bank is refused with please_choose_belong_bank, the screen stays open
        // and the user gets no bankCard.
        assertNull(server.user(phone).get("bankCard"));
    }
}
