/*
 * Two static helpers for date strings: one drops the year from a dash-separated date, the other
 * formats epoch seconds as yyyy-MM-dd.
 */
package com.ralsanex.microestate.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 该类　描述 ：日期工具类
 */
public class LJDateTransferUtils {

    /**
     * @param 将 2013-03-25　转换成　03-25
     */

    public static String spliteDate(String str_date) {
        String date = str_date;

        String[] array = str_date.split("[-]");

        // "2013-03-25" becomes "03-25", while input with fewer than three dash parts, such as
        // "03-25", comes back unchanged.
        if (array.length > 2) {
            date = array[1] + "-" + array[2];
        }
        return date;
    }

    /**
     * @param 将秒数转换成　yyyy-MM-dd 格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String transferTime(String str_time) {
        // Converts seconds to milliseconds; non-numeric input throws NumberFormatException, and
        // the result uses the default time zone.
        long time = Long.valueOf(str_time) * 1000L;
        Date date = new Date(time);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        return dateformat.format(date);
    }
}
