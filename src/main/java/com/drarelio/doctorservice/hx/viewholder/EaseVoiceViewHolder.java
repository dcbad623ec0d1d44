/*
 * Plays voice rows. The player and its source are static, so all holders share one playback: a tap
 * stops whatever is playing and then starts the tapped message, unless that message was the one
 * playing, which turns a second tap into a stop. Playback ends on completion, a new tap or a setup
 * error, each going through stopPlaying.
 */
package com.drarelio.doctorservice.hx.viewholder;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.base.utils.ToastUtils;

import java.io.IOException;

/**
 * @描述: 语音消息，点击播放；播放中再点同一条则停止。同一时间只播放一条。
 */
public class EaseVoiceViewHolder extends EaseChatRowViewHolder {
    /**
     * Shared by every holder; null while nothing is playing.
     */
    private static MediaPlayer sPlayer;
    /**
     * Source of the current playback, compared with the tapped source to spot a repeat tap.
     */
    private static String sPlayingSource;

    public EaseVoiceViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // 按键名读取：ImCustomMsgBean 的 localVoiceUri 不经 fastjson 填充
        JSONObject json = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage());
        // 上传成功后用服务器地址，上传前用本地录音
        String source = TextUtils.isEmpty(json.getString("url")) ? json.getString("localVoiceUri") : json.getString("url");
        // Compared before stopPlaying, because stopPlaying resets sPlayingSource to null.
        boolean same = TextUtils.equals(source, sPlayingSource);
        stopPlaying();
        if (same || TextUtils.isEmpty(source)) {
            return;
        }
        sPlayer = new MediaPlayer();
        sPlayingSource = source;
        try {
            sPlayer.setDataSource(getContext(), Uri.parse(source));
            // prepareAsync returns at once; playback starts only when preparing finishes.
            sPlayer.setOnPreparedListener(MediaPlayer::start);
            // Releasing on completion clears the source, so tapping the same message again replays
            // it instead of counting as a stop.
            sPlayer.setOnCompletionListener(mp -> stopPlaying());
            sPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            // Releases the half-built player and clears the source, so the next tap starts fresh.
            stopPlaying();
            ToastUtils.showToast("语音播放失败");
        }
    }

    private static void stopPlaying() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
        sPlayingSource = null;
    }
}
