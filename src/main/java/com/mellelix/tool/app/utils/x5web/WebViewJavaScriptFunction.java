/*
 * Callback contract for the script bridge object; it receives a string tag.
 */
package com.mellelix.tool.app.utils.x5web;

public interface WebViewJavaScriptFunction {

    public void onJsFunctionCalled(String tag);
}
