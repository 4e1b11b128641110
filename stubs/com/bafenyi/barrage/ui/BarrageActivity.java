// Stand-in for the maker's barrage module: a plain screen naming it.
package com.bafenyi.barrage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class BarrageActivity extends Activity {
    public static void startActivity(Context context, String appKey) {
        Intent intent = new Intent(context, BarrageActivity.class).putExtra("appKey", appKey);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("弹幕");
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
