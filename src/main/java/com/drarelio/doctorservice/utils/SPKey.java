package com.drarelio.doctorservice.utils;

/**
 * Names of the preferences file and of the keys stored in it.
 */
public class SPKey {
    /** The file of the logged-in user's data, cleared on logout. */
    public static final String USER_INFO_SP_NAME = "user_info";
    public static final String TOKEN_NAME_KEY_NAME = "token";
    public static final String USER_ID_NAME_KEY_NAME = "user_id";
    public static final String USER_ROLE = "user_role";
    public static final String USER_ROLE_ID = "user_role_id";
    /** true once the user agreement has been accepted. */
    public static final String IS_FIRST = "is_first";
}
