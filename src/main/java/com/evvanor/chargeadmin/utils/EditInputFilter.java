package com.evvanor.chargeadmin.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.hazz.baselibs.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本过滤
 */
public class EditInputFilter implements InputFilter {

    /**
     * Matches only digits, and also matches an empty run, so any input made only of digits passes.
     */
    Pattern numberPattern = Pattern.compile("[0-9]*");
    public static final int decimalDigits = 2;//小数的位数

    public static final int maxAmount = 99;

    /**
     * Returning null keeps the typed text as is. Returning dest.subSequence(dstart, dend) keeps
     * the text that was being replaced, so the input is rejected.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String beforeDestStr = dest.toString();
        System.out.println(beforeDestStr);
        if ("".equals(source.toString())) {
            return null;
        }
        Matcher matcher = numberPattern.matcher(source);

        // Once the text that stays holds a dot, only digits may be added, so a second dot is
        // rejected; otherwise digits with at most one dot may be added.
        if ((beforeDestStr.substring(0, dstart) + beforeDestStr.substring(dend)).contains(".")) {//数字 小数点只能输入一次
            if (!matcher.matches()) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!source.toString().matches("[0-9]*\\.?[0-9]*")) {
                return dest.subSequence(dstart, dend);
            }
        }
        if (!source.toString().equals("")) {
            //拼接数字
            double money;
            try {
                // The value is checked with the typed text put where it is typed. For example,
                // "9" plus "9" gives 99, which is allowed, and "1" typed in front of "99" gives
                // 199, which is rejected.
                money = Double.parseDouble(beforeDestStr.substring(0, dstart) + source.toString() + beforeDestStr.substring(dend));
            } catch (NumberFormatException e) {
                // 例如只输入了小数点，无法解析为数字
                money = 0;
            }
            if (money > maxAmount) {
                ToastUtils.showToast("输入的最大金额不能大于99");
                return dest.subSequence(dstart, dend);
            } else if (money == maxAmount&&source.toString().equals(".")) {
                ToastUtils.showToast("输入的最大金额不能大于99");
                return dest.subSequence(dstart, dend);
            }
        }

        //判断precision位  仅可输入两位小数
        if (beforeDestStr.contains(".")) {
            int index = beforeDestStr.indexOf(".");

            // This counts the characters after the dot up to where the text is typed. For example,
            // with "1.25", the dot is at 1 and dend is 4, so length is 3, which is more than 2,
            // and the input is rejected.
            int length = dend - index;
            if (length > decimalDigits) {//保持小数为decimalDigits位
                return dest.subSequence(dstart, dend);
            }
        }
        return null;

    }
}
