package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 WebChromeClient; WebView calls it from the platform client's callbacks.
 */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
