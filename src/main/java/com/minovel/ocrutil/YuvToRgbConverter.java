/*
 * Reads one luma byte per pixel, plus a V and U byte shared by each 2 x 2 block, and packs the
 * fixed-point result into opaque ARGB ints.
 */
package com.minovel.ocrutil;

/**
 * Converts a camera preview frame (NV21) to ARGB_8888 pixels.
 */
public class YuvToRgbConverter {

    public int[] convertYUV420_NV21toARGB8888(byte[] data, int width, int height) {
        int frameSize = width * height;
        int[] pixels = new int[frameSize];
        for (int row = 0; row < height; row++) {
            // The chroma rows start after the width * height luma bytes, with one row for every
            // two pixel rows.
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = Math.max(0, (data[row * width + col] & 0xff) - 16);
                int uvIndex = uvRow + (col & ~1);
                int v = (data[uvIndex] & 0xff) - 128;
                int u = (data[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Products carry 10 fraction bits and are clamped to 18 bits in all, so these
                // shifts move bits 10 to 17 of each channel into its byte.
                pixels[row * width + col] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return pixels;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }
}
