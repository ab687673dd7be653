package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 resource request handed to WebViewClient.onReceivedError (whether it
 * is the page itself).
 */
public interface WebResourceRequest {
    /**
     * The X5 request also offers getUrl, getMethod and the request headers; this one answers only
     * isForMainFrame.
     */
    boolean isForMainFrame();
}
