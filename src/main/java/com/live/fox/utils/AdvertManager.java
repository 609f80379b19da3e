/*
 * Gives one shared AdvertManager through a holder class, which the JVM initializes on the first
 * getInstance call.
 */
package com.live.fox.utils;

import com.live.fox.entity.Advert;

import java.util.List;

public class AdvertManager {

    private static final class SingletonHolder {
        private static final AdvertManager instance = new AdvertManager();

    }

    public static AdvertManager getInstance() {
        return AdvertManager.SingletonHolder.instance;
    }

    public void setAdverts(List<Advert> entities) {

    }


}
