/*
 * Shows a paywall with three plans, lets the user pick one, and passes the pick to BillingManager
 * when the buy button is tapped. onCreate wires the views and starts the carousel. It then selects
 * the free-trial row so the screen matches selectedPlan's starting value of 0, and finally creates
 * the BillingManager and asks it to check subscriptions. Tapping a plan row runs onClick, which
 * moves the check, tint and highlight to that row and stores its index in selectedPlan for the buy
 * listener to read. onResume fills the price labels from values stored in PrefUtils, and page
 * shows, closes and button taps are logged through AnalyticsLogger.
 */
package com.ixleto.collage.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixleto.collage.adapter.CarouselAdapter
import com.ixleto.collage.analytics.AnalyticsLogger
import com.ixleto.collage.billing.BillingManager
import com.ixleto.collage.utils.ActivityUtils
import com.ixleto.collage.utils.PrefUtils
import com.ixleto.collage.view.AutoPollRecyclerView
import icollage.photocollage.collagemaker.photolayouts.piceditor.R

class VipTestBActivity : BaseActivity(), View.OnClickListener {

    // 0 = free trial, 1 = monthly, 2 = one-time purchase
    private var selectedPlan: Int = 0
    /**
     * Stays null until the end of onCreate; the restore and buy listeners call it with ?. so a
     * call before then does nothing.
     */
    private var billingManager: BillingManager? = null
    /**
     * Read from the launching intent in onCreate and only checked in onBackPressed.
     */
    private var fromSettings: Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: CarouselAdapter? = null

