/* Stand-in for XPopup's SmartGlideImageLoader (library not served by any registry here): loads the picture with Glide,
   showing errorImgRes when it cannot be loaded. */
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errorImgRes;

    public SmartGlideImageLoader(int errorImgRes) {
        this.errorImgRes = errorImgRes;
    }

    @Override
    public void loadImage(Object url, ImageView imageView) {
        Glide.with(imageView).load(url).error(errorImgRes).into(imageView);
    }
}
