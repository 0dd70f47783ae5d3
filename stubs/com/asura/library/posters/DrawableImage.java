// Stand-in for the poster slider library: a poster showing a drawable resource.
package com.asura.library.posters;

import android.widget.ImageView;

public class DrawableImage extends Poster {
    private final int drawable;

    public DrawableImage(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public void showIn(ImageView view) {
        view.setImageResource(drawable);
    }
}
