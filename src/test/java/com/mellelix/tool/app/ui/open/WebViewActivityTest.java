/*
 * Checks that the agreement link in the launcher's first-run dialog opens the web page screen with
 * the right title and address. It also checks that the screen's back button steps back through web
 * history once before closing the page.
 */
package com.mellelix.tool.app.ui.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.ui.MainActivity;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebViewActivityTest extends AppTestBase {

    @Test
    public void agreementLinkOpensTitledPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView info = dialog.findViewById(R.id.tv_info);
        Spanned text = (Spanned) info.getText();
        // The dialog text holds several kinds of span. The first ClickableSpan that is not a
        // URLSpan opens the agreement page, and the loop stops right after clicking it.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (!(span instanceof URLSpan)) {
                span.onClick(info);
                break;
            }
        }
        // nextStarted returns the intent the click fired, and WebViewActivity is built from it as
        // Android would build it.
        Intent intent = nextStarted();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_navbar)).getText().toString());
        AdblockWebView web = page.findViewById(R.id.web);
        // AdblockWebView wraps a WebView, so the loaded address is read from the shadow of the
        // inner view.
        assertEquals("http://terms.example/app/yhxy/", shadowOf((WebView) web.getView()).getLastLoadedUrl());

        // after a link in the page, the back button goes back once, then closes the page
        ShadowWebView view = shadowOf((WebView) web.getView());
        // With two history entries, the first back press has a page to return to. goBack leaves
        // one entry, so the second press finishes the screen.
        view.pushEntryToHistory("http://terms.example/app/yhxy/");
        view.pushEntryToHistory("http://terms.example/app/yszc/");
        click(page, R.id.fl_nav_leftItem);
        assertEquals(1, view.getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(page, R.id.fl_nav_leftItem);
        assertTrue(page.isFinishing());
    }
}
