// Stand-in for the keyboard monitor library's OnKeyboardListener (not served; not the real library).
package com.keyboard.monitor;

public interface OnKeyboardListener {
    void onKeyBoardEvent(boolean isOpen, int keyboardHeight);
}
