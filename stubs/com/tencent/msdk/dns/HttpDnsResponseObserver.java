// Stand-in for the Tencent HTTPDNS SDK (not served, a DNS service): told the result of an
// asynchronous lookup.
package com.tencent.msdk.dns;

public interface HttpDnsResponseObserver {
    void onHttpDnsResponse(String tag, String domain, Object ipSet);
}
