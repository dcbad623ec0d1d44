/* Stand-in for EaseUI's EaseChatInputMenu (library not usable here, see README): the input area of the chat layout
 * (ease_fragment_chat): the primary menu (voice toggle btn_set_mode_voice, edit text et_sendmessage, hold-to-talk
 * btn_press_to_speak, "+" btn_more, send btn_send) and the extend menu (grid extend_menu). */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;
import com.drarelio.doctorservice.R;

import java.io.File;

/**
 * In this stub the menu is a plain object that only wires views found in the given root. It is not
 * a view itself, unlike EaseUI's EaseChatInputMenu, which is a layout holding separate primary and
 * extend menu views. That is why getPrimaryMenu and getChatExtendMenu both return this same
 * object.
 */
public class EaseChatInputMenu implements IChatPrimaryMenu, IChatExtendMenu {
    private final EditText editText;
    private final View sendButton;
    private final GridLayout extendMenu;
    private final View.OnClickListener itemClickListener;
    private int numRows = 2;
    EaseChatLayout.OnVoiceRecordListener voiceListener;
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStart;

    EaseChatInputMenu(View root, View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        editText = root.findViewById(R.id.et_sendmessage);
        sendButton = root.findViewById(R.id.btn_send);
        extendMenu = root.findViewById(R.id.extend_menu);
        View speak = root.findViewById(R.id.btn_press_to_speak);
        root.findViewById(R.id.btn_more).setOnClickListener(v ->
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        root.findViewById(R.id.btn_set_mode_voice).setOnClickListener(v -> {
            boolean voice = speak.getVisibility() != View.VISIBLE;
            speak.setVisibility(voice ? View.VISIBLE : View.GONE);
            editText.setVisibility(voice ? View.GONE : View.VISIBLE);
        });
        speak.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecording(v.getContext());
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecording(event.getAction() == MotionEvent.ACTION_UP);
            }
            return true;
        });
    }

    public IChatPrimaryMenu getPrimaryMenu() {
        return this;
    }

    public IChatExtendMenu getChatExtendMenu() {
        return this;
    }

    /** This menu has no emoji panel, so DISABLE_EMOJICON leaves it as it is. */
    @Override
    public void setMenuShowType(EaseInputMenuStyle style) {
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public View getSendButton() {
        return sendButton;
    }

    @Override
    public void clear() {
        extendMenu.removeAllViews();
    }

    /** The item is a view with id itemId, its icon above its name. */
    @Override
    public void registerMenuItem(String name, int drawableRes, int itemId) {
        TextView item = new TextView(extendMenu.getContext());
        item.setId(itemId);
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setPadding(24, 24, 24, 24);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(itemClickListener);
        extendMenu.addView(item);
        layoutItems();
    }

    @Override
    public void setMenuNumRows(int numRows) {
        this.numRows = numRows;
        layoutItems();
    }

    private void layoutItems() {
        extendMenu.setColumnCount(Math.max(1, (extendMenu.getChildCount() + numRows - 1) / numRows));
    }

    private void startRecording(Context context) {
        voiceFile = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recordStart = SystemClock.elapsedRealtime();
        try {
            // Created up front, so an upload finds the file even where the recorder writes nothing.
            voiceFile.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder = null;
        }
    }

    /** A recording that cannot be stopped cleanly (e.g. too short) is dropped. */
    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        if (ok && send && voiceListener != null) {
            int seconds = (int) Math.max(1, (SystemClock.elapsedRealtime() - recordStart) / 1000);
            voiceListener.onVoiceRecordFinish(Uri.fromFile(voiceFile), seconds);
        }
    }
}
