/*
 * Binds each string item as the video path of its row's VideoView and attaches a fresh
 * MediaController, built from the stored context, for playback controls.
 */
package com.privenix.cardticket.adapter;

import android.content.Context;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.privenix.cardticket.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class HomeVideoAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    public HomeVideoAdapter(List<String> data,Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, String item) {
        //要播放的视频文件路径
        final VideoView mVideoView = (VideoView) holder.getView(R.id.videoView);
        // Only the source is set. Nothing here starts playback, so it begins from the controller
        // or from other code.
        mVideoView.setVideoPath(item);
        //设置视频控制器，提供播放
        MediaController controller = new MediaController(context);
        mVideoView.setMediaController(controller);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_another;
    }
}
