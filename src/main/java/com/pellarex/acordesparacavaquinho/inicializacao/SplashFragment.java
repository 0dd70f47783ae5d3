/*
 * Shows either a splash view or an onboarding pager, chosen by the "visto" flag in the
 * "onboarding" preferences. When onboarding is already done, the pager is hidden and the host
 * MainActivity is asked to run its connection check. Otherwise the button steps through the pages;
 * on the last page it shows the progress frame, saves the flag and asks MainActivity to download
 * and save the songs.
 */
package com.pellarex.acordesparacavaquinho.inicializacao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pellarex.acordesparacavaquinho.R;

public class SplashFragment extends Fragment {

    private ViewPager2 viewPager;
    private Button btnAvancar;
    private LinearLayout linearLayoutOnboard;
    private FrameLayout frameLayoutSplash;
    private FrameLayout frameProgress;
    private OnboardingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        //parte splash
        this.frameLayoutSplash = view.findViewById(R.id.frameLayoutSplash);
        this.frameProgress = view.findViewById(R.id.frameProgress);
        // The progress frame stays hidden until the last onboarding page is confirmed.
        frameProgress.setVisibility(View.INVISIBLE);

        //parte onboard
        linearLayoutOnboard = view.findViewById(R.id.linearLayoutOnboard);


        if (onboardingConcluido()) {
            linearLayoutOnboard.setVisibility(View.GONE);
            frameLayoutSplash.setVisibility(View.VISIBLE);
            // The instanceof check skips the call when another activity hosts the fragment,
            // instead of throwing a ClassCastException.
            if (getActivity() instanceof MainActivity) {
                // Agora você pode chamar o método da MainActivity
                ((MainActivity) getActivity()).TesteDeConexao2();
            }
        }else{
            linearLayoutOnboard.setVisibility(View.VISIBLE);
            frameLayoutSplash.setVisibility(View.GONE);
        }

        // The pager and button are set up in both branches, even when the onboarding layout is
        // hidden.
        viewPager = view.findViewById(R.id.viewPager);
        btnAvancar = view.findViewById(R.id.btnAvancar);
        adapter = new OnboardingAdapter(getContext());
        viewPager.setAdapter(adapter);

        btnAvancar.setOnClickListener(view1 -> {
            // Pages are indexed 0 to N−1; with three pages, taps on pages 0 and 1 advance and a
            // tap on page 2 finishes.
            if (viewPager.getCurrentItem() < adapter.getItemCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                frameProgress.setVisibility(View.VISIBLE);
                // The flag is saved before the song download starts, so onboarding is skipped on
                // the next launch even if the download does not finish.
                salvarOnboardingConcluido();
                if (getActivity() instanceof MainActivity) {
                    // Agora você pode chamar o método da MainActivity
                    ((MainActivity) getActivity()).BaixarESalvarMusicas();
                }
            }
        });

        return view;
    }

    private boolean onboardingConcluido() {
        SharedPreferences prefs = requireContext().getSharedPreferences("onboarding", Context.MODE_PRIVATE);
        return prefs.getBoolean("visto", false);
    }

    private void salvarOnboardingConcluido() {
        SharedPreferences prefs = requireContext().getSharedPreferences("onboarding", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("visto", true);
        // apply updates the in-memory value at once and writes to disk in the background.
        editor.apply();
    }
}
