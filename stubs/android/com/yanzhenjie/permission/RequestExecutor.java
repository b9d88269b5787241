// Stand-in for AndPermission (com.yanzhenjie.permission): lets a rationale go on with the request or give it up.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
