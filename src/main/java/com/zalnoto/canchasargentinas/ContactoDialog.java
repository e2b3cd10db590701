package com.zalnoto.canchasargentinas;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialogo que muestra el layout que recibe. El layout va en los argumentos, y el constructor vacio
 * queda para que Android lo vuelva a crear, por ejemplo al girar la pantalla.
 */
public class ContactoDialog extends DialogFragment {

    public ContactoDialog() {
    }

    public ContactoDialog(int layoutResId) {
        Bundle argumentos = new Bundle();
        argumentos.putInt("layout", layoutResId);
        setArguments(argumentos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("layout"), container, false);
    }
}
