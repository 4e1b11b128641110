package com.vr9.cv62.tvl.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.PlantingActivity;

import app.planting.data.AppInfoRepository;

/**
 * The focus guard: while a session runs in the background it checks the foreground app once a
 * second and brings the focus screen back, unless that app is this one or, with the white list on,
 * one on the list.
 */
public class BackgroundService1 extends Service {

    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable check = new Runnable() {
        @Override
        public void run() {
            String foreground = getForegroundPackage();
            if (foreground != null && !foreground.equals(getPackageName())
                    && !(PreferenceUtil.getBoolean("use_white_list", false) && AppInfoRepository.countByPackageName(foreground) > 0)) {
                startActivity(new Intent(BackgroundService1.this, PlantingActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The app most recently moved to the foreground in the last ten seconds, or null.
     */
    public String getForegroundPackage() {
        UsageStatsManager manager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(check);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
