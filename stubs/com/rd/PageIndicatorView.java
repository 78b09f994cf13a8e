// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), a library that is not served here.
// Draws one dot per page of the ViewPager and marks the current one; the dots move without animation.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ViewPager viewPager;
    AnimationType animationType;
    boolean interactiveAnimation;
    float radius;
    int selected;

    public PageIndicatorView(Context context) {
        super(context);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The type is stored but never read, so the dots jump on a page change, where the library
     * animates them in this style.
     */
    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    /**
     * Stored only: the dots do not follow a swipe, because onPageScrolled is empty, where the
     * library moves them along with the scroll.
     */
    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            selected = pager.getCurrentItem();
        }
        requestLayout();
    }

    int count() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // each dot is 2 radii wide, with 2 radii between dots
        int width = (int) Math.ceil(count > 0 ? (4 * count - 2) * radius : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getPaddingLeft() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, cy, radius, paint);
            x += 4 * radius;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
