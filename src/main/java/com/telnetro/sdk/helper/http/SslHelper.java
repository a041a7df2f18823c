package com.telnetro.sdk.helper.http;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * description: SslHelper
 *
 * 功能：https 请求用的 SSLSocketFactory，使用系统默认的证书校验。
 *
 * 工厂取自排在首位的安全提供者：手机上是系统的 Conscrypt（AndroidOpenSSL），Robolectric 下是它装在首位的
 * Conscrypt。OkHttp 3.14.9 的 sslSocketFactory(SSLSocketFactory) 要从工厂里读出证书校验器（X509TrustManager），
 * 它认得这两种工厂；JDK 自带的工厂在 JDK 9 以上读不出（抛 UnsupportedOperationException）。
 * http 请求不经过这里。
 */
public class SslHelper {

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // null：系统默认的密钥、证书校验与随机数
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("无法创建 SSLSocketFactory", e);
        }
    }
}
