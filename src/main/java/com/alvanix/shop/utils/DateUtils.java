/*
 * Formats and compares times with a new SimpleDateFormat per call, in the device's default time
 * zone and locale.
 */
package com.alvanix.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，如 20240102150405（用作文件名）
     */
    public static String getSystemTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * 剩余时间：结束时间减当前时间（yyyy-MM-dd HH:mm:ss），单位毫秒
     */
    public static long residueTimeout(String endTime, String nowTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        // Negative when endTime is before nowTime; text not in the expected pattern throws
        // ParseException.
        return format.parse(endTime).getTime() - format.parse(nowTime).getTime();
    }

    /**
     * 秒级时间戳（文本）转 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDateTime(String seconds) {
        // Seconds times 1000 gives the milliseconds Date needs, e.g. "60" is one minute after the
        // epoch; non-numeric text throws NumberFormatException.
        return new SimpleDateFormat(DATE_TIME).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 秒级时间戳（文本）转 yyyy-MM-dd
     */
    public static String stampToDates(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
    }
}
