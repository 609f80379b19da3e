// Stand-in for the Tencent HTTPDNS SDK (not served, a DNS service): no lookup service is asked;
// each domain "resolves" to the host name given, so the app connects to the host it named. The
// answer reaches the observer as {v4Ips=[domain:address, ...], v6Ips=[], ips=[...]}.
package com.tencent.msdk.dns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MSDKDnsResolver {

    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private HttpDnsResponseObserver observer;

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
    }

    public void setHttpDnsResponseObserver(HttpDnsResponseObserver observer) {
        this.observer = observer;
    }

    /** Looks up the comma-separated domains; the observer hears the result on the main thread. */
    public void getAddrsByNameAsync(final String domains, final String tag) {
        handler.post(() -> {
            if (observer != null) {
                observer.onHttpDnsResponse(tag, domains, resolve(domains));
            }
        });
    }

    private static Object resolve(String domains) {
        List<String> v4 = new ArrayList<>();
        for (String domain : domains.split(",")) {
            String host = domain.trim();
            if (!host.isEmpty()) {
                v4.add(host + ":" + host);
            }
        }
        LinkedHashMap<String, List<String>> ipSet = new LinkedHashMap<>();
        ipSet.put("v4Ips", v4);
        ipSet.put("v6Ips", new ArrayList<String>());
        ipSet.put("ips", v4);
        return ipSet;
    }
}
