// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

/**
 * Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb), not served by any registry:
 * asked before a page gets a permission (here: geolocation); true refuses it.
 */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
