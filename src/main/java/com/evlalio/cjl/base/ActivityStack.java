/*
 * Keeps registered activities in a linked list whose index 0 is the most recently added, so the
 * list acts as a stack; it can finish them all, and can also end the whole process.
 */
package com.evlalio.cjl.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private List<AppCompatActivity> activities = new LinkedList<>();

    public void addActivity(AppCompatActivity activity) {
        // Inserting at index 0 makes the newest activity the top.
        activities.add(0, activity);
    }

    public void removeActivity(AppCompatActivity activity) {
        activities.remove(activity);
    }

    public void removeTopActivity() {
        activities.remove(0);
    }

    public Activity getTopActivity() {
        // On an empty list get(0) throws IndexOutOfBoundsException.
        return activities.get(0);
    }

    /**
     * 退出程序
     */
    public void exit() {
        for (AppCompatActivity activity : activities) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        for (AppCompatActivity activity : activities) {
            activity.finish();
        }
    }

}
