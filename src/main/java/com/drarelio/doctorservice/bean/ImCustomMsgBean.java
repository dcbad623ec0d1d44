package com.drarelio.doctorservice.bean;

import android.net.Uri;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Body of a custom chat message (picture, voice note or call invitation), written with Gson and read back with
 * fastjson. showType picks the chat row (see ImChatMsgType).
 */
public class ImCustomMsgBean {
    private String showType;
    private String url;
    /** The recording's local uri as text, shown until the upload is done. */
    private String localVoiceUri;
    private int duration;
    private String imgUrl;
    private String localUrl;
    private String thumbnailUrl;
    private int imgWidth;
    private int imgHeight;
    /** The call's channel (call invitations). */
    private String channelName;

    public String getShowType() { return showType; }
    public void setShowType(String showType) { this.showType = showType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getLocalVoiceUri() { return localVoiceUri; }
    /** Not used by fastjson, which cannot build a Uri: read the text with getString("localVoiceUri"). */
    @JSONField(deserialize = false)
    public void setLocalVoiceUri(Uri uri) { this.localVoiceUri = uri == null ? null : uri.toString(); }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getLocalUrl() { return localUrl; }
    public void setLocalUrl(String localUrl) { this.localUrl = localUrl; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public int getImgWidth() { return imgWidth; }
    public void setImgWidth(int imgWidth) { this.imgWidth = imgWidth; }
    public int getImgHeight() { return imgHeight; }
    public void setImgHeight(int imgHeight) { this.imgHeight = imgHeight; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
}
