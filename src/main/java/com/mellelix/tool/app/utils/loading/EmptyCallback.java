/*
 * Supplies the page_empty layout as the view for a LoadSir empty-state callback.
 */
package com.mellelix.tool.app.utils.loading;

import com.mellelix.tool.app.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.page_empty;
    }

}
