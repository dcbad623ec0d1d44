package com.drarelio.doctorservice.base.net.interceptor;

import android.text.TextUtils;

import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.utils.SPKey;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the token the login stored as "Authorization: Bearer <token>". It reads the stored
 * preferences on every request, because right after login Constants.sToken is still empty.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
        Request request = chain.request();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
