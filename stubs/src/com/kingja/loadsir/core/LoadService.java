// Stand-in for the LoadSir library's LoadService (not served; not the real library): a FrameLayout in the target's place showing either the target or one state page.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout mLoadLayout;
    private final View mContent;
    private final List<Callback> mCallbacks;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, View> mPages = new HashMap<>();

    LoadService(View content, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        mContent = content;
        mCallbacks = callbacks;
        mOnReloadListener = onReloadListener;
        mLoadLayout = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        parent.addView(mLoadLayout, index, params);
        mLoadLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /**
     * Shows the page of that registered callback over the hidden content. A click on the page's
     * root view calls the reload listener.
     */
    public void showCallback(Class<? extends Callback> callback) {
        View page = mPages.get(callback);
        if (page == null) {
            // Only a callback of exactly that class matches. If no registered callback matches,
            // page stays null and the next line throws NullPointerException, whereas LoadSir
            // itself throws IllegalArgumentException for a nonexistent callback.
            for (Callback each : mCallbacks) {
                if (each.getClass() == callback) {
                    page = each.inflate(mLoadLayout);
                }
            }
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnReloadListener != null) {
                        mOnReloadListener.onReload(v);
                    }
                }
            });
            mPages.put(callback, page);
            mLoadLayout.addView(page);
        }
        for (View each : mPages.values()) {
            each.setVisibility(each == page ? View.VISIBLE : View.GONE);
        }
        mContent.setVisibility(View.INVISIBLE);
    }

    public void showSuccess() {
        for (View each : mPages.values()) {
            each.setVisibility(View.GONE);
        }
        mContent.setVisibility(View.VISIBLE);
    }
}
