package com.live.fox.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;

import com.google.gson.Gson;
import com.live.fox.entity.FunctionItem;
import com.live.fox.entity.User;

import org.json.JSONObject;

/**
 * The styled names of chat lines and user lists: a level badge ("Lv.12", coloured by level band),
 * a VIP mark, then the name, coloured by sex or by the kind of text.
 */
public class ChatSpanUtils {

    /** How a piece of chat text is coloured. */
    public enum ContentType {
        Normal(Color.WHITE),
        Hint(0xFFB0B3C7),
        NOBLE(0xFFFFC83D),
        OTHER(0xFF7D97FF),
        LEVEL_LOW(0xFF2EAD5B),
        LEVEL_MIDDLE(0xFF2997F6),
        LEVEL_HIGH(0xFFFC708B),
        LEVEL_TOP(0xFFFF5656);

        final int color;

        ContentType(int color) {
            this.color = color;
        }
    }

    private static final int MALE_COLOR = 0xFF2997F6;
    private static final int FEMALE_COLOR = 0xFFFC708B;
    private static final ChatSpanUtils INSTANCE = new ChatSpanUtils();

    public static ChatSpanUtils getInstance() {
        return INSTANCE;
    }

    /** Levels 1-10, 11-30, 31-60 and above each have their colour. */
    public static ContentType getLevelContentType(int level) {
        if (level <= 10) {
            return ContentType.LEVEL_LOW;
        }
        if (level <= 30) {
            return ContentType.LEVEL_MIDDLE;
        }
        if (level <= 60) {
            return ContentType.LEVEL_HIGH;
        }
        return ContentType.LEVEL_TOP;
    }

    public static void appendLevel(SpanUtils span, int level, Context context) {
        span.append(" Lv." + level + " ").setBackgroundColor(getLevelContentType(level).color)
                .setForegroundColor(Color.WHITE);
    }

    public static void appendUserLevel(SpanUtils span, int level, Context context) {
        appendLevel(span, level, context);
    }

    public static void appendVipIcon(SpanUtils span, long vipLevel, Context context) {
        if (vipLevel > 0) {
            span.append(" VIP" + vipLevel + " ").setBackgroundColor(ContentType.NOBLE.color)
                    .setForegroundColor(Color.WHITE);
        }
    }

    /**
     * The sender's noble privilege as the message carries it ("functionItem"), or null when it has
     * none or the sender hides the name.
     */
    public static FunctionItem getFunctionItem(Context context, JSONObject json, int hideName) {
        if (json == null || hideName == 1) {
            return null;
        }
        JSONObject item = json.optJSONObject("functionItem");
        return item == null ? null : new Gson().fromJson(item.toString(), FunctionItem.class);
    }

    /** The badges of the message's sender: its noble title, when it shows one. */
    public static void appendMessageIcons(Context context, SpanUtils span, JSONObject json, int hideName) {
        FunctionItem item = getFunctionItem(context, json, hideName);
        if (item != null && item.getTitle() != null) {
            span.append(" " + item.getTitle() + " ").setForegroundColor(ContentType.NOBLE.color);
        }
    }

    public static void appendText(SpanUtils span, String text, ContentType type, boolean bold) {
        span.append(text).setForegroundColor(type.color);
        if (bold) {
            span.setBold();
        }
    }

    public static void appendContent(SpanUtils span, String text, ContentType type, boolean bold, FunctionItem item) {
        appendText(span, text, type, bold);
    }

    private static int sexColor(int sex) {
        return sex == 2 ? FEMALE_COLOR : MALE_COLOR;
    }

    /** "Lv.N name", the name in the colour of the sex (2 female, else male). */
    public Spanned buildUserName(String nickname, int level, int sex, Context context) {
        SpanUtils span = new SpanUtils();
        appendLevel(span, level, context);
        span.append(" " + (nickname == null ? "" : nickname)).setForegroundColor(sexColor(sex));
        return span.create();
    }

    public Spanned buildUserName(User user, Context context) {
        if (user == null) {
            return new SpanUtils().create();
        }
        return buildUserName(user.getNickname(), user.getUserLevel(), user.getSex(), context);
    }

    public Spanned buildUserNameSpan(String nickname, int level, int sex, Context context) {
        return buildUserName(nickname, level, sex, context);
    }

    public Spanned buildNicknameSpan(String nickname, int level, int sex, Context context) {
        return buildUserName(nickname, level, sex, context);
    }

    /** The name alone, in the colour of the sex. */
    public Spanned getNicknameSpan(String nickname, int sex, Context context) {
        return new SpanUtils().append(nickname == null ? "" : nickname).setForegroundColor(sexColor(sex)).create();
    }

    /** "Lv.N VIPv": the level badge and the VIP mark. */
    public Spanned buildLevelSpan(int level, int vipLevel, Context context) {
        SpanUtils span = new SpanUtils();
        appendLevel(span, level, context);
        appendVipIcon(span, vipLevel, context);
        return span.create();
    }

    /** The name, then the level badge and VIP mark. */
    public Spanned buildNameWithLevels(String name, int level, int vipLevel, Context context) {
        SpanUtils span = new SpanUtils();
        span.append(name == null ? "" : name + " ");
        appendLevel(span, level, context);
        appendVipIcon(span, vipLevel, context);
        return span.create();
    }

    public Spanned buildNameSpan(String name, int level, int vipLevel, Context context) {
        return buildNameWithLevels(name, level, vipLevel, context);
    }
}
