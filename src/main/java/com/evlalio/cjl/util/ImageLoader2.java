/*
 * The two static loads build a Glide request from the view's own context: one caches normally, and
 * one bypasses both caches. An instance only stores a listener.
 */
package com.evlalio.cjl.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture (URL or file path) into an ImageView through Glide.
 */
public class ImageLoader2 {

    /**
     * Told the URL of a picture that failed to load. Only kept by an instance; the static loads
     * below do not report to it.
     */
    public interface LoadListener {
        void onLoadStatus(String url);
    }

    private LoadListener loadListener;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public static void loadImage(String url, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of that context when it is an Activity, so
        // the load stops with the screen.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Head pictures and logos keep their URL when replaced, so they are read fresh each time.
     */
    public static void loadUserHeadImage(String url, ImageView imageView) {
        // With both memory and disk caching off, every call downloads the picture again.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }
}
