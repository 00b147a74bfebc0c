/*
 * Shows the gift-choosing layout with a visible back icon that behaves like the system back key,
 * and opens with the soft keyboard hidden.
 */
package cn.com.lordavo.pinweicn.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.lordavo.pinweicn.R;

public class ChooseGiftActivity extends FragmentActivity {

    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gift);
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, and
        // ADJUST_PAN moves the window instead of resizing it if the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
