/*
 * Holds analytics event names as string constants, each equal to its own field name, and lazily
 * builds the list of names that AnalyticsLogger treats as tracked for new users. Only names added
 * in getEventNames get the newuser_ copy. The collage and freestyle pic names, the template,
 * adjust and trace names, and background_preview_click are left out. Values are sent verbatim, so
 * their spelling and case, such as colage_ with one l or a capital letter in Save, are part of the
 * reported event name, and changing one changes what is reported.
 */
package com.ixleto.collage.analytics;

import java.util.ArrayList;

public class EventNames {
    /**
     * These are screen totals across modes; both are tracked, although choosepic_show_total is
     * added last in the list.
     */
    public static final String edit_show_total = "edit_show_total";
    public static final String choosepic_show_total = "choosepic_show_total";

    /**
     * These are the show events for each editor mode; all three are in the tracked list.
     */
    public static final String collage_edit_show = "collage_edit_show";
    public static final String freestyle_edit_show = "freestyle_edit_show";
    public static final String picedit_edit_show = "picedit_edit_show";

    /**
     * These are home screen events; the capital letters in home_Collage_click and home_Edit_click
     * are part of the sent values.
     */
    public static final String home_show = "home_show";
    public static final String home_Collage_click = "home_Collage_click";
    public static final String home_Edit_click = "home_Edit_click";
    public static final String home_menu_click = "home_menu_click";
    public static final String home_template_click = "home_template_click";
    public static final String home_freestyle_click = "home_freestyle_click";
    public static final String home_quickstart_click = "home_quickstart_click";

    /**
     * This picker group starts with a capital C, while collage_choosepic_layoutclick and
     * collage_choosepic_slide further down do not; each is sent exactly as written.
     */
    public static final String Collage_choosepic_show = "Collage_choosepic_show";
    public static final String Collage_choosepic_changealbum_click = "Collage_choosepic_changealbum_click";
    public static final String Collage_choosepic_next = "Collage_choosepic_next";
    public static final String collage_edit_save = "collage_edit_save";

    /**
     * These are spelled colage_ with one l. ClickEventLogger maps collage edit ids 205 to 214 to
     * them, except adjust and add, which it logs as literal strings.
     */
    public static final String colage_edit_layout_click = "colage_edit_layout_click";
    public static final String colage_edit_ratio_click = "colage_edit_ratio_click";
    public static final String colage_edit_background_click = "colage_edit_background_click";
    public static final String colage_edit_border_click = "colage_edit_border_click";
    public static final String colage_edit_sticker_click = "colage_edit_sticker_click";
    public static final String colage_edit_filter_click = "colage_edit_filter_click";
    public static final String colage_edit_text_click = "colage_edit_text_click";
    public static final String colage_edit_draw_click = "colage_edit_draw_click";

    /**
     * ClickEventLogger.logPicEditClick uses these for sticker mode. picedit_edit_Save and
     * picedit_edit_Ratio_click carry a capital letter in their values.
     */
    public static final String picedit_choosepic_show = "picedit_choosepic_show";
    public static final String picedit_choosepic_changealbum_click = "picedit_choosepic_changealbum_click";
    public static final String picedit_edit_Save = "picedit_edit_Save";
    public static final String picedit_edit_crop_click = "picedit_edit_crop_click";
    public static final String picedit_edit_Ratio_click = "picedit_edit_Ratio_click";
    public static final String picedit_edit_background_click = "picedit_edit_background_click";
    public static final String picedit_edit_adjust_click = "picedit_edit_adjust_click";
    public static final String picedit_edit_sticker_click = "picedit_edit_sticker_click";
    public static final String picedit_edit_filter_click = "picedit_edit_filter_click";
    public static final String picedit_edit_text_click = "picedit_edit_text_click";
    public static final String picedit_edit_draw_click = "picedit_edit_draw_click";

    /**
     * These are result screen show and share events; all eleven are in the tracked list.
     */
    public static final String result_show = "result_show";
    public static final String result_collage_show = "result_collage_show";
    public static final String result_picedit_show = "result_picedit_show";
    public static final String result_freestyle_show = "result_freestyle_show";
    public static final String result_createnew_click = "result_createnew_click";
    public static final String result_share_click = "result_share_click";
    public static final String result_fastshare_instagram = "result_fastshare_instagram";
    public static final String result_fastshare_whatsapp = "result_fastshare_whatsapp";
    public static final String result_fastshare_facebook = "result_fastshare_facebook";
    public static final String result_fastshare_twitter = "result_fastshare_twitter";
    public static final String result_fastshare_more = "result_fastshare_more";

