/*
 * Maps a bank code to a logo drawable and a card color, and computes a Luhn check digit for a card
 * number without its last digit. A lookup is an indexOf into BANK_CODES, and that position selects
 * the entry in BANK_ICONS and BANK_COLORS. Any code not in the list, null included, gets the
 * default resources.
 */
package com.evvanor.chargeadmin.utils;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvanor.chargeadmin.R;

import java.util.Arrays;
import java.util.List;

/**
 * 银行卡工具：按银行编码取银行图标和卡片底色，计算卡号校验位。
 */
public class BankCardUtil {
    // 银行编码，与下面两组资源一一对应；不在表中的用默认图标和底色
    private static final List<String> BANK_CODES = Arrays.asList("ICBC", "ABC", "BOC", "CCB", "CMB", "COMM", "PSBC");
    /**
     * Kept in the same order as BANK_CODES, so COMM takes bank_bcom. A new bank must go into all
     * three lists at the same position, or the indexes go out of step.
     */
    private static final int[] BANK_ICONS = {R.drawable.bank_icbc, R.drawable.bank_abc, R.drawable.bank_boc,
            R.drawable.bank_ccb, R.drawable.bank_cmb, R.drawable.bank_bcom, R.drawable.bank_psbc};
    private static final int[] BANK_COLORS = {R.color.bank_icbc, R.color.bank_abc, R.color.bank_boc,
            R.color.bank_ccb, R.color.bank_cmb, R.color.bank_bcom, R.color.bank_psbc};

    /**
     * 银行卡列表的一行：卡片底色、左侧银行图标和右侧的银行图标
     */
    public static void setBankCardStyle(String bankCode, RelativeLayout cardBg, ImageView logo, ImageView rightLogo) {
        // Matching is exact and case-sensitive, so "icbc" gets the default color.
        int i = BANK_CODES.indexOf(bankCode);
        cardBg.setBackgroundResource(i < 0 ? R.color.bank_default : BANK_COLORS[i]);
        setBankIcon(bankCode, logo);
        setBankIcon(bankCode, rightLogo);
    }

    public static void setBankIcon(String bankCode, ImageView imageView) {
        int i = BANK_CODES.indexOf(bankCode);
        imageView.setImageResource(i < 0 ? R.drawable.bank_default : BANK_ICONS[i]);
    }

    /**
     * Luhn 校验位：从右往左，隔位（从最右一位起）乘 2 并把两位数的各位相加，总和补到 10 的倍数。
     * 不是纯数字时返回 'N'。例如 "7992739871" 得 '3'。
     */
    public static char getCheckCode(String nonCheckCodeCardId) {
        // An empty string fails \d+ and returns 'N'; a null id throws at this call.
        if (!nonCheckCodeCardId.matches("\\d+")) {
            return 'N';
        }
        int sum = 0;
        // j counts positions from the right starting at 0, so the rightmost given digit is
        // doubled. That digit sits next to the check digit, which will be appended after it.
        for (int i = nonCheckCodeCardId.length() - 1, j = 0; i >= 0; i--, j++) {
            int k = nonCheckCodeCardId.charAt(i) - '0';
            if (j % 2 == 0) {
                k *= 2;
                // A doubled digit is at most 18, so k/10 + k%10 sums its digits; for example 16
                // becomes 7.
                k = k / 10 + k % 10;
            }
            sum += k;
        }
        // For "7992739871" the sum is 67, giving (10 - 7) % 10 = 3. The outer % 10 turns a sum
        // that is already a multiple of 10 into '0' rather than 10.
        return (char) ('0' + (10 - sum % 10) % 10);
    }
}
