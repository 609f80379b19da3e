package com.live.fox.event.message;

import com.google.gson.Gson;
import com.live.fox.db.LetterDao;
import com.live.fox.entity.Letter;

/**
 * Stores a private letter that the socket pushed (protocol 10010), so the conversation shows it.
 */
public class MessageHelper {

    public static void handleMessage(String data) {
        Letter letter = new Gson().fromJson(data, Letter.class);
        if (letter != null) {
            LetterDao.getInstance().insertLetter(letter);
        }
    }
}
