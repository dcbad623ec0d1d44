/* Stand-in for AgentWeb's PermissionInterceptor (library not served by any registry here): the type the builder accepts. */
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
