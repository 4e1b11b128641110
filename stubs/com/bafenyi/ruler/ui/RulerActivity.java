// Stand-in for the maker's ruler module: a plain screen naming it.
package com.bafenyi.ruler.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class RulerActivity extends Activity {
    public static void startActivity(Context context, String appKey) {
        Intent intent = new Intent(context, RulerActivity.class).putExtra("appKey", appKey);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("尺子");
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
