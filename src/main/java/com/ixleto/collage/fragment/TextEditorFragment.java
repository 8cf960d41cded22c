/*
 * Overlays a text editor on the host activity. The user types into an outline edit text, then
 * switches to a static preview to pick colors, a gradient, a font, a highlight color or a curve
 * from option panels. Every choice is written into one EditorTextInfo, and applyTextInfo or
 * refreshPreview copies it onto both the edit text and the preview so the two stay in step. A
 * global layout listener, registered in onViewCreated, measures how much of the root the soft
 * keyboard covers, sizes the option bar to match and re-applies panel visibility on each layout.
 * Confirming hides the keyboard, pops the fragment from the back stack and passes the text info
 * and chosen font to the listener.
 */
package com.ixleto.collage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.activity.BaseActivity;
import com.ixleto.collage.adapter.FontAdapter;
import com.ixleto.collage.model.EditorTextInfo;
import com.ixleto.collage.model.FontItem;
import com.ixleto.collage.model.ShaderEntry;
import com.ixleto.collage.remoteconfig.FontManager;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.span.SpanHelper;
import com.ixleto.collage.view.CirclePointView;
import com.ixleto.collage.view.ColorPickerView;
import com.ixleto.collage.view.GradientPickerView;
import com.ixleto.collage.view.OutLineEditText;
import com.ixleto.collage.view.OutLineTextView;
import com.ixleto.collage.view.VipLinearLayout;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.List;

/**
 * Receives taps on the toolbar, style tabs, alignment icons and account buttons through a single
 * onClick switch, and font picks from FontAdapter through onFontSelected.
 */
public class TextEditorFragment extends Fragment implements View.OnClickListener, FontAdapter.FontSelectListener {
    /**
     * Built in bindViews around curvedText, so it stays null until bindViews has run; it holds the
     * span selection and applies the highlight there.
     */
    SpanHelper spanHelper;
    public static final String TAG = TextEditorFragment.class.getSimpleName();
    private OutLineEditText editText;
    private OutLineTextView previewText;
    private VipLinearLayout vipLayout;
    private GradientPickerView gradientPicker;
    private TextEditorListener listener;
    private InputMethodManager inputMethodManager;
    private FontItem selectedFont;
    private TextView doneButton;
    private View keyboardOption;
    private View colorOption;
    private View fontOption;
    private View highlightPanel;
    private View curveOption;
    private View optionBar;
    private View colorPanel;
    private View fontPanel;
    private View highlightPanelView;
    private View curvePanel;

    private View styleTabZero;
    private View styleTabOne;
    private View styleTabTwo;
    private TextView styleLabelZero;
    private TextView styleLabelOne;
    private TextView styleLabelTwo;
    private CirclePointView stylePointZero;
    private CirclePointView stylePointOne;
    private CirclePointView stylePointTwo;

    private ColorPickerView textColorPicker;
    private ColorPickerView borderColorPicker;
    private ColorPickerView backgroundColorPicker;
    private ColorPickerView highlightColorPicker;
    private TextView curvedText;

    private RecyclerView fontList;
    private View rootView;
    /**
     * Both are resolved in onCreate. selectedColor fills the active option's background, and
     * unselectedColor tints the inactive style tab labels and dots.
     */
    private int selectedColor = 0;
    private int unselectedColor = -1;
    /**
     * The last cover height in pixels, compared on each layout so that updateKeyboardHeight only
     * acts when this height or the root's bottom has changed.
     */
    private int lastCoverHeight;

    private GradientDrawable selectedBackground;
    private GradientDrawable normalBackground;
    /**
     * The single store of editor state; onViewCreated replaces it with the parcelable from the
     * arguments, or with a fresh instance when none is given.
     */
    private EditorTextInfo textInfo = new EditorTextInfo();

    private List<FontItem> fonts;
    private View hintView;
    /**
     * Flips from false to true only once, on the first touch of the curve seek bar.
     */
    private boolean curveDragged = false;
    /**
     * True while the cover height exceeds navigationBarHeight; updateOptionStatus reads it to show
     * the option bar in keyboard mode.
     */
    private boolean keyboardShown;
    private SeekBar curveSeekBar;
    /**
     * The part of the cover height that does not belong to the keyboard itself. It is subtracted
     * from later cover heights and is reset to the full cover height whenever the keyboard is
     * down.
     */
    private int keyboardOffset;
    private int lastBottom;
    /**
     * Flips from false to true only once, on the first highlight color pick.
     */
    private boolean colorChanged = false;
    /**
     * Floor in pixels for the option bar height, so a small cover height still leaves room for the
     * panels.
     */
    private int minBottomHeight = 300;
    private int bottomAreaRaw;
    /**
     * Stays -1 until onViewCreated looks it up; getNavigationBarHeight gives 0 when the platform
     * has no such dimension.
     */
    private int navigationBarHeight = -1;
    /**
     * The option bar height last applied, so the layout params are only touched when the computed
     * height changes.
     */
    private int bottomAreaHeight;
    private View unlockButton;
    private View closeButton;
    private View stylePanelExtra;
    private ImageView alignStartIcon;
    private ImageView alignCenterIcon;
    private ImageView alignEndIcon;

