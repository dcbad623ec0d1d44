package com.drarelio.doctorservice.base.url;

import com.drarelio.doctorservice.base.Constants;

/**
 * Addresses of the web pages the app shows. They are built on Constants.sWebUrl when this class is
 * first used, which is after MyApplication has read it from the settings.
 */
public class WebUrl {
    public static String ASSESS = Constants.sWebUrl + "assess";
    public static String CLINIC = Constants.sWebUrl + "clinic";
    public static String LOOK_HAND_BOOK = Constants.sWebUrl + "handbook";
    public static String MY_INCOME = Constants.sWebUrl + "income";
    public static String PUNCH_DETAILS = Constants.sWebUrl + "punchDetails";
    public static String SHOP_DETAILS = Constants.sWebUrl + "shopDetails";
    public static String USER_AGREEMENT = Constants.sWebUrl + "userAgreement";
    public static String USER_PRIVACY = Constants.sWebUrl + "userPrivacy";
    public static String ARTICLE_DETAILS = Constants.sWebUrl + "articleDetails";
}
