// Stand-in for the Tencent HTTPDNS SDK (not served, a DNS service): the resolver's settings.
package com.tencent.msdk.dns;

public class DnsConfig {
    final String[] preLookupDomains;
    final int timeoutMills;

    DnsConfig(Builder builder) {
        this.preLookupDomains = builder.preLookupDomains;
        this.timeoutMills = builder.timeoutMills;
    }

    public static class Builder {
        private String[] preLookupDomains = new String[0];
        private int timeoutMills = 2000;

        /**
         * Unlike the real builder, this stub keeps only timeoutMills and preLookupDomains; the
         * other setters ignore their argument.
         */
        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            return this;
        }

        public Builder desHttp() {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            this.timeoutMills = timeoutMills;
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            this.preLookupDomains = domains;
            return this;
        }

        public Builder enableReport(boolean enableReport) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}
