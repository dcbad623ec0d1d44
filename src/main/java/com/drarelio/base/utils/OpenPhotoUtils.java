package com.drarelio.base.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Opens PictureSelector's image picker and hands the picked images to the listener.
 */
public class OpenPhotoUtils {

    private static final OpenPhotoUtils sInstance = new OpenPhotoUtils();

    private OpenPhotoUtils() {
    }

    public static OpenPhotoUtils getInstance() {
        return sInstance;
    }

    /**
     * @param isCamera whether the grid offers taking a photo
     * @param isCrop   whether a picked image is cropped
     * @param selected images picked before, shown as selected (may be null)
     */
    public void startOpenPhoto(Activity activity, int maxSelectNum, int minSelectNum, boolean isCamera, boolean isCrop,
                               List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .isCamera(isCamera)
                .isEnableCrop(isCrop)
                .isAndroidQTransform(true)
                .selectionData(selected)
                .forResult(listener);
    }

    /**
     * Picker without cropping and without earlier picks.
     */
    public void startOpenPicture(Activity activity, int maxSelectNum, int minSelectNum, boolean isCamera,
                                 OnResultCallbackListener<LocalMedia> listener) {
        startOpenPhoto(activity, maxSelectNum, minSelectNum, isCamera, false, null, listener);
    }
}
