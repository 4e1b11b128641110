// Stand-in for the maker's official-documents module: a text naming the module, no documents here.
package com.bafenyi.educationofficialdoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

public class EducationOfficialDocView extends FrameLayout {
    private String appKey;

    public EducationOfficialDocView(Context context) { this(context, null); }

    public EducationOfficialDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText("公文");
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets up the module for the host activity: keeps the key. */
    public void a(BFYBaseActivity activity, String appKey) { this.appKey = appKey; }
}
