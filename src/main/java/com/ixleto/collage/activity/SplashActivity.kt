/*
 * Shows a splash layout, then either opens HomeActivity or closes itself, depending on a
 * permission request made through PermissionRequest. Every route leaves after a 500 ms delay
 * posted through a Handler.
 */
package com.ixleto.collage.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import icollage.photocollage.collagemaker.photolayouts.piceditor.R
import lib.base.permission.PermissionRequest

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.`as`)
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1)
        }
        // Below API 23 no permission request is made, and the app goes straight to the home
        // screen.
        if (Build.VERSION.SDK_INT < 23) {
            navigateHome()
            return
        }

        try {
            PermissionRequest.request(
                object : PermissionRequest.GrantedCallback {
                    override fun onGranted() {
                        navigateHome()
                    }
                },
                object : PermissionRequest.DeniedCallback {
                    override fun onDenied() {
                        Handler().postDelayed({ finish() }, 500L)
                    }
                }
            )
        } catch (e: Exception) {
            // If the request throws, the app still goes home instead of staying on the splash
            // screen.
            navigateHome()
        }
    }

    private fun navigateHome() {
        Handler().postDelayed({
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
            finish()
        }, 500L)
    }
}
