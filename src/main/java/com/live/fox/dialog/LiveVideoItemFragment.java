/*
 * Shows the cover image for one entry of the cached live list, chosen by the index passed to
 * newInstance. When the view is bound, onViewBound takes the entry from DataCache. For auto-live
 * rooms (flag 1 or 2) it loads a blurred cached image; otherwise it loads a cached or downloaded
 * image. Both are keyed by the anchor id.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.ImageLoader;

import java.util.List;

public class LiveVideoItemFragment extends BaseStatusFragment {
    private ImageView thumbView;
    private LiveListV2Entity.ListDataVosBean liveBean;
    private int index;

    public static LiveVideoItemFragment newInstance(int index) {
        LiveVideoItemFragment dialog = new LiveVideoItemFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_video_view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onViewBound() {
        thumbView = getRootLayout().findViewById(R.id.ivThumb);

        Bundle bundle = getArguments();
        if (bundle != null) {
            liveBean = (LiveListV2Entity.ListDataVosBean) bundle.getSerializable("vosBean");
            index=bundle.getInt("index");
        }
        List<LiveListV2Entity.ListDataVosBean> list = DataCache.loadLiveListV2().getListDataVos();
        // Clamps an index past the end to the last entry; e.g. index 7 with 5 entries becomes 4.
        if (index>list.size()-1){
            index=list.size()-1;
        }
        // The entry taken from the cached list replaces any bean read from the arguments.
        liveBean=list.get(index);

        if (liveBean != null) {
            if (liveBean.getLiveListRoomBaseVO().getIsAutoLive() == 1 ||  liveBean.getLiveListRoomBaseVO().getIsAutoLive() == 2) {
                Log.e("LiveHead", "=====loadImage90=========>" + liveBean.getLiveListAnchorInfoVO().getAnchorId()+"");
                Log.e("LiveHead", "=====loadImage90=========>" + liveBean.getLiveListRoomBaseVO().getLivePicUrl()+"");
                // Both loaders get the fixed tag "live", the anchor id as a string, the room
                // picture url and an empty transformation array.
                ImageLoader.loadCachedBlurImage(getActivity(), "live", String.valueOf(liveBean.getLiveListAnchorInfoVO().getAnchorId()), liveBean.getLiveListRoomBaseVO().getLivePicUrl(), thumbView, new Transformation[0]);
            } else {
                Log.e("LiveHead", "=====loadImage=========>" + liveBean.getLiveListAnchorInfoVO().getAnchorId()+"");
                Log.e("LiveHead", "=====loadImage=========>" + liveBean.getLiveListRoomBaseVO().getLivePicUrl()+"");
                ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(liveBean.getLiveListAnchorInfoVO().getAnchorId()), liveBean.getLiveListRoomBaseVO().getLivePicUrl(), 0, thumbView, new Transformation[0]);
            }
        }
    }

    @Override
    protected void loadData() {

    }
}
