/*
 * Shows a product card inside a chat. The text message body is JSON, which is parsed into a
 * product bean; its thumbnail, name, title and price fill one image and three labels.
 * onInflateView picks the sent or received layout and onFindViewById caches its views, which
 * onSetUpView then fills. The bubble background follows showSenderType in the same way as the
 * layout choice.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ClassifyItemBean;

/**
 *  @Path  商品
 *
 */
public class ProductChatRow extends EaseChatRow {
    /**
     * Rounded image view that receives the product thumbnail URL through GlideLoader.load.
     */
    private RoundImgView imgView;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvMoney;
    private RelativeLayout mRelativeLayout ;

    public ProductChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
       // Each layout must provide the img, tv_title, tv_sub_title, tv_money and bubble ids that
       // are looked up next.
       inflater.inflate(showSenderType?R.layout.product_sent_chat_row: R.layout.product_received_chat_row, this);
    }
    @Override
    protected void onFindViewById() {
        imgView = (RoundImgView) findViewById(R.id.img);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.bubble);

    }

    @Override
    protected void onSetUpView() {
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        // The body's keys are mapped onto the nested ProductBean by property name, so the JSON
        // must describe a single product object.
        ClassifyItemBean.DataBean.RecordBean.ProductBean productBean = JSONObject.parseObject(body, ClassifyItemBean.DataBean
                .RecordBean.ProductBean.class);
        GlideLoader.load(productBean.getThumbnailImageUrl(),imgView);
        // Name goes to the title label and the bean's title goes to the subtitle label.
        tvTitle.setText(productBean.getName());
        tvSubTitle.setText(productBean.getTitle());
        // The parenthesised + is evaluated before the currency prefix is attached, so the two
        // price values are combined on their own and the result is appended after "¥ ".
        tvMoney.setText("¥ "+(productBean.getSalePrice() + productBean.getEvaluationSalePrice()));
        // The white send bubble is for sent rows and the receive bubble for received ones, paired
        // with the layout from onInflateView.
        if (showSenderType){
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable
                    .ease_chat_bubble_send_white_bg));
        }else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));
        }
    }
}
