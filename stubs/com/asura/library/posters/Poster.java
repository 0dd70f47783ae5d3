// Stand-in for the poster slider library: one image of a PosterSlider.
package com.asura.library.posters;

import android.widget.ImageView;

public abstract class Poster {
    public abstract void showIn(ImageView view);
}
