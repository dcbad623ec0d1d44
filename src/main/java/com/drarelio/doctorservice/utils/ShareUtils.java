package com.drarelio.doctorservice.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.MyApplication;
import com.drarelio.doctorservice.base.Constants;

/**
 * Opens and shares WeChat mini programs through WeChat's open SDK. Without WeChat on the device
 * the user is told so.
 */
public class ShareUtils {

    private static final ShareUtils sShareUtils = new ShareUtils();

    public static ShareUtils getInstance() {
        return sShareUtils;
    }

    private IWXAPI getApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
        return api;
    }

    /**
     * @param miniProgramId 小程序原始id
     * @param path          打开的页面,空为首页
     */
    public void startMiniProgram(String miniProgramId, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        send(req);
    }

    /**
     * Shares a mini-program card to a WeChat chat. The cover is loaded from thumbUrl off the main
     * thread; the card is sent without one when it cannot be loaded.
     */
    public void shareMiniProgram(String miniProgramId, String path, String title, String description, String thumbUrl) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = Constants.sWebUrl;//低版本微信打开的网页
        miniProgram.userName = miniProgramId;
        miniProgram.path = path;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        new Thread(() -> {
            try {
                // 5:4 cover, small enough for the SDK's thumbnail limit
                Bitmap thumb = Glide.with(MyApplication.getContext()).asBitmap().load(thumbUrl).submit(250, 200).get();
                msg.setThumbImage(thumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            send(req);
        }).start();
    }

    private void send(BaseReq req) {
        IWXAPI api = getApi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
            return;
        }
        api.sendReq(req);
    }
}
