// Stand-in for the LoadSir library's Callback (not served; not the real library): a state page built from the layout id that onCreateView returns.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    protected abstract int onCreateView();

    /**
     * The state page inflated from onCreateView's layout, with parent's layout params, not attached.
     */
    public View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
