/*
 * Turns a count into short display text; values up to 9999, and negatives, print as plain digits.
 */
package com.pelvolor.utils;

import java.text.DecimalFormat;

public class NumUtils {
    public static String numberFilter(int fnumber) {

        String number;
        if (fnumber > 9999 && fnumber <= 999999) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("##.#");
            // One optional decimal is kept, e.g. 12345 → 1.2345 → "1.2万".
            number = df.format(fnumber / 10000.0f) + "万";
        } else if (fnumber > 999999 && fnumber <= 99999999) {
            // Integer division drops the fraction, e.g. 1234567 → "123万".
            number = fnumber / 10000 + "万";
        } else if (fnumber > 99999999) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("##.#");
            number = df.format(fnumber / 100000000.0f) + "亿";
        } else {
            number = fnumber + "";
        }

        return number;

    }
}
