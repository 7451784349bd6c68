package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * ImageView that loads its picture from a URL with Picasso and tells a Listener how it went.
 */
public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url, final Listener listener) {
        if (listener != null) {
            listener.onImageRequestStarted(this);
        }
        Picasso.with(getContext()).load(url).into(this, new Callback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onImageRequestSuccess(NetworkImageView.this, getDrawable());
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onImageRequestError(NetworkImageView.this);
                }
            }
        });
    }

    public interface Listener {
        void onImageRequestStarted(NetworkImageView networkImageView);

        void onImageRequestSuccess(NetworkImageView imageView, Drawable drawable);

        void onImageRequestError(NetworkImageView networkImageView);
    }
}
