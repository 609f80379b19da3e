/*
 * Translates text through an HTTP translation service and identifies a text's language on the
 * device with ML Kit. translateChatMessage and translateText send the same form parameters through
 * Retrofit's HttpService on an io thread. They read the whole response body, parse it with Gson
 * into GoogleTranEntity, and take the first translation. translateChatMessage builds a styled chat
 * line from the translation, stores it on the ChatEntity, and posts TranslationDoneMessage on
 * EventBus. translateText hands the plain text to a ProgressCallback. The static lastTranslation
 * is written by both methods.
 */
package com.live.fox.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.Gson;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.ChatEntity;
import com.live.fox.entity.FunctionItem;
import com.live.fox.entity.GoogleTranEntity;
import com.live.fox.event.crowdfunding.TranslationDoneMessage;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TranslateUtils {
    /**
     * Written on the io thread by both translation methods. Each method reads it right after its
     * own write.
     */
    static String lastTranslation = "";

    /** The translation service: the setting fox.translate.url, by default Google's. */
    static String serviceUrl() {
        return System.getProperty("fox.translate.url", "https://translation.googleapis.com/language/translate/v2");
    }
    /**
     * The showTran flag is flipped before the request, and the request is sent either way. On a
     * first tap the flag becomes true and, with no cached contentTran, the span is built when the
     * response arrives. On a second tap the flag becomes false and the response builds nothing.
     */
    public static void translateChatMessage(Context context,String content, ChatEntity chatEntity) {
        chatEntity.setShowTran(!chatEntity.isShowTran());
        SpanUtils spanUtils = new SpanUtils();
        // Stays -1 when the message has no JSON object. optInt returns 0 when "chatHide" is
        // missing. The value is copied into hideName because the anonymous observer can capture
        // only effectively final locals.
        int tempHideName=-1;
        if (chatEntity.getJsonObject() != null) {
            tempHideName = chatEntity.getJsonObject().optInt("chatHide");
        }
        int hideName = tempHideName;
        
        
        
        
        
        
        
        // target is the language code of the app's locale, and format "text" sends q as plain
        // text. The API key comes from AppConfig.
        HashMap<String, String> params = new HashMap<>();
        
        params.put("key", AppConfig.getTranslateApiKey());
        params.put("q", content);
        params.put("target", LocaleUtils.getAppLocale(context).getLanguage());
        params.put("format", "text");
        String url=serviceUrl();
        
        // Because both subscribeOn and observeOn use the io scheduler, onNext and onError run off
        // the main thread. So the ChatEntity is changed on a background thread, and the toast must
        // be posted to the main looper.
        RetrofitManager.getInstance().create(HttpService.class)
                .tranlation(url,params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        Charset UTF8 = Charset.forName("UTF-8");
                        MediaType contentType = responseBody.contentType();
                        BufferedSource source = responseBody.source();
                        try {
                            // Asking for Long.MAX_VALUE bytes buffers the whole body. An
                            // IOException is only printed, and whatever was buffered is still
                            // parsed.
                            source.request(Long.MAX_VALUE); 
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Buffer buffer = source.buffer();
                        Charset charset = UTF8;
                        // The charset comes from the Content-Type header. UTF-8 is used when there
                        // is no header or it has no charset parameter.
                        if (contentType != null) {
                            charset = contentType.charset(Charset.forName("UTF-8"));
                        }
                        // Reading from a clone leaves the source's own buffer unconsumed.
                        String content = buffer.clone().readString(charset);
                        GoogleTranEntity googleTranEntity = new Gson().fromJson(content, GoogleTranEntity.class);
                        
                        if(googleTranEntity!=null&&googleTranEntity.getData()!=null&&googleTranEntity.getData().getTranslations()!=null) {
                            lastTranslation = googleTranEntity.getData().getTranslations().get(0).getTranslatedText();
                            // An empty translation returns before the loading flag is cleared or
                            // any event is posted.
                            if(TextUtils.isEmpty(lastTranslation)){
                                return;
                            }

                            if (TextUtils.isEmpty(chatEntity.getContentTran())&&chatEntity.isShowTran()){
                                // A hidden sender has the nickname on the entity itself replaced
                                // with the mysteriousMan string.
                                if (hideName == 1) {
                                    chatEntity.getUser().setNickname(context.getString(R.string.mysteriousMan));
                                }
                                // Type 3 messages whose liveId differs from the entity's own
                                // liveId return here, with nothing built, loading left set and no
                                // event posted.
                                if (chatEntity.getJsonObject() != null && chatEntity.getJsonObject().optInt("type") == 3 &&
                                        chatEntity.getLiveId() != chatEntity.getJsonObject().optLong("liveId")) {
                                    return;
                                }
                                FunctionItem functionItem = ChatSpanUtils.getFunctionItem(context,chatEntity.getJsonObject(),hideName);
                                // tipType 2 lines append only the JSON "msg" text through the
                                // function item. The translation is not appended to them.
                                if(chatEntity.getJsonObject() != null && chatEntity.getJsonObject().optInt("tipType") == 2) {
                                    
                                    ChatSpanUtils.appendContent(spanUtils, chatEntity.getJsonObject().optString("msg"),
                                            ChatSpanUtils.ContentType.OTHER, false, functionItem);
                                } else {
                                    // The append order sets the visual order: VIP icon, message
                                    // icons, user level, name, then the full-width colon and the
                                    // translation.
                                    ChatSpanUtils.appendVipIcon(spanUtils,chatEntity.getUser().getVipLevelId(),context);
                                    ChatSpanUtils.appendMessageIcons(context,spanUtils,chatEntity.getJsonObject(),hideName);
                                    ChatSpanUtils.appendUserLevel(spanUtils,chatEntity.getUser().getUserLevel(),context);
                                    FunctionItem nobleItem = ChatSpanUtils.getFunctionItem(context,chatEntity.getJsonObject(),hideName);
                                    if (chatEntity.getUser().isVip()) {
                                        // hideName 0 shows the real nickname, and any other value,
                                        // including -1 and 1, shows mysteriousMan. The NOBLE style
                                        // is used when getFunctionItem returns an item, otherwise
                                        // Hint.
                                        ChatSpanUtils.appendContent(spanUtils, hideName == 0 ? " " + chatEntity.getUser().getNickname() : " " + context.getString(R.string.mysteriousMan), nobleItem == null ? ChatSpanUtils.ContentType.Hint : ChatSpanUtils.ContentType.NOBLE, true,nobleItem);
                                    } else {
                                        // Non-VIP names are styled by the content type that
                                        // getLevelContentType picks for the user's level.
                                        ChatSpanUtils.appendText(spanUtils, hideName == 0 ? " " + chatEntity.getUser().getNickname() : " " + context.getString(R.string.mysteriousMan), ChatSpanUtils.getLevelContentType(chatEntity.getUser().getUserLevel()),true);
                                    }
                                    ChatSpanUtils.appendContent(spanUtils,"： "+lastTranslation, ChatSpanUtils.ContentType.Normal, false,functionItem);
                                }
                            }
                            
                            
                            
                            
                            
                            
                            
                            
                            
                            
                            // Marks the translation shown and stores the span only when the span was
                            // built above; a cached translation and a toggle turned off are kept.
                            // It then posts TranslationDoneMessage so listeners refresh.
                            chatEntity.setShowLoading(false);
                            if (TextUtils.isEmpty(chatEntity.getContentTran())&&chatEntity.isShowTran()){
                                chatEntity.setShowTran(true);
                                chatEntity.setContentTran(spanUtils.create());
                            }
                            // Posted on every path that gets past the empty and type 3 checks,
                            // whether or not a span was stored.
                            EventBus.getDefault().post(new TranslationDoneMessage());
                            LogUtils.debug("notifyMsg:"+lastTranslation);
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Clearing the loading flag and posting the event on failure too lets
                        // listeners leave the loading state.
                        chatEntity.setShowLoading(false);
                        // Toast needs a Looper, so it is shown on the main thread and this io
                        // thread goes on.
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(context.getString(R.string.tranlation_error)));
                        EventBus.getDefault().post(new TranslationDoneMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });

    }

    
    /**
     * Sends the same request as translateChatMessage. The callback receives the first translated
     * text on the io thread, or "" on a network or HTTP error. When the parsed translation is
     * empty, the callback is never called.
     */
    public static void translateText(Context context,String content, ProgressCallback callback) {
        
        
        
        
        
        HashMap<String, String> params = new HashMap<>();
        
        params.put("key", AppConfig.getTranslateApiKey());
        params.put("q", content);
        params.put("target", LocaleUtils.getAppLocale(context).getLanguage());
        params.put("format", "text");
        String url=serviceUrl();
        
        RetrofitManager.getInstance().create(HttpService.class)
                .tranlation(url,params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        Charset UTF8 = Charset.forName("UTF-8");
                        MediaType contentType = responseBody.contentType();
                        BufferedSource source = responseBody.source();
                        try {
                            source.request(Long.MAX_VALUE); 
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Buffer buffer = source.buffer();
                        Charset charset = UTF8;
                        if (contentType != null) {
                            charset = contentType.charset(Charset.forName("UTF-8"));
                        }
                        String content = buffer.clone().readString(charset);
                        GoogleTranEntity googleTranEntity = new Gson().fromJson(content, GoogleTranEntity.class);
                        
                        if(googleTranEntity!=null&&googleTranEntity.getData()!=null&&googleTranEntity.getData().getTranslations()!=null) {
                            lastTranslation = googleTranEntity.getData().getTranslations().get(0).getTranslatedText();
                            if(TextUtils.isEmpty(lastTranslation)){
                                return;
                            }
                            // Runs on the io thread, so a callback that updates views must switch
                            // to the main thread itself.
                            callback.onResult(lastTranslation);
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(context.getString(R.string.tranlation_error)));
                        // An empty string tells the callback the translation failed.
                        callback.onResult("");

                    }
                    @Override
                    public void onComplete() {

                    }
                });

    }

    // "und" is returned when the language could not be determined
    static void handleIdentifiedLanguage(ProgressCallback callback, String languageCode) {
        if (languageCode.equals("und")) {
            LogUtils.debug("notifyMsg tanslate:Can't identify language.");
            callback.onResult("");
        } else {
            callback.onResult(languageCode);
            LogUtils.debug("notifyMsg tanslate:Language: " + languageCode);
        }
    }

    /**
     * A language identifier client is fetched on every call. Success goes through
     * StringSuccessListener, and any failure is logged and reported as "". Play services Task
     * listeners added without an executor run on the main thread.
     */
    public static void detectLanguage(String text, ProgressCallback callback) {
        
        LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();
        languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(new StringSuccessListener(callback))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogUtils.debug("notifyMsg tanslate:"+"Language: error");
                        callback.onResult("");
                    }
                });
    }
}