    // tracks the height covered by the soft keyboard and resizes the option bar to match
    private void updateKeyboardHeight() {
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        Rect hitRect = new Rect();
        rootView.getHitRect(hitRect);

        // hitRect.bottom is the root's bottom within its parent and visibleFrame.bottom is the
        // lowest visible window pixel, so their difference is how much of the root is covered. For
        // example, 2000 − 1200 gives a cover of 800 px.
        int bottomMargin = hitRect.bottom;
        int coverHeight = bottomMargin - visibleFrame.bottom;
        // This method runs on every global layout, and returning when nothing changed stops it
        // from resizing the bar again, which would request yet another layout.
        if (lastCoverHeight == coverHeight && lastBottom == bottomMargin) {
            return;
        }
        lastBottom = hitRect.bottom;

        // Taken from the previous value before lastCoverHeight is overwritten. A change of exactly
        // one navigation bar height is treated as the bar appearing or leaving, not as the
        // keyboard moving.
        int heightDiff = coverHeight - lastCoverHeight;
        lastCoverHeight = coverHeight;
        Log.e(TAG, "coverHeight = " + coverHeight);
        Log.e(TAG, "mNavigationBarHeight = " + navigationBarHeight);
        // A cover larger than the navigation bar means a keyboard is up. With a 126 px bar, once a
        // hidden state has left keyboardOffset at 126, a cover of 926 gives bottomAreaRaw 800, and
        // the bar height becomes max(800, 300) = 800.
        if (coverHeight > navigationBarHeight) {
            // While the keyboard is already up, a jump of ±navigationBarHeight shifts the offset
            // instead, so the keyboard's share of the height stays the same.
            if ((heightDiff == navigationBarHeight || heightDiff == -navigationBarHeight) && keyboardShown) {
                keyboardOffset += heightDiff;
            }
            bottomAreaRaw = (coverHeight - keyboardOffset);
            int bottomArea = bottomAreaRaw < minBottomHeight ? minBottomHeight : bottomAreaRaw;
            if (bottomAreaHeight != bottomArea) {
                bottomAreaHeight = bottomArea;
                Log.e(TAG, "bottomArea init = " + bottomArea);
                // Writes straight into the existing layout params and requests a layout, which
                // causes another global layout pass; the bottomAreaHeight comparison above keeps
                // that from repeating.
                optionBar.getLayoutParams().height = bottomArea;
                optionBar.requestLayout();
            }
            keyboardShown = true;
        } else {
            if ((heightDiff == navigationBarHeight || heightDiff == -navigationBarHeight) && !keyboardShown) {
                keyboardOffset += heightDiff;
            }
            if (coverHeight != keyboardOffset) {
                keyboardOffset = coverHeight;
            }
            keyboardShown = false;
        }
    }

    /**
     * Switches to typing mode: the edit text replaces the preview, focus is re-enabled, and the
     * option index is set to KEYBORD so the next layout pass updates the toolbar.
     */
    private void showKeyboard() {
        spanHelper.clearSelection();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        textInfo.setOptIndex(EditorOption.KEYBORD.ordinal());
        editText.setVisibility(View.VISIBLE);
        previewText.setVisibility(View.GONE);
        // request focus and show the keyboard after a short delay
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {

                editText.requestFocus();
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
        refreshPreview();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application context, so both colors are ready before the fragment has a
        // view.
        selectedColor = ContextCompat.getColor(PhotoCollageApp.getInstance(), R.color.bu);
        unselectedColor = ContextCompat.getColor(PhotoCollageApp.getInstance(), R.color.c6);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bz, container, false);
    }

