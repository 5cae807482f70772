/*
 * Presenter contract to look up a card's bank from its number and to add a card from a JSON
 * string.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Both the card lookup and the card add must be implemented, and each carries a String.
 */
public interface BankCardCallback extends Presenter {

  void loadBankBelong(String bankCardNum);

  void addBankCard(String bankJson);
}
