/*
 * Runnable that holds an ActivityStack, a JSON object and a tag, and when run passes the JSON and
 * tag to the stack's handleJson method.
 */
package com.live.fox;

import org.json.JSONObject;

public final class JsonDispatchTask implements Runnable {

    private final ActivityStack handler;

    private final JSONObject json;

    private final String tag;


    public JsonDispatchTask(ActivityStack handler, JSONObject json,String tag) {
        this.handler = handler;
        this.json = json;
        this.tag = tag;
    }

    @Override
    public final void run() {
        this.handler.handleJson(this.json, this.tag);
    }
}
