/*
 * Shows a two-level product category tree next to a paged product list, and in chat mode lets the
 * user push a product into a conversation. initView asks ClassifyPresenter for the category
 * config. getHomeConfig fills the tree, selects the first subcategory and loads its first page.
 * Subcategory taps arrive through LiveDataBus under classify_item_click; they move the check mark
 * and reload from page 1. Pull-to-refresh and load-more reuse the stored mHomeConfigId. All these
 * paths share page: getHomeConfigItemData reads it to decide between replacing and appending, and
 * onError lowers it.
 */
package com.drarelio.doctorservice.major.classify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.ClassifyItemBean;
import com.drarelio.doctorservice.bean.ClassifyItemClickBean;
import com.drarelio.doctorservice.bean.HomeConfigBean;
import com.drarelio.doctorservice.livedatas.LiveDataBus;
import com.drarelio.doctorservice.major.adapter.ClassifyContentAdapter;
import com.drarelio.doctorservice.major.adapter.ClassifyTitleAdapter;
import com.drarelio.doctorservice.major.msg.chat.ChatModel;
import com.drarelio.doctorservice.major.web.ShopDetailsWebActivity;

import java.util.List;

/**
 * 分类
 */
public class ClassifyActivity extends BaseActivity<ClassifyPresenter>
        implements ClassifyContract.View {
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * mClassifyTitleAdapter holds the category groups, each with its subcategories.
     * mClassifyContentAdapter holds the product records of the selected subcategory.
     */
    private ClassifyTitleAdapter mClassifyTitleAdapter;
    private ClassifyContentAdapter mClassifyContentAdapter;
    /**
     * Pages are numbered from 1. page is the last page asked for, not the last one received.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Stays empty until getHomeConfig picks a subcategory, so a refresh before then requests items
     * with an empty id.
     */
    private String mHomeConfigId="";
    /**
     * A non-empty conversation id switches the screen to chat mode in initListener.
     */
    String mConversationId;
    private String mTitle = "产品列表";
    ChatModel chatModel;

    /**
     * A null or empty conversationId opens the browsing mode, where tapping a product opens its
     * detail page.
     */
    public static void startAction(Context context, String conversationId) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra("conversationId", conversationId);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter(this);
    }


    @Override
    public void initView() {
        mConversationId = getIntent().getStringExtra("conversationId");
        // Asks for the category tree. Its reply arrives in getHomeConfig, which also starts the
        // first item load.
        mPresenter.getHomeConfig("001");
        rcType.setLayoutManager(new LinearLayoutManager(this));

        mClassifyTitleAdapter = new ClassifyTitleAdapter(R.layout.adapter_classify_title);
        rcType.setAdapter(mClassifyTitleAdapter);

        rcContent.setLayoutManager(new LinearLayoutManager(this));
        mClassifyContentAdapter = new ClassifyContentAdapter(R.layout.adapter_classify_content, mConversationId);
        rcContent.setAdapter(mClassifyContentAdapter);
        setAdapterEmptyView(mClassifyContentAdapter);
        initListener();
    }

    private void initListener() {
        LiveDataBus.get()
                .with("classify_item_click", ClassifyItemClickBean.class)
                .observe(this, new Observer<ClassifyItemClickBean>() {
                    @Override
                    public void onChanged(ClassifyItemClickBean clickBean) {
                        // The bus replays the last click of an earlier visit before the tree is
                        // loaded; that click is ignored.
                        if (clickBean.getSupPosition() >= mClassifyTitleAdapter.getData().size()) return;
                        // Walks every group so that only one subcategory stays checked. In the
                        // clicked group only the child at position is checked, and every child in
                        // the other groups is cleared. Example: a click with supPosition 1 and
                        // position 2 checks group 1's third child and unchecks all the rest,
                        // including a check left in group 0.
                        for (int i = 0; i < mClassifyTitleAdapter.getData().size(); i++) {
                            HomeConfigBean.DataBean.ChildrenBeanX childrenBeanX =
                                    mClassifyTitleAdapter.getData().get(i);
                            // Groups with no children have nothing to check and are skipped.
                            if (childrenBeanX.getChildren() == null
                                    || childrenBeanX.getChildren().size() <= 0) {
                                continue;
                            }
                            List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean> children = childrenBeanX.getChildren();
                            if (i ==  clickBean.getSupPosition()) {
                                for (int j = 0; j < children.size(); j++) {
                                    if (j == clickBean.getPosition()) {
                                        children.get(j).setCheckbox(true);
                                    } else {
                                        children.get(j).setCheckbox(false);
                                    }
                                }
                            } else {
                                for (int j = 0; j < children.size(); j++) {
                                    children.get(j).setCheckbox(false);
                                }
                            }

                        }
                        // Restarts at page 1, so the new subcategory's items replace the old ones.
                        // getHomeConfigItemData also reads page to decide whether to replace or append.
                        mHomeConfigId = mClassifyTitleAdapter.getData().get(clickBean.getSupPosition())
                                .getChildren().get(clickBean.getPosition()).getHomeConfigId();
                        page = 1;
                        mPresenter.getHomeConfigItemData(page, pageSize,mHomeConfigId);
                        // The tree is redrawn after the flags change so the new check mark shows.
                        mClassifyTitleAdapter.notifyDataSetChanged();
                    }
                });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getHomeConfigItemData(page, pageSize,mHomeConfigId);
                // The header closes after a fixed 1000 ms delay, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request is sent, so getHomeConfigItemData sees a value
                // above 1 and appends.
                page++;
                mPresenter.getHomeConfigItemData(page, pageSize,mHomeConfigId);
                refreshLayout.finishLoadMore(1000);
            }
        });
        // The mode is fixed once, here. Browsing mode opens product details on a row tap; chat
        // mode reacts only to the row's tv_push button.
        if (TextUtils.isEmpty(mConversationId)) {
            mClassifyContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                        int position) {
                    ClassifyItemBean.DataBean.RecordBean recordBean =
                            mClassifyContentAdapter.getData().get(position);
                    ClassifyItemBean.DataBean.RecordBean.ProductBean productBean =
                            recordBean.getProduct();

                    // The detail page is opened from the product's spu id, distributor id and sku
                    // id.
                    ShopDetailsWebActivity.actionStart(
                            mActivity, productBean.getProductSpuId(), productBean.getDistributorId(),
                            productBean.getProductSkuId());
                }
            });
        }else {
            chatModel = new ChatModel();
            mClassifyContentAdapter.addChildClickViewIds(R.id.tv_push);
            mClassifyContentAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                ClassifyItemBean.DataBean.RecordBean recordBean =
                        mClassifyContentAdapter.getData().get(position);
                ClassifyItemBean.DataBean.RecordBean.ProductBean productBean =
                        recordBean.getProduct();
                // The whole product bean is turned into JSON with Gson and sent to the
                // conversation as a message of type custom.
                String json = new Gson().toJson(productBean);
                chatModel.sendIMChatUserMessage(mConversationId, "custom", json, new ChatModel.ChatResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // Only after the send succeeds is the same JSON saved locally and the
                        // screen closed. On failure the screen stays open and shows the error.
                        chatModel.saveLocalData(json,mConversationId);
                        finish();
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtils.showToast(e);
                    }
                });
            });

        }

    }

    @Override
    public void getHomeConfigItemData(ClassifyItemBean bean) {
        // bean.getData() is read without a null check. A null record list leaves both the list and
        // the load-more state as they were.
        List<ClassifyItemBean.DataBean.RecordBean> record = bean.getData().getRecord();
        if (record != null) {
            // Page 1 replaces the list, so a refresh or a new subcategory drops the old rows.
            // Later pages append.
            if (page == 1) {
                mClassifyContentAdapter.setNewInstance(record);
            } else {
                mClassifyContentAdapter.addData(record);
            }
            // Load-more stays on while fewer rows are shown than the reported total. Example: with
            // totalCount 45 and pageSize 20, 20 and then 40 rows keep it on; the third page brings
            // the count to 45 and turns it off.
            if (mClassifyContentAdapter.getData().size() >= bean.getData().getTotalCount()) {
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void getHomeConfig(HomeConfigBean bean) {
        // Only the first config entry is used, and its children become the groups of the tree.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            HomeConfigBean.DataBean dataBean = bean.getData().get(0);
            if (dataBean != null) {
                List<HomeConfigBean.DataBean.ChildrenBeanX> children =
                        dataBean.getChildren();
                if (children != null && children.size()>0) {
                    // The first group is expected to have at least one child. Its first child is
                    // checked and loaded at the current page, which is still 1 on the first load.
                    children.get(0).getChildren().get(0).setCheckbox(true);
                    mHomeConfigId = children.get(0).getChildren().get(0).getHomeConfigId();
                    mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
                }
                // The tree is replaced with these children whether or not a subcategory was
                // selected above.
                mClassifyTitleAdapter.setNewInstance(children);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
    }
}
