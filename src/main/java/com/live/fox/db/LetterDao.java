/*
 * Keeps private letters and conversation summaries in letter.db through one lazily created helper
 * bound to the application context. insertLetter writes a letter row and, when the letter was
 * received, rewrites that pair's conversation row through the private saveConversation.
 * saveConversation reads the current unread count first, so the replacement row carries the new
 * count. The query methods map rows back by column name, while the deletes and the unread reset
 * select rows by the pair of uids. Each method gets its database from getWritableDatabase or
 * getReadableDatabase at the moment of the call.
 */
package com.live.fox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.live.fox.common.CommonApp;
import com.live.fox.entity.Conversation;
import com.live.fox.entity.Letter;
import com.live.fox.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Private letters and conversations kept on the device in SQLite. A letter is sent (layout 1,
 * sendUid the signed-in user) or received (layout 0, otherUid the signed-in user); a conversation
 * is one row per signed-in user and other user, holding the last letter and the unread count.
 */
public class LetterDao extends SQLiteOpenHelper {

    /**
     * The single shared helper; getInstance creates it on first use while holding the class lock,
     * so two threads cannot create two helpers.
     */
    private static LetterDao instance;

    private LetterDao() {
        // Schema version 1: onCreate runs only when the file does not exist yet, so an existing
        // database keeps the tables as they were first created.
        super(CommonApp.getInstance(), "letter.db", null, 1);
    }

    public static synchronized LetterDao getInstance() {
        if (instance == null) {
            instance = new LetterDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The letter table has no key, so storing the same letter twice leaves two rows;
        // deleteLetter then removes both, since it matches on letter_id, send_uid and other_uid
        // together.
        db.execSQL("CREATE TABLE letter (letter_id INTEGER, send_uid INTEGER, other_uid INTEGER, type INTEGER,"
                + " content TEXT, layout INTEGER, timestamp INTEGER, message_type INTEGER, nickname TEXT,"
                + " avatar TEXT, sex INTEGER, user_level INTEGER)");
        // The primary key (login_uid, other_uid) lets the CONFLICT_REPLACE insert in
        // saveConversation overwrite the one row per pair instead of adding another.
        db.execSQL("CREATE TABLE conversation (login_uid INTEGER, other_uid INTEGER, nickname TEXT, avatar TEXT,"
                + " sex INTEGER, user_level INTEGER, letter_id INTEGER, content TEXT, time INTEGER,"
                + " message_type INTEGER, unread INTEGER, PRIMARY KEY (login_uid, other_uid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a letter; a received one also moves its conversation up and counts it unread. */
    public void insertLetter(Letter letter) {
        ContentValues values = new ContentValues();
        values.put("letter_id", letter.getLetterId());
        values.put("send_uid", letter.getSendUid());
        values.put("other_uid", letter.getOtherUid());
        values.put("type", letter.getType());
        values.put("content", letter.getContent());
        values.put("layout", letter.getLayout());
        values.put("timestamp", letter.getTimestamp());
        values.put("message_type", letter.getMessageType());
        values.put("nickname", letter.getNickname());
        values.put("avatar", letter.getAvatar());
        values.put("sex", letter.getSex());
        values.put("user_level", letter.getUserLevel());
        getWritableDatabase().insert("letter", null, values);
        // Layout 0 is a received letter, so the signed-in user is otherUid and the other user is
        // sendUid, which is why the two are swapped in the call; for a sent letter the
        // conversation row is not touched here.
        if (letter.getLayout() == 0) {
            // read is false, so a received letter always raises the pair's unread count by one.
            saveConversation(letter.getOtherUid(), letter.getSendUid(), letter.getNickname(), letter.getAvatar(),
                    letter.getSex(), letter.getUserLevel(), letter.getLetterId(), letter.getContent(),
                    letter.getTimestamp(), false, letter.getMessageType());
        }
    }

    /** The letters between the two users, oldest first. */
    public List<Letter> queryLetters(long otherUid, long selfUid) {
        List<Letter> letters = new ArrayList<>();
        // Both directions are matched; for example, with selfUid 5 and otherUid 9 the arguments
        // are "5","9","9","5". Ascending timestamp puts the oldest letter first.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM letter WHERE (send_uid = ? AND other_uid = ?)"
                        + " OR (send_uid = ? AND other_uid = ?) ORDER BY timestamp",
                new String[]{"" + selfUid, "" + otherUid, "" + otherUid, "" + selfUid});
        while (cursor.moveToNext()) {
            Letter letter = new Letter();
            letter.setLetterId(cursor.getInt(cursor.getColumnIndexOrThrow("letter_id")));
            letter.setSendUid(cursor.getLong(cursor.getColumnIndexOrThrow("send_uid")));
            letter.setOtherUid(cursor.getLong(cursor.getColumnIndexOrThrow("other_uid")));
            letter.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
            letter.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            letter.setLayout(cursor.getInt(cursor.getColumnIndexOrThrow("layout")));
            letter.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
            letter.setMessageType(cursor.getInt(cursor.getColumnIndexOrThrow("message_type")));
            letter.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
            letter.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
            letter.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("sex")));
            letter.setUserLevel(cursor.getInt(cursor.getColumnIndexOrThrow("user_level")));
            letters.add(letter);
        }
        cursor.close();
        return letters;
    }