    public static final String freestyle_edit_save = "freestyle_edit_save";
    /**
     * freestyle_edit_crop_click is tracked, but ClickEventLogger reports a freestyle crop as
     * freestyle_pic_crop_click.
     */
    public static final String freestyle_edit_crop_click = "freestyle_edit_crop_click";
    public static final String freestyle_edit_ratio_click = "freestyle_edit_ratio_click";
    public static final String freestyle_edit_background_click = "freestyle_edit_background_click";
    public static final String freestyle_edit_sticker_click = "freestyle_edit_sticker_click";
    public static final String freestyle_edit_filter_click = "freestyle_edit_filter_click";
    public static final String freestyle_edit_text_click = "freestyle_edit_text_click";
    /**
     * This value is spelled addclick without an underscore; ClickEventLogger logs it for freestyle
     * id 261.
     */
    public static final String freestyle_edit_addclick = "freestyle_edit_addclick";

    public static final String freestyle_choosepic_show = "freestyle_choosepic_show";
    public static final String freestyle_choosepic_changealbum_click = "freestyle_choosepic_changealbum_click";
    public static final String freestyle_choosepic_next = "freestyle_choosepic_next";

    /**
     * Back-dialog show, cancel and discard events come in one group per editor mode; all nine are
     * tracked.
     */
    public static final String collage_edit_backdialog_show = "collage_edit_backdialog_show";
    public static final String collage_edit_backdialog_cancel = "collage_edit_backdialog_cancel";
    public static final String collage_edit_backdialog_discard = "collage_edit_backdialog_discard";

    public static final String freestyle_edit_backdialog_show = "freestyle_edit_backdialog_show";
    public static final String freestyle_edit_backdialog_cancel = "freestyle_edit_backdialog_cancel";
    public static final String freestyle_edit_backdialog_discard = "freestyle_edit_backdialog_discard";

    public static final String picedit_edit_backdialog_show = "picedit_edit_backdialog_show";
    public static final String picedit_edit_backdialog_cancel = "picedit_edit_backdialog_cancel";
    public static final String picedit_edit_backdialog_discard = "picedit_edit_backdialog_discard";

    /**
     * These are per-photo action names for collage and freestyle modes. None is in the tracked
     * list, so they are never doubled with a newuser_ copy.
     */
    public static final String collage_pic_adjust_click = "collage_pic_adjust_click";
    public static final String collage_pic_crop_click = "collage_pic_crop_click";
    public static final String collage_pic_effect_click = "collage_pic_effect_click";
    public static final String collage_pic_rotate_click = "collage_pic_rotate_click";
    public static final String collage_pic_swap_click = "collage_pic_swap_click";
    public static final String collage_pic_horizon_click = "collage_pic_horizon_click";
    public static final String collage_pic_vertical_click = "collage_pic_vertical_click";
    public static final String collage_pic_replace_click = "collage_pic_replace_click";
    public static final String collage_pic_delete_click = "collage_pic_delete_click";
    public static final String freestyle_pic_adjust_click = "freestyle_pic_adjust_click";
    public static final String freestyle_pic_crop_click = "freestyle_pic_crop_click";
    public static final String freestyle_pic_effect_click = "freestyle_pic_effect_click";
    public static final String freestyle_pic_horizon_click = "freestyle_pic_horizon_click";
    public static final String freestyle_pic_vertical_click = "freestyle_pic_vertical_click";

    /**
     * ClickEventLogger's template tables use these blank-mode names; none is tracked.
     * template_choosepic_pic_delete is what the template pic table sends for the delete id 247.
     */
    public static final String template_edit_singlepic_adjust = "template_edit_singlepic_adjust";
    public static final String template_edit_singlepic_replace = "template_edit_singlepic_replace";
    public static final String template_edit_singlepic_swap = "template_edit_singlepic_swap";
    public static final String template_edit_singlepic_horizon = "template_edit_singlepic_horizon";
    public static final String template_edit_singlepic_vertical = "template_edit_singlepic_vertical";
    public static final String template_edit_singlepic_rotate = "template_edit_singlepic_rotate";
    public static final String template_edit_singlepic_effect = "template_edit_singlepic_effect";
    public static final String template_choosepic_pic_delete = "template_choosepic_pic_delete";
    /**
     * template_edit_effect_click is what the template edit table sends for the filter id 209.
     */
    public static final String template_edit_effect_click = "template_edit_effect_click";
    public static final String template_edit_text_click = "template_edit_text_click";
    public static final String template_edit_sticker_click = "template_edit_sticker_click";

    /**
     * These are the names for adjust ids 225 to 231 in ClickEventLogger.logAdjustClick; none is
     * tracked.
     */
    public static final String adjust_brightness_click = "adjust_brightness_click";
    public static final String adjust_contrast_click = "adjust_contrast_click";
    public static final String adjust_saturation_click = "adjust_saturation_click";
    public static final String adjust_warmth_click = "adjust_warmth_click";
    public static final String adjust_sharpness_click = "adjust_sharpness_click";
    public static final String adjust_highlight_click = "adjust_highlight_click";
    public static final String adjust_shadow_click = "adjust_shadow_click";

