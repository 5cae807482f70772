package com.milenex.android.weixiangbao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * Treats its children as equal-width tabs and draws a rounded line under them that follows
 * ViewPager scrolling. It also recolors the selected tab's text.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    // indicator line color
    private static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#0056FD");
    // the color of select tab text
    private static final int DEFAULT_SELECTED_TEXT_COLOR = Color.parseColor("#0056FD");
    // the color of normal tab text
    private static final int DEFAULT_UNSELECTED_TEXT_COLOR = Color.parseColor("#DE000000");
    // indicator line painter
    private Paint linePaint;
    // indicator line length
    private int lineLength;
    // indicator line width
    private int lineWidth;
    // indicator draw offset(the view initialized location)
    private int indicatorOffset;
    // indicator scroll offset
    private int scrollOffset;
    // record which item selected
    private int selectedPosition = -1;
    // the color of select tab text
    private int selectedTextColor;
    // ViewPager
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are rounded from the real density: at 2.75 the default length is 83px and the
        // width 8px; at 0.75 they are 23px and 2px.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        lineLength = array.getDimensionPixelSize(R.styleable.ViewPagerIndicator_lineLength, Math.round(density * 30));
        lineWidth = Math.round(density * 3);
        int lineColor = array.getColor(R.styleable.ViewPagerIndicator_lineColor, DEFAULT_INDICATOR_COLOR);
        selectedTextColor = array.getColor(R.styleable.ViewPagerIndicator_selectedTextColor, DEFAULT_SELECTED_TEXT_COLOR);
        array.recycle();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        //noinspection SuspiciousNameCombination
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Assumes equal tab widths and at least one child; zero children throws
        // ArithmeticException. Example: w 1080 with 3 tabs and lineLength 90 gives 360 per tab and
        // offset 180 - 45 = 135.
        int currentItemWidth = w / getChildCount();
        indicatorOffset = currentItemWidth /2 - lineLength /2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the bottom edge. With width 6 the line is centred at y -3, so the
        // stroke spans -6 to 0 and stays inside the view.
        canvas.translate(indicatorOffset + scrollOffset, getHeight());
        canvas.drawLine(0, -lineWidth /2, lineLength, -lineWidth /2, linePaint);
        canvas.restore();
        // The line is drawn before the children, so tab content paints over it.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present after inflation get click listeners; children added later do not
        // switch pages.
        bindTabClickListeners();
    }

    /**
     * Setting ViewPager, using ViewPager.addOnPageChangeListener(),
     * and select the first item.
     *
     * @param viewPager ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setCurrentItem(0);
        // Colors the first tab directly, since onPageSelected may not fire when the pager is
        // already at item 0.
        setSelectTextViewColor(0);
    }

    /**
     * update scrollOffset and when scrollOffset changed, invoke invalidate() to draw
     *
     * @param position scrolled position
     * @param positionOffset the scroll ratio
     */
    private void updateScrollOffset(int position, float positionOffset) {
        int currentItemWidth = getWidth() / getChildCount();
        // Example: 360px per tab, position 1 and positionOffset 0.5 give scrollOffset 540.
        scrollOffset = (int) (currentItemWidth *(position + positionOffset));
        invalidate();
    }

    private void setSelectTextViewColor(int position) {
        View selectedChild = getChildAt(position);
        if (selectedChild instanceof TextView) {
            ((TextView) selectedChild).setTextColor(selectedTextColor);
        }
        // -1 means no tab has been colored yet, so there is nothing to reset; nor is there when
        // the same tab is selected again.
        if (selectedPosition != -1 && selectedPosition != position) {
            // set unSelected item font color
            View unSelectedChild = getChildAt(selectedPosition);
            if (unSelectedChild instanceof TextView) {
                ((TextView) unSelectedChild).setTextColor(DEFAULT_UNSELECTED_TEXT_COLOR);
            }
        }
        selectedPosition = position;
    }

    /**
     * bind tab click listeners
     */
    private void bindTabClickListeners() {
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final int position = i;
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // Jumps without smooth scrolling; the line still moves through
                        // onPageScrolled.
                        viewPager.setCurrentItem(position, false);
                    }
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset range is 0 -> 1
        updateScrollOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Skips recoloring when the page is already the selected one.
        if (position != selectedPosition) {
            setSelectTextViewColor(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
