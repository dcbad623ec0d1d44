/*
 * Loads images into views through Glide, always using the application context from
 * BaseUtilsApplication except in loadRoundTopLeftRight, which takes a caller context. The methods
 * differ in how the image is cut: plain center-crop, a uniform corner radius, rounded top corners
 * only, or a bitmap handed to a TransformationUtils target. Placeholders and error images come
 * from the fail icon or the default head icon.
 */
package com.drarelio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarelio.base.BaseUtilsApplication;
import com.drarelio.base.R;

public class GlideLoader {

    /**
     * 裁剪后的图片
     */
    public static void load(Object url, ImageView imageView) {
        // A null source is skipped entirely, so the view keeps whatever it already shows. The
        // source may be a path String or a Uri, as ImgSelectListAdapter passes both.
        if (url != null) {
            Glide.with(BaseUtilsApplication.getContext()).load(url).apply(new RequestOptions().error(R.drawable.icon_img_fail).placeholder(R.drawable.icon_img_fail).centerCrop().dontAnimate()).into(imageView);
        }
    }


    /**
     * Both branches apply the same default head icon as placeholder and error image. An empty url
     * therefore still issues a request rather than leaving the view as it was.
     */
    public static void loadHead(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(BaseUtilsApplication.getContext()).load(url).apply(new RequestOptions().error(R.drawable.icon_head_default).placeholder(R.drawable.icon_head_default).centerCrop().dontAnimate()).into(imageView);
        } else {
            Glide.with(BaseUtilsApplication.getContext()).load("").apply(new RequestOptions().error(R.drawable.icon_head_default).placeholder(R.drawable.icon_head_default).centerCrop().dontAnimate()).into(imageView);
        }
    }


    /**
     * 裁剪圆角
     */
    public static void loadRounded(Object url, ImageView imageView, int px) {

        if (!TextUtils.isEmpty(url + "")) {//非空
            //调整圆角
            RequestOptions mOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(px)));
            mOptions.error(R.drawable.icon_head_default).placeholder(R.drawable.icon_head_default);
            Glide.with(BaseUtilsApplication.getContext()).load(url).apply(new RequestOptions().apply(mOptions).dontAnimate()).into(imageView);

        }

    }


    /**
     * 裁剪左上角、右上角圆角
     */
    public static void loadRoundTopLeftRight(Context context, String url, ImageView imageView) {
        //左上角圆角大小，右上角圆角大小。  左下角，右下角为0
        RoundedCornersTransformation topLeft = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation topRight = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), topLeft, topRight);

        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(multi).error(R.drawable.icon_head_default).placeholder(R.drawable.icon_head_default)).into(imageView);

    }


    public static void loadImgAll(String url, ImageView imageView) {

        if (url != null) {
            // The image is decoded as a Bitmap and passed to the TransformationUtils target
            // wrapping the view, not loaded straight into the view.
            Glide.with(BaseUtilsApplication.getContext()).asBitmap().load(url).into(new TransformationUtils(imageView));
        }
    }


}
