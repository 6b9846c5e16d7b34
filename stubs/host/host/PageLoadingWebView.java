/*
 * Stand-in for the WebView engine, which renders nothing under Robolectric: a page loaded into a
 * WebView finishes loading on the main looper, after the WebViewClient is set, as on a device.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {

    @RealObject
    private WebView webView;

    @Implementation
    @Override
    protected void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        if (getLastLoadDataWithBaseURL() != null) {
            new Handler(Looper.getMainLooper()).post(() -> client.onPageFinished(webView, "about:blank"));
        }
    }
}
