package app.planting;

import com.vr9.cv62.tvl.PlantingActivity;

import app.planting.support.DateUtils;

import h.b.x;

/**
 * Transaction callback that stamps the activity's focus result with its end time, duration and
 * date label.
 */
public class RecordEndTransaction implements x.a {
    public final PlantingActivity activity;

    public RecordEndTransaction(PlantingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x realm) {
        PlantingActivity.getFocusResult(activity).realmSet$endTime(System.currentTimeMillis());
        // Elapsed milliseconds are truncated to whole minutes, e.g. 150000 ms gives 2.
        PlantingActivity.getFocusResult(activity).realmSet$time(PlantingActivity.getElapsedMillis(activity) / 60000);
        // Must run after endTime is set. The label uses the GMT date, so near midnight it can
        // differ from the local date.
        PlantingActivity.getFocusResult(activity).realmSet$timeStr(DateUtils.formatTimestampGmt(PlantingActivity.getFocusResult(activity).realmGet$endTime(), "yyyy.MM.dd"));
    }
}
