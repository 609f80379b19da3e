// Stand-in for the Zalo sign-in SDK (not served, a sign-in service): where the sign-in happens.
package com.zing.zalo.zalosdk.oauth;

public enum LoginVia {
    APP, WEB, APP_OR_WEB
}
