package com.zalnoto.android;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Spinner para poner como Action View en la action bar. getView() devuelve la vista que se pone
 * en el item del menu.
 */
public class SpinnerICS {

    private final Spinner spinner;

    public SpinnerICS(Context context) {
        spinner = new Spinner(context);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public View getView() {
        return spinner;
    }
}
