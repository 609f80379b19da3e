package com.live.fox.api;

import com.live.fox.common.ResultCallback;

/**
 * The server's configuration lists: adverts, games, chips, activities, gifts, VIP levels,
 * customer service, official notices, and the upload token. All are GETs signed like the other calls (see
 * RequestParams.sendGet); the upload token is kept under "OssToken" until it is removed.
 */
public class AdvertRequest extends RequestParams {

    private static final String CONFIG = "/config-client/config-client/config/";

    private static class InstanceHolder {
        private static final AdvertRequest INSTANCE = new AdvertRequest();
    }

    private AdvertRequest() {
    }

    public static AdvertRequest getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> void getAdverts(ResultCallback<T> callback) {
        sendGet("", CONFIG + "advert?type=1", callback);
    }

    public <T> void getChips(ResultCallback<T> callback) {
        sendGet("", CONFIG + "cp/gameListName", callback);
    }

    public <T> void getHongdongList(ResultCallback<T> callback) {
        sendGet("", "/config-client/config-client/base/userActivity", callback);
    }

    /**
     * All games of the game list dialog.
     */
    public <T> void getGameList(ResultCallback<T> callback) {
        sendGet("", CONFIG + "game/list", callback);
    }

    /**
     * The game columns under one parent column.
     */
    public <T> void getGameList(int parentId, ResultCallback<T> callback) {
        sendGet("", CONFIG + "game/detail/newListV2?parentId=" + parentId, callback);
    }

    /**
     * The games of one column and type, for the game hall.
     */
    public <T> void getGameList(int parentId, int type, ResultCallback<T> callback) {
        sendGet("", CONFIG + "game/list?parentId=" + parentId + "&type=" + type, callback);
    }

    public <T> void getPropGifts(ResultCallback<T> callback) {
        sendGet("", CONFIG + "propListCategory", callback);
    }

    /**
     * The VIP (noble) levels.
     */
    public <T> void request(ResultCallback<T> callback) {
        sendGet("", CONFIG + "vip", callback);
    }

    public <T> void getKefuList(ResultCallback<T> callback) {
        sendGet("", CONFIG + "kefu", callback);
    }

    /**
     * The platform's official notices.
     */
    public <T> void getNoticeList(ResultCallback<T> callback) {
        sendGet("", "/config-client/config-client/notice/list", callback);
    }

    /**
     * The upload token of the image upload; a kept token answers until
     * HttpCacheManager.remove("OssToken").
     */
    public <T> void getOssToken(ResultCallback<T> callback) {
        sendGet("OssToken", "/config-client/config-client/base/ossToken", callback);
    }
}
