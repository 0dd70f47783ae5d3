/*
 * Shows the coupon tutorial as swipeable pages. Creating the fragment logs a screen view named
 * "Tutorial_Cupom", and its view hosts a ViewPager2 fed by a new TutorialPagerAdapter.
 */
package com.pellarex.acordesparacavaquinho.PRO;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pellarex.acordesparacavaquinho.R;
import com.pellarex.acordesparacavaquinho.RegistroFirebase;

public class UsarCupomFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so the view is recorded once per fragment instance rather than each
        // time its view is recreated.
        RegistroFirebase.getInstance(getContext()).registrarVisualizacaoTela("Tutorial_Cupom", "UsarCupomFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usar_cupom, container, false);

        // Pega o ViewPager2 e configura o adapter nele
        ViewPager2 viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new TutorialPagerAdapter());

        return view;
    }
}
