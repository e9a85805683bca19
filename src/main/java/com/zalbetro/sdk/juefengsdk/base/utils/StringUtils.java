/*
 * Null-tolerant checks on text, where null and "" both count as empty.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

/**
 * Text checks.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * 是否只含数字
     */
    public static boolean isPureNumeric(String text) {
        // isNotEmpty runs first, so null gives false instead of throwing. Only ASCII digits match:
        // "007" is true, while "-7" and "1.5" are false.
        return isNotEmpty(text) && text.matches("[0-9]+");
    }
}
