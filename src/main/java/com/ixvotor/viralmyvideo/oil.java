package com.ixvotor.viralmyvideo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

class oil {
    // loads the image at url into view; Volley fetches and decodes it off the main thread
    void oil(String url, ImageView view) {
        req1.queue(view.getContext()).add(new ImageRequest(url, view::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, error -> { }));
    }
}
