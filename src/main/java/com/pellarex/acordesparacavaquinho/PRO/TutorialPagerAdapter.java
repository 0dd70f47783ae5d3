/*
 * Supplies a fixed sequence of tutorial images as pages. Each page inflates item_tutorial_page,
 * and binding puts the image for that position into the page's ImageView.
 */
package com.pellarex.acordesparacavaquinho.PRO;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarex.acordesparacavaquinho.R;

public class TutorialPagerAdapter extends RecyclerView.Adapter<TutorialPagerAdapter.TutorialViewHolder> {

    /**
     * Array order is page order. getItemCount returns this array's length, so every bound position
     * indexes inside it, and adding a drawable here adds a page.
     */
    private final int[] imageResIds = {
            R.drawable.tutorial_cupom_1,
            R.drawable.tutorial_cupom_2,
            R.drawable.tutorial_cupom_3,
            R.drawable.tutorial_cupom_4,
            R.drawable.tutorial_cupom_5
    };

    @NonNull
    @Override
    public TutorialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tutorial_page, parent, false);
        return new TutorialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TutorialViewHolder holder, int position) {
        // Define a imagem correspondente à posição no ViewPager
        holder.imageViewTutorial.setImageResource(imageResIds[position]);
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }

    static class TutorialViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewTutorial;

        public TutorialViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only has to swap the image resource.
            imageViewTutorial = itemView.findViewById(R.id.imageViewTutorial);
        }
    }
}
