package com.live.fox.rxcommon.http;

/**
 * The server's answer envelope {"code":0,"msg":"...","data":...}, as HttpService returns it;
 * HttpObserver treats code "0" or "200" as success.
 */
public class RxRoot<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
