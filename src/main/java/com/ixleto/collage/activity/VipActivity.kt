/*
 * Presents a purchase screen with yearly, monthly and one-time plan cards. Tapping a card updates
 * selectedPlan along with the radio tints and card backgrounds. The continue button then passes
 * selectedPlan to BillingManager.startBilling and logs an event for that plan. BillingManager is
 * created in onCreate and checks subscriptions once. onResume refreshes the price labels from
 * PrefUtils every time the screen is shown, so prices stored after onCreate still reach the
 * labels.
 */
package com.ixleto.collage.activity

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixleto.collage.analytics.AnalyticsLogger
import com.ixleto.collage.billing.BillingManager
import com.ixleto.collage.utils.PrefUtils
import icollage.photocollage.collagemaker.photolayouts.piceditor.R

class VipActivity : BaseActivity(), View.OnClickListener {

    private var oneTimePrice: TextView? = null
    private var closeButton: ImageView? = null
    private var continueButton: TextView? = null
    private var monthRadio: RadioButton? = null
    private var yearlyRadio: RadioButton? = null
    private var oneTimeRadio: RadioButton? = null
    private var monthCard: ConstraintLayout? = null // R.id.wf
    private var yearlyCard: ConstraintLayout? = null // R.id.wg
    private var oneTimeCard: ConstraintLayout? = null // R.id.wh

