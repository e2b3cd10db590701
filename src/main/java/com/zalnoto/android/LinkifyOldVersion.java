package com.zalnoto.android;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Linkify como en las versiones viejas de Android: los telefonos se buscan con
 * Patterns.PHONE y no con el buscador atado a la region, asi numeros como 4555-1234 quedan
 * como enlaces tel:. Solo maneja Linkify.PHONE_NUMBERS.
 */
public class LinkifyOldVersion {

    public static boolean addLinks(TextView textView, int mask) {
        if ((mask & Linkify.PHONE_NUMBERS) == 0) {
            return false;
        }
        SpannableString texto = SpannableString.valueOf(textView.getText());
        ArrayList<LinkSpec> links = new ArrayList<LinkSpec>();
        Matcher m = Patterns.PHONE.matcher(texto);
        while (m.find()) {
            LinkSpec spec = new LinkSpec();
            spec.url = "tel:" + Patterns.digitsAndPlusOnly(m);
            spec.start = m.start();
            spec.end = m.end();
            links.add(spec);
        }
        if (links.isEmpty()) {
            return false;
        }
        for (LinkSpec spec : links) {
            texto.setSpan(new URLSpan(spec.url), spec.start, spec.end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(texto);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }
}
