package com.live.fox.event.message;

import com.google.gson.Gson;
import com.live.fox.db.LetterDao;
import com.live.fox.entity.Letter;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.SpUtils;

import java.util.List;

/**
 * Stores a private letter that the socket pushed (protocol 10010), so the conversation shows it.
 * A system letter (message type 2, as in the message centre) joins the system notices instead,
 * kept where SysNoticeActivity reads them.
 */
public class MessageHelper {

    public static void handleMessage(String data) {
        Letter letter = new Gson().fromJson(data, Letter.class);
        if (letter == null) {
            return;
        }
        if (letter.getMessageType() == 2) {
            SpUtils notices = SpUtils.getInstance("gfsjnotice");
            List<Letter> letters = JsonUtils.parseJsonArray(notices.getStringOrEmpty("data"), Letter[].class);
            letters.add(letter);
            notices.putString("data", new Gson().toJson(letters));
        } else {
            LetterDao.getInstance().insertLetter(letter);
        }
    }
}
