/*
 * Binds a list of video entries to full-item views in a RecyclerView. Each bind loads a cover with
 * Glide, fills in the title, author, relative time and like count, sets the like and follow icons,
 * queues the video URL for preloading and attaches click listeners built from this adapter and the
 * position. The on*Click methods pass an action code and position to the single OnActionListener:
 * 0 avatar, 1 like, 2 share, 3 comment, 4 game. The URL stored in the holder at bind time is used
 * again on detach to remove the same preload task.
 */
package com.live.fox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.VideoBean;
import com.live.fox.entity.VideoDataBean;
import com.live.fox.entity.VideoUserBean;
import com.live.fox.utils.DateUtils;
import com.live.fox.view.videoplayer.cache.VideoCacheManager;
import com.live.fox.view.videoplayer.view.CustomVideoView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * The caller's list is held by reference, so changes to it show up only after the adapter is
     * notified and rebinds.
     */
    private List<VideoBean> videoList;
    /**
     * Stays null until setListener is called; each on*Click method does nothing while it is null.
     */
    OnActionListener listener;

    public VideoAdapter(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Sends action code 0 with the item's position.
     */
    public void onAvatarClick(@SuppressLint("RecyclerView") int mPosition, View view) {
        if (listener!=null){
            listener.onAction(0,mPosition);
        }
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.e("FromWindow", "------FromWindow--------->"+ videoList.size());
        Log.e("FromWindow", "------mPosition--------->"+ holder.position);
        // Removes the preload task queued for the URL this holder last bound, so the preload queue
        // follows the views that are currently attached.
        VideoCacheManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.preloadUrl);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_view, parent, false);
        return new VideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, @SuppressLint("RecyclerView") int mPosition) {
        Context context = holder.itemView.getContext();
        // Both nested beans are dereferenced without checks, so every entry must carry video data
        // and user data.
        VideoBean bean = videoList.get(mPosition);
        VideoDataBean videoBean = bean.getVideoInfoDataVO();
        VideoUserBean videoUserBean = bean.getVideoUserDataVO();
        Log.e("VideoAdapter", "---getCoverPicUrl--->"+videoBean.getCoverPicUrl());
        //cover
        Glide.with(context).load(videoBean.getCoverPicUrl()).placeholder(R.drawable.ic_video_loading).into(holder.thumbView);
        // The cover dimensions arrive as strings. An empty string leaves 0, and a non-numeric
        // string makes parseInt throw NumberFormatException.
        int coverHeight =0;
        int coverWidth = 0;
        if (!TextUtils.isEmpty(videoBean.getCoverHeight()))
            coverHeight = Integer.parseInt(videoBean.getCoverHeight());
        if (!TextUtils.isEmpty(videoBean.getCoverWidth()))
            coverWidth = Integer.parseInt(videoBean.getCoverWidth());

        // Replaces the load started just above on the same ImageView. For example, 1920 by 1080 is
        // wider than tall, so it gets fitCenter and shows the whole frame. Portrait or equal
        // sizes, including missing sizes (0 by 0), get centerCrop. A cover URL that is empty or
        // lacks "http" makes Glide load from the video URL instead.
        if (!TextUtils.isEmpty(videoBean.getCoverPicUrl()) && videoBean.getCoverPicUrl().contains("http"))
            if (coverWidth > coverHeight)
                Glide.with(context).load(videoBean.getCoverPicUrl()).fitCenter().placeholder(R.drawable.ic_video_loading).into(holder.thumbView);
            else
                Glide.with(context).load(videoBean.getCoverPicUrl()).centerCrop().placeholder(R.drawable.ic_video_loading).into(holder.thumbView);
        else
            Glide.with(context).load(videoBean.getVideoUrl()).placeholder(R.drawable.ic_video_loading).into(holder.thumbView);

        // The preload task is keyed by URL and position. The URL is also kept in the holder so
        // onViewDetachedFromWindow can remove the matching task.
        VideoCacheManager.getInstance(context).addPreloadTask(videoBean.getVideoUrl(), mPosition);
        holder.preloadUrl = videoBean.getVideoUrl();
        //title
        holder.titleView.setText(videoBean.getTitle());
        //likeCount
        if (videoBean.getLikeNum()==0)
            holder.likeCountView.setText(context.getString(R.string.video_like));
        else
            holder.likeCountView.setText(String.valueOf(videoBean.getLikeNum()));
        //name
        holder.position = mPosition;
        // holder.position is stored so the detach hook can log which item left the window.
        Log.e("VideoAdapter", "----adapter--mPosition-=====--->" + holder.position);
        // The author name gets an "@" prefix, so "name" is shown as "@name".
        holder.nameView.setText(String.format("@%s", videoUserBean.getAuthorName()));
        //time
        holder.timeView.setText(DateUtils.formatRelativeTime(context, videoBean.getCreateTime()));
        //avatar
        Glide.with(context).load(videoUserBean.getAvatar()).placeholder(android.R.color.white).into(holder.avatarView);
        //like
        if (bean.getIsLike()==1){
            // Only isLike equal to 1 shows the red icon. Any other value shows the plain one. Both
            // branches set the icon because recycled holders keep the previous item's image.
            holder.likeView.setImageResource(R.drawable.ic_video_like_red);
        }else {
            holder.likeView.setImageResource(R.drawable.ic_video_like);
        }
        //follow
        if (DataCache.isFollowed(videoUserBean.getUid())){
            // Authors found in DataCache's followed set hide the follow button. Others show it
            // with the unfollowed icon, and both states are set explicitly for recycled holders.
            holder.followView.setVisibility(View.GONE);
        }else {
            holder.followView.setVisibility(View.VISIBLE);
            holder.followView.setImageResource(R.drawable.ic_video_follow_n);
        }
        // New listener objects are made on every bind so each one carries this bind's position.
        holder.avatarView.setOnClickListener(new AvatarClickListener(this,mPosition));
        holder.likeView.setOnClickListener(new LikeClickListener(this,mPosition));
        holder.shareLayout.setOnClickListener(new ShareClickListener(this,mPosition));
        holder.gameView.setOnClickListener(new GameClickListener(this,mPosition));
        holder.followView.setOnClickListener(new FollowClickListener(this,mPosition));
    }

    /**
     * Action code 1.
     */
    public void onLikeClick(@SuppressLint("RecyclerView") int mPosition, View view) {
        if (listener!=null){
            listener.onAction(1,mPosition);
        }
    }

    /**
     * Action code 2.
     */
    public void onShareClick(@SuppressLint("RecyclerView") int mPosition, View view) {
        if (listener!=null){
            listener.onAction(2,mPosition);
        }
    }
    /**
     * Action code 3.
     */
    public void onCommentClick(@SuppressLint("RecyclerView") int mPosition, View view) {
        if (listener!=null){
            listener.onAction(3,mPosition);
        }
    }
    /**
     * Action code 4.
     */
    public void onGameClick(@SuppressLint("RecyclerView") int mPosition, View view) {
        if (listener!=null){
            listener.onAction(4,mPosition);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return videoList != null ? videoList.size() : 0;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public CustomVideoView videoView;
        public ImageView thumbView;
        public TextView titleView;
        public TextView timeView;
        public TextView nameView;
        public TextView likeCountView;
        public FrameLayout container;
        public RoundedImageView avatarView;
        public ImageView likeView;
        public ImageView followView;
        public int position;
        String preloadUrl;
        public ImageView gameView;
        public LinearLayout shareLayout;

        VideoViewHolder(View v) {
            super(v);
            // The title, time, name, thumbnail and count views are searched inside the
            // CustomVideoView, while the avatar, follow, share, game and like views are searched
            // from the item root.
            videoView = (CustomVideoView) v.findViewById(R.id.videoView);
            titleView = (TextView) videoView.findViewById(R.id.tvTitle);
            timeView = (TextView) videoView.findViewById(R.id.tvCreateTime);
            nameView = (TextView) videoView.findViewById(R.id.tvName);
            thumbView = (ImageView) videoView.findViewById(R.id.ivThumb);
            likeCountView = (TextView) videoView.findViewById(R.id.tvLikeNum);
            TextView shareNumView = (TextView) videoView.findViewById(R.id.tvShareNum);
            container = (FrameLayout) v.findViewById(R.id.container);
            avatarView = (RoundedImageView) v.findViewById(R.id.ivHead);
            followView = (ImageView) v.findViewById(R.id.ivFollow);
            shareLayout = v.findViewById(R.id.layShare);
            gameView = v.findViewById(R.id.ivGame);
            likeView = v.findViewById(R.id.ivLike);
            // The holder is stored as the item view's tag, so code that has only the view can get
            // back to its holder.
            v.setTag(this);
        }
    }

    /**
     * type is one of the action codes 0 to 4 sent by the on*Click methods.
     */
    public interface OnActionListener {
        void onAction(int type,@SuppressLint("RecyclerView") int mPosition);
    }
}
