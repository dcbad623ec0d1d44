/* Stand-in for SmartRefreshLayout v1 (library not served by any registry here): a FrameLayout around its content (the first
   child of the layout). Pulling down while the content is at its top refreshes; pulling up at its bottom, or scrolling a
   RecyclerView content to its end, loads more (while load-more is enabled). A text line at the top or bottom shows the
   running refresh or load-more until finishRefresh/finishLoadMore end it. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float pullDistance;
    private View content;
    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 50 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
        }
        header = addLine("正在刷新...", Gravity.TOP);
        footer = addLine("正在加载...", Gravity.BOTTOM);
    }

    private TextView addLine(String text, int gravity) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        line.setBackgroundColor(Color.WHITE);
        line.setPadding(0, touchSlop, 0, touchSlop);
        line.setVisibility(GONE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return line;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** false also stands for "no more data": the list stops asking for further pages. */
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            header.setVisibility(GONE);
        }, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> {
            loading = false;
            footer.setVisibility(GONE);
        }, delayed);
    }

    private void refresh() {
        if (!enableRefresh || refreshing || refreshListener == null) return;
        refreshing = true;
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (!enableLoadMore || loading || refreshing || loadMoreListener == null) return;
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    /** A drag of dy pixels: -1 pulls down at the content's top, 1 pulls up at its bottom, 0 is neither. */
    private int pull(float dy) {
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return -1;
        if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) return 1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > pullDistance) {
            if (pull(dy) < 0) refresh();
            else if (pull(dy) > 0) loadMore();
        }
        return true;
    }
}
