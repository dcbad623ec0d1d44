/*
 * Holds fixed client credentials, identifiers and role codes as string constants; the mini-program
 * ids and the two type ids are not final and can be reassigned at runtime.
 */
package com.drarelio.doctorservice.base;

public class Config {

    public static final String sClientId= "YOUR_CLIENT_ID";
    public static final String sClientSecret= "YOUR_CLIENT_SECRET";
    public static final String sSystemId= "469918499345186816";
    /**
     * Role codes are kept as the strings "1" through "6", not as ints.
     */
    public static final String USER_NURSE = "1";
    public static final String USER_DOCTOR = "2";
    public static final String USER_STEWARD = "3";
    public static final String USER_THERAPIST = "4";
    public static final String USER_STEWARDS_ON_DUTY= "5";
    public static final String USER_CHANNEL="6";

    public static String sCONSTANTLY_LIVE = "YOUR_LIVE_MINI_PROGRAM_ID";//通话页面
    public static String sC_TERMINAL = "YOUR_C_TERMINAL_MINI_PROGRAM_ID";//跳转C端
    public static String sB_TERMINAL = "YOUR_B_TERMINAL_MINI_PROGRAM_ID";//跳转B端

    public static String businessTypeId= "437332509023977472";
    public static String sRecommendTypeId = "468052549381570560"; //内容推荐类
}
