/*
 * Shows one image taken from a home-config response and opens a mini program when the image is
 * tapped. initView asks the presenter for config code "005", and the presenter later calls back
 * getHomeConfig, which loads the first detail's image URL into img. The img field and its click
 * routing to onViewClicked are set up by the ButterKnife binding.
 */
package com.drarelio.doctorservice.major.health;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.bean.HomeConfigBean;
import com.drarelio.doctorservice.utils.ShareUtils;

public class HealthFragment extends BaseFragment<HealthPresenter> implements HealthContract.View {
    @BindView(R.id.img)
    ImageView img;

    public static Fragment newInstance() {
        HealthFragment fragment = new HealthFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The result arrives later through getHomeConfig; no other method in this class starts a
        // request.
        mPresenter.getHomeConfig("005");
    }

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenter(this);
    }

    @Override
    protected void initListener() {


    }

    @Override
    public void getHomeConfig(HomeConfigBean homeConfigBean) {
        // Returns without loading anything when data, the first entry's details, or the first
        // detail's link is null or empty. For example, an empty data list leaves img unchanged.
        if (homeConfigBean.getData() == null || homeConfigBean.getData().size() <= 0
                || homeConfigBean.getData().get(0).getHomeConfigDetails() == null || homeConfigBean.getData().get(0).getHomeConfigDetails().size() <= 0
                || homeConfigBean.getData().get(0).getHomeConfigDetails().get(0).getLinke() == null
        )
            return;
        GlideLoader.loadImgAll(homeConfigBean.getData().get(0).getHomeConfigDetails().get(0).getLinke().getImageUrl(), img);

    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        ShareUtils.getInstance().startMiniProgram(Config.sCONSTANTLY_LIVE, "");
    }
}
