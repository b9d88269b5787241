/*
 * Shows a plain screen with a header. onCreate loads the layout, makes the header's left button
 * close the activity through finishIt, and sets the header title from a fixed string resource.
 */
package com.calvonix.zcoin.personal.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;

public class ChatActivity extends BaseActivity {
    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        findViewById(R.id.base_header_left).setOnClickListener(it -> finishIt());

        String title = getString(R.string.me_kefu);
        ((TextView) findViewById(R.id.base_header_title)).setText(title);

        getIntent().getStringExtra("title");
    }
}
