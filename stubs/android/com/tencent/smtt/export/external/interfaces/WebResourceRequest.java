package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 resource request handed to WebViewClient.onReceivedError (a type only).
 */
public interface WebResourceRequest {
}
