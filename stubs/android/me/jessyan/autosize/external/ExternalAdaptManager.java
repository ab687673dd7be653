// Stands in for AndroidAutoSize (me.jessyan.autosize): external.ExternalAdaptManager.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

/** Keeps the activities that are left at the system's own density. */
public class ExternalAdaptManager {
    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        // Names are only recorded and nothing here reads the list, so no density changes;
        // AndroidAutoSize skips adapting the listed activities.
        if (!cancelAdaptList.contains(targetClass.getCanonicalName())) {
            cancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }
}
