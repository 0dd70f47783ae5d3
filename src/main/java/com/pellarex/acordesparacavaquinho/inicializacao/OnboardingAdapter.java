/*
 * Supplies the onboarding pager with four fixed pages. Page i shows titulos[i] as its title and
 * descricoes[i] as its text, and each page is inflated from one shared layout.
 */
package com.pellarex.acordesparacavaquinho.inicializacao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarex.acordesparacavaquinho.R;

/**
 * Páginas de apresentação do app mostradas no primeiro uso (ViewPager2 do SplashFragment).
 */
public class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder> {

    /**
     * Parallel to descricoes: the page count comes from this array, so a description array of a
     * different length would either leave pages out or fail with an index error on bind.
     */
    private final String[] titulos = {
            "Cifras",
            "Dicionário de acordes",
            "Ferramentas",
            "Seja PRO"
    };
    private final String[] descricoes = {
            "Toque as músicas que você gosta com as cifras para cavaquinho.",
            "Encontre qualquer acorde e veja como montá-lo no braço do cavaquinho.",
            "Metrônomo, afinador, percussão, treino de troca de acordes e muito mais.",
            "Sem anúncios, com favoritos, pout-pourri e todas as músicas liberadas."
    };
    private final Context context;

    public OnboardingAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public OnboardingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_onboarding, parent, false);
        return new OnboardingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingViewHolder holder, int position) {
        holder.textViewTitulo.setText(titulos[position]);
        holder.textViewDescricao.setText(descricoes[position]);
    }

    @Override
    public int getItemCount() {
        // Four pages, the number of titles.
        return titulos.length;
    }

    /**
     * Looks up the two text views once per holder, so binding a page only sets their texts.
     */
    static class OnboardingViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitulo, textViewDescricao;

        public OnboardingViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitulo = itemView.findViewById(R.id.textViewTitulo);
            textViewDescricao = itemView.findViewById(R.id.textViewDescricao);
        }
    }
}
