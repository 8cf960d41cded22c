/*
 * Static helpers that build and show dialogs: progress dialogs from one layout, a rating prompt
 * with a one-day cooldown, a star-rating dialog, a feedback form and a generic two-button alert.
 * showRateUsIfDue decides from counts, timestamps and flags stored in PrefUtils whether to call
 * showRatingStars. A rating of 5 opens the app page, while any other rating leads to
 * showFeedbackDialog with the prompt type plus one. Analytics event names are chosen from that
 * type and from whether pic-edit mode is on.
 */
package com.ixleto.collage.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.utils.DialogUtils;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.ShareUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import polaris.downloader.fivestar.FiveStarDialog;

public class DialogHelper {

    /**
     * A resource id of 0 stands for no text and yields null, which showAlertDialog reads as
     * leaving that part out.
     */
    private static String getStringOrNull(Context context, int resId) {
        return resId != 0 ? context.getString(resId) : null;
    }

    /**
     * Shows the dialog only when the activity is neither finishing nor destroyed, yet still
     * returns the unshown dialog in that case; any exception while building returns null, so
     * callers must check for null.
     */
    public static AlertDialog createAndShowDialog(Activity activity) {
        try {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.cq, null);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();

            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();

                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.color.me);
                }
                // Touches outside do not close it; this is set only in the branch where the dialog
                // was shown.
                dialog.setCanceledOnTouchOutside(false);
            }

            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike createAndShowDialog it shows without checking the activity's state; a failure such as
     * showing on a gone window is caught and null is returned.
     */
    public static AlertDialog createDialogWithCounter(Activity activity) {
        try {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.cq, null);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();

            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.me);
            }
            dialog.setCanceledOnTouchOutside(false);
            TextView txtPercent = dialogView.findViewById(R.id.m0);
            if (txtPercent != null) {
                // The percent text starts from the format string with 0; the null check covers a
                // layout without that view.
                txtPercent.setText(activity.getString(R.string.cw, 0));
            }
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each call reads only stored values from PrefUtils: the last prompt time, the count and the
     * rate flags.
     */
    public static void showRateUsIfDue(Activity activity) {
        long now = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int; a prompt shown exactly one
        // day ago still returns here.
        if (now - PrefUtils.getDialogTime() <= 24 * 60 * 60 * 1000) return; // chi check 1 lan/day
        long saveButtonClick = PrefUtils.getStickerCreateCount();
        // The same elapsed time as the check above, read a moment later, so past that check it
        // exceeds one day.
        long lastRateTimestamp = System.currentTimeMillis() - PrefUtils.getDialogTime();

        // Hien first dialog neu saveButtonClick >= 1
        if (saveButtonClick >= 1 && !PrefUtils.isRateFirst()) {
            showRatingStars(activity, PrefUtils.isPicEditMode() ? R.string.ch : R.string.cg, 1);
            PrefUtils.setRateFirst(true);
            PrefUtils.setDialogTime(System.currentTimeMillis());
            return;
        }

        // Hien second dialog neu 5+ lan save, va sau 4 ngay
        if (saveButtonClick >= 5 && lastRateTimestamp >= 4 * 24 * 60 * 60 * 1000 && !PrefUtils.isRateSecond() && !PrefUtils.isRateNowClick()) {
            showRatingStars(activity, R.string.b3, 2);
            PrefUtils.setRateSecond(true);
            // Resetting the dialog time restarts the one-day cooldown.
            PrefUtils.setDialogTime(System.currentTimeMillis());
        }
    }

    /**
     * type selects the analytics event: 2 logs under rateus split by mode, any other non-zero
     * value under settings, and 0 logs nothing. From showRatingStars it is the prompt type plus
     * one, so prompt 1 gives 2 and prompt 2 gives 3.
     */
    public static void showFeedbackDialog(final Activity activity, final int type) {

        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.br, null, false);
        final EditText feedbackInput = dialogView.findViewById(R.id.tm);

        TwoButtonDialog.show(activity, R.string.h1, dialogView,
                new DialogButton(null, ContextCompat.getColor(activity, R.color.b_), R.string.hb,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The mode is read when the send button is pressed, not when the
                                // dialog opened.
                                if (type == 2) {
                                    if (PrefUtils.isPicEditMode()) {
                                        AnalyticsLogger.getInstance().logEventWithParam("rateus_picedit_feedback", "msg", feedbackInput.getText().toString());
                                    } else {
                                        AnalyticsLogger.getInstance().logEventWithParam("rateus_collage_feedback", "msg", feedbackInput.getText().toString());
                                    }
                                } else if (type != 0) {
                                    AnalyticsLogger.getInstance().logEventWithParam("setting_rateus_feedback", "msg", feedbackInput.getText().toString());
                                }

                                // The thank-you toast and keyboard hiding run for every type,
                                // including 0.
                                Toast.makeText(activity, activity.getString(R.string.dm), Toast.LENGTH_SHORT).show();
                                DialogUtils.hideKeyboard(activity, dialogView);
                                return Unit.INSTANCE;
                            }
                        }),
                new DialogButton(null, ContextCompat.getColor(activity, R.color.b_), R.string.ba,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                DialogUtils.hideKeyboard(activity, dialogView);
                                return Unit.INSTANCE;
                            }
                        }),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * type 1 is the first automatic prompt and picks rateus events split by mode; any other type
     * picks the settings events.
     */
    public static void showRatingStars(final Activity activity, final int message, final int type) {
        FiveStarDialog fiveStarDialog = new FiveStarDialog(activity);

        fiveStarDialog.show(message, new FiveStarDialog.RateListener() {
            @Override
            public void onLaterClicked() {
                if (type == 1) {
                    if (PrefUtils.isPicEditMode()) {
                        AnalyticsLogger.getInstance().logEvent("rateus_picedit_later_click");
                    } else {
                        AnalyticsLogger.getInstance().logEvent("rateus_collage_later_click");
                    }
                } else {
                    AnalyticsLogger.getInstance().logEvent("setting_rateus_later_click");
                }
            }

            @Override
            public void onShown() {
                if (type == 1) {
                    if (PrefUtils.isPicEditMode()) {
                        AnalyticsLogger.getInstance().logEvent("rateus_picedit_show");
                    } else {
                        AnalyticsLogger.getInstance().logEvent("rateus_collage_show");
                    }
                } else {
                    AnalyticsLogger.getInstance().logEvent("setting_rateus_show");
                }
            }

            @Override
            public void onRated(int rate) {
                // Set before the switch for every rating, which stops showRateUsIfDue from
                // offering the second prompt.
                PrefUtils.setRateNowClick(true);
                // Example: type 1, collage mode and 3 stars logs rateus_collage_rate_click_3 and
                // opens the feedback form with type 2, whose send button logs
                // rateus_collage_feedback.
                switch (rate) {
                    case 1:
                        if (type == 1) {
                            if (PrefUtils.isPicEditMode()) {
                                AnalyticsLogger.getInstance().logEvent("rateus_picedit_rate_click_1");
                            } else {
                                AnalyticsLogger.getInstance().logEvent("rateus_collage_rate_click_1");
                            }
                        } else {
                            AnalyticsLogger.getInstance().logEvent("setting_rateus_rate_click_1");
                        }
                        showFeedbackDialog(activity, type + 1);
                        break;
                    case 2:
                        if (type == 1) {
                            if (PrefUtils.isPicEditMode()) {
                                AnalyticsLogger.getInstance().logEvent("rateus_picedit_rate_click_2");
                            } else {
                                AnalyticsLogger.getInstance().logEvent("rateus_collage_rate_click_2");
                            }
                        } else {
                            AnalyticsLogger.getInstance().logEvent("setting_rateus_rate_click_2");
                        }
                        showFeedbackDialog(activity, type + 1);
                        break;
                    case 3:
                        if (type == 1) {
                            if (PrefUtils.isPicEditMode()) {
                                AnalyticsLogger.getInstance().logEvent("rateus_picedit_rate_click_3");
                            } else {
                                AnalyticsLogger.getInstance().logEvent("rateus_collage_rate_click_3");
                            }
                        } else {
                            AnalyticsLogger.getInstance().logEvent("setting_rateus_rate_click_3");
                        }
                        showFeedbackDialog(activity, type + 1);
                        break;
                    case 4:
                        if (type == 1) {
                            if (PrefUtils.isPicEditMode()) {
                                AnalyticsLogger.getInstance().logEvent("rateus_picedit_rate_click_4");
                            } else {
                                AnalyticsLogger.getInstance().logEvent("rateus_collage_rate_click_4");
                            }
                        } else {
                            AnalyticsLogger.getInstance().logEvent("setting_rateus_rate_click_4");
                        }
                        showFeedbackDialog(activity, type + 1);
                        break;
                    case 5:
                        if (type == 1) {
                            if (PrefUtils.isPicEditMode()) {
                                AnalyticsLogger.getInstance().logEvent("rateus_picedit_rate_click_5");
                            } else {
                                AnalyticsLogger.getInstance().logEvent("rateus_collage_rate_click_5");
                            }
                        } else {
                            AnalyticsLogger.getInstance().logEvent("setting_rateus_rate_click_5");
                        }
                        // Only a 5-star rating skips the feedback form; it opens the store page
                        // for this app's own package name.
                        ShareUtils.openAppPage(activity, PhotoCollageApp.getInstance().getPackageName());
                        break;
                    // Values outside 1 to 5 log nothing and open the feedback form.
                    default:
                        showFeedbackDialog(activity, type + 1);
                        break;
                }
            }
        });
    }

    // Base callback; users override onChoice.
    public static class DialogChoiceCallback {
        public void onChoice(int choice) {
            // throw null raises a NullPointerException, so any button reaching an onChoice that is
            // not overridden throws.
            throw null;
        }
    }

    /**
     * Each null text omits that title, message or button; the positive button reports choice 0 and
     * the negative choice 1, and with a null callback the buttons only close the dialog.
     */
    public static void showAlertDialog(Context context, String title, String content, String positiveText, String negativeText, final DialogChoiceCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (content != null) {
            builder.setMessage(content);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            if (callback != null) callback.onChoice(0);
                        }
                    });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            if (callback != null) callback.onChoice(1);
                        }
                    });
        }
        try {
            // show() can fail when the context's window is no longer valid; the exception is
            // logged and swallowed, and DialogStyler is then skipped.
            DialogStyler.style(context, builder.show());
        } catch (Exception e) {
            Log.e("DialogHelp", "bad token");
        }
    }

    public static void showAlertDialogWithResIds(Context context, int titleId, int contentId, int positiveTextId, int negativeTextId, final DialogChoiceCallback callback) {
        // Each id of 0 becomes null, so that part of the alert is left out.
        showAlertDialog(context,
                getStringOrNull(context, titleId),
                getStringOrNull(context, contentId),
                getStringOrNull(context, positiveTextId),
                getStringOrNull(context, negativeTextId),
                callback);
    }
}
