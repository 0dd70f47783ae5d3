// Stand-in for the poster slider library: shows the posters one at a time; a tap goes to the next (after the last, the first).
package com.asura.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.asura.library.posters.Poster;

import java.util.ArrayList;
import java.util.List;

public class PosterSlider extends ImageView {
    private final List<Poster> posters = new ArrayList<>();
    private int current;

    public PosterSlider(Context context) {
        this(context, null);
    }

    public PosterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(v -> show(current + 1));
    }

    public void setPosters(List<Poster> posters) {
        this.posters.clear();
        this.posters.addAll(posters);
        show(0);
    }

    private void show(int index) {
        if (posters.isEmpty()) {
            return;
        }
        current = index % posters.size();
        posters.get(current).showIn(this);
    }
}
