/*
 * Shared log tag, server URL, intent extra keys and mode values for the update flow.
 */
package com.evlalio.cjl.update;

import com.evlalio.cjl.api.AppConstants;

public class UpdateConstants {

    /**
     * Log tag used by ApkInstaller and HttpTextFetcher; DownloadService logs under its own tag.
     */
    public static final String LOG_TAG = "UpdateChecker";

    /**
     * 获取最新的版本号
     */
    public static final String LAST_VERSION_URL = AppConstants.baseUrl + "app/last-version/android";

    /**
     * 下载使用的 intent extra
     */
    public static final String EXTRA_DOWNLOAD_URL = "appDownloadUrl";
    public static final String EXTRA_VERSION = "appVersion";
    /**
     * 更新内容使用的 intent extra
     */
    public static final String EXTRA_UPDATE_CONTENT = "appUpdateContent";

    /**
     * The two update modes are told apart only by these distinct ints.
     */
    public static final int UPDATE_MODE_OPTIONAL = 1;
    public static final int UPDATE_MODE_FORCE = 2;
}
