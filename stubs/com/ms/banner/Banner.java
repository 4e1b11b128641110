// Stand-in for the banner library: a ViewPager over the given pages, no indicator and no auto-play.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private List<?> pages = new ArrayList<>();
    private BannerViewHolder<Object> holder;
    private int startPage, style;
    private ViewPager.OnPageChangeListener pageListener;

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Start page. */
    public Banner setCurrentPage(int position) { startPage = position; return this; }

    /** Pages (copied, since a pager needs a fixed count) and the holder that makes their views. */
    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        this.pages = new ArrayList<>(pages);
        this.holder = (BannerViewHolder<Object>) holder;
        return this;
    }

    /** Offscreen page limit. */
    public Banner setOffscreenPageLimit(int limit) { pager.setOffscreenPageLimit(limit); return this; }

    /** Banner style (0 = no indicator); kept only, no indicator is drawn. */
    public Banner setBannerStyle(int style) { this.style = style; return this; }

    /** Starts: fills the pager and shows the start page. */
    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return pages.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = holder.createView(getContext(), position, pages.get(position));
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        pager.setCurrentItem(startPage, false);
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageListener != null) pager.removeOnPageChangeListener(pageListener);
        pageListener = listener;
        if (listener != null) pager.addOnPageChangeListener(listener);
    }
}
