// Stand-in for the Prefs library (es.dmoral, not served; not the real library): string reads and writes over one SharedPreferences file.
package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private final SharedPreferences mPreferences;

    private Prefs(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static Prefs with(Context context, String name) {
        return new Prefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** null when the key is absent. */
    public String read(String what) {
        return mPreferences.getString(what, null);
    }

    /** Writing null removes the key. */
    public void write(String where, String what) {
        mPreferences.edit().putString(where, what).apply();
    }
}
