/*
 * Variant purchase screen where one tap on a plan card starts billing at once, with no separate
 * continue step. onCreate clears the price labels, wires the close, restore and details actions,
 * sets the title from the purchase state, and starts polling on a horizontal carousel. onResume
 * then fills in prices from PrefUtils. onClick sets selectedPlan and calls purchase, which logs
 * the tap and passes the code to BillingManager.startBilling. Views are looked up by id each time
 * they are used instead of being kept in fields.
 */
package com.ixleto.collage.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensalin.photocollage.R as ZensalinR
import com.ixleto.collage.adapter.CarouselAdapter
import com.ixleto.collage.analytics.AnalyticsLogger
import com.ixleto.collage.billing.BillingManager
import com.ixleto.collage.utils.ActivityUtils
import com.ixleto.collage.utils.PrefUtils
import com.ixleto.collage.view.AutoPollRecyclerView
import icollage.photocollage.collagemaker.photolayouts.piceditor.R

class VipTestAActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set by onClick just before purchase reads it. The free-trial card maps to 0, which purchase
     * logs as the yearly subscription.
     */
    private var selectedPlan = 0 // 0: yearly, 1: monthly, 2: one-time
    private var billingManager: BillingManager? = null
    /**
     * Used only in onBackPressed.
     */
    private var fromSettings = false
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: CarouselAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ax)
        ActivityUtils.setupWindow(this@VipTestAActivity)
        if (intent != null) {
            fromSettings = intent.getBooleanExtra("vip_from_settings", false)
        }

        (findViewById<View>(ZensalinR.id.vip_month_realprice) as TextView?)?.text = ""
        (findViewById<View>(ZensalinR.id.vip_free_trial_tv) as TextView?)?.text = ""
        (findViewById<View>(ZensalinR.id.vip_one_time_realprice) as TextView?)?.text = ""


        (findViewById<View>(ZensalinR.id.cancel_vip) as ImageView?)?.setOnClickListener {
            setResult(RESULT_OK)
            finish()
            AnalyticsLogger.getInstance().logEvent("vip_page_close")
        }

        (findViewById<View>(ZensalinR.id.vip_restore) as TextView?)?.setOnClickListener {
            AnalyticsLogger.getInstance().logEvent("vip_restore_click")
            // Restore goes through BillingManager.verifyVipStatus; this class does nothing with
            // the outcome.
            billingManager?.verifyVipStatus()
        }

        (findViewById<View>(ZensalinR.id.vip_details) as TextView?)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        (findViewById<View>(ZensalinR.id.vip_details) as TextView?)?.paint?.isAntiAlias = true

        (findViewById<View>(ZensalinR.id.vip_details) as TextView?)?.setOnClickListener {
            AnalyticsLogger.getInstance().logEvent("vip_detail_click")
            startActivity(Intent(this@VipTestAActivity, VipDetailActivity::class.java))
        }

        // The title is chosen once in onCreate, so a purchase finished while the screen is open
        // does not change it.
        if (PrefUtils.isAlreadyBought()) {
            (findViewById<View>(ZensalinR.id.vip_title_desc) as TextView).text =
                getString(R.string.ic)
        } else {
            (findViewById<View>(ZensalinR.id.vip_title_desc) as TextView).text =
                getString(R.string.iq)
        }

        // The layout manager and adapter are set on the AutoPollRecyclerView before startPolling
        // is called on it.
        layoutManager = LinearLayoutManager(this)
layoutManager?.setOrientation(RecyclerView.HORIZONTAL);
        (findViewById<View>(ZensalinR.id.rv_vip_items) as AutoPollRecyclerView?)?.setLayoutManager(
            layoutManager
        )
        adapter = CarouselAdapter(this)
        (findViewById<View>(ZensalinR.id.rv_vip_items) as AutoPollRecyclerView?)?.setAdapter(adapter)
        (findViewById<View>(ZensalinR.id.rv_vip_items) as AutoPollRecyclerView?)?.startPolling()

        // Created last in onCreate. Card and restore clicks can only arrive after onCreate
        // returns, so the nullable calls reach this instance.
        billingManager = BillingManager(this)
        billingManager?.checkSubscriptions()
        // Bind plan card clicks safely
        bindCardClicks()
    }


    private fun bindCardClicks() {
        findViewById<ConstraintLayout>(ZensalinR.id.vip_select_month)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(ZensalinR.id.vip_select_free_trial)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(ZensalinR.id.vip_select_one_time)?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.getInstance().logEvent("vip_page_show")

        // Prices arrive as one '|'-separated string, split here with an escaped regex. For
        // "2.99|19.99", the month label becomes "2.99/" followed by R.string.ii, and 19.99 fills
        // the R.string.io format. Fewer than two fields make productPrice[1] throw.
        val productPrices = PrefUtils.getPrices()
        if (!TextUtils.isEmpty(productPrices)) {
            val productPrice: Array<String> =
                productPrices.split("\\|".toRegex()).toTypedArray()
            (
                    findViewById<View>(ZensalinR.id.vip_month_realprice) as TextView?)?.text =
                productPrice[0] + "/" + resources.getString(R.string.ii)

            (
                    findViewById<View>(ZensalinR.id.vip_free_trial_tv) as TextView?)?.text = resources.getString(
                R.string.io ,
                productPrice[1]
            )
        }

        // The one-time price comes from a separate preference and is shown with "/" plus
        // R.string.im appended.
        val productPricesPurchase = PrefUtils.getPurchasePrice()
        if (!TextUtils.isEmpty(productPrices)) {
            (
                    findViewById<View>(ZensalinR.id.vip_one_time_realprice) as TextView?)?.text =
                productPricesPurchase + "/" + resources.getString(R.string.im)
        }
    }

    /**
     * Each plan card calls purchase directly; taps from any other view match no branch and are
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            ZensalinR.id.vip_select_free_trial -> {
                selectedPlan = 0
                purchase()
            }

            ZensalinR.id.vip_select_month -> {
                selectedPlan = 1
                purchase()
            }

            ZensalinR.id.vip_select_one_time -> {
                selectedPlan = 2
                purchase()
            }
        }
    }


    /**
     * Logs the continue event, then stops for users already marked as bought. Otherwise it starts
     * billing for selectedPlan and logs a plan event, treating any code other than 0 or 1 as the
     * one-time plan.
     */
    fun purchase() {
        AnalyticsLogger.getInstance().logEvent("vip_continue_click")
        if (PrefUtils.isAlreadyBought()) return

        billingManager?.startBilling(selectedPlan)
        if (selectedPlan == 0) {
            AnalyticsLogger.getInstance().logEvent("vip_yearly_subscribe_click")
        } else if (selectedPlan == 1) {
            AnalyticsLogger.getInstance().logEvent("vip_monthly_subscribe_click")
        } else {
            AnalyticsLogger.getInstance().logEvent("vip_otp_click")
        }
    }

    /**
     * RESULT_OK is set before the back handling runs, so the caller receives it regardless of
     * fromSettings.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
        if (fromSettings) setResult(RESULT_OK)

        AnalyticsLogger.getInstance().logEvent("vip_page_close")
    }
}