    /**
     * These picker layout and slide events are both tracked.
     */
    public static final String collage_choosepic_layoutclick = "collage_choosepic_layoutclick";
    public static final String collage_choosepic_slide = "collage_choosepic_slide";

    /**
     * PageTrace.recordBack sends user_trace with a trace parameter, and
     * ClickEventLogger.logBackgroundPreview sends background_preview_click with a detail
     * parameter; neither is tracked, so each is sent once.
     */
    public static final String user_trace = "user_trace";
    public static final String background_preview_click = "background_preview_click";


    /**
     * This is null until the first getEventNames call and keeps the same list afterwards.
     */
    private static ArrayList<String> eventNames;
    /**
     * Builds the 68-name list once, with a null check outside and inside a lock on the class
     * object, then returns the same ArrayList on every later call. AnalyticsLogger calls contains
     * on it for each event it logs, a linear scan by string equality, so a name counts only if it
     * matches one of these values exactly.
     */
    public static ArrayList<String> getEventNames(){
        if(eventNames == null){
            synchronized (EventNames.class){
                if(eventNames == null){
                    eventNames = new ArrayList<>();
                    eventNames.add(edit_show_total);
                    eventNames.add(collage_edit_show);
                    eventNames.add(freestyle_edit_show);
                    eventNames.add(picedit_edit_show);
                    eventNames.add(home_show);
                    eventNames.add(home_Collage_click);
                    eventNames.add(home_Edit_click);
                    eventNames.add(home_menu_click);
                    eventNames.add(home_template_click);
                    eventNames.add(home_freestyle_click);
                    eventNames.add(home_quickstart_click);
                    eventNames.add(Collage_choosepic_show);
                    eventNames.add(Collage_choosepic_changealbum_click);
                    eventNames.add(Collage_choosepic_next);
                    eventNames.add(collage_edit_save);
                    eventNames.add(colage_edit_layout_click);
                    eventNames.add(colage_edit_ratio_click);
                    eventNames.add(colage_edit_background_click);
                    eventNames.add(colage_edit_border_click);
                    eventNames.add(colage_edit_sticker_click);
                    eventNames.add(colage_edit_filter_click);
                    eventNames.add(colage_edit_text_click);
                    eventNames.add(colage_edit_draw_click);
                    eventNames.add(picedit_choosepic_show);
                    eventNames.add(picedit_choosepic_changealbum_click);
                    eventNames.add(picedit_edit_Save);
                    eventNames.add(picedit_edit_crop_click);
                    eventNames.add(picedit_edit_Ratio_click);
                    eventNames.add(picedit_edit_background_click);
                    eventNames.add(picedit_edit_adjust_click);
                    eventNames.add(picedit_edit_sticker_click);
                    eventNames.add(picedit_edit_filter_click);
                    eventNames.add(picedit_edit_text_click);
                    eventNames.add(picedit_edit_draw_click);
                    eventNames.add(result_show);
                    eventNames.add(result_collage_show);
                    eventNames.add(result_picedit_show);
                    eventNames.add(result_freestyle_show);
                    eventNames.add(result_createnew_click);
                    eventNames.add(result_share_click);
                    eventNames.add(result_fastshare_instagram);
                    eventNames.add(result_fastshare_whatsapp);
                    eventNames.add(result_fastshare_facebook);
                    eventNames.add(result_fastshare_twitter);
                    eventNames.add(result_fastshare_more);
                    eventNames.add(freestyle_edit_save);
                    eventNames.add(freestyle_edit_crop_click);
                    eventNames.add(freestyle_edit_ratio_click);
                    eventNames.add(freestyle_edit_background_click);
                    eventNames.add(freestyle_edit_sticker_click);
                    eventNames.add(freestyle_edit_filter_click);
                    eventNames.add(freestyle_edit_text_click);
                    eventNames.add(freestyle_edit_addclick);
                    eventNames.add(freestyle_choosepic_show);
                    eventNames.add(freestyle_choosepic_changealbum_click);
                    eventNames.add(freestyle_choosepic_next);
                    eventNames.add(collage_edit_backdialog_show);
                    eventNames.add(collage_edit_backdialog_cancel);
                    eventNames.add(collage_edit_backdialog_discard);
                    eventNames.add(freestyle_edit_backdialog_show);
                    eventNames.add(freestyle_edit_backdialog_cancel);
                    eventNames.add(freestyle_edit_backdialog_discard);
                    eventNames.add(picedit_edit_backdialog_show);
                    eventNames.add(picedit_edit_backdialog_cancel);
                    eventNames.add(picedit_edit_backdialog_discard);
                    eventNames.add(collage_choosepic_layoutclick);
                    eventNames.add(collage_choosepic_slide);
                    // Order does not matter here, because the list is only searched with contains.
                    eventNames.add(choosepic_show_total);
                }
            }
        }
        return eventNames;
    }
}
