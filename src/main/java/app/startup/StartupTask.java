/*
 * Runs startup work selected by taskId. Case 0, posted with a delay from MultiTaskRunnable, moves
 * case 1 onto a short-lived background thread, and case 1 writes the profile through
 * ProfileWriter. Case 2 copies stored app locales to the platform locale manager once on API 33
 * and later, then marks locales as synced. Any other id calls LocaleDelegate.syncLocales.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import drawables.DrawableTinter;

import exec.SimpleExecutor;

import i18n.LocaleSet;
import i18n.PlatformLocales;
import i18n.VersionChecks;

import locales.LanguageTags;
import locales.LocaleDelegate;
import locales.LocaleManagerCalls;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {

        public final int taskId;
        public final Context context;

        public StartupTask(Context context, int taskId) {
            this.taskId = taskId;
            this.context = context;
        }

        @Override
        public final void run() {
            ThreadPoolExecutor threadPoolExecutor;
            switch (this.taskId) {
                case 0:
                    // With zero core threads and an unbounded queue, the executor still starts one
                    // thread for the submitted task. A keep-alive of 0 lets that thread end as
                    // soon as the queue is empty.
                    threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                    threadPoolExecutor.execute(new StartupTask(this.context, 1));
                    break;
                case 1:
                    SimpleExecutor executor = new SimpleExecutor(1);
                    ProfileDiagnostics diagnostics = ProfileWriter.defaultDiagnostics;
                    // The write gets a fresh SimpleExecutor built with 1 and ProfileWriter's
                    // default diagnostics.
                    ProfileWriter.write(this.context, executor, diagnostics, false);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT >= 33) {
                        Context context2 = this.context;
                        ComponentName componentName = new ComponentName(context2, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        PackageManager packageManager = context2.getPackageManager();
                        // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. The holder service
                        // is enabled after migrating, so later runs see it enabled and skip this
                        // block.
                        if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                            LocaleSet localeListCompat;
                            // Current app locales come from the platform locale manager when
                            // supported, else from LocaleDelegate's requested locales. Both paths
                            // fall back to LocaleSet.EMPTY.
                            if (VersionChecks.supportsLocaleManager()) {
                                Object localeManager = LocaleDelegate.getLocaleService();
                                if (localeManager != null) {
                                    LocaleList localeList = LocaleManagerCalls.getApplicationLocales(localeManager);
                                    localeListCompat = new LocaleSet(new PlatformLocales(localeList));
                                } else {
                                    localeListCompat = LocaleSet.EMPTY;
                                }
                            } else {
                                localeListCompat = LocaleDelegate.requestedLocales;
                                if (localeListCompat == null) {
                                    localeListCompat = LocaleSet.EMPTY;
                                }
                            }
                            // Stored locales are copied to the platform only when none are set
                            // yet, so locales already set through the platform are kept.
                            if (localeListCompat.impl.list.isEmpty()) {
                                String sSerializedLocalesList = DrawableTinter.readStoredLocales(context2);
                                Object localeService = context2.getSystemService("locale");
                                if (localeService != null) {
                                    LocaleManagerCalls.setApplicationLocales(localeService, LanguageTags.fromLanguageTags(sSerializedLocalesList));
                                }
                            }
                            // The flags value 1 is PackageManager.DONT_KILL_APP, so enabling the
                            // marker component does not restart the app.
                            packageManager.setComponentEnabledSetting(componentName, 1, 1);
                        }
                    }
                    // Set on every Android version, including when the migration block was
                    // skipped.
                    LocaleDelegate.localesSynced = true;
                    break;
                default:
                    LocaleDelegate.syncLocales(this.context);
                    break;
            }
        }
}
