/*
 * Keeps a local copy of two remote JSON configuration files and of the pictures they list, all
 * under a ".pic/" folder of the app storage path, and refetches server lists when a section's
 * version changes. Each update method first reads the JSON file already on disk into localJsonOne
 * or localJsonTwo, then downloads the new file over the same path, and then compares section
 * versions between the old and new copies. A changed section, or every non-empty section when
 * there is no old copy, leads either to picture downloads or to server requests whose results go
 * into DataCache. Pictures pass through downloadPublicPic and prepareDownload, which build a
 * target path and start a background thread running downloadFile. EventBus messages announce
 * refreshed game caches and report steps of the banner and activity pass.
 */
package com.live.fox.svga;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.api.AdvertRequest;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Advert;
import com.live.fox.entity.FileJsonEntity;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.entity.RsvImgEntity;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.event.crowdfunding.CountHolder;
import com.live.fox.event.crowdfunding.GameCacheUpdatedMessage;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.FeatureFlags;
import com.live.fox.utils.IoUtils;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SslUtils;
import com.live.fox.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;

public class LiveResourceManager{

    /**
     * Root folder for every downloaded picture and for both JSON files. It is set in the
     * constructor as the storage path plus ".pic/", so section names can be appended to it
     * directly, as in picDir + "gift/".
     */
    private String picDir;

    //本地json配置资源1
   String localJsonOne ;
   /**
    * Holds the content of rsv2023_2.json as it was before the latest download, and localJsonOne
    * does the same for rsv2023_1.json. An empty string means no earlier copy existed, which makes
    * the apply methods download every non-empty section instead of comparing versions.
    */
   String localJsonTwo ;

    /**
     * Uses the holder-class idiom: INSTANCE is created the first time getInstance touches
     * SingletonHolder, and JVM class initialization runs that creation only once, even when
     * several threads call at the same moment.
     */
    private static class SingletonHolder {
        private static final LiveResourceManager INSTANCE = new LiveResourceManager();
    }
    private ConcurrentHashMap<String, Lock> lockMap = new ConcurrentHashMap<>();
    /**
     * An LRU cache of frame animations keyed by string. Its capacity is measured in bytes because
     * sizeOf returns the pixel memory of each entry rather than a count of 1.
     */
    private LruCache<String, AnimationDrawable> mMemoryCache;

