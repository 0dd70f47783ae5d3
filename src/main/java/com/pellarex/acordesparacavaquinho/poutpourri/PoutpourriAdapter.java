package com.pellarex.acordesparacavaquinho.poutpourri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarex.acordesparacavaquinho.R;

import java.util.List;

/**
 * Lists saved poutpourris by name. The list is kept by reference, not copied, so the owner must
 * call the notify methods after changing it.
 */
public class PoutpourriAdapter extends RecyclerView.Adapter<PoutpourriAdapter.PoutpourriViewHolder> {

    private final List<Poutpourri> poutpourris;
    private final OnPoutpourriClickListener onPoutpourriClickListener;

    // Construtor que recebe a lista de poutpourris e o listener para o clique
    public PoutpourriAdapter(List<Poutpourri> poutpourris, OnPoutpourriClickListener onPoutpourriClickListener) {
        this.poutpourris = poutpourris;
        this.onPoutpourriClickListener = onPoutpourriClickListener;
    }

    @NonNull
    @Override
    public PoutpourriViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Infla o layout de item de poutpourri
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poutpourri, parent, false);
        return new PoutpourriViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoutpourriViewHolder holder, int position) {
        Poutpourri poutpourri = poutpourris.get(position);

        // Define o nome do poutpourri no TextView
        holder.textViewNomePoutpourri.setText(poutpourri.getNome());

        // Configura o listener de clique para cada item
        holder.itemView.setOnClickListener(v -> onPoutpourriClickListener.onPoutpourriClick(poutpourri));
    }

    @Override
    public int getItemCount() {
        // Count comes from the same shared list used in onBindViewHolder.
        return poutpourris.size();
    }

    // Interface para escutar cliques nos itens de poutpourri
    public interface OnPoutpourriClickListener {
        void onPoutpourriClick(Poutpourri poutpourri);
    }

    // Classe ViewHolder para manter a referência aos componentes do layout
    public static class PoutpourriViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so binding does not repeat findViewById.
         */
        TextView textViewNomePoutpourri;

        public PoutpourriViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewNomePoutpourri = itemView.findViewById(R.id.textViewNomePoutpourri);
        }
    }
}
