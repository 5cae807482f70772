// Stand-in for Banner 1.4.x's ImageLoader (com.youth.banner.loader): an ImageLoaderInterface whose
// pages are plain ImageViews; subclasses say how an image is shown.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
