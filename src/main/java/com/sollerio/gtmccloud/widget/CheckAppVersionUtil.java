package com.sollerio.gtmccloud.widget;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the installed version name and compares dotted major.minor.patch versions.
 */
public class CheckAppVersionUtil {
    private final Context context;

    public CheckAppVersionUtil(Context context) {
        this.context = context;
    }

    /**
     * The versionName of the installed package (e.g. "2.3.1"), or "0.0.0" when it cannot be read.
     */
    public String getNowVersion() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name != null ? name : "0.0.0";
        } catch (PackageManager.NameNotFoundException e) {
            return "0.0.0";
        }
    }

    /**
     * True when the second version (major2.minor2.patch2, e.g. the remote one) is newer than the
     * first (the installed one).
     */
    public boolean isGreaterVersion(int major1, int minor1, int patch1, int major2, int minor2, int patch2) {
        // Major, then minor, then patch, compared as numbers; equal versions give false. Installed
        // 1.9.5 against remote 1.10.0 gives true.
        if (major2 != major1) return major2 > major1;
        if (minor2 != minor1) return minor2 > minor1;
        return patch2 > patch1;
    }
}
