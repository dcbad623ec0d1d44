/* Stand-in for XPopup's XPopupImageLoader (library not served by any registry here): loads the image viewer's picture. */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(Object url, ImageView imageView);
}
