/*
 * Fills the text views of the details panel from a Cancha. The name goes in the header view; the
 * phones, address, field count and types go in the info view, and the phone text is turned into
 * tappable links.
 */
package com.zalnoto.canchasargentinas;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.zalnoto.android.LinkifyOldVersion;

import java.util.Arrays;

public class PopuladorSlidingPanel {
	
	private static PopuladorSlidingPanel instancia = new PopuladorSlidingPanel();
	public static PopuladorSlidingPanel getInstancia() {
		return instancia;
	}
	private PopuladorSlidingPanel() {}
	
	public void setearNombreDeCancha(Cancha unaCancha, View primerCajon) {
		this.setContenidoTextView(R.id.nombre_cancha, unaCancha.nombre, primerCajon);

	}
	
	public void setearInfoCancha(Cancha unaCancha, View infoCanchaView) {
		setContenidoTextView(R.id.telefono, unaCancha.telefonos, infoCanchaView);
		// Runs after setText because the links are built from the text the view already holds.
		setProperAutolinkPhone((TextView) infoCanchaView.findViewById(R.id.telefono));
		setContenidoTextView(R.id.direccion_cancha, unaCancha.direccion, infoCanchaView);

		setContenidoTextView(R.id.cantidad_cancha, unaCancha.cantidadCanchas.toString(), infoCanchaView);
		// Worked example: types {5, 7} give "[5, 7]" from Arrays.toString, then "5/ 7".
		String tipos = Arrays.toString(unaCancha.tipos)
				.replace("[", "")
				.replace("]", "")
				.replace(",", "/");
		setContenidoTextView(R.id.tipo_cancha, tipos, infoCanchaView);
	}
	
	private void setContenidoTextView(int id, String contenido, View vista) {
		// The id must exist under the given view, or findViewById returns null and setText throws.
		TextView recuadroNombre = (TextView) vista.findViewById(id);
		recuadroNombre.setText(contenido);
	}

	private void setProperAutolinkPhone(TextView textView) {
        // enlazar solo numeros de telefono
        LinkifyOldVersion.addLinks(textView, Linkify.PHONE_NUMBERS);
    }
	
}
