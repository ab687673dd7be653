/*
 * Performs a blocking GET and returns the whole response body as one string, or null if anything
 * fails, including connection errors and HTTP error statuses, for which getInputStream throws. It
 * must not run on the main thread, where networking throws NetworkOnMainThreadException.
 */
package com.evlalio.cjl.update;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以 GET 请求获取网址返回的文本
 */
public class HttpTextFetcher {

    public static String get(String url) {
        String result = null;
        BufferedReader in = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            final URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");  // 设置请求方式
            inputStream = connection.getInputStream();
            in = new BufferedReader(new InputStreamReader(inputStream)); // 初始化BufferedReader输入流来读取URL的响应
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators, so lines are joined with nothing between them: a
            // two-line body of a and b comes back as ab.
            while ((line = in.readLine()) != null) { // 用来存储响应数据
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(UpdateConstants.LOG_TAG, "http  error");
        } finally { // 使用finally块来关闭输入流
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }

            // Disconnect runs last, after both streams are closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
