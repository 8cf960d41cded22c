/*
 * Keeps a single persisted periodic job under id 100001 at the requested period, and when the
 * system runs it, starts ResConfigManager's config check and ends the job from the callback once
 * all its work is finished.
 */
package com.ixleto.collage.remoteconfig;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.ixleto.collage.PhotoCollageApp;

import java.util.List;

/**
 * Periodic job that asks ResConfigManager to check the remote config. It is scheduled by
 * scheduleConfigCheck, which checkConfigUpdate calls on every check.
 */
public class MaterialConfigJobService extends JobService {
public static final String TAG = MaterialConfigJobService.class.getSimpleName();

/**
 * Leaves a pending job untouched when its interval equals pollPeriod, so repeated calls do not
 * restart it; otherwise it cancels and reschedules, e.g. a pending 21600000 ms job with 43200000
 * requested becomes a new 43200000 ms job.
 */
public static void scheduleConfigCheck(Context context, long pollPeriod) {
    final String tag = TAG + " scheduleCheckConfig ";
    String logMsg = "pollPeriod = " + pollPeriod;
    ResConfigManager.log(tag + logMsg);
    try {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler service nothing is scheduled, and any exception below is swallowed.
        if (scheduler != null) {
            int jobId = 100001;
            JobInfo pendingJob = getPendingJobInfo(scheduler, jobId);
            if (pendingJob != null) {
                long intervalMillis = pendingJob.getIntervalMillis();
                logMsg = "pendingJob intervalMillis = " + intervalMillis;
                ResConfigManager.log(tag + logMsg);
                if (intervalMillis != pollPeriod) {
                    scheduler.cancel(jobId);
                    pendingJob = null;
                }
            }

            if (pendingJob == null) {
                JobInfo jobInfo = new JobInfo.Builder(jobId,
                        new ComponentName(context, MaterialConfigJobService.class))
                        .setPeriodic(pollPeriod)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true)
                        .build();
                scheduler.schedule(jobInfo);
                logMsg = "schedule " + jobInfo.getId();
                ResConfigManager.log(tag + logMsg);
            }
        }
    } catch (Exception e) {
    }
}

private static JobInfo getPendingJobInfo(JobScheduler scheduler, int jobId) {
    try {
        // getPendingJob exists only from API 24, which is what "above M" admits; otherwise, or on
        // a miss, the full pending list is scanned, and null means neither lookup found the id.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            JobInfo pendingJob = scheduler.getPendingJob(jobId);
            if (pendingJob != null) {
                return pendingJob;
            }
        }
    } catch (Exception e) {
    }

    try {
        List<JobInfo> allPendingJobs = scheduler.getAllPendingJobs();
        for (JobInfo jobInfo : allPendingJobs) {
            if (jobInfo != null && jobInfo.getId() == jobId) {
                return jobInfo;
            }
        }
    } catch (Exception ce) {
    }
    return null;
}

@Override
public boolean onStartJob(final JobParameters params) {
    ResConfigManager.getInstance(PhotoCollageApp.getInstance()).checkConfigUpdate(new ResConfigManager.RemoteConfigCallback() {
        @Override
        void markAllFinished() {
            super.markAllFinished();
            jobFinished(params, false);
        }
    });
    // True tells the system the work continues after return; jobFinished with false in the
    // callback ends it without asking for a retry.
    return true;
}

@Override
public boolean onStopJob(final JobParameters params) {
    // False means a job stopped by the system is not retried.
    return false;
}
}
