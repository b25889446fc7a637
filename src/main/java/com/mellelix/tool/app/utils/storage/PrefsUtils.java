/*
 * Reads and writes string values by key in one fixed, named preferences store through the Prefs
 * library, using the application context; clear writes a null value for the key.
 */
package com.mellelix.tool.app.utils.storage;

import com.mellelix.tool.app.base.DhApplication;

import es.dmoral.prefs.Prefs;

public class PrefsUtils {
    public static String get(String name) {
        return Prefs.with(DhApplication.getContext(), "ilxdhcom").read(name);
    }

    public static void set(String name, String value) {
        Prefs.with(DhApplication.getContext(), "ilxdhcom").write(name, value);
    }

    public static void clear(String name) {
        set(name, null);
    }
}
