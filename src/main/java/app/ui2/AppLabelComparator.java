/*
 * Orders resolved activities by their visible label, for use when sorting. When a label lacks
 * text, the package name of its activity is used instead, and a null info or missing activity
 * counts as an empty name. Items with no usable name sort before named ones. Two named items
 * compare with String.compareTo, which is case-sensitive. Two unnamed items compare equal.
 */
package app.ui2;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.billing2.StringUtils;

import java.util.Comparator;

public final class AppLabelComparator implements Comparator {
    public final PackageManager packageManager;

    public AppLabelComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public final int compare(Object first, Object second) {
        ResolveInfo firstInfo = (ResolveInfo) first;
        ResolveInfo secondInfo = (ResolveInfo) second;
        PackageManager packageManager = this.packageManager;
        int i = 0;
        // Without a PackageManager no label can be loaded, so every pair compares equal.
        if (packageManager == null) {
            return 0;
        }
        try {
            CharSequence firstLabel = firstInfo != null ? firstInfo.loadLabel(packageManager) : null;
            if (firstLabel == null) {
                firstLabel = "";
            }
            String firstName = firstLabel.toString();
            CharSequence secondLabel = secondInfo != null ? secondInfo.loadLabel(packageManager) : null;
            if (secondLabel == null) {
                secondLabel = "";
            }
            String secondName = secondLabel.toString();
            // A blank label falls back to the package name.
            if (!StringUtils.hasText(firstName)) {
                String packageName = null;
                ActivityInfo activityInfo = firstInfo != null ? firstInfo.activityInfo : null;
                if (activityInfo != null) {
                    packageName = activityInfo.packageName;
                }
                if (packageName == null) {
                    packageName = "";
                }
                firstName = packageName;
            }
            if (!StringUtils.hasText(secondName)) {
                String packageName = null;
                ActivityInfo activityInfo = secondInfo != null ? secondInfo.activityInfo : null;
                if (activityInfo != null) {
                    packageName = activityInfo.packageName;
                }
                secondName = packageName != null ? packageName : "";
            }
            // i stays 0 when neither side has text. For example, blank vs "Maps" gives -1, "Maps"
            // vs blank gives 1, and "Camera" vs "Maps" gives compareTo's negative result.
            if (StringUtils.hasText(firstName) || StringUtils.hasText(secondName)) {
                if (!StringUtils.hasText(firstName)) {
                    i = -1;
                } else if (!StringUtils.hasText(secondName)) {
                    i = 1;
                } else {
                    i = firstName.compareTo(secondName);
                }
            }
            return i;
        } catch (Exception e) {
            return 0;
        }
    }
}
