package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for a picture loaded from the network; a Listener hears how a request went.
 */
public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onImageRequestStarted(NetworkImageView networkImageView);

        void onImageRequestSuccess(NetworkImageView imageView, Drawable drawable);

        void onImageRequestError(NetworkImageView networkImageView);
    }
}
