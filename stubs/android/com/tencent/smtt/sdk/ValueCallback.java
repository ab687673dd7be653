package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 value callback; it is the platform's, so it goes to the platform WebView as is.
 */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