    /**
     * Sends taps on the three plan rows to this activity's onClick. It runs last in onCreate,
     * after billingManager exists.
     */
    private fun setupClickListeners() {
        findViewById<ConstraintLayout>(R.id.vip_select_month)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.vip_select_free_trial)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.vip_select_one_time)?.setOnClickListener(this)
    }

    /**
     * RESULT_OK is set before super, which finishes the activity, so the caller receives it.
     */
    override fun onBackPressed() {
        this.setResult(RESULT_OK)
        super.onBackPressed()
        if (fromSettings) {
            setResult(RESULT_OK)
        }
        // Logs the same close event as the cancel icon.
        AnalyticsLogger.getInstance().logEvent("vip_page_close")
    }

    /**
     * Each branch checks one radio, unchecks the other two, and gives the chosen row the gy
     * background and the others mh. For example, tapping vip_select_one_time sets selectedPlan to
     * 2 and highlights only that row.
     */
    override fun onClick(view: View?) {
        // A null view is ignored, and ids other than the three rows match no branch and change
        // nothing.
        if (view == null) return
        when (view.id) {
            R.id.vip_select_month -> {
                // The layout must hold all three radio buttons, because !! throws if findViewById
                // returns null.
                updateRadioButton(findViewById<RadioButton>(R.id.vip_month_btn)!!, true)

                updateRadioButton(findViewById<RadioButton>(R.id.vip_free_trial_btn)!!, false)

                updateRadioButton(findViewById<RadioButton>(R.id.vip_one_time_btn)!!, false)

                findViewById<ConstraintLayout>(R.id.vip_select_month)?.setBackgroundResource(R.drawable.gy)

                // The buy listener reads this value and passes it to startBilling.
                selectedPlan = 1

                findViewById<RadioButton>(R.id.vip_free_trial_btn)?.isChecked = false
                findViewById<ConstraintLayout>(R.id.vip_select_free_trial)?.setBackgroundResource(R.color.mh)

                findViewById<RadioButton>(R.id.vip_one_time_btn)?.isChecked = false
                findViewById<ConstraintLayout>(R.id.vip_select_one_time)?.setBackgroundResource(R.color.mh)
            }
            R.id.vip_select_free_trial -> {
                updateRadioButton(findViewById<RadioButton>(R.id.vip_month_btn)!!, false)
                updateRadioButton(findViewById<RadioButton>(R.id.vip_free_trial_btn)!!, true)
                updateRadioButton(findViewById<RadioButton>(R.id.vip_one_time_btn)!!, false)
                findViewById<ConstraintLayout>(R.id.vip_select_free_trial)?.setBackgroundResource(R.drawable.gy)
                selectedPlan = 0

                findViewById<ConstraintLayout>(R.id.vip_select_month)?.setBackgroundResource(R.color.mh)

                findViewById<ConstraintLayout>(R.id.vip_select_one_time)?.setBackgroundResource(R.color.mh)
            }
            R.id.vip_select_one_time -> {
                updateRadioButton(findViewById<RadioButton>(R.id.vip_month_btn)!!, false)
                updateRadioButton(findViewById<RadioButton>(R.id.vip_free_trial_btn)!!, false)
                updateRadioButton(findViewById<RadioButton>(R.id.vip_one_time_btn)!!, true)
                selectedPlan = 2
                findViewById<ConstraintLayout>(R.id.vip_select_month)?.setBackgroundResource(R.color.mh)

                findViewById<ConstraintLayout>(R.id.vip_select_free_trial)?.setBackgroundResource(R.color.mh)

                findViewById<ConstraintLayout>(R.id.vip_select_one_time)?.setBackgroundResource(R.drawable.gy)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ay)
        ActivityUtils.setupWindow(this)

        // When the extra is missing, fromSettings keeps its default of false.
        if (intent != null) {
            fromSettings = intent.getBooleanExtra("vip_from_settings", false)
        }
        // The price labels are reset here and filled in onResume, but only when PrefUtils holds a
        // stored price.
        findViewById<TextView>(R.id.vip_month_realprice)?.text =
                ""
        findViewById<TextView>(R.id.vip_free_trial_tv)?.text = ""
        findViewById<TextView>(R.id.vip_one_time_realprice)?.text =
                ""

        // The cancel icon ends the page with RESULT_OK and the same close event as the back
        // button.
        findViewById<ImageView>(R.id.cancel_vip)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                this@VipTestBActivity.setResult(RESULT_OK)
                this@VipTestBActivity.finish()
                AnalyticsLogger.getInstance().logEvent("vip_page_close")

            }

        })
        // Restore asks BillingManager to verify VIP status. If billingManager were still null, the
        // call would do nothing.
        findViewById<TextView>(R.id.vip_restore)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                AnalyticsLogger.getInstance().logEvent("vip_restore_click")
                billingManager?.verifyVipStatus()
            }

        })

        findViewById<TextView>(R.id.vip_details)?.apply {
            // Assigning flags replaces every paint flag, including anti-aliasing, so the next line
            // turns anti-aliasing back on.
            paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        findViewById<TextView>(R.id.vip_details)?.paint?.isAntiAlias = true
        findViewById<TextView>(R.id.vip_details)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                AnalyticsLogger.getInstance().logEvent("vip_detail_click")

                this@VipTestBActivity.startActivity(
                    Intent(
                        this@VipTestBActivity,
                        VipDetailActivity::class.java
                    )
                )
            }

        })
        // When a purchase is already recorded, the button only gets the ic label and gx
        // background. No click listener is attached, so taps do nothing.
        if (PrefUtils.isAlreadyBought()) {
            findViewById<TextView>(R.id.vip_buy_now)?.text = getString(R.string.ic)
            findViewById<TextView>(R.id.vip_buy_now)?.background = getDrawable(R.drawable.gx)
        } else {
            findViewById<TextView>(R.id.vip_buy_now)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    AnalyticsLogger.getInstance().logEvent("vip_continue_click")

                    // The purchase state is checked again on each tap, so a purchase recorded
                    // while the page is open stops further billing calls.
                    if (PrefUtils.isAlreadyBought()) {
                        return
                    }
                    billingManager?.startBilling(selectedPlan)

                    // Plan 0 is logged as vip_yearly_subscribe_click and 1 as monthly. Any other
                    // value, in practice 2, is logged as vip_otp_click.
                    if (this@VipTestBActivity.selectedPlan == 0) {
                        AnalyticsLogger.getInstance().logEvent("vip_yearly_subscribe_click")
                    } else if (this@VipTestBActivity.selectedPlan == 1) {
                        AnalyticsLogger.getInstance().logEvent("vip_monthly_subscribe_click")
                    } else {
                        AnalyticsLogger.getInstance().logEvent("vip_otp_click")
                    }

                }

            })
        }
        // The carousel scrolls horizontally. Its manager and adapter are kept in fields and then
        // given to AutoPollRecyclerView.
        layoutManager = LinearLayoutManager(this)
        layoutManager?.setOrientation(LinearLayoutManager.HORIZONTAL)

        findViewById<AutoPollRecyclerView>(R.id.rv_vip_items)?.layoutManager = layoutManager
        adapter = CarouselAdapter(this)
        findViewById<AutoPollRecyclerView>(R.id.rv_vip_items)?.adapter = adapter
        findViewById<AutoPollRecyclerView>(R.id.rv_vip_items)?.startPolling()

        // This sets the starting selection to free trial to match selectedPlan = 0. Only the
        // free-trial row's background is set here, so the other rows keep their layout backgrounds
        // until a row is tapped.
        updateRadioButton(findViewById<RadioButton>(R.id.vip_month_btn)!!, false)
        updateRadioButton(findViewById<RadioButton>(R.id.vip_free_trial_btn)!!, true)
        updateRadioButton(findViewById<RadioButton>(R.id.vip_one_time_btn)!!, false)
        findViewById<ConstraintLayout>(R.id.vip_select_free_trial)?.setBackgroundResource(R.drawable.gy)

        // BillingManager is created after the listeners that reference it, then checkSubscriptions
        // is called on it.
        billingManager = BillingManager(this)
        billingManager?.checkSubscriptions()
        setupClickListeners()
    }

    /**
     * This runs on every return to the page, so prices stored while it was in the background
     * appear, and vip_page_show is logged each time.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsLogger.getInstance().logEvent("vip_page_show")
        val price = PrefUtils.getPrices()
        if (!TextUtils.isEmpty(price)) {
            // The stored string needs at least one "|" so that index 1 exists. For example,
            // "3.99|29.99" shows "3.99/" plus the ii string on the month row and passes "29.99"
            // into the io format for the trial text.
            val priceSplit = price.split("|")
            val monthPrice = priceSplit[0]
            findViewById<TextView>(R.id.vip_month_realprice)?.text =
                monthPrice + "/" + resources.getString(R.string.ii)
            findViewById<TextView>(R.id.vip_free_trial_tv)?.text =
                resources.getString(R.string.io, priceSplit[1])
        }

        // The one-time price is stored separately and is shown only when it is non-empty.
        val boughtPrice = PrefUtils.getPurchasePrice()
        if (!TextUtils.isEmpty(boughtPrice)) {
            findViewById<TextView>(R.id.vip_one_time_realprice)?.text =
                boughtPrice + "/" + resources.getString(R.string.im)
        }
    }


    /**
     * Sets the checked state and tints the button with color f8 when checked or ct otherwise. The
     * tint is applied only on Lollipop and later, so older devices get only the checked state.
     */
    fun updateRadioButton(radio: RadioButton, isCheck: Boolean) {
        radio.isChecked = isCheck
        val defaultColor = ContextCompat.getColor(this, R.color.ct)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            radio.buttonTintList =
                ColorStateList.valueOf(
                    if (isCheck) ContextCompat.getColor(
                        this,
                        R.color.f8
                    ) else defaultColor
                )
        }
    }
}
