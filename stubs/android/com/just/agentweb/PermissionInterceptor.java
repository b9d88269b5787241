// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: decides whether a page may use a permission (camera, storage, location).
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
