/*
 * Exposes methods that page JavaScript can call once this object is added to a WebView, and turns
 * each named call into a numeric event for a JsCallback. Most methods log the call and forward
 * their string argument with a fixed type code. onJsCalled lets the page choose the code itself,
 * and reload sends 9999. Both androidRecharge overloads only log and never reach the callback.
 */
package com.live.fox.ui.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.live.fox.utils.LogUtils;

public class JsBridge {

    /**
     * Receives bridge events; type tells which JavaScript method fired, and data is the string the
     * page passed.
     */
    public  interface JsCallback {
        void onEvent( int type, String data);
    }
    private JsCallback callback;
    /**
     * The context argument is not stored. With a null callback, every forwarding method does
     * nothing beyond its logging.
     */
    public JsBridge(Context context, JsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onReady(String data) {
        LogUtils.log("onReady " +data);
        if(this.callback!=null){
            callback.onEvent( 3, data);
        }
    }
    @JavascriptInterface
    public void openRule(String data) {
        LogUtils.log("openRule " +data);
        if(this.callback!=null){
            callback.onEvent( 2, data);
        }
    }
    @JavascriptInterface
    public void funcRecharge(String data) {
        LogUtils.log("funcRecharge " +data);
        if(this.callback!=null){
            callback.onEvent( 1, data);
        }
    }
    //leadRecharge
    @JavascriptInterface
    public void leadRecharge(String data) {
        LogUtils.log("leadRecharge " +data);
        if(this.callback!=null){
            callback.onEvent( 6, data);
        }
    }
    @JavascriptInterface
    public void funcShowRecord(String data) {
        LogUtils.log("funcShowRecord " +data);
        if(this.callback!=null){
            callback.onEvent( 5, data);
        }
    }
    @JavascriptInterface
    public void androidRecharge() {
        LogUtils.log("androidRecharge");
    }

    @JavascriptInterface
    public void androidRecharge(int gameId,String money) {
        LogUtils.log(gameId +","+money);
    }

    @JavascriptInterface
    public void onClose(String data) {
        LogUtils.log("onClose " +data);
        if(this.callback!=null){
            callback.onEvent( 4, data);
        }
    }
    @JavascriptInterface
    public void closeGame(String data) {
        LogUtils.log("closeGame " +data);
        if(this.callback!=null){
            callback.onEvent( 8, data);
        }
    }
    @JavascriptInterface
    public void openLudan(String data) {
        LogUtils.log("openLudan " +data);
        if(this.callback!=null){
            callback.onEvent( 10, data);
        }
    }

    @JavascriptInterface
    public void onLoaded(String data) {
        LogUtils.log("onLoaded " +data);
        if(this.callback!=null){
            callback.onEvent( 0, data);
        }
    }
    /**
     * A generic entry point that does no logging; the type comes from the page and may equal any
     * of the fixed codes used by the other methods.
     */
    @JavascriptInterface
    public void onJsCalled( int type,String data) {
        if(this.callback!=null){
            callback.onEvent( type, data);
        }
    }
    @JavascriptInterface
    public void playVoice(String data) {
        LogUtils.log("playVoice " +data);
        if(this.callback!=null){
            callback.onEvent( 9, data);
        }
    }

    /**
     * Uses code 9999 and passes an empty string rather than null as the data.
     */
    @JavascriptInterface
    public void reload() {
        if(this.callback!=null){
            callback.onEvent(9999, "");
        }
    }

}
