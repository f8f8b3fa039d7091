/*
 * Applies one of six font choices to a TextView or RadioButton, picked by an integer index. Index
 * 0 means the platform default typeface; indexes 1 to 5 map to asset fonts, and the text view
 * variant can also write the matching font name as its text.
 */
package com.jalrovia.manager.daily.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.TextView;

public class FontManager {
    public static void setFontStyle(int index, TextView textView, Context context, boolean isTextSet) {
        // Rebuilds all five asset typefaces on every call; the array holds only the non-default
        // fonts, so it is indexed with index minus one.
        Typeface[] typefaces = new Typeface[]{
                Typeface.createFromAsset(context.getAssets(), "fonts/belligerent.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/blockletters-balpen.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/architects-daughter.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/pacifico.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/shortStack-regular.otf")
        };
        // Six names, one per index including the default, so this array is indexed with index
        // directly.
        String[] fontNames = new String[]{"Default", "Belligerent", "Blockletters-Balpen", "Architects-Daughter", "Pacifico", "ShortStack-Regular"};

        // The index must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException on one
        // of the arrays below.
        if (index == 0) {
            textView.setTypeface(Typeface.DEFAULT);

            if (isTextSet) {
                textView.setText(fontNames[0]);
            }
        } else {
            // For example, index 3 picks typefaces[2], the architects-daughter asset, and
            // fontNames[3], "Architects-Daughter".
            textView.setTypeface(typefaces[index - 1]);

            if (isTextSet) {
                textView.setText(fontNames[index]);
            }
        }
    }

    /**
     * Same index mapping as setFontStyle, but only sets the typeface and never changes the
     * button's label.
     */
    public static void setRadioButtonFont(RadioButton radioButton, int index, Context context) {
        Typeface[] typefaces = new Typeface[]{
                Typeface.createFromAsset(context.getAssets(), "fonts/belligerent.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/blockletters-balpen.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/architects-daughter.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/pacifico.ttf"),
                Typeface.createFromAsset(context.getAssets(), "fonts/shortStack-regular.otf")
        };

        if (index == 0) {
            radioButton.setTypeface(Typeface.DEFAULT);
        } else {
            radioButton.setTypeface(typefaces[index - 1]);
        }
    }
}
