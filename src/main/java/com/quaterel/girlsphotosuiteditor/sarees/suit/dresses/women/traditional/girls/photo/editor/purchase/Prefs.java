package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The purchase state: premium is 1 once the lifetime purchase is made, 0 before. The go-back flag
 * tells the screen that opened the purchase screen to close once the purchase is done.
 */
public class Prefs {

    private static final String PREMIUM = "premium";
    private static final String GO_BACK = "is_go_back";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("purchase", Context.MODE_PRIVATE);
    }

    public int getPremium() {
        return preferences.getInt(PREMIUM, 0);
    }

    public void setPremium(int premium) {
        preferences.edit().putInt(PREMIUM, premium).apply();
    }

    public boolean isGoBack() {
        return preferences.getBoolean(GO_BACK, false);
    }

    public void setIsGoBack(boolean goBack) {
        preferences.edit().putBoolean(GO_BACK, goBack).apply();
    }
}
