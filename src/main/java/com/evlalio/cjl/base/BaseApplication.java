/*
 * Application class that keeps a static reference to itself and owns the single ActivityStack used
 * by the base screens. onCreate sets up the statistics service, then the instance and the stack.
 * It runs initApp only when the current process is the main one, so extra processes skip the
 * logger, map, crash-report, web-kernel and screen-adaptation set-up. exit hands over to the stack
 * to finish the screens and kill the process.
 */
package com.evlalio.cjl.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.minovel.activity.EtopScanVinActivity;
import com.minovel.plate.PlateScanActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public ActivityStack activityStack;

    @Override
    public void onCreate() {
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_MTJ_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);

        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_MTJ_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);


        super.onCreate();
        // getApp returns null until this line has run.
        instance = this;
        activityStack = new ActivityStack();
        Log.e("CJL", "onCreate time=" + System.currentTimeMillis());
        // getProcessName returns null when the process list is unavailable or has no entry for
        // this pid; initApp is then skipped.
        String processName = getProcessName(this, android.os.Process.myPid());
        // 仅在主进程中初始化
        if (processName != null && processName.equals("com.evlalio.cjl")) {
            initApp();
        }
    }

    private String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    private void initApp() {
        Log.e("CJL", "initApp time=" + System.currentTimeMillis());
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag("CJL").build()));

        SDKInitializer.initialize(this);
        // The map SDK is initialised and told to use BD09LL coordinates.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //初始化 TBS 腾讯 动态内核加载
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Starts loading the X5 web kernel; the callback only logs whether view initialisation
        // finished.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        initAutoSize();


    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded once onCreate runs.
        MultiDex.install(base);
    }

    private void initAutoSize() {
        // The two scan activities are excluded from AutoSize's screen adaptation.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(/*针对不需要适配的页面*/EtopScanVinActivity.class)
                .addCancelAdaptOfActivity(PlateScanActivity.class);

    }


    public static BaseApplication getApp() {
        return instance;
    }

    /**
     * 退出程序
     */
    public void exit() {
        activityStack.exit();
    }

}
