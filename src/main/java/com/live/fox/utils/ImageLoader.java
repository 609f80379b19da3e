/*
 * Loads images into ImageViews through Glide; most loaders first check the context with
 * isContextInvalid and skip empty URLs. The thin entry points fill in placeholder, error, crop or
 * corner settings and funnel into loadImageWithOptions or loadCachedImage, which build a
 * RequestOptions from the placeholder and any bitmap transformations. The cache-aware loaders ask
 * LiveResourceManager whether a picture is already stored under AppConfig3.storagePath plus .pic
 * and the cache directory. If it is, they load that local .jpg; otherwise they load the URL
 * directly, and two of them also start a background download to the same path.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.svga.LiveResourceManager;
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.utils.glide2transformation.BorderTransformation;

import java.io.File;

public class ImageLoader {
    /**
     * Default placeholder and error drawables for loadImageDefault, loadDefaultImage and
     * loadRoundedCornerImage; while the placeholder stays 0, loadImageWithOptions falls back to
     * img_default.
     */
    public static int placeholderRes;
    public static int errorRes;

    /**
     * Looks the drawable up by name, so name "3" resolves race1m_3 in this package; getIdentifier
     * returns 0 when no such drawable exists.
     */
    public static int getRaceDrawableId(Context context, String name) {
        return context.getResources().getIdentifier("race1m_" + name, "drawable", context.getPackageName());
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped image;
     * cornerRadius is in pixels.
     */
    public static void loadRoundedImage(Context context, int cornerRadius, String url, int placeholder, int error, ImageView imageView) {
        loadImageWithOptions(context, url, placeholder, error, true, imageView, new CenterCrop(), new RoundedCorners(cornerRadius));
    }

    /**
     * Unlike the other loaders, this one makes no context check and no empty-URI check.
     */
    public static void loadGif(Context context, Object uri, ImageView view) {
        Glide.with(context).asGif().load(uri).into(view);
    }

    public static void loadCircleImage(Context context, String pic, int placeholder, int error, ImageView img) {
        if (isContextInvalid(context)) return;
        loadImageWithOptions(context, pic, placeholder,error,true, img, new CircleCrop());
    }
    @SafeVarargs
    public static void loadTransformedImage(Context context, String url, int placeholder, int error, ImageView imageView, Transformation<Bitmap> ... transform) {
        loadImageWithOptions(context, url, placeholder, error, true, imageView, transform);
        }
    /**
     * Core loader. A positive placeholder is used together with the given error drawable; zero or
     * a negative value uses img_default for both and ignores error. An empty URL returns before
     * Glide is touched, so the view keeps what it showed. DiskCacheStrategy.NONE means each load
     * fetches the source again instead of reading Glide's disk cache.
     */
    @SafeVarargs
    public static void loadImageWithOptions(Context context, String url, int placeholder, int error,
                                               boolean useCache, ImageView imageView, Transformation<Bitmap> ... transformations) {
            if (isContextInvalid(context)){
                return;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }

            RequestOptions options;
            if (placeholder > 0) {
                options = new RequestOptions().placeholder(placeholder).error(error);
            } else {
                options = new RequestOptions().placeholder(R.drawable.img_default).error(R.drawable.img_default);
            }

            if (transformations != null && transformations.length > 0) {
                options.transform(transformations);
            }
            Glide.with(context).load(url).apply((BaseRequestOptions<?>) options)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
}

    /**
     * Uses one drawable as both placeholder and error, and hands empty URLs to Glide instead of
     * skipping them.
     */
    public static void loadPlaceholderImage(Context pContext, String pvUrl, int pnIcon, ImageView pViewImage) {
        if (isContextInvalid(pContext)){
            return;
        }
            Glide.with(pContext).load(pvUrl).placeholder(pnIcon).error(pnIcon).into(pViewImage);
    }

    public static void loadImageDefault(Context context, String url, ImageView img_res) {
        loadCircleImage(context, url, placeholderRes, errorRes, img_res);
    }

    public static void loadCachedRoundImage(Context context, String cacheDir, String url, int radius, int placeholder, int error, ImageView pViewImage){
        // The border width is 1 dp converted to pixels for the current screen; radius is passed
        // through unchanged.
        Transformation<Bitmap> t = new BorderTransformation(DensityUtils.dpToPxSize(context, 1), radius);
        loadCachedImage(context, cacheDir, url, placeholder, pViewImage, t);
    }

    /**
     * On a cache hit under cachedir, the local file is loaded with Glide's default caching; on a
     * miss, the URL is loaded with disk caching off. A non-positive placeholder leaves the options
     * empty, so no placeholder or error image is set.
     */
    @SafeVarargs
    public static void loadCachedImage(Context context, String cachedir, String url, int plarehodller, ImageView imageView, Transformation<Bitmap> ... trans) {
        if (isContextInvalid(context))return;
        if (TextUtils.isEmpty(url)){
            return;
        }
        RequestOptions options;
        if (plarehodller > 0) {
            options = new RequestOptions().placeholder(plarehodller).error(plarehodller);
        } else {
            options = new RequestOptions();
        }
        if (trans != null && trans.length > 0) options.transform(trans);

        if (LiveResourceManager.getInstance().ensurePicCached(cachedir, url)) {
            // Built from the same cachedir and url given to ensurePicCached; the file name is
            // StringUtils.getCacheKey(url) with a .jpg suffix.
            String path = AppConfig3.storagePath + ".pic/" + cachedir + "/" + StringUtils.getCacheKey(url) + ".jpg";
            File image = new File(path);
            Glide.with(context).load(image).apply(options).into(imageView);
        } else {
            Glide.with(context).load(url).apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /**
     * Works like loadCachedImage but nests the cache under pCacheDir/pDataName. On a miss it shows
     * the network image at once and, for http and https URLs only, downloads a copy for later
     * calls.
     */
    @SafeVarargs
    public static void loadCachedOrDownloadImage(final Context pContext, String pCacheDir, String pDataName, final String pvUrl, int placehodler, final ImageView pViewImage, Transformation<Bitmap> ... t) {
        if (isContextInvalid(pContext)) return;
        if (TextUtils.isEmpty(pvUrl)) return;

        RequestOptions options;
        if (placehodler > 0) {
            options = new RequestOptions().placeholder(placehodler).error(placehodler);
        } else {
            options = new RequestOptions();
        }
        if (t != null && t.length > 0) {
            options.transform(t);
        }

        if (LiveResourceManager.getInstance().ensurePicCached(pCacheDir + "/" + pDataName, pvUrl)) {
            String path = AppConfig3.storagePath + ".pic/" + pCacheDir + "/" + pDataName + "/" + StringUtils.getCacheKey(pvUrl) + ".jpg";
            isValidImageFile(path);
            File newPath = new File(path);
            Glide.with(pContext).load(newPath).apply(options).into(pViewImage);
        } else {
            Glide.with(pContext).load(pvUrl).apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).into(pViewImage);
            if (pvUrl.startsWith("http://") || pvUrl.startsWith("https://")) {
                final String cachePath = AppConfig3.storagePath + ".pic/" + pCacheDir + "/" + pDataName + "/" + StringUtils.getCacheKey(pvUrl) + ".jpg";
                // Each miss starts its own thread so that prepareDownload runs off the calling
                // thread; the cache path is built before the thread starts and captured as a final
                // local.
                new Thread() {
                    public void run() {
                        LiveResourceManager.getInstance().prepareDownload(pvUrl, cachePath);
                    }
                }.start();
            }
        }
    }

    /**
     * Always applies a radius-90 blur and lets Glide choose its disk caching with AUTOMATIC; the
     * cache lookup and background download follow loadCachedOrDownloadImage.
     */
    @SafeVarargs
    public static void loadCachedBlurImage(final Context pContext, String pCacheDir, String pDataName, final String pvUrl, final ImageView pViewImage, Transformation<Bitmap> ... t) {
        if (isContextInvalid(pContext)) return;
        if (TextUtils.isEmpty(pvUrl)) return;
        if (LiveResourceManager.getInstance().ensurePicCached(pCacheDir + "/" + pDataName, pvUrl)) {
            String path = AppConfig3.storagePath + ".pic/" + pCacheDir + "/" + pDataName + "/" + StringUtils.getCacheKey(pvUrl) + ".jpg";
            isValidImageFile(path);
            File newPath = new File(path);
            Glide.with(pContext).load(newPath)
                    .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(90)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(pViewImage);
        } else {
            Glide.with(pContext).load(pvUrl)
                    .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(90)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(pViewImage);
            if (pvUrl.startsWith("http://") || pvUrl.startsWith("https://")) {
                final String cachePath = AppConfig3.storagePath + ".pic/" + pCacheDir + "/" + pDataName + "/" + StringUtils.getCacheKey(pvUrl) + ".jpg";
                new Thread() {
                    public void run() {
                        LiveResourceManager.getInstance().prepareDownload(pvUrl, cachePath);
                    }
                }.start();
            }
        }
    }

    public static void getSpannedText(TextView view) {
        final Spanned spannedText = (Spanned) view.getText();
    }

    /**
     * Glide refuses to start a load for a destroyed Activity, so destroyed or finishing Activities
     * are rejected here; other contexts, such as the Application, pass unless null. The NewApi
     * suppression covers Activity.isDestroyed, which needs API 17.
     */
    @SuppressLint("NewApi")
    private static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }

        return false;
    }

    public static boolean isValidImageFile(String filePath) {
        File imageFile = new File(filePath);

        // 文件不存在
        if (!imageFile.exists()) {
            return false;
        }

        // 只解码边界，检查图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // A file that exists but cannot be decoded leaves outWidth and outHeight at -1, so the
        // result is false.
        return !options.mCancel && options.outWidth != -1 && options.outHeight != -1;
    }
    public static void loadDefaultImage(Context context, String url, ImageView imageView) {
        loadImageWithOptions(context, url, placeholderRes,errorRes,true, imageView);
    }
    public static void loadRoundedCornerImage(Context context, String imageUrl, ImageView imageView) {
        // The 8 dp corner radius is converted to pixels before it reaches RoundedCorners.
        loadRoundedImage(context, DensityUtils.dpToPx(context, 8), imageUrl, placeholderRes, errorRes, imageView);
    }
    public static void loadDefaultPlaceholder(Context context, String url, ImageView imageView) {
        loadDefaultImageWithError(context, url, imageView);
    }
    /**
     * Unlike loadImageWithOptions, this keeps Glide's default disk caching and leaves null or
     * empty sources to Glide, where a failed load shows img_default.
     */
    public static void loadDefaultImageWithError(Context ctx, String source, ImageView target) {
        if (isContextInvalid(ctx)) {return;}
        Glide.with(ctx)
                .load(source)
                .placeholder(R.drawable.img_default)  // 默认占位图
                .error(R.drawable.img_default)        // 错误时也用默认图片
                .into(target);
    }
}
