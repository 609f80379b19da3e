package com.live.fox.view;

import android.content.Context;

import com.live.fox.entity.GameListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of game types (labels from the server, "all" first); a pick hands on its position.
 */
public class GameTypePopup extends SelectPopup {

    public GameTypePopup(Context context) {
        super(context);
    }

    public void setData(List<GameListItem> types) {
        List<String> names = new ArrayList<>();
        for (GameListItem type : types) {
            names.add(type.getTypeName());
        }
        setItems(names);
    }
}
