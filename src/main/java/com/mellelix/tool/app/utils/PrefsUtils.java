/*
 * Reads and writes string values by key in one preferences file named "dhforthemoon", and builds
 * app flags on top of it: a timestamp that limits how often the home screen presents something, a
 * consent flag and a location flag. Every value is stored as a string, so true is kept as "1".
 */
package com.mellelix.tool.app.utils;

import com.mellelix.tool.app.base.DhApplication;

import es.dmoral.prefs.Prefs;

public class PrefsUtils {

    public static String get(String key) {
        return Prefs.with(DhApplication.getContext(), "dhforthemoon").read(key);
    }

    public static void set(String key, String value) {
        Prefs.with(DhApplication.getContext(), "dhforthemoon").write(key, value);
    }

    public static void clear(String key) {
        PrefsUtils.set(key, null);
    }

    public static void writeHomePresent() {
        // Stores seconds since the epoch as a decimal int string, which is the unit canHomePresent
        // compares against.
        PrefsUtils.set("home_present_time", "" + (int) (System.currentTimeMillis() / 1000));
    }

    public static boolean canHomePresent(int disTime) {
        String timeStr = PrefsUtils.get("home_present_time");
        if (StringUtils.isEmpty(timeStr)) {
            return true;
        } else {
            // Example: stored 1000 and disTime 60; at 1060 the gap is 60, not above the limit, so
            // the result is false, and from 1061 it is true. A non-numeric stored value throws
            // NumberFormatException.
            int startTime = Integer.parseInt(timeStr);
            int nowTime = (int) (System.currentTimeMillis() / 1000);
            if (nowTime - startTime <= disTime) {
                return false;
            } else {
                return true;
            }

        }

    }

    public static void agree() {
        PrefsUtils.set("agreeDh", "1");
    }

    public static boolean isAgree() {
        String isAgree = PrefsUtils.get("agreeDh");
        if (isAgree == null) {
            return false;
        }
        if (isAgree.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * needLocation stays true until nonNeedLocation writes "1"; after that, isAgreeLocation reads
     * the same key and returns true.
     */
    public static boolean needLocation() {
        String isNeed = PrefsUtils.get("needLocation");
        if (isNeed == null) {
            return true;
        }
        if (isNeed.equals("") || isNeed.equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    public static void nonNeedLocation() {
        PrefsUtils.set("needLocation", "1");
    }

    public static boolean isAgreeLocation() {
        String isNeed = PrefsUtils.get("needLocation");
        if (isNeed == null) {
            return false;
        }
        if (isNeed.equals("1")) {
            return true;
        } else {
            return false;
        }
    }


}
