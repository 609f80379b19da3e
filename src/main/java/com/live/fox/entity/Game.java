package com.live.fox.entity;

/**
 * A game shown in the game list dialog.
 */
public class Game {

    private String image;

    public String getImage() {
        return image;
    }
}
