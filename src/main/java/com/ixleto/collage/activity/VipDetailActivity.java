/*
 * Shows a static information screen whose only control is a close button. It keeps no state and
 * returns no result.
 */
package com.ixleto.collage.activity;

import android.os.Bundle;
import android.view.View;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * What VIP gives and how the subscriptions renew, opened from the VIP screens' details link;
 * the close button returns to them.
 */
public class VipDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail);
        // finish ends this screen, so the one below it on the back stack shows again.
        findViewById(R.id.vip_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
