package com.ixvotor.viralmyvideo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

class ImageLoader {
    // loads the image at url into view; Volley fetches and decodes it off the main thread
    void load(String url, ImageView view) {
        StringRequester.queue(view.getContext()).add(new ImageRequest(url, view::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, error -> { }));
    }
}
