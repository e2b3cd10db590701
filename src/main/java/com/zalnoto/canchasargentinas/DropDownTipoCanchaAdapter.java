package com.zalnoto.canchasargentinas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Adapter del spinner de tipos de cancha: cada item es el id de un drawable y se muestra su icono,
 * tanto en el spinner como en su lista desplegable.
 */
public class DropDownTipoCanchaAdapter extends ArrayAdapter<Integer> {

    public DropDownTipoCanchaAdapter(Context context, ArrayList<Integer> iconos) {
        super(context, 0, iconos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icono = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        icono.setImageResource(getItem(position));
        return icono;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