    /** Stores the last letter of the conversation with other; an unread one adds to its count. */
    public void saveConversation(User other, long selfUid, int letterId, String content, long time, boolean read, int messageType) {
        saveConversation(selfUid, other.getUid(), other.getNickname(), other.getAvatar(), other.getSex(),
                other.getUserLevel(), letterId, content, time, read, messageType);
    }

    private void saveConversation(long loginUid, long otherUid, String nickname, String avatar, int sex, int userLevel,
                                  int letterId, String content, long time, boolean read, int messageType) {
        // The count is read before the row is replaced: with 2 unread, an unread letter stores 3,
        // while read true stores 0 and so resets the count. getUnreadCount takes the other uid
        // first, hence this argument order.
        int unread = read ? 0 : getUnreadCount(otherUid, loginUid) + 1;
        ContentValues values = new ContentValues();
        values.put("login_uid", loginUid);
        values.put("other_uid", otherUid);
        values.put("nickname", nickname);
        values.put("avatar", avatar);
        values.put("sex", sex);
        values.put("user_level", userLevel);
        values.put("letter_id", letterId);
        values.put("content", content);
        values.put("time", time);
        values.put("message_type", messageType);
        values.put("unread", unread);
        // A replace deletes the old row and inserts the new one, so every column, including
        // nickname and avatar, takes the values passed in this call.
        getWritableDatabase().insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The signed-in user's conversations, the latest first. */
    public List<Conversation> queryConversations(long loginUid) {
        List<Conversation> conversations = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM conversation WHERE login_uid = ? ORDER BY time DESC",
                new String[]{"" + loginUid});
        while (cursor.moveToNext()) {
            // login_uid comes from the argument rather than the cursor, since the WHERE clause
            // fixes it.
            conversations.add(new Conversation(loginUid,
                    cursor.getLong(cursor.getColumnIndexOrThrow("other_uid")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nickname")),
                    cursor.getString(cursor.getColumnIndexOrThrow("avatar")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("sex")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("user_level")),
                    cursor.getString(cursor.getColumnIndexOrThrow("content")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("time")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("unread"))));
        }
        cursor.close();
        return conversations;
    }

    /** Drops the conversation and its letters. */
    public void deleteConversation(long otherUid, long loginUid) {
        SQLiteDatabase db = getWritableDatabase();
        // The conversation row goes first, then every letter in either direction, using the same
        // match as queryLetters; the two deletes are separate statements.
        db.delete("conversation", "login_uid = ? AND other_uid = ?", new String[]{"" + loginUid, "" + otherUid});
        db.delete("letter", "(send_uid = ? AND other_uid = ?) OR (send_uid = ? AND other_uid = ?)",
                new String[]{"" + loginUid, "" + otherUid, "" + otherUid, "" + loginUid});
    }

    /** Drops one letter of a conversation. */
    public void deleteLetter(Letter letter) {
        getWritableDatabase().delete("letter", "letter_id = ? AND send_uid = ? AND other_uid = ?",
                new String[]{"" + letter.getLetterId(), "" + letter.getSendUid(), "" + letter.getOtherUid()});
    }

    public int getUnreadCount(long otherUid, long selfUid) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT unread FROM conversation WHERE login_uid = ? AND other_uid = ?",
                new String[]{"" + selfUid, "" + otherUid});
        // With no conversation row yet the count is 0, so the first unread letter of a new pair
        // stores 1.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    public void clearUnreadCount(long otherUid, long selfUid) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        // This only resets an existing row; if the pair has no conversation row, nothing is
        // updated and no row is created.
        getWritableDatabase().update("conversation", values, "login_uid = ? AND other_uid = ?",
                new String[]{"" + selfUid, "" + otherUid});
    }
}
