// Stand-in for the Aliyun OSS SDK's credential provider interface.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    String getAccessKeyId();

    String getSecretKeyId();

    String getSecurityToken();
}
