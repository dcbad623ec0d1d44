/*
 * Converts chat message types to the code strings sent with messages, and converts codes back to
 * bracketed preview labels. The two switches are paired: for example, VOICE gives "1001", and
 * getContent("1001") gives "[语音]". TXT and any code without a case fall to the defaults. A null
 * argument to either method throws NullPointerException from the switch.
 */
package com.drarelio.base.utils;

//code 数字 名英符号（IMType）
public class ImChatMsgType {

    public static String getShowType(IMType type) {

        switch (type) {
            case SHOW_REGISTRATION:
                return "1";
            case DOCTORS_RECOMMEND://名医推荐
                return "5";
            case HOUSEKEEPER__RECOMMEND://管家推荐
                return "6";
            case FINISH_RECEPTION:
                return "3";
            case START_RECEPTION:
                return "7";
            case VIDEO_CAll:
                return "1003";
            case VOICE_CAll:
                return "1006";
            case VOICE: //语音 ，语音文字聊天
                return "1001";
            case IMAGE:
                return "1000";
            case PRODUCT_CONSULTING:
                return "1002";
            // TXT is the only constant without its own case, so text messages get "txt".
            default: //文字聊天
                return "txt";

        }
    }


    public static String getContent(String code) {

        switch (code) {
            case "1":
                return "[挂号]";
            case "5":
                return "[名医推荐]";
            case "6":
                return "[管家推荐]";
            case "3":
                return "[结束问诊]";
            case "7":
                return "[开始接诊]";
            case "1000":
                return "[图片]";
            case "1001":
                return "[语音]";
            case "1002":
                return "[产品推荐]";
            case "1003":
                return "[视频通话邀请]";
            case "1006":
                return "[语音通话邀请]";
            // Codes with no label, "txt" included, are returned unchanged as the preview text.
            default: {
                return code;
            }
        }
    }

}
