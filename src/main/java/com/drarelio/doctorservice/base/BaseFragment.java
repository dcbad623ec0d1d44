/*
 * Fragment counterpart of BaseActivity. onCreateView inflates a shared frame, wraps the subclass
 * layout in a status layout and binds views. It then creates the presenter and runs initView,
 * initData and initListener in that order. The loading popup and error toast behave as in the
 * activity, and onDestroy unbinds views and detaches the presenter.
 */
package com.drarelio.doctorservice.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.drarelio.base.statuslayout.StatusLayoutManager;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    /**
     * Taken from getActivity when the view is created, so it is null until then.
     */
    public Activity mContext;
    private Unbinder bind;
    private LinearLayout mLinearContent;
    private StatusLayoutManager mStatusLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_base, container, false);

        mLinearContent = view.findViewById(R.id.ll_base_fragment);

        mContext = getActivity();

        // The subclass layout is placed inside ll_base_fragment and shown as content straight
        // away.
        mStatusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                //把contentView替换成其他布局，
                .contentView(getLayout())
                //默认空空布局
                .emptyDataView(R.layout.activity_base_emptydata)
                //默认错误布局
                .errorView(R.layout.activity_base_error)
                //默认加载布局
                .loadingView(R.layout.activity_base_loading)
                //默认网络异常布局
                .netWorkErrorView(R.layout.activity_base_networkerror)
                .build();
        mLinearContent.addView(mStatusLayoutManager.getRootLayout());
        mStatusLayoutManager.showContent();

        // Bound to the inflated view after the subclass layout is added to it, so the annotated
        // fields can find their views.
        bind = ButterKnife.bind(this, view);
        //创建p层对象
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();

        return view;
    }

    protected abstract void initListener();

    public void setAdapterEmptyView(BaseQuickAdapter mAdapter) {
        View emptyView = View.inflate(mContext, R.layout.adapter_all_empty, null);
        mAdapter.setEmptyView(emptyView);
    }

    protected abstract P createPresenter();

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initView();

    private LoadingPopupView loadingPopup;
    private long dialogCreateTime;

    @Override
    public void showLoading() {

        dialogCreateTime = System.currentTimeMillis();

        // Built lazily from getContext, so the first call expects the fragment to be attached;
        // later calls reuse the same popup.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(getContext())
                    .dismissOnBackPressed(false)
                    .isLightNavigationBar(true)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .asLoading("加载中");
            loadingPopup.show();
        } else {
            loadingPopup.show();
        }

    }

    @Override
    public void hideLoading() {

        if (loadingPopup != null) {

            loadingPopup.post(new Runnable() {
                @Override
                public void run() {

                    // Same 500 ms rule as BaseActivity.hideLoading: a popup shown under 500 ms ago
                    // is dismissed a full 500 ms later.
                    if (System.currentTimeMillis() - dialogCreateTime < 500) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                loadingPopup.dismiss();
                            }
                        }, 500);
                    } else {
                        loadingPopup.dismiss();

                    }
                }
            });
        }
    }


    //网络加载错误
    @Override
    public void onError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onDestroy() {
        // Clears the ButterKnife binding, then detaches and drops the presenter when the fragment
        // itself is destroyed.
        super.onDestroy();
        if (bind != null) {
            //ButterKnife unbind
            bind.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

}
