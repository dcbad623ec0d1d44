package com.drarelio.base.statuslayout;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * One area that shows either the screen's content or one of the status views (empty data,
 * error, loading, network error). The content is inflated at build(), so its views can be bound
 * right after the root layout is added to the screen; each status view is inflated when first
 * shown.
 */
public class StatusLayoutManager {

    private final Builder mBuilder;
    private final FrameLayout mRootLayout;
    private final SparseArray<View> mViews = new SparseArray<>();

    private StatusLayoutManager(Builder builder) {
        mBuilder = builder;
        mRootLayout = new FrameLayout(builder.mContext);
        mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showContent();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void showContent() {
        show(mBuilder.mContentLayoutId);
    }

    public void showEmptyData() {
        show(mBuilder.mEmptyDataLayoutId);
    }

    public void showError() {
        show(mBuilder.mErrorLayoutId);
    }

    public void showLoading() {
        show(mBuilder.mLoadingLayoutId);
    }

    public void showNetWorkError() {
        show(mBuilder.mNetWorkErrorLayoutId);
    }

    /**
     * Shows the view of the layout (inflating it once) and hides the others.
     */
    private void show(@LayoutRes int layoutId) {
        View view = mViews.get(layoutId);
        if (view == null) {
            view = LayoutInflater.from(mRootLayout.getContext()).inflate(layoutId, mRootLayout, false);
            mViews.put(layoutId, view);
            mRootLayout.addView(view);
        }
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            View child = mRootLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }

    public static class Builder {

        private final Context mContext;
        private int mContentLayoutId;
        private int mEmptyDataLayoutId;
        private int mErrorLayoutId;
        private int mLoadingLayoutId;
        private int mNetWorkErrorLayoutId;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder contentView(@LayoutRes int layoutId) {
            mContentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(@LayoutRes int layoutId) {
            mEmptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(@LayoutRes int layoutId) {
            mErrorLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(@LayoutRes int layoutId) {
            mLoadingLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(@LayoutRes int layoutId) {
            mNetWorkErrorLayoutId = layoutId;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