    private LiveResourceManager() {
        picDir = AppConfig3.storagePath + ".pic/";
        localJsonOne = "";
        localJsonTwo = "";
        // The budget is one eighth of the maximum heap the VM may use, in bytes. For example, a
        // 256 MB heap gives 33,554,432 bytes, or 32 MB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String,AnimationDrawable>(maxMemory){
            @Override
            protected int sizeOf(String key, AnimationDrawable value) {
                // Weighs an entry as the sum of getByteCount over all of its frames. For example,
                // 10 frames at 100x100 in ARGB_8888 weigh 10 × 40,000 = 400,000 bytes. The cast
                // below requires every frame to be a BitmapDrawable, and any other drawable type
                // throws ClassCastException.
                int sum = 0;
                int frameCount = value.getNumberOfFrames();
                for (int j = 0; j < frameCount; j++) {
                    BitmapDrawable frame = (BitmapDrawable) value.getFrame(j);
                    Bitmap bitmap = frame.getBitmap();
                    sum += bitmap.getByteCount();
                }
                return sum;
            }
        };
    }

    public static LiveResourceManager getInstance() {
        return LiveResourceManager.SingletonHolder.INSTANCE;
    }

    public void setOnImgDownCompleteListener(OnImgDownCompleteListener listener) {
    }

    public interface OnImgDownCompleteListener {
    }

    /**
     * Deletes a directory tree depth first: plain files, then subfolders through recursion, and
     * the folder itself last, because File.delete only removes directories that are already empty.
     * A null, missing or non-directory argument does nothing. An exception at any point, including
     * from a null listFiles result, is caught, and the rest of the tree is left in place.
     */
    public static void deleteDirectory(File file) {
        try {
            if (file != null && file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files
                ) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteDirectory(f);
                    }
                }
                // By this point the children have been removed, so the folder is empty and can be
                // deleted.
                file.delete();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * 下载公共图片
     */
    private void downloadPublicPic(String dir, RsvImgEntity.PicBean.PublicePicBean publicePicBean) {
        // Builds the local path for one listed picture. Pictures in the "game" section sit
        // directly in that section's folder. Every other section gives each picture its own
        // subfolder named by the picture id. Example: dir "gift", id 7 → picDir + "gift/7/" +
        // toFileName(url) + ".jpg". The ".jpg" suffix is added whatever the real image format is.
        String downloadPath;
        if (TextUtils.equals(dir, "game")){
            //游戏特殊
            downloadPath = picDir + dir + "/" + StringUtils.toFileName(publicePicBean.getPicUrl()) + ".jpg";
        }else {
             downloadPath = picDir + dir + "/" + publicePicBean.getId() + "/" + StringUtils.toFileName(publicePicBean.getPicUrl()) + ".jpg";

        }
        // prepareDownload decides from whether the folder and the file exist if anything needs to
        // be fetched, so an existing file is not downloaded again.
        prepareDownload(publicePicBean.getPicUrl(), downloadPath);
    }

    /**
     * 指定文件夹下文件是否存在
     */
    public boolean fileExists(String downloadPath) {
        // File.exists is also true for a directory, so this answers true for a folder path as well
        // as for a file.
        File file = new File(downloadPath);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 检查pic是否缓存完毕
     */
    public boolean ensurePicCached(String type, final String imgUrl) {
        // Uses the flat layout of the "game" section: picDir + type + "/" + toFileName(url) +
        // ".jpg". The method returns true only when that file already exists. Otherwise it returns
        // false at once and, for absolute http or https URLs, starts a background download, so a
        // later call can return true. URLs with any other scheme are never fetched and keep
        // returning false.
        final String path = AppConfig3.storagePath + ".pic/" + type + "/" + StringUtils.toFileName(imgUrl) + ".jpg";
        final File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                new Thread() {
                    @Override
                    public void run() {
                        final boolean success = getInstance().downloadFile(imgUrl, path);
                        if (!success) {
                            // Removes whatever was written at the path after a failed download, so
                            // a later exists check does not count it as cached.
                            file.delete();
                        }
                    }
                }.start();
            }
            return false;
        }
    }

    /**
     * 下载图片
     */
    public boolean downloadFile(String imgUrl, String path) {

        // 对于url为null或者为空字符串不需要下载
        if (TextUtils.isEmpty(imgUrl)) {
            return false;
        }
        // A blocking GET that returns true only when the server answers 200 and
        // IoUtils.writeToFile reports success. A non-200 status, a malformed URL or any exception
        // is logged and gives false. Because the network work runs on the calling thread, callers
        // must not be on Android's main thread. Every caller in this class runs it on a worker
        // thread, except syncRsvJsonTwo, which runs it on its own caller's thread.
        boolean success = false;
        InputStream is = null;
        try {
            // SslUtils.init runs before any URL that starts with "https" is opened. Plain http
            // URLs skip it.
            if (imgUrl.startsWith("https")) {
                SslUtils.init();
            }
            URL url = new URL(imgUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.19 Safari/537.36");
            // Both the connect timeout and the read timeout are 20,000 ms, so a stalled server
            // fails the download after at most about 20 seconds for each phase.
            conn.setConnectTimeout(1000 * 20);
            conn.setReadTimeout(1000 * 20);
            conn.setRequestMethod("GET");
            // With any status other than 200, no stream is opened and nothing is written, so
            // success stays false.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                success = IoUtils.writeToFile(path, is);
            }
            conn.disconnect();
        } catch (MalformedURLException e) {
            LogUtils.log("LiveManger->下载错误1:" + e);
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.log("LiveManger->下载错误2:" + e);
            e.printStackTrace();
        } catch (Exception e) {
            LogUtils.log("LiveManger->下载错误3:" + e);

            e.printStackTrace();
        } finally {
            // Closes the stream in finally, so it is released even when writeToFile or the
            // connection throws. is stays null when no 200 response arrived.
            IoUtils.close(is);
        }
        return success;
    }

    /**
     * The synchronous version for the second JSON file. The download and the banner, activity and
     * gameList pass (applyBannerActivityJson, which posts CountHolder events) run on the caller's
     * thread. Only the gift, badge, game and propList pass goes to a new thread. On a failed
     * download nothing is applied, and localJsonTwo still holds the old content.
     */
    public void syncRsvJsonTwo(String jsonPath) {

        final String downloadPath =picDir + "rsv2023_2.json";
        Log.e("--oss下载json文件--->", downloadPath + "---->" + jsonPath);
        // This read must happen before downloadFile below, which overwrites the same file. If the
        // order were reversed, the "local" copy would equal the new one and no section would look
        // changed.
        if (fileExists(downloadPath)) {
            localJsonTwo = JsonUtils.readFileToString(downloadPath);
        }
        boolean success =downloadFile(jsonPath,downloadPath);
        if (success){
            applyBannerActivityJson(downloadPath);
            // The second half of the sections runs in parallel with the caller, so this method can
            // return before those picture downloads are scheduled.
            new Thread(){
                @Override
                public void run() {
                    applyGiftGameJson(downloadPath);
                }
            }.start();
        }
    }

    /**
     * Refreshes server-side lists from the first JSON file. The old content is read on the
     * caller's thread, while the download and the version check run on a new thread. A failed
     * download skips the check, so nothing is refetched.
     */
    public void updateRsvJsonOne(String jsonPath) {
        final String downloadPath = picDir + "rsv2023_1.json";
        Log.e("--oss下载json文件11--->", downloadPath + "---->");
        //json文件已经存在
        if (fileExists(downloadPath)) {
            localJsonOne = JsonUtils.readFileToString(downloadPath);
        }
        new Thread(){
            @Override
            public void run() {
                boolean success = downloadFile(jsonPath, downloadPath);
                if (success){
                  // Passes the content captured before the download. The new file itself is read
                  // inside checkVersionsAndRefresh from downloadPath.
                  checkVersionsAndRefresh(localJsonOne,downloadPath);
                }
            }
        }.start();
     }
     /**
      * The asynchronous version for the second JSON file. After a successful download on the
      * worker thread, all seven picture sections are handled in a single applyFullRsvJson pass,
      * with no CountHolder events.
      */
     public void updateRsvJsonTwo(String jsonPath) {
         final String downloadPath = picDir + "rsv2023_2.json";
         Log.e("--oss下载json文件--->", downloadPath + "---->" + jsonPath);
         //json文件已经存在
         if (fileExists(downloadPath)) {
             localJsonTwo = JsonUtils.readFileToString(downloadPath);
         }
         new Thread(){
             @Override
             public void run() {
                 boolean success = downloadFile(jsonPath, downloadPath);
                 if (success){
                     applyFullRsvJson(downloadPath);
                 }
             }
         }.start();
     }

    /**
    *
    * 检查资源文件版本更新
    * */
    public void checkVersionsAndRefresh (String localJson,String download){
        // When there is no old copy, or the new file parses to null (which Gson returns for empty
        // input), ads, the Hongdong list, games and quick comments are all refetched. Otherwise a
        // section is refetched only if its new version is non-empty and the old section is missing
        // or carries a different version. For example, ad version "3" locally and "4" remotely →
        // refreshAdverts, while "4" and "4" → nothing. A read error or a JSON syntax error is
        // printed and refreshes nothing.
        try {
            FileJsonEntity fileJsonEntity = new Gson().fromJson(FeatureFlags.readFile(download), FileJsonEntity.class);
            if (TextUtils.isEmpty(localJson)||fileJsonEntity==null){
                refreshAdverts();
                refreshHongdongList();
                refreshGameList();
                refreshQuickComments();
            }else {
                FileJsonEntity localFileEntity = new Gson().fromJson(localJson, FileJsonEntity.class);
                //广告
                if (fileJsonEntity.getAd() != null && !TextUtils.isEmpty(fileJsonEntity.getAd().getVersion())) {
                    if (localFileEntity.getAd() == null || !TextUtils.equals(fileJsonEntity.getAd().getVersion(),localFileEntity.getAd().getVersion())){
                        refreshAdverts();
                    }
                }
                //活动
                if (fileJsonEntity.getActivity() != null && !TextUtils.isEmpty(fileJsonEntity.getActivity().getVersion())) {
                    if (localFileEntity.getActivity() == null || !TextUtils.equals(fileJsonEntity.getActivity().getVersion(),localFileEntity.getActivity().getVersion())){
                        refreshHongdongList();
                    }
                }
                //直播游戏
                if (fileJsonEntity.getGame() != null && !TextUtils.isEmpty(fileJsonEntity.getGame().getVersion())) {
                    if (localFileEntity.getGame() == null || !TextUtils.equals(fileJsonEntity.getGame().getVersion(),localFileEntity.getGame().getVersion())){
                        refreshGameList();
                        // A change in the game version also refetches chips, and both requests
                        // post GameCacheUpdatedMessage once their data is saved.
                        refreshChips();
                    }
                }
                //快捷评论
                if (fileJsonEntity.getQuickComment() != null && !TextUtils.isEmpty(fileJsonEntity.getQuickComment().getVersion())) {
                    if (localFileEntity.getQuickComment() == null || !TextUtils.equals(fileJsonEntity.getQuickComment().getVersion(),localFileEntity.getQuickComment().getVersion())){
                        refreshQuickComments();
                    }
                }
            }

        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    //快捷评论
    public void refreshQuickComments(){
        // Runs the request on the IO scheduler without observeOn, so onSuccess, and with it the
        // write to DataCache, runs on a background thread. Only the success path stores data.
        // Failures are left to HttpObserver.
        RetrofitManager.getInstance().create(HttpService.class).getLiveQuickComment()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<List<QuickCommentEntity>>() {
                    @Override
                    public void onSuccess(RxRoot<List<QuickCommentEntity>> root) {
                        DataCache.saveQuickComments(root.getData());
                    }
                });
    }

    private void refreshAdverts() {
        //广告
        AdvertRequest.getInstance().getAdverts(new ResultCallback<List<Advert>>() {
            @Override
            public void onResult(int code, String message, List<Advert> adverts) {
                // Keeps the cached adverts when the callback returns a null list. The result code
                // is not checked, so any non-null list is saved.
                if (adverts != null) {
                    DataCache.saveAdverts(adverts);
                }
            }
        });
    }
    /**
     * 筹码
     */
    private void refreshChips() {
        // Stores the chips only when code is 0, then posts GameCacheUpdatedMessage so subscribers
        // can reread the cache. Any other code leaves the cache and subscribers untouched.
        AdvertRequest.getInstance().getChips(new ResultCallback<List<ChipsVO>>() {
            @Override
            public void onResult(int code, String message, List<ChipsVO> advertPopBeans) {
                if (code == 0) {
                    DataCache.saveLiveGameList(advertPopBeans);
                    EventBus.getDefault().post(new GameCacheUpdatedMessage());
                }
            }
        });
    }

    private void refreshHongdongList() {
        AdvertRequest.getInstance().getHongdongList(new ResultCallback<List<HongdongBean>>() {
            @Override
            public void onResult(int code, String message, List<HongdongBean> advertPopBeans) {
                if (code == 0) {
                    // Saves only on result code 0. On any other code, the previously cached
                    // Hongdong list stays in place.
                    DataCache.saveHongdongList(advertPopBeans);
                }
            }
        });
    }

    public void refreshGameList() {
        // Requests the game list with the argument 11. On code 0, it keeps only columns whose
        // uiType is 1, 2 or 3, saves them and posts GameCacheUpdatedMessage. The logging above
        // happens whenever the list is non-null, whatever the code.
        AdvertRequest.getInstance().getGameList(11, new ResultCallback<List<GameColumn>>() {
            @Override
            public void onResult(int code, String message, List<GameColumn> gameColumns) {
                if (gameColumns!=null){
                    LogUtils.log("getKYGameList : " + new Gson().toJson(gameColumns));
                }
                if (code == 0) {
                    // Walks backwards so that remove(i) shifts only elements that have already
                    // been visited. Example: uiTypes [1, 5, 2] → i=2 kept, i=1 removed, i=0 kept →
                    // [1, 2]. A forward loop with the same removal would skip the element right
                    // after each removed one.
                    for ( int i =  gameColumns.size() -1;i >=0; i--) {
                        GameColumn gameColumn = gameColumns.get(i);
                        if (gameColumn.getUiType() !=1&&gameColumn.getUiType() !=2&&gameColumn.getUiType() !=3){
                            gameColumns.remove(i);
                        }
                    }
                    DataCache.saveGameColumns(gameColumns);
                    EventBus.getDefault().post(new GameCacheUpdatedMessage());
                }
            }
        });
    }

    public void applyFullRsvJson(String downloadPath) {
        try {
            // Parsing starts only when the downloaded file passes
            // StringUtils.isValid.
            if (StringUtils.isValid(FeatureFlags.readFile(downloadPath))){
                // The file is read a second time for parsing, so each method in this group reads
                // it twice per call.
                RsvImgEntity rsvImgEntity = new Gson().fromJson(FeatureFlags.readFile(downloadPath), RsvImgEntity.class);
                Log.e("--oss下载json文件-解析-->",rsvImgEntity.toString());
                Log.e("--downloadPath--->","--localPicJson->"+localJsonTwo);
                //本地存在配置文件
                if (!TextUtils.isEmpty(localJsonTwo)){
                    Log.e("LiveManger->","本地json文件对比");
                    //对比本地版本
                    RsvImgEntity localRsvImgEntity = new Gson().fromJson(localJsonTwo, RsvImgEntity.class);
                    Log.e("--downloadPath--->","--banner-开始->");
                    // This branch checks seven sections in turn: banner, activity, gameList, gift,
                    // badge, game and propList. A section is processed when its new version is
                    // non-empty and the local section is missing or differs. Every listed picture
                    // of that section is then handed to downloadPublicPic, which skips pictures
                    // already on disk.
                    if (rsvImgEntity.getBanner() != null && !TextUtils.isEmpty(rsvImgEntity.getBanner().getVersion())) {
                        if (localRsvImgEntity.getBanner() == null || !TextUtils.equals(rsvImgEntity.getBanner().getVersion(),localRsvImgEntity.getBanner().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getBanner().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getBanner().getPic().get(i);
                                downloadPublicPic("banner", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--活动-开始->");
                    if (rsvImgEntity.getActivity() != null && !TextUtils.isEmpty(rsvImgEntity.getActivity().getVersion())) {
                        if (localRsvImgEntity.getActivity() == null || !TextUtils.equals(rsvImgEntity.getActivity().getVersion(),localRsvImgEntity.getActivity().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getActivity().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getActivity().getPic().get(i);
                                downloadPublicPic("activity", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--首页游戏-开始->");
                    if (rsvImgEntity.getGameList() != null && !TextUtils.isEmpty(rsvImgEntity.getGameList().getVersion())) {
                        if (localRsvImgEntity.getGameList() == null || !TextUtils.equals(rsvImgEntity.getGameList().getVersion(),localRsvImgEntity.getGameList().getVersion())){
                            // A changed gameList version also triggers refreshChips, which happens
                            // only in the version-compare branch and never in the branch without a
                            // local copy.
                            for (int i = 0; i < rsvImgEntity.getGameList().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getGameList().getPic().get(i);
                                downloadPublicPic("gameList", bean);
                            }
                            //筹码更新
                            refreshChips();
                        }
                    }
                    Log.e("--downloadPath--->","--礼物-开始->");
                    if (rsvImgEntity.getGift() != null && !TextUtils.isEmpty(rsvImgEntity.getGift().getVersion())) {
                        if (localRsvImgEntity.getGift() == null || !TextUtils.equals(rsvImgEntity.getGift().getVersion(),localRsvImgEntity.getGift().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getGift().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getGift().getPic().get(i);
                                downloadPublicPic("gift", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--徽章-开始->");
                    if (rsvImgEntity.getBadge() != null && !TextUtils.isEmpty(rsvImgEntity.getBadge().getVersion())) {
                        if (localRsvImgEntity.getBadge() == null || !TextUtils.equals(rsvImgEntity.getBadge().getVersion(),localRsvImgEntity.getBadge().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getBadge().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getBadge().getPic().get(i);
                                downloadPublicPic("badge", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--直播间游戏-开始->");
                    if (rsvImgEntity.getGame() != null && !TextUtils.isEmpty(rsvImgEntity.getGame().getVersion())) {
                        if (localRsvImgEntity.getGame() == null || !TextUtils.equals(rsvImgEntity.getGame().getVersion(),localRsvImgEntity.getGame().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getGame().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getGame().getPic().get(i);
                                downloadPublicPic("game", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--座驾类-开始->");
                    if (rsvImgEntity.getPropList() != null && !TextUtils.isEmpty(rsvImgEntity.getPropList().getVersion())) {
                        if (localRsvImgEntity.getPropList() == null || !TextUtils.equals(rsvImgEntity.getPropList().getVersion(),localRsvImgEntity.getPropList().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getPropList().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getPropList().getPic().get(i);
                                downloadPublicPic("propList", bean);
                            }
                        }
                    }
                }else {
                    //本地没有json文件，直接下载资源
                    Log.e("LiveManger->","直接判断资源是否更新");
                    //礼物
                    if (rsvImgEntity.getGift()!=null&&rsvImgEntity.getGift().getPic()!=null&&rsvImgEntity.getGift().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getGift().getPic()) {
                            downloadPublicPic("gift",picBean);
                        }
                    }
                    //徽章
                    if (rsvImgEntity.getBadge()!=null&&rsvImgEntity.getBadge().getPic()!=null&&rsvImgEntity.getBadge().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getBadge().getPic()) {
                            downloadPublicPic("badge",picBean);
                        }
                    }
                    //直播间游戏
                    if (rsvImgEntity.getGame()!=null&&rsvImgEntity.getGame().getPic()!=null&&rsvImgEntity.getGame().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getGame().getPic()) {
                            downloadPublicPic("game",picBean);
                        }
                    }
                    //座驾
                    if (rsvImgEntity.getPropList()!=null&&rsvImgEntity.getPropList().getPic()!=null&&rsvImgEntity.getPropList().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getPropList().getPic()) {
                            downloadPublicPic("propList",picBean);
                        }
                    }
                    //活动
                    if (rsvImgEntity.getActivity()!=null&&rsvImgEntity.getActivity().getPic()!=null&&rsvImgEntity.getActivity().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getActivity().getPic()) {
                            downloadPublicPic("activity",picBean);
                        }
                    }

                    //首页游戏
                    if (rsvImgEntity.getGameList()!=null&&rsvImgEntity.getGameList().getPic()!=null&&rsvImgEntity.getGameList().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getGameList().getPic()) {
                            downloadPublicPic("gameList",picBean);
                        }
                    }

                    //banner
                    if (rsvImgEntity.getBanner()!=null&&rsvImgEntity.getBanner().getPic()!=null&&rsvImgEntity.getBanner().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getBanner().getPic()) {
                            downloadPublicPic("banner",picBean);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles only banner, activity and gameList. After each section it posts CountHolder with 40,
     * 65 and then 100, in the same order in both branches. downloadPublicPic only starts threads,
     * so the final event means the downloads have been scheduled, not that they have finished. A
     * read error is printed, and no events are posted.
     */
    public void applyBannerActivityJson(String downloadPath) {
        try {
            if(StringUtils.isValid(FeatureFlags.readFile(downloadPath))){
                RsvImgEntity rsvImgEntity = new Gson().fromJson(FeatureFlags.readFile(downloadPath), RsvImgEntity.class);
                Log.e("--oss下载json文件-解析-->",rsvImgEntity.toString());
                Log.e("--downloadPath--->","--localPicJson2->");
                //本地存在配置文件
                if (!TextUtils.isEmpty(localJsonTwo)){
                    Log.e("LiveManger->","本地json文件对比");
                    //对比本地版本
                    RsvImgEntity localRsvImgEntity = new Gson().fromJson(localJsonTwo, RsvImgEntity.class);
                    Log.e("--downloadPath--->","--banner-开始->");
                    if (rsvImgEntity.getBanner() != null && !TextUtils.isEmpty(rsvImgEntity.getBanner().getVersion())) {
                        // Compares only against the local version. The local copy and the new file
                        // have the same structure because both come from rsv2023_2.json.
                        if (!TextUtils.equals(rsvImgEntity.getBanner().getVersion(),localRsvImgEntity.getBanner().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getBanner().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getBanner().getPic().get(i);
                                downloadPublicPic("banner", bean);
                            }
                        }
                    }

                    // Posted even when the banner section is unchanged or absent, so subscribers
                    // receive all three values in every run that reaches this branch.
                    EventBus.getDefault().post(new CountHolder(40));

                    Log.e("--downloadPath--->","--活动-开始->");
                    if (rsvImgEntity.getActivity() != null && !TextUtils.isEmpty(rsvImgEntity.getActivity().getVersion())) {
                        if (!TextUtils.equals(rsvImgEntity.getActivity().getVersion(),localRsvImgEntity.getActivity().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getActivity().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getActivity().getPic().get(i);
                                downloadPublicPic("activity", bean);
                            }
                        }
                    }

                    EventBus.getDefault().post(new CountHolder(65));

                    Log.e("--downloadPath--->","--首页游戏-开始->");
                    if (rsvImgEntity.getGameList() != null && !TextUtils.isEmpty(rsvImgEntity.getGameList().getVersion())) {
                        // A changed gameList also refetches chips here, as in applyFullRsvJson.
                        if (!TextUtils.equals(rsvImgEntity.getGameList().getVersion(),localRsvImgEntity.getGameList().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getGameList().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getGameList().getPic().get(i);
                                downloadPublicPic("gameList", bean);
                            }
                            //筹码更新
                            refreshChips();
                        }
                    }
                    EventBus.getDefault().post(new CountHolder(100));
                }else {
                    //本地没有json文件，直接下载资源
                    Log.e("downloadPath-2>","直接判断资源是否更新");
                    //banner
                    if (rsvImgEntity.getBanner()!=null&&rsvImgEntity.getBanner().getPic()!=null&&rsvImgEntity.getBanner().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getBanner().getPic()) {
                            downloadPublicPic("banner",picBean);
                        }
                    }
                    // The branch without a local copy posts the same three values at the same
                    // points, so a subscriber sees the same sequence whichever branch runs.
                    EventBus.getDefault().post(new CountHolder(40));
                    //活动
                    if (rsvImgEntity.getActivity()!=null&&rsvImgEntity.getActivity().getPic()!=null&&rsvImgEntity.getActivity().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getActivity().getPic()) {
                            downloadPublicPic("activity",picBean);
                        }
                    }
                    EventBus.getDefault().post(new CountHolder(65));
                    //首页游戏
                    if (rsvImgEntity.getGameList()!=null&&rsvImgEntity.getGameList().getPic()!=null&&rsvImgEntity.getGameList().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getGameList().getPic()) {
                            downloadPublicPic("gameList",picBean);
                        }
                    }
                    EventBus.getDefault().post(new CountHolder(100));
                    Log.e("downloadPath-2>","结束");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the other four sections — gift, badge, game and propList — with the same version
     * rule as applyBannerActivityJson, and posts no events. syncRsvJsonTwo runs it on a separate
     * thread after the banner and activity pass has returned.
     */
    public void applyGiftGameJson(String downloadPath) {

        try {
            // Same precondition as the other picture methods: the
            // downloaded file must pass StringUtils.isValid.
            if(StringUtils.isValid(FeatureFlags.readFile(downloadPath))){
                RsvImgEntity rsvImgEntity = new Gson().fromJson(FeatureFlags.readFile(downloadPath), RsvImgEntity.class);
                Log.e("--oss下载json文件-解析-->",rsvImgEntity.toString());
                Log.e("--downloadPath--->","--localPicJson->"+localJsonTwo);
                //本地存在配置文件
                if (!TextUtils.isEmpty(localJsonTwo)){
                    //对比本地版本
                    RsvImgEntity localRsvImgEntity = new Gson().fromJson(localJsonTwo, RsvImgEntity.class);
                    Log.e("--downloadPath--->","--礼物-开始->");
                    // Picture downloads for a section start only when its new version is non-empty
                    // and differs from the local one. An unchanged version leaves any existing
                    // files as they are.
                    if (rsvImgEntity.getGift() != null && !TextUtils.isEmpty(rsvImgEntity.getGift().getVersion())) {
                        if (!TextUtils.equals(rsvImgEntity.getGift().getVersion(),localRsvImgEntity.getGift().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getGift().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getGift().getPic().get(i);
                                downloadPublicPic("gift", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--徽章-开始->");
                    if (rsvImgEntity.getBadge() != null && !TextUtils.isEmpty(rsvImgEntity.getBadge().getVersion())) {
                        if (!TextUtils.equals(rsvImgEntity.getBadge().getVersion(),localRsvImgEntity.getBadge().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getBadge().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getBadge().getPic().get(i);
                                downloadPublicPic("badge", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--直播间游戏-开始->");
                    if (rsvImgEntity.getGame() != null && !TextUtils.isEmpty(rsvImgEntity.getGame().getVersion())) {
                        if (!TextUtils.equals(rsvImgEntity.getGame().getVersion(),localRsvImgEntity.getGame().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getGame().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getGame().getPic().get(i);
                                downloadPublicPic("game", bean);
                            }
                        }
                    }
                    Log.e("--downloadPath--->","--座驾类-开始->");
                    if (rsvImgEntity.getPropList() != null && !TextUtils.isEmpty(rsvImgEntity.getPropList().getVersion())) {
                        if (!TextUtils.equals(rsvImgEntity.getPropList().getVersion(),localRsvImgEntity.getPropList().getVersion())){
                            for (int i = 0; i < rsvImgEntity.getPropList().getPic().size(); i++) {
                                RsvImgEntity.PicBean.PublicePicBean bean = rsvImgEntity.getPropList().getPic().get(i);
                                downloadPublicPic("propList", bean);
                            }
                        }
                    }

                    Log.e("--downloadPath-3-->","--结束->");
                }else {
                    //本地没有json文件，直接下载资源
                    Log.e("downloadPath-3>","直接判断资源是否更新");
                    //礼物
                    if (rsvImgEntity.getGift()!=null&&rsvImgEntity.getGift().getPic()!=null&&rsvImgEntity.getGift().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getGift().getPic()) {
                            downloadPublicPic("gift",picBean);
                        }
                    }
                    //徽章
                    if (rsvImgEntity.getBadge()!=null&&rsvImgEntity.getBadge().getPic()!=null&&rsvImgEntity.getBadge().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getBadge().getPic()) {
                            downloadPublicPic("badge",picBean);
                        }
                    }
                    //直播间游戏
                    if (rsvImgEntity.getGame()!=null&&rsvImgEntity.getGame().getPic()!=null&&rsvImgEntity.getGame().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getGame().getPic()) {
                            downloadPublicPic("game",picBean);
                        }
                    }
                    //座驾
                    if (rsvImgEntity.getPropList()!=null&&rsvImgEntity.getPropList().getPic()!=null&&rsvImgEntity.getPropList().getPic().size()>0){
                        for (RsvImgEntity.PicBean.PublicePicBean picBean : rsvImgEntity.getPropList().getPic()) {
                            downloadPublicPic("propList",picBean);
                        }
                    }
                    Log.e("--downloadPath-3-->","--结束->");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 准备下载
     */
    public void prepareDownload(final String imgUrl, final String finalDownloadPath) {
            // 检查文件的存在性
            final String fileDir = finalDownloadPath.substring(0,finalDownloadPath.lastIndexOf("/"));
            // fileDir is the target path up to its last "/". For example, picDir +
            // "gift/7/abc.jpg" gives picDir + "gift/7". For a "game" picture, it is the shared
            // section folder itself.
            final File diFile = new File(fileDir);
            Log.e("LiveManger->","判断文件夹是否存在---->"+fileDir);
            // Three cases are possible. If the folder is missing, it is created and the file
            // downloaded. If the folder exists but the file does not, a non-game folder is first
            // emptied and deleted, then recreated and the file downloaded. If both exist, nothing
            // happens and the file counts as cached. mkdir creates only the last folder level, so
            // here it returns false when the parent folder, such as picDir + "gift", does not
            // exist yet.
            if (!diFile.exists()) {
                Log.e("LiveManger->","不存在------------创建");
                diFile.mkdir();
                // Each picture is fetched on its own new thread. When the download fails, the
                // folder is removed (in game/, only the picture), so the next run fetches it again.
                new Thread() {
                    @Override
                    public void run() {
                        Log.e("LiveManger->","不存在------------下载资源");
                        boolean success = getInstance().downloadFile(imgUrl, finalDownloadPath);
                        if (!success) {
                            if (finalDownloadPath.contains("/game/")) {
                                new File(finalDownloadPath).delete();
                            } else {
                                deleteDirectory(diFile);
                            }
                        }
                    }
                }.start();
            } else {
                Log.e("LiveManger->","文件夹存在------------>"+finalDownloadPath);
                // An existing file is never checked again, so a picture whose URL is unchanged is
                // downloaded only once.
                File file1 = new File(finalDownloadPath);
                if (!file1.exists()) {
                    Log.e("LiveManger->","文件不存在------------");
                    // Outside "game", each picture id owns its folder. A missing expected file,
                    // for example after the URL for the same id changed, therefore wipes the older
                    // contents, leaving one picture per id. All game pictures share one folder, so
                    // nothing there is deleted.
                    if (!finalDownloadPath.contains("/game/")) {
                        deleteDirectory(diFile);
                        Log.e("LiveManger->","文件夹  删除 ------------");
                    }
                    // Recreates the folder that deleteDirectory just removed. In the game case the
                    // folder already exists, and this call does nothing.
                    diFile.mkdir();
                    new Thread() {
                        @Override
                        public void run() {
                            Log.e("LiveManger->","文件不存在----------下载资源--");
                            boolean success = getInstance().downloadFile(imgUrl, finalDownloadPath);
                            if (!success) {
                                // When this download fails, its target file is
                                // deleted.
                                file1.delete();
                            }
                        }
                    }.start();
                }
            }
    }
}