    /**
     * Plan code passed to BillingManager.startBilling. The card taps in onClick and the continue
     * handler both rely on this 0/1/2 mapping, so adding a plan needs matching branches in both
     * places.
     */
    private var selectedPlan: Int = 0 // 0: yearly, 1: monthly, 2: one-time
    private var billingManager: BillingManager? = null
    /**
     * Read from the launching intent and used only in onBackPressed.
     */
    private var fromSettings: Boolean = false
    private var monthlyPrice: TextView? = null // R.id.w6
    private var trialText: TextView? = null // R.id.wo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.av)
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.f8)
        if (intent != null) {
            fromSettings = intent.getBooleanExtra("vip_from_settings", false)
            intent.getBooleanExtra("vip_from_collage_select_photo", false)
        }

        monthlyPrice = findViewById(R.id.w6)
        trialText = findViewById(R.id.wo)
        oneTimePrice = findViewById(R.id.w9)
        closeButton = findViewById(R.id.e7)
        continueButton = findViewById(R.id.bd)
        monthRadio = findViewById(R.id.w5)
        yearlyRadio = findViewById(R.id.wm)
        oneTimeRadio = findViewById(R.id.w8)
        monthCard = findViewById(R.id.wf)
        yearlyCard = findViewById(R.id.wg)
        oneTimeCard = findViewById(R.id.wh)

        // Initialize price labels
        monthlyPrice?.text = ""
        // These labels stay blank unless onResume finds stored prices.
        trialText?.text = ""
        oneTimePrice?.text = ""

        closeButton?.setOnClickListener {
            setResult(RESULT_OK)
            finish()
            AnalyticsLogger.getInstance().logEvent("vip_page_close")
        }

        continueButton?.setOnClickListener {
            AnalyticsLogger.getInstance().logEvent("vip_continue_click")
            // Users already marked as bought still log the click event but never reach billing.
            if (PrefUtils.isAlreadyBought()) return@setOnClickListener
            // billingManager is assigned later in onCreate, before any click can be delivered, so
            // this call reaches it.
            billingManager?.startBilling(selectedPlan)
            if (selectedPlan == 0) {
                AnalyticsLogger.getInstance().logEvent("vip_yearly_subscribe_click")
            } else if (selectedPlan == 1) {
                AnalyticsLogger.getInstance().logEvent("vip_monthly_subscribe_click")
            } else {
                AnalyticsLogger.getInstance().logEvent("vip_otp_click")
            }
        }

        // default selection (yearly)
        selectPlan(monthRadio, false)
        // Matches the wg branch of onClick, so the first state equals a yearly tap. Keep the two
        // in sync.
        selectPlan(yearlyRadio, true)
        selectPlan(oneTimeRadio, false)
        yearlyCard?.setBackgroundResource(R.drawable.gw)

        // Created after the continue listener is attached, which is fine because the handler reads
        // the nullable field only when tapped.
        billingManager = BillingManager(this)
        billingManager?.checkSubscriptions()

        // Plan cards select a plan on click
        bindCardClicks()
    }

    @SuppressLint("StringFormatInvalid")
    override fun onResume() {
        super.onResume()
        AnalyticsLogger.getInstance().logEvent("vip_page_show")
        // Expects a '|'-separated string. For "2.99|19.99", 2.99 fills the R.string.ij format for
        // the monthly label and 19.99 fills R.string.ir for the trial label. A string with no '|'
        // makes arr[1] throw.
        val prices = PrefUtils.getPrices()
        if (!TextUtils.isEmpty(prices)) {
            val arr = prices.split("|")
            monthlyPrice?.text = resources.getString(R.string.ij, arr[0])
            trialText?.text = resources.getString(R.string.ir, arr[1])
        }
        val purchase = PrefUtils.getPurchasePrice()
        if (!TextUtils.isEmpty(prices)) {
            oneTimePrice?.text = purchase
        }
        // Bought users see a different text and background on the continue button, whose click
        // handler already returns early for them.
        if (PrefUtils.isAlreadyBought()) {
            continueButton?.text = getString(R.string.ic)
            continueButton?.background = getDrawable(R.drawable.gx)
        }
    }

    private fun bindCardClicks() {
        monthCard?.setOnClickListener(this)
        yearlyCard?.setOnClickListener(this)
        oneTimeCard?.setOnClickListener(this)
    }

    /**
     * Each card tap checks its own radio, gives its card the R.drawable.gw background and resets
     * the other two cards to R.color.mh, then records the plan code. Taps from any other view
     * match no branch and change nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.wf -> {
                selectPlan(monthRadio, true)
                selectPlan(yearlyRadio, false)
                selectPlan(oneTimeRadio, false)
                monthCard?.setBackgroundResource(R.drawable.gw)
                selectedPlan = 1
                yearlyRadio?.isChecked = false
                yearlyCard?.setBackgroundResource(R.color.mh)
                oneTimeRadio?.isChecked = false
                oneTimeCard?.setBackgroundResource(R.color.mh)
            }
            R.id.wg -> {
                selectPlan(monthRadio, false)
                selectPlan(yearlyRadio, true)
                selectPlan(oneTimeRadio, false)
                yearlyCard?.setBackgroundResource(R.drawable.gw)
                selectedPlan = 0
                monthCard?.setBackgroundResource(R.color.mh)
                oneTimeCard?.setBackgroundResource(R.color.mh)
            }
            R.id.wh -> {
                selectPlan(monthRadio, false)
                selectPlan(yearlyRadio, false)
                selectPlan(oneTimeRadio, true)
                oneTimeCard?.setBackgroundResource(R.drawable.gw)
                selectedPlan = 2
                yearlyCard?.setBackgroundResource(R.color.mh)
                monthCard?.setBackgroundResource(R.color.mh)
            }
        }
    }

    /**
     * Checks or unchecks the radio and tints it R.color.f8 when selected, otherwise R.color.ct.
     * The tint is applied only from API 21, so older devices keep the default radio colour.
     */
    fun selectPlan(button: RadioButton?, selected: Boolean) {
        button?.isChecked = selected
        val color = if (selected) ContextCompat.getColor(this, R.color.f8)
        else ContextCompat.getColor(this, R.color.ct)
        if (Build.VERSION.SDK_INT >= 21) {
            button?.buttonTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * RESULT_OK is set before super.onBackPressed, so the caller receives it whether or not
     * fromSettings is true.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
        if (fromSettings) setResult(RESULT_OK)
        AnalyticsLogger.getInstance().logEvent("vip_page_close")
    }
}
