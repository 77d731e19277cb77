package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for FlagKit's flag view (not served). A known code (an ISO 3166 two-letter country
 * code, or "ww" for the world) shows a plain placeholder in a colour of its own; an unknown code
 * leaves no drawable.
 */
public class FlagImageView extends ImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        String code = countryCode.toUpperCase(Locale.ROOT);
        if (code.equals("WW") || Arrays.asList(Locale.getISOCountries()).contains(code)) {
            float hue = (code.hashCode() & 0xffff) % 360;
            setImageDrawable(new ColorDrawable(Color.HSVToColor(new float[]{hue, 0.6f, 0.8f})));
        } else {
            setImageDrawable(null);
        }
    }
}
