/*
 * A Runnable whose kind picks one of two jobs. Kind 0 measures storage for a
 * MemoryAnalysisViewModel: it adds one entry for main storage, split into user data, system and
 * apps categories, and one entry per secondary storage path to the view model's storageList, then
 * counts down the latch so a waiting thread can go on. Category sizes are measured only when the
 * view model can read storage, while the entry figures are queried regardless. Any other kind
 * passes target, first and second as arguments to the static method a of class o.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import com.zenbevex.superapp.pro.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

public final class StorageInfoRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public StorageInfoRunnable(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MemoryAnalysisViewModel viewModel = (MemoryAnalysisViewModel) this.target;
                Context context = (Context) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                MemoryCategory memoryCategory = new MemoryCategory(R.drawable.memory_user_data_icon, R.string.user_data, R.string.saved_images_video_or_downloaded_data, 2, 11 << 5);
                MemoryCategory systemCategory = new MemoryCategory(R.drawable.memory_system_data_icon, R.string.system_data, R.string.system_data_and_system_application_are_stored_here, 3, 12 << 3);
                MemoryCategory appsCategory = new MemoryCategory(R.drawable.memory_category_app_icon, R.string.apps, R.string.space_occupied_by_installed_applications_and_their_data, 1, 11 << 5);
                // Without read access no filesystem or package scan runs and the three categories
                // keep their constructor values, yet the main entry is still added with
                // StorageUtils totals.
                if (viewModel.canReadStorage()) {
                    memoryCategory.path = new File(Environment.getExternalStorageDirectory().getPath());
                    // User data's used value is the directory size of the external storage root,
                    // while its total comes from getFreeBytes rather than the volume capacity.
                    long dirSize = MemoryAnalysisViewModel.getDirectorySize(memoryCategory.path);
                    memoryCategory.used = dirSize;
                    long freeBytes = StorageUtils.getFreeBytes();
                    memoryCategory.total = freeBytes;
                    long total = StorageUtils.getTotalBytes();
                    long free = StorageUtils.getFreeBytes();
                    // System used is total minus free: 128 GB total with 40 GB free gives 88 GB,
                    // and its total is getTotalBytes.
                    systemCategory.used = total - free;
                    long total2 = StorageUtils.getTotalBytes();
                    systemCategory.total = total2;
                    // Flag 128 equals PackageManager.GET_META_DATA.
                    List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(128);
                    long appsBytes = 0L;
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                    // Result 0 is AppOpsManager.MODE_ALLOWED; with usage access each package adds
                    // its app, cache and data bytes from StorageStatsManager.
                    if (appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) == 0) {
                        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService("storagestats");
                        UserHandle userHandle = Process.myUserHandle();
                        // Only the default internal volume is queried for every package.
                        UUID uuid = StorageManager.UUID_DEFAULT;
                        // A NameNotFoundException or IOException skips that package. appsBytes
                        // keeps the sum for the other packages.
                        Iterator<ApplicationInfo> iterator = installedApplications.iterator();
                        while (iterator.hasNext()) {
                            ApplicationInfo applicationInfo = iterator.next();
                            try {
                                StorageStats storageStats = storageStatsManager.queryStatsForPackage(uuid, applicationInfo.packageName, userHandle);
                                appsBytes = storageStats.getAppBytes() + storageStats.getCacheBytes() + storageStats.getDataBytes() + appsBytes;
                            }
                            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                                nameNotFoundException.printStackTrace();
                            }
                            catch (IOException iOException) {
                                iOException.printStackTrace();
                            }
                        }
                    } else {
                        // Without usage stats access only the installed package files can be measured
                        long apkBytes = 0L;
                        for (ApplicationInfo applicationInfo : installedApplications) {
                            apkBytes += MemoryAnalysisViewModel.getDirectorySize(new File(applicationInfo.publicSourceDir));
                        }
                        appsBytes = apkBytes;
                    }
                    appsCategory.used = appsBytes;
                    File dataDirectory = Environment.getDataDirectory();
                    StatFs statFs = new StatFs(dataDirectory.getPath());
                    long blockSizeLong = statFs.getBlockSizeLong();
                    // Apps total is the data partition's capacity, block count times block size:
                    // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes.
                    appsCategory.total = statFs.getBlockCountLong() * blockSizeLong;
                }
                // The list is taken from the view model's current value and appended to in place;
                // a null value skips the main entry.
                List storageList = (List) viewModel.storageList.getValue();
                if (storageList != null) {
                    // Used, free and total come from StorageUtils, and the categories are listed
                    // as user data, system, apps.
                    storageList.add(new AnalysisStep(R.drawable.internal_storage_icon, R.string.main_storage, R.string.your_device_s_main_storage, StorageUtils.getUsedBytes(), StorageUtils.getFreeBytes(), StorageUtils.getTotalBytes(), CollectionsKt.mutableListOf(new MemoryCategory[]{memoryCategory, systemCategory, appsCategory})));
                }
                ArrayList secondaryPaths = StorageUtils.getSecondaryStoragePaths(context);
                if (!secondaryPaths.isEmpty()) {
                    for (Object item : secondaryPaths) {
                        String path = (String) item;
                        // Each secondary path gets a fresh user data category; with read access
                        // its used is volume total minus volume free and its total is the volume
                        // total.
                        MemoryCategory memoryCategory2 = new MemoryCategory(R.drawable.memory_user_data_icon, R.string.user_data, R.string.saved_images_video_or_downloaded_data, 2, 11 << 5);
                        if (viewModel.canReadStorage()) {
                            memoryCategory2.path = new File(path);
                            memoryCategory2.used = StorageUtils.getVolumeTotalBytes(context, path) - StorageUtils.getVolumeFreeBytes(context, path);
                            memoryCategory2.total = StorageUtils.getVolumeTotalBytes(context, path);
                        }
                        // The list is re-read for each path, so a null value skips only that
                        // path's entry.
                        List stepList = (List) viewModel.storageList.getValue();
                        if (stepList != null) {
                            long used = StorageUtils.getVolumeTotalBytes(context, path) - StorageUtils.getVolumeFreeBytes(context, path);
                            long free = StorageUtils.getVolumeFreeBytes(context, path);
                            long roundedTotal;
                            try {
                                // The secondary path list is fetched again before StatFs; if it is
                                // now empty, or anything in this block throws, the rounded total
                                // is 0.
                                if (!StorageUtils.getSecondaryStoragePaths(context).isEmpty()) {
                                    StatFs volumeStatFs = new StatFs(path);
                                    long volumeBlockSize = volumeStatFs.getBlockSizeLong();
                                    long volumeBytes = volumeStatFs.getBlockCountLong() * volumeBlockSize;
                                    // Round the capacity in gigabytes to one of the size steps
                                    ArrayList sizeSteps = StorageUtils.buildSizeSteps(volumeBytes / 1000000000L);
                                    // Integer division first cuts capacity to whole gigabytes,
                                    // e.g. 63,864,569,856 bytes gives 63; roundToStep maps that
                                    // onto the steps and the result is scaled back by
                                    // 1,000,000,000.
                                    roundedTotal = StorageUtils.roundToStep(volumeBytes / 1000000000L, sizeSteps) * 1000000000L;
                                } else {
                                    roundedTotal = 0L;
                                }
                            }
                            catch (Exception exception) {
                                roundedTotal = 0L;
                            }
                            // Used and free come from the volume queries while total is the
                            // rounded capacity, so used plus free need not equal total.
                            stepList.add(new AnalysisStep(R.drawable.external_storage_icon, R.string.secondary_storage, R.string.additional_memory_usually_a_removable_memory, used, free, roundedTotal, CollectionsKt.mutableListOf(memoryCategory2)));
                        }
                    }
                }
                // The latch is counted down only after both main and secondary entries are added;
                // an exception thrown earlier leaves run before this line.
                latch.countDown();
                return;
            }
            default: {
                com.zmaticoo.sdk.flow.components.video.template.hybrid.bridge.o.a((com.zmaticoo.sdk.flow.components.video.template.hybrid.bridge.g) this.target, (String) this.first, (String) this.second);
                return;
            }
        }
    }
}
