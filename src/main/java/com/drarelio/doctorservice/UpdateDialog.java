/*
 * Shows an upgrade prompt built from an UpdateBean. On confirmation, it starts the APK download
 * and replaces the buttons with a progress bar and percentage. The "not now" option appears only
 * when the update is not flagged to apply immediately. The AppDownloadManager in use is passed
 * back through onClickListener so the opener can resume or cancel it later.
 */
package com.drarelio.doctorservice;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.bean.UpdateBean;
import com.drarelio.doctorservice.major.download.AppDownloadManager;

public class UpdateDialog extends CenterPopupView {
    private final UpdateBean mBean;
    private final onClickListener mOnClickListener;
    /**
     * The bean must carry non-null data, because onCreate reads getData without a check;
     * MainActivity builds this dialog only after testing getData.
     */
    public UpdateDialog(Context context, UpdateBean bean,onClickListener onClickListener) {
        super(context);
        this.mBean = bean;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mTVUpdateText = findViewById(R.id.mTVUpdateText);
        Button mBTNowUpdate = findViewById(R.id.mBTNowUpdate);
        TextView mTVNoUpdate = findViewById(R.id.mTVNoUpdate);
        ProgressBar progressBar = findViewById(R.id.progress);
        TextView tvProgress = findViewById(R.id.tv_progress);
        RelativeLayout rlProgress = findViewById(R.id.rl_progress);
        UpdateBean.DataBean updateData = mBean.getData();
        mTVUpdateText.setText(updateData.getHintMessage());

        if (!updateData.isUpdateNow()) {
            mTVNoUpdate.setVisibility(VISIBLE);
        } else {
            mTVNoUpdate.setVisibility(GONE);
        }
        mTVNoUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBTNowUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping the buttons for the progress row stops the user from starting a second
                // download or leaving through "not now" while one runs.
                rlProgress.setVisibility(VISIBLE);
                mBTNowUpdate.setVisibility(GONE);
                mTVNoUpdate.setVisibility(GONE);
                AppDownloadManager downloadManager = AppDownloadManager.getInstance();
                //监听器要在downloadApk的前面
                AppDownloadManager.getInstance().setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                    @Override
                    public void update(int currentByte, int totalByte) {
                        Log.e("update", "currentByte=" + currentByte + "-----totalByte=" + totalByte);
                        progressBar.setMax(totalByte);
                        progressBar.setProgress(currentByte);
                        //计算百分比
                        if (currentByte > 0 && totalByte > 0) {
                            double fraction = MyBigDecimal.div(currentByte, totalByte, 1);
                            int percent = (int) (fraction * 100);
                            tvProgress.setText(percent + "%");
                        }

                        // The dialog closes once the counts match, and that also happens for a
                        // report of 0 of 0.
                        if (currentByte == totalByte) {
                            dismiss();
                        }
                    }
                });
                downloadManager.downloadApk(updateData.getUpdateUrl(), Utils.getAppName(MyApplication.getContext()), updateData.getHintMessage());
                if (mOnClickListener!=null){
                    mOnClickListener.onUpdateClickListener(downloadManager);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_update;
    }

    public interface onClickListener{
        void onUpdateClickListener(AppDownloadManager downloadManager);
    }
}
