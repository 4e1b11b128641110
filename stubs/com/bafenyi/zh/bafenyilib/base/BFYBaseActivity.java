// Stand-in for the maker SDK's base activity: an AppCompatActivity; the swipe-back layout only keeps its gesture flag.
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() { return swipeBackLayout; }

    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) { enableGesture = enable; }
    }
}