    /**
     * Counterpart of showKeyboard, where the preview replaces the edit text. Callers set the
     * option index first and call updateOptionStatus afterwards, so the right panel opens once the
     * keyboard is gone.
     */
    private void hideKeyboard() {
        spanHelper.clearSelection();
        editText.setVisibility(View.GONE);
        previewText.setVisibility(View.VISIBLE);
        refreshPreview();
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Copies textInfo onto the preview and onto both views' shaders on the UI thread. With no
     * shader entry, shaders are cleared, the gradient picker is deselected with -1 and the plain
     * text and outline colors apply. With a shader entry, the text color picker is deselected and
     * the gradient drives both views. The null checks let it run even before the pickers are
     * bound.
     */
    private void refreshPreview() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewText.setTextInfo(textInfo);
                if (textInfo.getShaderEntry() == null) {
                    editText.clearShader();
                    previewText.clearShader();
                    if (gradientPicker != null) {
                        gradientPicker.selectPosition(-1);
                    }
                    previewText.setTextColor(textInfo.getTextColor());
                    previewText.setOutlineColor(textInfo.getBorderColor());

                } else {
                    if (textColorPicker != null) {
                        textColorPicker.selectColor(null);
                    }
                    previewText.setShader2(textInfo.getShaderEntry());
                    editText.setShaderEntry(textInfo.getShaderEntry());
                }
                // The background goes through setViewBackground, which swaps the view between the
                // two shared drawables.
                setViewBackground(previewText, textInfo.getBackgroundColor());
                editText.invalidate();
                previewText.invalidate();
            }
        });
    }

    @Override
    public void onDetach() {
        // onCancel fires on every detach, including right after a confirm from the done button, so
        // a listener may receive onConfirm followed by onCancel.
        super.onDetach();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Looks up the badges and labels that onResume toggles and routes the two account buttons to
     * onClick. It is called from onViewCreated, which runs before onResume uses these views.
     */
    public void bindAccountViews() {

        proBadgeOn = rootView.findViewById(R.id.ex);
        proLabelOn = rootView.findViewById(R.id.eu);
        proLabelOff = rootView.findViewById(R.id.ev);
        proBadgeOff = rootView.findViewById(R.id.ey);
        unlockButton = rootView.findViewById(R.id.va);
        closeButton = rootView.findViewById(R.id.us);

        unlockButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        final FragmentActivity activity = getActivity();
        final Activity current = activity;
        switch (v.getId()) {

            case R.id.lb://open keyboard
            {
                showKeyboard();
            }
            break;
            case R.id.ht://open keyboard
            {
                showKeyboard();
            }
            break;
            // Closes without saving. The keyboard is hidden first and the back press waits 100 ms;
            // the back press removes the back stack entry that show added.
            case R.id.br: {
                if (activity != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            current.onBackPressed();
                        }
                    }, 100);
                }
            }
            break;
            // Reached from vipLayout. With nothing bought and a BaseActivity host, this opens the
            // VIP screen and stops; otherwise control falls into the next case.
            case R.id.lk: {
                if (!PrefUtils.isAlreadyBought() && activity instanceof BaseActivity) {
                    ((BaseActivity)activity).openVipScreen();
                    return;
                }
            }
            // falls through
            case R.id.va: {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity)activity).openVipScreen();
                }

                // User has clicked on the "Unlock" pro button

            }
            break;
            case R.id.us:  if (activity instanceof BaseActivity) {
                ((BaseActivity)activity).openVipScreen();
            }

            break;
            // Done. After the keyboard is hidden and the fragment popped, the text is read from
            // the edit text. An empty text skips onConfirm, so only the detach callback reaches
            // the listener.
            case R.id.bs: {
                if (activity != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    activity.onBackPressed();
                    String inputText = editText.getText().toString();
                    if (!TextUtils.isEmpty(inputText)) {
                        if (listener != null) {
                            textInfo.setInputText(inputText);
                            this.listener.onConfirm(textInfo, this.selectedFont);
                        }
                    }
                }
            }
            break;

            // Each option button stores its EditorOption ordinal, hides the keyboard and refreshes
            // the toolbar. The order matters because updateOptionStatus reads the index that was
            // just set.
            case R.id.tp: {
                textInfo.setOptIndex(EditorOption.COLOR.ordinal());
                hideKeyboard();
                updateOptionStatus();
            }
            break;
            // The alignment icons store a Gravity constant; applyTextInfo turns it into view
            // gravity, icon state and layout gravity.
            case R.id.cb: {
                //start
                textInfo.setGravity(Gravity.START);
                applyTextInfo();
            }
            break;
            case R.id.c_: {
                //center
                textInfo.setGravity(Gravity.CENTER);
                applyTextInfo();
            }
            break;
            case R.id.ca: {
                //end
                textInfo.setGravity(Gravity.END);
                applyTextInfo();
            }
            break;

            // The style tabs choose which picker shows: 0 for text color, 1 for border color and 2
            // for background color, as applyTextInfo lays them out.
            case R.id.fb: {
                textInfo.setTextIndex(0);
                applyTextInfo();
            }
            break;
            case R.id.f9: {
                textInfo.setTextIndex(1);
                applyTextInfo();
            }
            break;
            case R.id.f6: {
                textInfo.setTextIndex(2);
                applyTextInfo();
            }
            break;
            case R.id.tk: {
                textInfo.setOptIndex(EditorOption.FONT.ordinal());
                hideKeyboard();
                updateOptionStatus();
            }
            break;

            // The curve and highlight options both pass curvedText to the text info before their
            // panel is shown; highlight also has the span helper apply its highlight there.
            case R.id.tj: {
                textInfo.setOptIndex(EditorOption.CURVE.ordinal());
                hideKeyboard();
                textInfo.setText(curvedText);
                updateOptionStatus();
            }
            break;
            case R.id.tl: {
                textInfo.setOptIndex(EditorOption.HIGHLIGHT.ordinal());
                hideKeyboard();
                textInfo.setText(curvedText);

                spanHelper.applyHighlight();
                updateOptionStatus();
            }
            break;
        }
    }

    /**
     * Colors the span helper's selected range. It copies curvedText's text without the helper's
     * own span, puts a ForegroundColorSpan from start to end on both the shown text and the copy,
     * then sends the copy to the edit text, the preview and textInfo. With start 2 and end 5,
     * characters 2 to 4 are colored, and text typed at either edge is left outside the exclusive
     * span.
     */
    private void applyHighlightColor(int color) {

        Spannable spannable = (Spannable) curvedText.getText();
        Spannable spannable2 = new SpannableString(spannable);
        spannable2.removeSpan(spanHelper.getSpan());
        spannable.setSpan(new ForegroundColorSpan(color), spanHelper.getStart(), spanHelper.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable2.setSpan(new ForegroundColorSpan(color), spanHelper.getStart(), spanHelper.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final Spannable spannable1 = spannable2;
        editText.setText(spannable1);
        previewText.setText(spannable1);
        textInfo.setSpannableString(spannable2);
        refreshPreview();
    }


    /**
     * Pushes all of textInfo onto the edit text, the preview and the controls: size, spacing,
     * outline, background, style tab state, alignment icons, shader and layout gravity. It ends
     * with refreshPreview. The style tabs, the alignment icons, every color picker and the
     * gradient listener call it after changing textInfo.
     */
    private void applyTextInfo() {
        // optIndex here holds textInfo's text index, the style tab 0, 1 or 2, and not the toolbar
        // option index.
        int optIndex = textInfo.getTextIndex();

        int gravity = textInfo.getGravity();
        editText.setTextColor(textInfo.getTextColor());
        int textSize = textInfo.getTextSize();
        // A size of zero or less falls back to 36 dip. The letter spacing below applies only when
        // positive, so a zero leaves the view's current spacing in place.
        if (textSize <= 0)
            textSize = 36;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        float letterSpace = textInfo.getLetterSpace();
        if (letterSpace > 0) {
            editText.setLetterSpacing(ImageUtils2.dpToPx(letterSpace));
        }
        editText.setLineSpacing(ImageUtils2.dpToPx(textInfo.getLineSpace()), 1f);

        hintView.setBackgroundColor(getResources().getColor(R.color.ba));
        editText.setOutlineColor(textInfo.getBorderColor());
        editText.setOutlineWidth(ImageUtils2.dpToPx(textInfo.getBorderWidth()));
        editText.setOutlineVisible(textInfo.isBorderEnable());
        setViewBackground(editText, textInfo.getBackgroundColor());
        previewText.setTextColor(textInfo.getTextColor());
        previewText.setOutlineColor(textInfo.getBorderColor());
        previewText.setOutlineVisible(textInfo.isBorderEnable());
        setViewBackground(previewText, textInfo.getBackgroundColor());

        // The selected style tab's label and dot turn white and the others take unselectedColor.
        // Only that tab's picker stays visible, and vipLayout and the extra style panel show only
        // on tab 0.
        styleLabelZero.setTextColor(optIndex == 0 ? Color.WHITE : unselectedColor);
        stylePointZero.setColor(optIndex == 0 ? Color.WHITE : unselectedColor);
        textColorPicker.setVisibility(optIndex == 0 ? View.VISIBLE : View.GONE);

        styleLabelOne.setTextColor(optIndex == 1 ? Color.WHITE : unselectedColor);
        stylePointOne.setColor(optIndex == 1 ? Color.WHITE : unselectedColor);
        borderColorPicker.setVisibility(optIndex == 1 ? View.VISIBLE : View.GONE);

        styleLabelTwo.setTextColor(optIndex == 2 ? Color.WHITE : unselectedColor);
        stylePointTwo.setColor(optIndex == 2 ? Color.WHITE : unselectedColor);
        backgroundColorPicker.setVisibility(optIndex == 2 ? View.VISIBLE : View.GONE);

        vipLayout.setVisibility(optIndex == 0 ? View.VISIBLE : View.GONE);

        stylePanelExtra.setVisibility(optIndex == 0 ? View.VISIBLE : View.GONE);


        editText.setGravity(gravity);
        previewText.setGravity(gravity);

        // Each alignment icon has an active and an inactive drawable, chosen by comparing the
        // stored gravity.
        alignStartIcon.setImageResource(gravity == Gravity.START ? R.drawable.c3 : R.drawable.c2);
        alignCenterIcon.setImageResource(gravity == Gravity.CENTER ? R.drawable.bz : R.drawable.by);
        alignEndIcon.setImageResource(gravity == Gravity.END ? R.drawable.c1 : R.drawable.c0);

        // A null input text counts as empty so the cursor can be placed at its end.
        String inputText = textInfo.getInputText();
        if (inputText == null)
            inputText = "";
        editText.setTextInfo(textInfo);

        // Unlike refreshPreview, this branch uses gradientPicker and textColorPicker without null
        // checks, so applyTextInfo must not run before bindViews.
        if (textInfo.getShaderEntry() == null) {
            editText.clearShader();
            previewText.clearShader();
            gradientPicker.selectPosition(-1);
        } else {
            textColorPicker.selectColor(null);
            previewText.setShader2(textInfo.getShaderEntry());
            editText.setShaderEntry(textInfo.getShaderEntry());
        }
        editText.setTextInfo(textInfo);
        editText.setSelection(inputText.length());
        editText.setCursorVisible(true);

        // Single-line text sits at the chosen side and is centered vertically, so START becomes
        // START|CENTER_VERTICAL, while CENTER already centers both ways. Two or more lines are
        // centered regardless. The params change only when the gravity differs, which avoids
        // needless layout passes.
        ViewGroup.LayoutParams ecedivvar = editText.getLayoutParams();
        if (ecedivvar instanceof FrameLayout.LayoutParams) {

            int layoutGravity;
            if (editText.getLineCount() <= 1) {
                //vertical center
                if (gravity != Gravity.CENTER) {
                    layoutGravity = gravity | Gravity.CENTER_VERTICAL;
                } else {
                    layoutGravity = gravity;
                }
            } else {
                layoutGravity = Gravity.CENTER;
            }
            FrameLayout.LayoutParams ecedivlp = (FrameLayout.LayoutParams) ecedivvar;
            if (ecedivlp.gravity != layoutGravity) {
                ecedivlp.gravity = layoutGravity;
                editText.requestLayout();
            }
        }


        // The preview gets the same layout gravity rule, based on its own line count.
        ViewGroup.LayoutParams tarediv = previewText.getLayoutParams();
        if (tarediv instanceof FrameLayout.LayoutParams) {
            int layoutGravity;
            if (previewText.getLineCount() <= 1) {
                //vertical center
                if (gravity != Gravity.CENTER) {
                    layoutGravity = gravity | Gravity.CENTER_VERTICAL;
                } else {
                    layoutGravity = gravity;
                }
            } else {
                layoutGravity = Gravity.CENTER;
            }
            FrameLayout.LayoutParams tareLp = (FrameLayout.LayoutParams) tarediv;
            if (tareLp.gravity != layoutGravity) {
                tareLp.gravity = layoutGravity;
                editText.requestLayout();
            }
        }

        refreshPreview();

    }

    /**
     * onResume shows the On views when something is bought and the Off views otherwise.
     */
    private View proBadgeOn;
    private View proBadgeOff;
    private View proLabelOn;
    private View proLabelOff;

    /**
     * Runs after every global layout and every option tap. All five option buttons are cleared to
     * transparent, and the one matching textInfo's option index gets selectedColor. In keyboard
     * mode the option bar shows only while the keyboard is up; in other modes it shows with just
     * the matching panel.
     */
    private void updateOptionStatus() {
        int selectedIndex = textInfo.getOptIndex();
        Log.e(TAG, "updateOptStatus selectedIndex = " + selectedIndex + " mIsKeyboardShow = " + keyboardShown);
        keyboardOption.setBackgroundColor(0);
        colorOption.setBackgroundColor(0);
        fontOption.setBackgroundColor(0);
        highlightPanel.setBackgroundColor(0);
        curveOption.setBackgroundColor(0);
        if (selectedIndex == EditorOption.KEYBORD.ordinal()) {
            //show keyboard
            optionBar.setVisibility(keyboardShown ? View.VISIBLE : View.GONE);

            // Keyboard mode hides only the color and font panels; the highlight and curve panels
            // keep whatever visibility they had.
            keyboardOption.setBackgroundColor(keyboardShown ? selectedColor : 0);
            colorPanel.setVisibility(View.GONE);
            fontPanel.setVisibility(View.GONE);
        } else if (selectedIndex == EditorOption.COLOR.ordinal()) {
            optionBar.setVisibility(View.VISIBLE);
            colorOption.setBackgroundColor(selectedColor);

            showOnlyPanel(colorPanel);
        } else if (selectedIndex == EditorOption.FONT.ordinal()) {
            optionBar.setVisibility(View.VISIBLE);
            fontOption.setBackgroundColor(selectedColor);
            showOnlyPanel(fontPanel);
        } else if (selectedIndex == EditorOption.HIGHLIGHT.ordinal()) {
            optionBar.setVisibility(View.VISIBLE);
            highlightPanel.setBackgroundColor(selectedColor);
            showOnlyPanel(highlightPanelView);

        } else if (selectedIndex == EditorOption.CURVE.ordinal()) {
            optionBar.setVisibility(View.VISIBLE);
            curveOption.setBackgroundColor(selectedColor);
            showOnlyPanel(curvePanel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout request triggers another global layout pass, so the keyboard height and
        // option state are measured again when the fragment resumes.
        if (rootView != null) {
            rootView.requestLayout();
        }
        //update account views
        {
            boolean isAlreadyBought = PrefUtils.isAlreadyBought();
            if (isAlreadyBought) {
                proBadgeOn.setVisibility(View.VISIBLE);
                proBadgeOff.setVisibility(View.GONE);
                proLabelOn.setVisibility(View.VISIBLE);
                proLabelOff.setVisibility(View.GONE);
            } else {

                proBadgeOn.setVisibility(View.GONE);
                proBadgeOff.setVisibility(View.VISIBLE);
                proLabelOn.setVisibility(View.GONE);
                proLabelOff.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text info comes from the arguments under "extra_text_info". A missing bundle or
        // value gives a fresh instance, and the editor always opens in keyboard mode.
        if (getArguments() != null) {
            textInfo = getArguments().getParcelable("extra_text_info");
        }
        if (textInfo == null) {
            textInfo = new EditorTextInfo();
        }
        textInfo.setOptIndex(EditorOption.KEYBORD.ordinal());
        rootView = view;
        // A clickable root consumes taps so they do not reach the activity's views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //nop
            }
        });

        bindAccountViews();
        // Needed before the first global layout, since updateKeyboardHeight compares every cover
        // height against it.
        navigationBarHeight = getNavigationBarHeight(getActivity());
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateKeyboardHeight();
                Log.e(TAG, "mIsKeyboardShow = " + keyboardShown);
                updateOptionStatus();
            }
        });

        // The two background drawables that setViewBackground alternates between.
        selectedBackground = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.di);
        normalBackground = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.dj);

        fonts = FontManager.getInstance().getFontList();
        // Without a font from newInstance, the second font in the list is used when at least two
        // exist. Otherwise selectedFont stays null and no typeface is set.
        if (selectedFont == null) {
            if (fonts != null && fonts.size() > 1) {
                selectedFont = fonts.get(1);
            }
        }

        // The manager is fetched from the application context, and the forced toggle asks for the
        // keyboard as the editor opens.
        inputMethodManager = (InputMethodManager) PhotoCollageApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                0);
        hintView = view.findViewById(R.id.bt);
        editText = view.findViewById(R.id.bu);
        previewText = view.findViewById(R.id.bv);
        doneButton = view.findViewById(R.id.bs);
        optionBar = view.findViewById(R.id.dk);
        String inputText = textInfo.getInputText();
        editText.setTextInfo(textInfo);
        editText.setSelection(inputText.length());
        editText.requestFocus();
        editText.setCursorVisible(true);
        previewText.setTextInfo(textInfo);
        if (selectedFont != null) {
            editText.setTypeface(selectedFont.getTypeface());
            previewText.setTypeface(selectedFont.getTypeface());
        }
        doneButton.setOnClickListener(this);
        view.findViewById(R.id.br).setOnClickListener(this);

        View lb = view.findViewById(R.id.ht);
        lb.setOnClickListener(this);
        float density = getResources().getDisplayMetrics().density;
        // The hint width is the text area width less 20 dp. For example, 600 px at density 2 gives
        // 560 px, and any result at or below zero becomes -1.
        int i = (int) (textInfo.getTextAreaWidth() - density * 20);
        if (i <= 0)
            i = -1;
        ImageUtils2.setViewSize(lb, i, lb.getHeight());
        // The blinking hint shows only while the trimmed text is empty.
        setHintVisible(editText.getText().toString().trim().length() > 0 ? false : true);
        // onTextChanged keeps the plain text and the hint in step. afterTextChanged, which follows
        // it, stores the editable together with its spans.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textInfo.setSpannableString(editText.getText());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setHintVisible(s.length() > 0 ? false : true);
                textInfo.setInputText(s.toString());
            }
        });
        // bindViews needs fonts and selectedFont from above, and applyTextInfo needs the views
        // bound in bindViews, so this order is fixed.
        bindViews(view);

        applyTextInfo();
    }

    /**
     * Adds the fragment over the container with a back stack entry, so a back press removes it
     * again; newInstance calls this directly.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.ja, this, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Finds the option, panel, style and picker views, builds the span helper and the three-column
     * font grid, and attaches listeners that write into textInfo and then reapply it.
     */
    private void bindViews(View view) {
        keyboardOption = view.findViewById(R.id.lb);
        colorOption = view.findViewById(R.id.tp);
        fontOption = view.findViewById(R.id.tk);
        highlightPanel = view.findViewById(R.id.tl);
        curveOption = view.findViewById(R.id.tj);
        colorPanel = view.findViewById(R.id.lg);
        fontPanel = view.findViewById(R.id.li);
        highlightPanelView = view.findViewById(R.id.lj);
        curvePanel = view.findViewById(R.id.lh);

        //style sec
        styleTabZero = view.findViewById(R.id.fb);
        styleTabOne = view.findViewById(R.id.f9);
        styleTabTwo = view.findViewById(R.id.f6);

        styleLabelZero = view.findViewById(R.id.fd);
        styleLabelOne = view.findViewById(R.id.fa);
        styleLabelTwo = view.findViewById(R.id.f8);

        stylePointZero = view.findViewById(R.id.fc);
        stylePointOne = view.findViewById(R.id.f_);
        stylePointTwo = view.findViewById(R.id.f7);

        textColorPicker = view.findViewById(R.id.fg);
        borderColorPicker = view.findViewById(R.id.ff);
        backgroundColorPicker = view.findViewById(R.id.fe);
        highlightColorPicker = view.findViewById(R.id.fh);
        curvedText = view.findViewById(R.id.ut);
        spanHelper = new SpanHelper.Builder(curvedText)
                .setForegroundColor(getResources().getColor(R.color.ba))
                .setSize(20)
                .setBackgroundColor(getResources().getColor(R.color.ba))
                .build();
        vipLayout = view.findViewById(R.id.lk);
        stylePanelExtra = view.findViewById(R.id.ll);
        gradientPicker = view.findViewById(R.id.jo);
        alignStartIcon = view.findViewById(R.id.cb);
        alignCenterIcon = view.findViewById(R.id.c_);
        alignEndIcon = view.findViewById(R.id.ca);
        TextView extraLabelZero = view.findViewById(R.id.vb);
        TextView extraDescOne = view.findViewById(R.id.v0);
        view.findViewById(R.id.v_);
        curveSeekBar = view.findViewById(R.id.qa);

        fontList = view.findViewById(R.id.vd);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        fontList.setLayoutManager(manager);
        ImageUtils2.disableItemAnimations(fontList);

        // A selected font missing from the list is appended so the adapter can mark it; with 10
        // fonts it lands at index 10. With no list or no font, nothing is marked and the index
        // stays -1.
        int selIndex = -1;
        if (fonts != null && selectedFont != null) {
            selIndex = fonts.indexOf(selectedFont);
            if (selIndex == -1) {
                fonts.add(selectedFont);
                selIndex = fonts.size() - 1;
            }
        }
        FontAdapter adapter = new FontAdapter(fonts);
        adapter.setSelectedIndex(selIndex);
        adapter.setFontSelectListener(this);
        fontList.setAdapter(adapter);


        // The pickers start on the stored values before their listeners are attached.
        textColorPicker.selectColor(textInfo.getTextColor());
        borderColorPicker.selectColor(textInfo.getBorderColor());
        backgroundColorPicker.selectColor(textInfo.getBackgroundColor());
        gradientPicker.selectEntry(textInfo.getShaderEntry());
        // Choosing a solid text color drops both the gradient and any highlight spans.
        textColorPicker.setOnColorSelectedListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public void onColorSelected(int color) {

                textInfo.setShaderEntry(null);
                textInfo.setSpannableString(null);
                textInfo.setTextColor(color);
                applyTextInfo();
            }
        });
        borderColorPicker.setOnColorSelectedListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public void onColorSelected(int color) {

                textInfo.setBorderColor(color);
                // A border color of 0 also turns the outline off.
                textInfo.setBorderEnable(color != 0);
                applyTextInfo();
            }
        });
        backgroundColorPicker.setOnColorSelectedListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public void onColorSelected(int color) {

                textInfo.setBackgroundColor(color);
                applyTextInfo();
            }
        });
        highlightColorPicker.setOnColorSelectedListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public void onColorSelected(final int color) {
                // The spans are recolored first, then the full text info is reapplied.
                applyHighlightColor(color);

                applyTextInfo();
                if (!colorChanged) {
                    colorChanged = true;
                }
            }
        });
        gradientPicker.setListener(new GradientPickerView.ShaderSelectListener() {
            @Override
            public void onShaderSelected(ShaderEntry entry) {

                // refreshPreview, reached through applyTextInfo, deselects the text color picker
                // whenever a shader entry is set.
                textInfo.setShaderEntry(entry);
                applyTextInfo();
            }
        });
        if (curveSeekBar != null) {
            curveSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    textInfo.setCurveProgress(progress);
                    previewText.setArcAngle(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (!curveDragged) {
                        curveDragged = true;
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Set after the listener is attached, so a stored value that differs from the bar's
            // current progress also reaches the preview.
            curveSeekBar.setProgress(textInfo.getCurveProgress());
        }
        keyboardOption.setOnClickListener(this);
        colorOption.setOnClickListener(this);
        fontOption.setOnClickListener(this);
        highlightPanel.setOnClickListener(this);
        curveOption.setOnClickListener(this);

        styleTabZero.setOnClickListener(this);
        styleTabOne.setOnClickListener(this);
        styleTabTwo.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        alignStartIcon.setOnClickListener(this);
        alignCenterIcon.setOnClickListener(this);
        alignEndIcon.setOnClickListener(this);
    }

    public void showOnlyPanel(View panel) {
        // The shown panel is never hidden first: this runs on every global layout, and a GONE to
        // VISIBLE flip would request yet another layout, without end.
        colorPanel.setVisibility(panel == colorPanel ? View.VISIBLE : View.GONE);
        fontPanel.setVisibility(panel == fontPanel ? View.VISIBLE : View.GONE);
        highlightPanelView.setVisibility(panel == highlightPanelView ? View.VISIBLE : View.GONE);
        curvePanel.setVisibility(panel == curvePanel ? View.VISIBLE : View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * A null text info is replaced by a fresh one. The font is left unset, so onViewCreated picks
     * a default.
     */
    public static TextEditorFragment newInstance(AppCompatActivity activity, EditorTextInfo textInfo) {
        return newInstance(activity, textInfo == null ? new EditorTextInfo() : textInfo, null);
    }

    /**
     * Builds, shows and returns the fragment in one call. The font is set on a field rather than
     * in the arguments, so only the text info is read back from the bundle.
     */
    public static TextEditorFragment newInstance(AppCompatActivity activity, EditorTextInfo textInfo, FontItem font) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_text_info", textInfo);
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.selectedFont = font;
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }


    /**
     * Gives the view whichever of the two shared drawables it does not hold, recolored: a view on
     * selectedBackground gets normalBackground, and the reverse. Any other background gets
     * selectedBackground. The edit text and the preview use the same two instances, so recoloring
     * one can also change the other view's background.
     */
    public void setViewBackground(View view, int color) {
        Drawable background = view.getBackground();
        Drawable newDrawable;
        if (background == selectedBackground) {
            normalBackground.setColor(color);
            newDrawable = normalBackground;
        } else if (background == normalBackground) {
            selectedBackground.setColor(color);
            newDrawable = selectedBackground;
        } else {
            selectedBackground.setColor(color);
            newDrawable = selectedBackground;
        }
        view.setBackground(newDrawable);
    }

    public void setListener(TextEditorListener listener) {
        this.listener = listener;
    }

    /**
     * Called by FontAdapter on a pick. The font is kept for onConfirm and applied to both views at
     * once.
     */
    @Override
    public void onFontSelected(FontItem font) {
        this.selectedFont = font;
        editText.setTypeface(font.getTypeface());
        previewText.setTypeface(font.getTypeface());
    }

    /**
     * Reads the platform's navigation_bar_height dimension by name; a missing resource or any
     * exception gives 0.
     */
    private static int getNavigationBarHeight(Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Does nothing until onViewCreated has found the hint view; hiding the hint also stops its
     * blink.
     */
    private void setHintVisible(boolean visible) {
        if (hintView == null) {
            return;
        }
        if (visible) {
            hintView.setVisibility(View.VISIBLE);
            startBlink(hintView);
        } else {
            hintView.setVisibility(View.GONE);
            hintView.clearAnimation();
        }
    }

    /**
     * Loops every 2.5 s forever. The interpolator outputs 1 for the first 66% of each cycle and 0
     * after, so alpha jumps instead of fading: visible about 1650 ms and hidden about 850 ms per
     * cycle.
     */
    public void startBlink(View view) {
        long blinkDuration = (long) (2500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new LinearInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input < 0.66 ? 1.0f : 0.0f;
            }
        });
        alphaAnimation.setDuration(blinkDuration);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }


    /**
     * Callbacks to the host. onConfirm carries the text info and the selected font, which may be
     * null, and onCancel comes from onDetach.
     */
    public interface TextEditorListener {
        void onConfirm(EditorTextInfo text, FontItem font);

        void onCancel();
    }

    /**
     * The ordinals are stored as the option index in EditorTextInfo and compared in
     * updateOptionStatus, so reordering the constants changes which panel a stored index opens.
     */
    public enum EditorOption {
        KEYBORD,
        COLOR,
        FONT,
        HIGHLIGHT,
        CURVE
    }
}
