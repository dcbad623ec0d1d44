/*
 * Shows one client's profile header above a tabbed list of that client's records. startAction
 * passes the patient id as an intent extra, and initView reads it back and asks the presenter for
 * the profile. initView also builds one MyClientDetailsFragment per tab and gives each its tab
 * index and the same id. The profile reply comes back through getClientInfo, which fills the
 * header views, while each fragment loads and pages its own list.
 */
package com.drarelio.doctorservice.major.my.client.details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.MyClientInfoBean;
import com.drarelio.doctorservice.bean.MyClientRegisterInfo;
import com.drarelio.doctorservice.bean.MyClientWorkInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyClientDetailsActivity extends BaseActivity<MyClientDetailsPresenter> implements MyClientDetailsContract.View {

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sax)
    TextView tvSax;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;

    /**
     * The extra key here must match the one initView reads; a missing or empty id only skips the
     * profile request.
     */
    public static void startAction(Context context, String patientId) {
        Intent intent = new Intent(context, MyClientDetailsActivity.class);
        intent.putExtra("patientId", patientId);
        context.startActivity(intent);
    }

    @Override
    protected MyClientDetailsPresenter createPresenter() {
        // The presenter is bound to this activity, so replies to its requests come back here and
        // not to the fragments, which create their own presenters.
        return new MyClientDetailsPresenter(this);
    }

    @Override
    public void initView() {
        String patientId = getIntent().getStringExtra("patientId");
        if (!TextUtils.isEmpty(patientId)) {
            mPresenter.getClientInfo(patientId);
        }

        ArrayList<String> listTabName = new ArrayList<>();
        // Doctors get two tabs, indexes 0 and 1. Other roles get only index 0, and the tab strip
        // is hidden because one tab needs no switching.
        if (Constants.sRole.equals(Config.USER_DOCTOR)) {
            listTabName.add("工单服务");
            listTabName.add("问诊服务");
        } else {
            listTabName.add("工单服务");
            tabLayout.setVisibility(View.GONE);
        }
        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < listTabName.size(); i++) {
            // The loop index becomes the fragment's position: 0 selects the work-order list and
            // any other value selects the second list.
            adapter.addFragment(MyClientDetailsFragment.newInstance(i, patientId), listTabName.get(i));
        }

        ViewPageComment viewPageComment = new ViewPageComment(mActivity, adapter, listTabName, viewpager, tabLayout);
        viewPageComment.vpSetHomeData();
    }


    @Override
    public String getActivityTitle() {
        return "客户详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_clinet_details;
    }

    @Override
    public void getRegisteredPage(MyClientRegisterInfo info) {

    }

    @Override
    public void getWorkPage(MyClientWorkInfo info) {

    }

    @Override
    public void getClientInfo(MyClientInfoBean bean) {
        // A reply without data leaves the header as laid out.
        if (bean.getData() != null) {
            MyClientInfoBean.DataBean info = bean.getData();
            GlideLoader.loadHead(info.getAvatarUrl(), imgHead);
            tvName.setText(info.getRealName());
            // Sex and age share one view: the sex name, a run of spaces, then the age with the
            // year suffix.
            tvSax.setText(info.getSexName() + "       " + info.getAge() + "岁");
            tvCardNumber.setText(info.getIdCardNumber());
            tvPhone.setText(info.getMobile());
        }

    }
}
