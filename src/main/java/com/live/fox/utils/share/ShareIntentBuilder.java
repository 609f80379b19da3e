/*
 * Collects a MIME type (text/plain by default) and a text (empty by default) through chainable
 * setters, each of which has an alias. share then sends an ACTION_SEND intent through the system
 * chooser. build returns the same builder and changes nothing, so calling it is optional.
 */
package com.live.fox.utils.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the system share sheet for a text: set the content type and text, build, share.
 */
public class ShareIntentBuilder {
    private final Activity activity;
    private String type = "text/plain";
    private String text = "";

    public ShareIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareIntentBuilder setContentType(String type) {
        this.type = type;
        return this;
    }

    public ShareIntentBuilder setType(String type) {
        return setContentType(type);
    }

    public ShareIntentBuilder setTextContent(String text) {
        this.text = text;
        return this;
    }

    public ShareIntentBuilder setText(String text) {
        return setTextContent(text);
    }

    public ShareIntentBuilder build() {
        return this;
    }

    public void share() {
        // Without an activity, share does nothing.
        if (activity == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the heading to the system.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
