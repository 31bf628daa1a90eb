/*
 * Lays out tag text views left to right and wraps to a new line when the next tag would pass the
 * available width. setTags rebuilds the children and wires each click to the listener with that
 * tag's index. onMeasure and onLayout run the same wrapping walk, so they must stay in step or the
 * measured size and the placed tags will disagree.
 */
package com.belvalix.betterfly.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalix.betterfly.R;

import java.util.List;
import java.util.Random;

/**
 * 标签云：标签依次排开，一行放不下就换行；点击标签把它的位置告诉监听者
 */
public class TagCloudView extends ViewGroup {

    private static final int[] BG_COLORS = {R.color.appGold, R.color.appMagenta, R.color.appBlue, R.color.appPurple};
    private final int gap;
    private OnTagClickListener onTagClickListener;

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, used between tags, between lines and as tag padding; at density 2.0 it
        // is 16.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        // Old tags are dropped first, so positions always index the latest list.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tagView = new TextView(getContext());
            tagView.setText(tags.get(i));
            tagView.setTextColor(Color.WHITE);
            // Every new tag starts with the first colour until setRandomBg runs.
            tagView.setBackgroundResource(BG_COLORS[0]);
            tagView.setPadding(gap, gap / 2, gap, gap / 2);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tagView);
        }
    }

    /**
     * 给每个标签随机换一种背景色
     */
    public void setRandomBg(List<String> tags) {
        Random random = new Random();
        // Stops at the shorter of the list and the children, so a longer list cannot index past
        // the tags shown.
        for (int i = 0; i < tags.size() && i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(BG_COLORS[random.nextInt(BG_COLORS.length)]);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every tag fits on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check lets a tag wider than the line start a line, instead of leaving an
            // empty line above it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // x carries a trailing gap, which is taken off here; tags of 100 and 60 with gap 16
            // give x = 192 and width 176.
            width = Math.max(width, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the last line's y plus its tallest tag; with no tags only the padding remains.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the final width, which matches onMeasure's walk only when it equals the
        // measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
