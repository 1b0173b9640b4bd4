/*
 * Tests and formats phone-number strings: a regular-expression check for mainland mobile numbers,
 * and a spacer that splits digits into groups of 3, 4 and 4.
 */
package com.lannetix.lanhai.utils;

public class StringUtils {

    /**
     * 11-digit mainland mobile numbers: 1, then 3-9, then nine digits.
     */
    public static boolean isMobileNo(String mobile) {
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * "13800138000" becomes "138 0013 8000".
     */
    public static String formatPhoneNumber(String phone) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // Spaces go before positions 3 and 7 whatever the length, so "12345" gives "123 45"
            // and longer input keeps its extra digits in the last group.
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(phone.charAt(i));
        }
        return builder.toString();
    }
}
