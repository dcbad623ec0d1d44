/*
 * Shows a product detail page and supplies it with the product, distributor and SKU ids plus the
 * user and system ids. actionStart puts the three ids into the Intent. initView copies them into
 * fields before the base setup loads the page, with caching left at its default of on. The page
 * reads everything through webData on the object registered as "android".
 */
package com.drarelio.doctorservice.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;

public class ShopDetailsWebActivity extends BaseWebViewActivity {

    private String mProductId;
    private String mDistributorId;
    private String mProductSkuId;

    public static void actionStart(Context context, String productId, String distributorId, String productSkuId) {
        Intent intent = new Intent(context, ShopDetailsWebActivity.class);
        intent.putExtra("url", WebUrl.SHOP_DETAILS);
        intent.putExtra("productId",productId);
        intent.putExtra("distributorId",distributorId);
        intent.putExtra("productSkuId",productSkuId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mProductId = getIntent().getStringExtra("productId");
        mDistributorId = getIntent().getStringExtra("distributorId");
        mProductSkuId = getIntent().getStringExtra("productSkuId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ShopDetailsInterFace(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "产品详情";
    }


    public class ShopDetailsInterFace extends AndroidInterface {

        public ShopDetailsInterFace(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject jsonObject = new JSONObject();
            // The product id goes out under the key "productSpuId", not "productId", and the page
            // reads these key names exactly.
            jsonObject.put("productSpuId", mProductId);
            jsonObject.put("distributorId", mDistributorId);
            jsonObject.put("productSkuId",mProductSkuId);
            // The user and system ids are read each time the page calls, so it sees their current
            // values. fastjson leaves out any null entry by default.
            jsonObject.put("userId", Constants.sUserId);
            jsonObject.put("systemId", Config.sSystemId);
            return jsonObject.toJSONString();
        }
    }
}
