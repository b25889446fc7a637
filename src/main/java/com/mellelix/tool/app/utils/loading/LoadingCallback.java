/*
 * Supplies the page_loading layout as the view for a LoadSir loading-state callback.
 */
package com.mellelix.tool.app.utils.loading;

import com.mellelix.tool.app.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.page_loading;
    }

}
