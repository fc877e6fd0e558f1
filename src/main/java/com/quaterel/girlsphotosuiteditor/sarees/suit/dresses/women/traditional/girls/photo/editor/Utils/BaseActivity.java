package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor screens. Each content view it sets is laid out edge to edge and kept clear of
 * the system bars, as FinalActivity does by hand.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        EdgeToEdgeHelper.apply(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        EdgeToEdgeHelper.apply(this);
    }
}
