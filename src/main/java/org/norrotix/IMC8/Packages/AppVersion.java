/*
 * Reads the installed package's version name through PackageManager. An unknown package name
 * throws NameNotFoundException to the caller.
 */
package org.norrotix.IMC8.Packages;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersion {

    /**
     * Returns the versionName of the installed package.
     */
    public static String getVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    }
}
