package com.inter.firesdklib.image.core;

import android.widget.ImageView;

/**
 * App-wall SDK stand-in for its image loader. There is no network here, so a view keeps what it
 * shows.
 */
public class ImageLoader {
    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) {
    }
}
