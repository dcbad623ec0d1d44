package com.drarelio.base.utils;

/**
 * @function: IM 消息类型
 */

public enum IMType {

    //文字类型
    TXT,
    //图片类型
    IMAGE,
    //语音通话邀请
    VOICE_CAll,
    //视频通话邀请
    VIDEO_CAll,
    //语音播放 类型
    VOICE,

    /**
     * 名医推荐
     */
    DOCTORS_RECOMMEND,

    /**
     * 管家推荐
     */
    HOUSEKEEPER__RECOMMEND,

    /**
     * 挂号
     */
    SHOW_REGISTRATION,

    /**
     * 产品咨询
     */
    PRODUCT_CONSULTING,

    /**
     * 结束接诊
     */
    FINISH_RECEPTION,

    /**
     * 开始接诊
     */
    START_RECEPTION,

}
