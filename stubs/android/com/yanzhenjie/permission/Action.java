// Stand-in for AndPermission (com.yanzhenjie.permission): the callback for granted or denied permissions.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
