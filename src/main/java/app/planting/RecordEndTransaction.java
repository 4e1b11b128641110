/*
 * Runs as a Realm write transaction to stamp the activity's current focus session with its end
 * time, duration in minutes and a date label.
 */
package app.planting;

import com.vr9.cv62.tvl.PlantingActivity;

import app.planting.support.DateUtils;

import io.realm.Realm;

public class RecordEndTransaction implements Realm.Transaction {
    public final PlantingActivity activity;

    public RecordEndTransaction(PlantingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Realm realm) {
        activity.focusResult.setEndTime(System.currentTimeMillis());
        // Converts elapsed milliseconds to minutes, for example 1,500,000 / 60000 = 25.
        activity.focusResult.setTime(activity.elapsedMillis / 60000);
        // Formats in GMT, not the device zone, so near local midnight the label can show a
        // different day than the local clock.
        activity.focusResult.setTimeStr(DateUtils.formatTimestampGmt(activity.focusResult.getEndTime(), "yyyy.MM.dd"));
    }
}
