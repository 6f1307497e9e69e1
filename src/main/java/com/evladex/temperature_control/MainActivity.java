/*
 * Fills the screen with a vertical layout that holds two fragments, MediaTek first and Snapdragon
 * below it.
 */
package com.evladex.temperature_control;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evladex.temperature_control.ui.MtkFragment;
import com.evladex.temperature_control.ui.SnapdragonFragment;

/**
 * Shows the MediaTek screen above the Snapdragon one.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The fragment transaction finds its container by this id, 1, so it must match the add
        // calls below.
        layout.setId(1);
        setContentView(layout);
        // After recreation the fragment manager restores both fragments itself, so adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(1, new MtkFragment())
                    .add(1, new SnapdragonFragment())
                    .commit();
        }
    }
}
