/*
 * Runs the app's settings screen. The activity only sets up its layout and title and closes on its
 * back controls. Its nested preference fragment connects each preference key to a click or change
 * handler. Most handlers live in the companion object and take the fragment as an argument, so
 * they can use its context and write new choices back to its size and format summaries. Choices
 * are stored through PrefUtils. Summaries are filled in onCreate and again in onResume, so values
 * changed on other screens show on return. The watermark switch, the VIP screen and
 * onActivityResult share request code 1006.
 */
package com.ixleto.collage.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.preference.TwoStatePreference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.ixleto.collage.PhotoCollageApp
import com.ixleto.collage.language.LanguageList
import com.ixleto.collage.dialog.DialogHelper
import com.ixleto.collage.utils.ActivityUtils
import com.ixleto.collage.utils.ImageUtils2
import com.ixleto.collage.utils.PrefUtils
import icollage.photocollage.collagemaker.photolayouts.piceditor.R
import lib.base.permission.PermissionRequest

class SettingsActivity : BaseActivity() {

    /**
     * Both the image view with id u7, if the layout has one, and the up arrow close the screen.
     * Without an action bar, the up arrow and title setup are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ar)
        ActivityUtils.setupActivity(this)
        val iv = findViewById<ImageView>(R.id.u7)
        iv?.setOnClickListener { finish() }
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle(R.string.ea)
        }
    }

    /**
     * Every menu item, the up arrow included, finishes the activity and reports the event as
     * handled, so no item reaches the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    /**
     * Preferences are loaded in onCreate from an XML resource rather than in onCreatePreferences.
     * The three fields keep the preferences whose summaries are rewritten later.
     */
    class SettingsFragment : PreferenceFragmentCompat() {

