package org.norrotix.IMC8.Bars;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ImmersiveBar {

    public ImmersiveBar(AppCompatActivity app) {
        /*
         *  BOTÕES DE NAVEGAÇÃO DA BARRA INFERIOR DE ATIVIDADES EM TELA CHEIA;
         */

        View decorView;
        int uiOptions;

        // Aplica as opções de imersão nas atividades em tela cheia.
        decorView = app.getWindow().getDecorView();
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. Without it, any
        // touch brings the navigation bar back.
        uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
