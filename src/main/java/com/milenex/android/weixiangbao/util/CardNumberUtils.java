/*
 * Masks a bank card number down to its last four digits, grouped in fours.
 */
package com.milenex.android.weixiangbao.util;

/**
 * 银行卡号显示工具类
 */
public class CardNumberUtils {

    private CardNumberUtils() {
    }

    /**
     * 只显示后四位, 其余以*代替, 每四位一组: "6222021234567890" -> "**** **** **** 7890"
     */
    public static String format(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Grouping counts from the first character, so a length that is not a multiple of four
            // ends in a short group: "12345" becomes "*234 5". Four or fewer digits are shown
            // unmasked.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(i < digits.length() - 4 ? '*' : digits.charAt(i));
        }
        return builder.toString();
    }
}