        private var storage: Preference? = null
        /**
         * Public for reading so the companion's format and size dialogs can update the summary
         * after a choice; only this fragment assigns it.
         */
        var formatPreference: Preference? = null
            private set
        var sizePreference: Preference? = null
            private set

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == 1006) {
                // The watermark switch is turned on only when the result is OK and the purchase
                // flag is already set (the VIP screens return no data); any other request code
                // goes to the default handling.
                if (resultCode == Activity.RESULT_OK && PrefUtils.isAlreadyBought()) {
                    // Null when the key is absent, and then nothing changes; setChecked also
                    // stores the new state in the preference's storage.
                    val stateCheckBoxPreference : TwoStatePreference? = findPreference("watermark") as SwitchPreference?
                    if (stateCheckBoxPreference != null) {
                        stateCheckBoxPreference.setChecked(true)
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

        public override fun onCreate(savedInstanceState: Bundle?) {
            // A fresh bundle is passed on instead of the saved state
            super.onCreate(Bundle())
            addPreferencesFromResource(R.xml.c)
            storage = findPreference("storage")
            // Each click listener here returns false, so the preference's default click handling
            // still runs after the custom action.
            storage?.setOnPreferenceClickListener(Preference.OnPreferenceClickListener {
                onStorageClicked(this@SettingsFragment, it)
                false
            } )
            val preferencesUtils = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
            // The summary shows the download location that the storage screen stores.
            storage?.setSummary(PrefUtils.getDownloadLocation())
            // Removing the watermark is VIP: a non-buyer's switch stays off and the VIP screen opens.
            findPreference<Preference>("watermark")?.setOnPreferenceChangeListener( Preference.OnPreferenceChangeListener { _, on ->
                val locked = on == true && !PrefUtils.isAlreadyBought()
                // Turning the switch off is never refused. Request code 1006 ties the VIP screen's
                // result to onActivityResult, which checks the purchase flag again before
                // switching it on.
                if (locked) startActivityForResult(BaseActivity.createVipIntent(activity).putExtra("vip_from_settings", true), 1006)
                !locked
            } )
            sizePreference = findPreference("picture_size")
            sizePreference?.setOnPreferenceClickListener( Preference.OnPreferenceClickListener {
                showResolutionDialog(this@SettingsFragment)
                false
            } )
            // This shows the raw stored value, such as High Resolution; onResume, which follows
            // creation, replaces it with the localized label.
            sizePreference?.setSummary(PrefUtils.getPictureSize())
            formatPreference = findPreference("picture_format")
            formatPreference?.setOnPreferenceClickListener( Preference.OnPreferenceClickListener {
                showFormatDialog(this@SettingsFragment)
                false
            } )
            formatPreference?.setSummary(PrefUtils.getPictureFormat())
            findPreference<Preference>("feedback")?.setOnPreferenceClickListener( Preference.OnPreferenceClickListener {
                DialogHelper.showFeedbackDialog(activity, 0)
                false
            } )
            findPreference<Preference>("rate")?.setOnPreferenceClickListener( Preference.OnPreferenceClickListener {
                DialogHelper.showRatingStars(activity, R.string.b3, 0)
                false
            } )
            findPreference<Preference>("language")?.setOnPreferenceClickListener( Preference.OnPreferenceClickListener {
                showLanguageDialog(activity)
                false
            } )
            findPreference<Preference>("privacy")?.setOnPreferenceClickListener( Preference.OnPreferenceClickListener {
                launchPrivacyUrl(activity)
                false
            } )
            findPreference<Preference>("disclaimer")?.setOnPreferenceClickListener( Preference.OnPreferenceClickListener {
                showDisclaimerDialog(activity)
                false
            } )

            // The title becomes string h9 followed by the version name; if the package lookup
            // throws NameNotFoundException, the title keeps its XML value.
            val pVersion = findPreference<Preference>("version")
            if (pVersion != null) {
                try {
                    pVersion.setTitle(getString(R.string.h9)
                            + run {
                        val pm : PackageManager? = activity?.packageManager
                        val pi = pm?.getPackageInfo(activity!!.packageName, 0)
                        pi?.versionName
                    })
                } catch (ignored: PackageManager.NameNotFoundException) {

                }
            }
        }

        /**
         * Refreshes the summaries whenever the screen returns, for example after
         * LocationSelectionActivity stores a new download location. The size label maps High
         * Resolution to string e1 and any other stored value to g5.
         */
        public override fun onResume() {
            super.onResume()
            val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
            if (preferences != null) {
                if (storage != null) {
                    storage?.setSummary(PrefUtils.getDownloadLocation())
                }
            }
            sizePreference?.setSummary(getString(if (PrefUtils.getPictureSize() == "High Resolution") R.string.e1 else R.string.g5))
            formatPreference?.setSummary(PrefUtils.getPictureFormat())
        }

        /**
         * Builds nothing; the hierarchy comes from addPreferencesFromResource in onCreate.
         */
        public override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {

        }

        /**
         * Fills the text with string cl formatted with string b1. The close button is looked up
         * only after show(), because an AlertDialog installs its view when it is created, and
         * before that findViewById finds nothing.
         */
        private fun showDisclaimerDialog(activity: Activity?) {
            if (activity == null) {
                return
            }
            val view = View.inflate(activity, R.layout.bo, null)
            (view.findViewById<View>(R.id.uv) as TextView).text = resources.getString(R.string.cl, getString(R.string.b1))
            val dialog = AlertDialog.Builder(activity).setView(view).create()
            dialog.show()
            val ok = dialog.findViewById<View>(R.id.uw) as TextView?
            ok?.setOnClickListener { dialog.dismiss() }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    companion object {

        /**
         * Builds a two-option dialog whose radio buttons are toggled by hand through
         * setRadioChecked, so one appears checked and tinted. Nothing is saved until OK: High
         * Resolution is saved if the high button is checked, otherwise Regular Resolution.
         * Dismissing the dialog in any other way keeps the old value. The first state comes from
         * the stored size, and any value other than High Resolution opens with Regular selected.
         */
        fun showResolutionDialog(settingsFragment: SettingsFragment) {
            val context = settingsFragment.context!!
            val buider = AlertDialog.Builder(context)
            val mDialog = buider.create()
            val dialogView = View.inflate(context, R.layout.f8, null)
            mDialog.setView(dialogView)
            val ok = dialogView.findViewById<View>(R.id.qw) as TextView
            val highRadio = dialogView.findViewById<View>(R.id.k0) as RadioButton
            val regularRadio = dialogView.findViewById<View>(R.id.pk) as RadioButton

            highRadio.setOnClickListener {
                setRadioChecked(highRadio,true, settingsFragment.context!!)
                setRadioChecked(regularRadio,false, settingsFragment.context!!)
            }
            regularRadio.setOnClickListener {
                setRadioChecked(regularRadio,true, settingsFragment.context!!)
                setRadioChecked(highRadio,false, settingsFragment.context!!)

            }
            ok.setOnClickListener {
                if (highRadio.isChecked) {
                    PrefUtils.setPictureSize("High Resolution")
                } else {
                    PrefUtils.setPictureSize("Regular Resolution")
                }
                settingsFragment.sizePreference?.setSummary(settingsFragment.getString( if (PrefUtils.getPictureSize() == "High Resolution") R.string.e1 else R.string.g5 ))
                mDialog.dismiss()
            }
            if (PrefUtils.getPictureSize() == "High Resolution") {
                setRadioChecked(highRadio,true, context)
                setRadioChecked(regularRadio,false, context)
            } else {
                setRadioChecked(regularRadio,true, context)
                setRadioChecked(highRadio,false, context)
            }
            mDialog.show()
        }

        /**
         * Opens the policy page in whichever app handles ACTION_VIEW; if none can, the exception
         * is printed and the user stays on this screen.
         */
        private fun launchPrivacyUrl(activity: Activity?) {
            if (activity == null) {
                return
            }
            try {
                val url = "https://privacy-policy.example/"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sets the check state and the tint together, so the selected button gets color b9 and the
         * other gets ct. Before Lollipop only the check state changes, since buttonTintList needs
         * API 21.
         */
        fun setRadioChecked(radio: RadioButton, checked: Boolean, context: Context) {
            radio.isChecked = checked
            val defaultColor = androidx.core.content.ContextCompat.getColor(context, R.color.ct)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                radio.buttonTintList = ColorStateList.valueOf(if (checked) androidx.core.content.ContextCompat.getColor(context, R.color.b9) else defaultColor)
            }
        }

        /**
         * Follows the same flow as showResolutionDialog, for the file format. .PNG is saved only
         * if the PNG button is checked at OK, otherwise .JPG, and a stored value other than .PNG
         * opens with JPG selected. The summary shows the stored string directly, with no localized
         * mapping.
         */
        fun showFormatDialog(settingsFragment: SettingsFragment) {
            val context = settingsFragment.context!!
            val buider = AlertDialog.Builder(context)
            val mDialog = buider.create()
            val dialogView = View.inflate(context, R.layout.f7, null)
            mDialog.setView(dialogView)
            val ok = dialogView.findViewById<View>(R.id.qw) as TextView
            val pngRadio = dialogView.findViewById<View>(R.id.oy) as RadioButton
            val jpgRadio = dialogView.findViewById<View>(R.id.l_) as RadioButton
            pngRadio.setOnClickListener {
                setRadioChecked(pngRadio, true, settingsFragment.context!!)
                setRadioChecked(jpgRadio, false, settingsFragment.context!!)
            }
            jpgRadio.setOnClickListener {
                setRadioChecked(jpgRadio, true, settingsFragment.context!!)
                setRadioChecked(pngRadio, false, settingsFragment.context!!)
            }
            ok.setOnClickListener {
                if (pngRadio.isChecked) {
                    PrefUtils.setPictureFormat(".PNG")
                } else {
                    PrefUtils.setPictureFormat(".JPG")
                }
                settingsFragment.formatPreference?.setSummary(PrefUtils.getPictureFormat())
                mDialog.dismiss()
            }
            if (PrefUtils.getPictureFormat() == ".PNG") {
                setRadioChecked(pngRadio, true, context)
                setRadioChecked(jpgRadio, false, context)
            } else {
                setRadioChecked(jpgRadio, true, context)
                setRadioChecked(pngRadio, false, context)
            }
            mDialog.show()
        }


        /**
         * The stored language's position starts checked; it falls back to 0 when nothing is stored
         * or the value is not in the list. A null activity ends in KotlinNullPointerException
         * before any dialog is built. The return value is always true.
         */
        fun showLanguageDialog(activity: FragmentActivity?): Boolean {
            var index = 0
            val language = PrefUtils.getLanguageSelect(PhotoCollageApp.getInstance())
            if (language != null) {
                index = indexOfLanguage(language)
            }
            if (activity == null) {
                throw KotlinNullPointerException()
            }
            val dialog: MaterialDialog = MaterialDialog(activity, ModalDialog)
            dialog.title(R.string.h3)
            val dialogView = dialog.view
            if (dialogView != null) {
                val textView = dialogView.findViewById<AppCompatTextView>(R.id.mk)
                textView?.isVerticalScrollBarEnabled = false
            }
            // The index i is used directly in LanguageList.SUPPORTED_LANGUAGES, so the order of the array
            // resource must match that list entry for entry.
            dialog.listItemsSingleChoice(R.array.a, null, null, index) { _, i, _ ->
                PrefUtils.setLanguageSelect(LanguageList.SUPPORTED_LANGUAGES[i])
                // A different language was picked: apply its locale and restart the home screen
                if (index != i) {
                    // The locale is applied to the application instance rather than to this
                    // activity, and the home screen is then launched from that context. Picking
                    // the already selected entry only stores it again, with no restart.
                    val locale = ImageUtils2.parseLocale(LanguageList.SUPPORTED_LANGUAGES[i])
                    ImageUtils2.localizedContext(PhotoCollageApp.getInstance(), locale)
                    ImageUtils2.applyLocale(PhotoCollageApp.getInstance(), locale)
                    HomeActivity.launchHome(PhotoCollageApp.getInstance())
                }
            }
            dialog.positiveButton(R.string.dx)
            dialog.show()
            return true
        }

        /**
         * Below Android M, permissions are granted at install, so the storage screen opens
         * directly. From M on, a denial does nothing and the user stays in settings; if the
         * request call itself throws, the screen opens anyway. The return value is ignored by the
         * click listener, which returns false.
         */
        fun onStorageClicked(settingsFragment: SettingsFragment, preference: Preference): Boolean {
            val intent = Intent(settingsFragment.activity, LocationSelectionActivity::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                settingsFragment.startActivity(intent)
            } else {
                // The storage screen opens once the permission request is granted
                try {
                    PermissionRequest.request(PermissionRequest.GrantedCallback { settingsFragment.startActivity(intent) }, PermissionRequest.DeniedCallback {  })
                } catch (exception: Exception) {
                    settingsFragment.startActivity(intent)
                }
            }
            return true
        }

        /**
         * Linear search by exact string match; an unknown language maps to index 0, the first
         * entry.
         */
        private fun indexOfLanguage(language: String): Int {
            val languages = LanguageList.SUPPORTED_LANGUAGES
            val len = languages.size
            for (i in 0 until len) {
                if (languages[i] == language) {
                    return i
                }
            }
            return 0
        }
    }

}
