/*
 * Holds integer identifiers for drawables, one public static final int per drawable name, for code
 * that refers to a drawable by number instead of by name. The class has no methods, no instance
 * state and no order of use. Every value shares the high half 0x7f08, and the low half rises by
 * exactly one from each field to the next in alphabetical name order: it runs from 0x7f080006 to
 * 0x7f0802b2 across 685 fields, so no two names share a value. All the fields are compile-time
 * constants, so javac copies their values into every class that reads them, and a changed value
 * reaches those classes only when they are recompiled.
 */
package com.zensalin.photocollage;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but every member is static and an instance would hold nothing.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the class, 0x7f080006. The name sorts before the abc_ names
   * because '_' (0x5F) comes before 'b' (0x62) in character order, so "a_" is less than "ab".
   */
  public static final int a_vip_bg = 0x7f080006;

  /**
   * Starts the abc_ block, which runs up to abc_vector_test at 0x7f08005c. The offsets go from
   * 0x07 to 0x5c, a difference of 0x55 (85), so the block holds 86 consecutive constants.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The numeric suffixes _000 and _015 are only part of the names. The two values are still
   * adjacent (0x0c and 0x0d), because ordering depends on the whole name and not on the number in
   * it.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The suffixes 00001 and 00012 sort as text, and here that happens to match their numeric order.
   * The values 0x14 and 0x15 differ by one, not by eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  /**
   * The size suffixes 16dp, 36dp and 48dp sort as text and get 0x28, 0x29 and 0x2a. The star_half
   * variants follow at 0x2b to 0x2d because "star_black" sorts before "star_half".
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  /**
   * The dark and light variants of each name sit next to each other, dark first, because "dark"
   * sorts before "light". The same holds for the disabled and plain selector pairs that follow.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  public static final int abc_vector_test = 0x7f08005c;

  /**
   * Starts the action_ names at 0x7f08005d, right after abc_vector_test at 0x5c. Because "abc"
   * sorts before "act", the action_ block begins where the abc_ block ends.
   */
  public static final int action_bg_customize = 0x7f08005d;

  /**
   * Most action_icon names come in pairs, a bare name and the same name plus _select. A shorter
   * name sorts before any longer name it prefixes, so here adjust gets 0x5e and adjust_select gets
   * 0x5f.
   */
  public static final int action_icon_adjust = 0x7f08005e;

  public static final int action_icon_adjust_select = 0x7f08005f;

  /**
   * action_icon_background has no _select partner, so the next value, 0x61, goes to bg_blur.
   * Counting on each icon sitting at an even offset with its selected form at the next odd one
   * would break from this point on.
   */
  public static final int action_icon_background = 0x7f080060;

  public static final int action_icon_bg_blur = 0x7f080061;

  public static final int action_icon_bg_blur_select = 0x7f080062;

  public static final int action_icon_bg_color = 0x7f080063;

  /**
   * The border pair is not adjacent. border is 0x64, then border_center (0x65) and border_radius
   * (0x66) come between it and border_select (0x67), because "center" and "radius" sort before
   * "select". A selected value is not always the base value plus one.
   */
  public static final int action_icon_border = 0x7f080064;

  public static final int action_icon_border_center = 0x7f080065;

  public static final int action_icon_border_radius = 0x7f080066;

  public static final int action_icon_border_select = 0x7f080067;

  public static final int action_icon_brightness = 0x7f080068;

  public static final int action_icon_brightness_select = 0x7f080069;

  public static final int action_icon_contrast = 0x7f08006a;

  public static final int action_icon_contrast_select = 0x7f08006b;

  public static final int action_icon_crop = 0x7f08006c;

  public static final int action_icon_crop_select = 0x7f08006d;

  public static final int action_icon_delete = 0x7f08006e;

  public static final int action_icon_delete_select = 0x7f08006f;

  public static final int action_icon_draw = 0x7f080070;

  public static final int action_icon_draw_select = 0x7f080071;

  public static final int action_icon_filter = 0x7f080072;

  public static final int action_icon_filter_select = 0x7f080073;

  public static final int action_icon_highlight = 0x7f080074;

  public static final int action_icon_highlight_select = 0x7f080075;

  public static final int action_icon_horizon = 0x7f080076;

  public static final int action_icon_horizon_select = 0x7f080077;

  public static final int action_icon_layout = 0x7f080078;

  public static final int action_icon_layout_select = 0x7f080079;

  public static final int action_icon_mosaic = 0x7f08007a;

  public static final int action_icon_mosaic_select = 0x7f08007b;

  public static final int action_icon_ratio = 0x7f08007c;

  public static final int action_icon_ratio_select = 0x7f08007d;

  public static final int action_icon_replace = 0x7f08007e;

  public static final int action_icon_replace_select = 0x7f08007f;

  public static final int action_icon_rotate = 0x7f080080;

  public static final int action_icon_rotate_select = 0x7f080081;

  public static final int action_icon_saturation = 0x7f080082;

  public static final int action_icon_saturation_select = 0x7f080083;

  public static final int action_icon_shadow = 0x7f080084;

  public static final int action_icon_shadow_select = 0x7f080085;

  public static final int action_icon_sharpen = 0x7f080086;

  public static final int action_icon_sharpen_select = 0x7f080087;

  public static final int action_icon_sticker = 0x7f080088;

  public static final int action_icon_sticker_select = 0x7f080089;

  public static final int action_icon_swap = 0x7f08008a;

  public static final int action_icon_swap_select = 0x7f08008b;

  public static final int action_icon_text = 0x7f08008c;

  public static final int action_icon_text_select = 0x7f08008d;

  public static final int action_icon_vertical = 0x7f08008e;

  public static final int action_icon_vertical_select = 0x7f08008f;

  public static final int action_icon_warmth = 0x7f080090;

  public static final int action_icon_warmth_select = 0x7f080091;

  /**
   * action_layout_item_bg at 0x92 follows action_icon_warmth_select at 0x91, since "icon" sorts
   * before "layout". It closes the action_ names.
   */
  public static final int action_layout_item_bg = 0x7f080092;

  /**
   * There are three alignment pairs, each bare name followed by its _checked form. center (0x93,
   * 0x94), end (0x95, 0x96) and start (0x97, 0x98) follow alphabetical order, not the
   * left-to-right order of a layout.
   */
  public static final int alignment_center = 0x7f080093;

  public static final int alignment_center_checked = 0x7f080094;

  public static final int alignment_end = 0x7f080095;

  public static final int alignment_end_checked = 0x7f080096;

  public static final int alignment_start = 0x7f080097;

  public static final int alignment_start_checked = 0x7f080098;

  public static final int app_drawer_bg = 0x7f080099;

  public static final int app_drawer_logo = 0x7f08009a;

  /**
   * The hide and show password names get 0x9b and 0x9c. "hide" sorts before "show", so this order
   * says nothing about state.
   */
  public static final int avd_hide_password = 0x7f08009b;

  public static final int avd_show_password = 0x7f08009c;

  /**
   * Seven background_cover_ names run from 0x9d to 0xa3: cloud, cute, line, lovely, pattern, spot
   * and texture. These sort before the numbered background_ series because "cover" sorts before
   * "cute".
   */
  public static final int background_cover_cloud = 0x7f08009d;

  public static final int background_cover_cute = 0x7f08009e;

  public static final int background_cover_line = 0x7f08009f;

  public static final int background_cover_lovely = 0x7f0800a0;

  public static final int background_cover_pattern = 0x7f0800a1;

  public static final int background_cover_spot = 0x7f0800a2;

  public static final int background_cover_texture = 0x7f0800a3;

  /**
   * background_cute_001 to _007 take 0xa4 through 0xaa. In this series the value equals 0xa3 plus
   * the suffix, so _004 is 0xa3 + 4 = 0xa7. That rule holds only inside one unbroken series.
   */
  public static final int background_cute_001 = 0x7f0800a4;

  public static final int background_cute_002 = 0x7f0800a5;

  public static final int background_cute_003 = 0x7f0800a6;

  public static final int background_cute_004 = 0x7f0800a7;

  public static final int background_cute_005 = 0x7f0800a8;

  public static final int background_cute_006 = 0x7f0800a9;

  public static final int background_cute_007 = 0x7f0800aa;

  /**
   * background_line_001 to _010 take 0xab through 0xb4. The three-digit zero-padded suffix keeps
   * _010 after _009 in text order; without the padding, "10" would sort before "2".
   */
  public static final int background_line_001 = 0x7f0800ab;

  public static final int background_line_002 = 0x7f0800ac;

  public static final int background_line_003 = 0x7f0800ad;

  public static final int background_line_004 = 0x7f0800ae;

  public static final int background_line_005 = 0x7f0800af;

  public static final int background_line_006 = 0x7f0800b0;

  public static final int background_line_007 = 0x7f0800b1;

  public static final int background_line_008 = 0x7f0800b2;

  public static final int background_line_009 = 0x7f0800b3;

  public static final int background_line_010 = 0x7f0800b4;

  /**
   * background_lovely_001 to _025 take 0xb5 through 0xcd. 0xcd minus 0xb5 is 24, which gives 25
   * constants and no gaps.
   */
  public static final int background_lovely_001 = 0x7f0800b5;

  public static final int background_lovely_002 = 0x7f0800b6;

  public static final int background_lovely_003 = 0x7f0800b7;

  public static final int background_lovely_004 = 0x7f0800b8;

  public static final int background_lovely_005 = 0x7f0800b9;

  public static final int background_lovely_006 = 0x7f0800ba;

  public static final int background_lovely_007 = 0x7f0800bb;

  public static final int background_lovely_008 = 0x7f0800bc;

  public static final int background_lovely_009 = 0x7f0800bd;

  public static final int background_lovely_010 = 0x7f0800be;

  public static final int background_lovely_011 = 0x7f0800bf;

  public static final int background_lovely_012 = 0x7f0800c0;

  public static final int background_lovely_013 = 0x7f0800c1;

  public static final int background_lovely_014 = 0x7f0800c2;

  public static final int background_lovely_015 = 0x7f0800c3;

  public static final int background_lovely_016 = 0x7f0800c4;

  public static final int background_lovely_017 = 0x7f0800c5;

  public static final int background_lovely_018 = 0x7f0800c6;

  public static final int background_lovely_019 = 0x7f0800c7;

  public static final int background_lovely_020 = 0x7f0800c8;

  public static final int background_lovely_021 = 0x7f0800c9;

  public static final int background_lovely_022 = 0x7f0800ca;

  public static final int background_lovely_023 = 0x7f0800cb;

  public static final int background_lovely_024 = 0x7f0800cc;

  public static final int background_lovely_025 = 0x7f0800cd;

  /**
   * background_pattern_001 to _025 take 0xce through 0xe6. This series also has 25 members,
   * starting one past the last lovely value.
   */
  public static final int background_pattern_001 = 0x7f0800ce;

  public static final int background_pattern_002 = 0x7f0800cf;

  public static final int background_pattern_003 = 0x7f0800d0;

  public static final int background_pattern_004 = 0x7f0800d1;

  public static final int background_pattern_005 = 0x7f0800d2;

  public static final int background_pattern_006 = 0x7f0800d3;

  public static final int background_pattern_007 = 0x7f0800d4;

  public static final int background_pattern_008 = 0x7f0800d5;

  public static final int background_pattern_009 = 0x7f0800d6;

  public static final int background_pattern_010 = 0x7f0800d7;

  public static final int background_pattern_011 = 0x7f0800d8;

  public static final int background_pattern_012 = 0x7f0800d9;

  public static final int background_pattern_013 = 0x7f0800da;

  public static final int background_pattern_014 = 0x7f0800db;

  public static final int background_pattern_015 = 0x7f0800dc;

  public static final int background_pattern_016 = 0x7f0800dd;

  public static final int background_pattern_017 = 0x7f0800de;

  public static final int background_pattern_018 = 0x7f0800df;

  public static final int background_pattern_019 = 0x7f0800e0;

  public static final int background_pattern_020 = 0x7f0800e1;

  public static final int background_pattern_021 = 0x7f0800e2;

  public static final int background_pattern_022 = 0x7f0800e3;

  public static final int background_pattern_023 = 0x7f0800e4;

  public static final int background_pattern_024 = 0x7f0800e5;

  public static final int background_pattern_025 = 0x7f0800e6;

  /**
   * background_spot_001 to _007 take 0xe7 through 0xed, a run of seven like the cute series.
   */
  public static final int background_spot_001 = 0x7f0800e7;

  public static final int background_spot_002 = 0x7f0800e8;

  public static final int background_spot_003 = 0x7f0800e9;

  public static final int background_spot_004 = 0x7f0800ea;

  public static final int background_spot_005 = 0x7f0800eb;

  public static final int background_spot_006 = 0x7f0800ec;

  public static final int background_spot_007 = 0x7f0800ed;

  /**
   * background_texture_001 to _016 take 0xee through 0xfd. 0xfd minus 0xee is 15, so there are 16
   * members, and the last background_ constant is 0x7f0800fd.
   */
  public static final int background_texture_001 = 0x7f0800ee;

  public static final int background_texture_002 = 0x7f0800ef;

  public static final int background_texture_003 = 0x7f0800f0;

  public static final int background_texture_004 = 0x7f0800f1;

  public static final int background_texture_005 = 0x7f0800f2;

  public static final int background_texture_006 = 0x7f0800f3;

  public static final int background_texture_007 = 0x7f0800f4;

  public static final int background_texture_008 = 0x7f0800f5;

  public static final int background_texture_009 = 0x7f0800f6;

  public static final int background_texture_010 = 0x7f0800f7;

  public static final int background_texture_011 = 0x7f0800f8;

  public static final int background_texture_012 = 0x7f0800f9;

  public static final int background_texture_013 = 0x7f0800fa;

  public static final int background_texture_014 = 0x7f0800fb;

  public static final int background_texture_015 = 0x7f0800fc;

  public static final int background_texture_016 = 0x7f0800fd;

  /**
   * bg_operate_window takes 0xfe. It sorts after every background_ name because "bg" is greater
   * than "ba".
   */
  public static final int bg_operate_window = 0x7f0800fe;

  /**
   * Checkbox and radio each have a checked or on state, an off or unchecked state, and animation
   * names for the change between them. With checkbox, "checked" sorts before
   * "checked_to_unchecked", which sorts before "unchecked".
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800ff;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080100;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080101;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080102;

  public static final int btn_radio_off_mtrl = 0x7f080103;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080104;

  public static final int btn_radio_on_mtrl = 0x7f080105;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080106;

  public static final int button_bg = 0x7f080107;

  public static final int button_bg_gray = 0x7f080108;

  /**
   * circle, circle_shape and circle_shape_close take 0x109 to 0x10b. Each name is a prefix of the
   * next, which makes them sort in order of length.
   */
  public static final int circle = 0x7f080109;

  public static final int circle_shape = 0x7f08010a;

  public static final int circle_shape_close = 0x7f08010b;

  public static final int collage_loading_bg = 0x7f08010c;

  /**
   * The name is used exactly as it stands. Its digits are part of the identifier, and the
   * constant's value 0x7f08010d has nothing to do with them.
   */
  public static final int color_333436_bg_4dp = 0x7f08010d;

  public static final int color_pick_none = 0x7f08010e;

  /**
   * Starts the common_ block, which runs from 0x10f to 0x121. That is 19 constants:
   * full_open_on_phone plus 18 sign-in button names built from icon or text, dark or light, and
   * focused, normal or normal_background, with one disabled name per kind.
   */
  public static final int common_full_open_on_phone = 0x7f08010f;

  public static final int common_google_signin_btn_icon_dark = 0x7f080110;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080111;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080112;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080113;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080114;

  public static final int common_google_signin_btn_icon_light = 0x7f080115;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080116;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080117;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080118;

  /**
   * The text variants repeat the icon pattern 9 values later. For example, icon_dark_focused is
   * 0x111 and text_dark_focused is 0x11a, a difference of 9.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f080119;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08011a;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08011b;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08011c;

  public static final int common_google_signin_btn_text_disabled = 0x7f08011d;

  public static final int common_google_signin_btn_text_light = 0x7f08011e;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08011f;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080120;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080121;

  /**
   * The name is used as written. Any reference has to match its spelling exactly, or compilation
   * fails.
   */
  public static final int create_succcess_ad_bg = 0x7f080122;

  public static final int crop_shape_vip = 0x7f080123;

  public static final int cursor = 0x7f080124;

  /**
   * The decoration_animal_ series has gaps in its suffixes: after 010 come 013, 014, 016 to 020
   * and 022 to 027. The values have no gaps, so _013 is 0x12f, right after _010 at 0x12e. A value
   * cannot be computed from the suffix here.
   */
  public static final int decoration_animal_001 = 0x7f080125;

  public static final int decoration_animal_002 = 0x7f080126;

  public static final int decoration_animal_003 = 0x7f080127;

  public static final int decoration_animal_004 = 0x7f080128;

  public static final int decoration_animal_005 = 0x7f080129;

  public static final int decoration_animal_006 = 0x7f08012a;

  public static final int decoration_animal_007 = 0x7f08012b;

  public static final int decoration_animal_008 = 0x7f08012c;

  public static final int decoration_animal_009 = 0x7f08012d;

  public static final int decoration_animal_010 = 0x7f08012e;

  public static final int decoration_animal_013 = 0x7f08012f;

  public static final int decoration_animal_014 = 0x7f080130;

  public static final int decoration_animal_016 = 0x7f080131;

  public static final int decoration_animal_017 = 0x7f080132;

  public static final int decoration_animal_018 = 0x7f080133;

  public static final int decoration_animal_019 = 0x7f080134;

  public static final int decoration_animal_020 = 0x7f080135;

  public static final int decoration_animal_022 = 0x7f080136;

  public static final int decoration_animal_023 = 0x7f080137;

  public static final int decoration_animal_024 = 0x7f080138;

  public static final int decoration_animal_025 = 0x7f080139;

  public static final int decoration_animal_026 = 0x7f08013a;

  public static final int decoration_animal_027 = 0x7f08013b;

  /**
   * decoration_birthday_001 to _017 take 0x13c through 0x14c. 0x14c minus 0x13c is 16, so there
   * are 17 members with no gaps.
   */
  public static final int decoration_birthday_001 = 0x7f08013c;

  public static final int decoration_birthday_002 = 0x7f08013d;

  public static final int decoration_birthday_003 = 0x7f08013e;

  public static final int decoration_birthday_004 = 0x7f08013f;

  public static final int decoration_birthday_005 = 0x7f080140;

  public static final int decoration_birthday_006 = 0x7f080141;

  public static final int decoration_birthday_007 = 0x7f080142;

  public static final int decoration_birthday_008 = 0x7f080143;

  public static final int decoration_birthday_009 = 0x7f080144;

  public static final int decoration_birthday_010 = 0x7f080145;

  public static final int decoration_birthday_011 = 0x7f080146;

  public static final int decoration_birthday_012 = 0x7f080147;

  public static final int decoration_birthday_013 = 0x7f080148;

  public static final int decoration_birthday_014 = 0x7f080149;

  public static final int decoration_birthday_015 = 0x7f08014a;

  public static final int decoration_birthday_016 = 0x7f08014b;

  public static final int decoration_birthday_017 = 0x7f08014c;

  /**
   * decoration_bubble_001 to _030 take 0x14d through 0x16a, 30 members. This is the largest
   * numbered series in the class.
   */
  public static final int decoration_bubble_001 = 0x7f08014d;

  public static final int decoration_bubble_002 = 0x7f08014e;

  public static final int decoration_bubble_003 = 0x7f08014f;

  public static final int decoration_bubble_004 = 0x7f080150;

  public static final int decoration_bubble_005 = 0x7f080151;

  public static final int decoration_bubble_006 = 0x7f080152;

  public static final int decoration_bubble_007 = 0x7f080153;

  public static final int decoration_bubble_008 = 0x7f080154;

  public static final int decoration_bubble_009 = 0x7f080155;

  public static final int decoration_bubble_010 = 0x7f080156;

  public static final int decoration_bubble_011 = 0x7f080157;

  public static final int decoration_bubble_012 = 0x7f080158;

  public static final int decoration_bubble_013 = 0x7f080159;

  public static final int decoration_bubble_014 = 0x7f08015a;

  public static final int decoration_bubble_015 = 0x7f08015b;

  public static final int decoration_bubble_016 = 0x7f08015c;

  public static final int decoration_bubble_017 = 0x7f08015d;

  public static final int decoration_bubble_018 = 0x7f08015e;

  public static final int decoration_bubble_019 = 0x7f08015f;

  public static final int decoration_bubble_020 = 0x7f080160;

  public static final int decoration_bubble_021 = 0x7f080161;

  public static final int decoration_bubble_022 = 0x7f080162;

  public static final int decoration_bubble_023 = 0x7f080163;

  public static final int decoration_bubble_024 = 0x7f080164;

  public static final int decoration_bubble_025 = 0x7f080165;

  public static final int decoration_bubble_026 = 0x7f080166;

  public static final int decoration_bubble_027 = 0x7f080167;

  public static final int decoration_bubble_028 = 0x7f080168;

  public static final int decoration_bubble_029 = 0x7f080169;

  public static final int decoration_bubble_030 = 0x7f08016a;

  /**
   * decoration_glasses_001 to _016 take 0x16b through 0x17a. The hat series that follows also has
   * 16 members and starts at 0x17b.
   */
  public static final int decoration_glasses_001 = 0x7f08016b;

  public static final int decoration_glasses_002 = 0x7f08016c;

  public static final int decoration_glasses_003 = 0x7f08016d;

  public static final int decoration_glasses_004 = 0x7f08016e;

  public static final int decoration_glasses_005 = 0x7f08016f;

  public static final int decoration_glasses_006 = 0x7f080170;

  public static final int decoration_glasses_007 = 0x7f080171;

  public static final int decoration_glasses_008 = 0x7f080172;

  public static final int decoration_glasses_009 = 0x7f080173;

  public static final int decoration_glasses_010 = 0x7f080174;

  public static final int decoration_glasses_011 = 0x7f080175;

  public static final int decoration_glasses_012 = 0x7f080176;

  public static final int decoration_glasses_013 = 0x7f080177;

  public static final int decoration_glasses_014 = 0x7f080178;

  public static final int decoration_glasses_015 = 0x7f080179;

  public static final int decoration_glasses_016 = 0x7f08017a;

  /**
   * decoration_hat_001 to _016 take 0x17b through 0x18a. Inside this run, the value is 0x17a plus
   * the suffix.
   */
  public static final int decoration_hat_001 = 0x7f08017b;

  public static final int decoration_hat_002 = 0x7f08017c;

  public static final int decoration_hat_003 = 0x7f08017d;

  public static final int decoration_hat_004 = 0x7f08017e;

  public static final int decoration_hat_005 = 0x7f08017f;

  public static final int decoration_hat_006 = 0x7f080180;

  public static final int decoration_hat_007 = 0x7f080181;

  public static final int decoration_hat_008 = 0x7f080182;

  public static final int decoration_hat_009 = 0x7f080183;

  public static final int decoration_hat_010 = 0x7f080184;

  public static final int decoration_hat_011 = 0x7f080185;

  public static final int decoration_hat_012 = 0x7f080186;

  public static final int decoration_hat_013 = 0x7f080187;

  public static final int decoration_hat_014 = 0x7f080188;

  public static final int decoration_hat_015 = 0x7f080189;

  public static final int decoration_hat_016 = 0x7f08018a;

  /**
   * decoration_others_ has two members and decoration_scarf_ has five. Together they fill 0x18b
   * through 0x191.
   */
  public static final int decoration_others_001 = 0x7f08018b;

  public static final int decoration_others_002 = 0x7f08018c;

  public static final int decoration_scarf_001 = 0x7f08018d;

  public static final int decoration_scarf_002 = 0x7f08018e;

  public static final int decoration_scarf_003 = 0x7f08018f;

  public static final int decoration_scarf_004 = 0x7f080190;

  public static final int decoration_scarf_005 = 0x7f080191;

  /**
   * decoration_valentine_001 to _014 take 0x192 through 0x19f, 14 members with no gaps.
   */
  public static final int decoration_valentine_001 = 0x7f080192;

  public static final int decoration_valentine_002 = 0x7f080193;

  public static final int decoration_valentine_003 = 0x7f080194;

  public static final int decoration_valentine_004 = 0x7f080195;

  public static final int decoration_valentine_005 = 0x7f080196;

  public static final int decoration_valentine_006 = 0x7f080197;

  public static final int decoration_valentine_007 = 0x7f080198;

  public static final int decoration_valentine_008 = 0x7f080199;

  public static final int decoration_valentine_009 = 0x7f08019a;

  public static final int decoration_valentine_010 = 0x7f08019b;

  public static final int decoration_valentine_011 = 0x7f08019c;

  public static final int decoration_valentine_012 = 0x7f08019d;

  public static final int decoration_valentine_013 = 0x7f08019e;

  public static final int decoration_valentine_014 = 0x7f08019f;

  /**
   * decoration_womenday_001 to _021 take 0x1a0 through 0x1b4. 0x1b4 minus 0x1a0 is 20, so there
   * are 21 members.
   */
  public static final int decoration_womenday_001 = 0x7f0801a0;

  public static final int decoration_womenday_002 = 0x7f0801a1;

  public static final int decoration_womenday_003 = 0x7f0801a2;

  public static final int decoration_womenday_004 = 0x7f0801a3;

  public static final int decoration_womenday_005 = 0x7f0801a4;

  public static final int decoration_womenday_006 = 0x7f0801a5;

  public static final int decoration_womenday_007 = 0x7f0801a6;

  public static final int decoration_womenday_008 = 0x7f0801a7;

  public static final int decoration_womenday_009 = 0x7f0801a8;

  public static final int decoration_womenday_010 = 0x7f0801a9;

  public static final int decoration_womenday_011 = 0x7f0801aa;

  public static final int decoration_womenday_012 = 0x7f0801ab;

  public static final int decoration_womenday_013 = 0x7f0801ac;

  public static final int decoration_womenday_014 = 0x7f0801ad;

  public static final int decoration_womenday_015 = 0x7f0801ae;

  public static final int decoration_womenday_016 = 0x7f0801af;

  public static final int decoration_womenday_017 = 0x7f0801b0;

  public static final int decoration_womenday_018 = 0x7f0801b1;

  public static final int decoration_womenday_019 = 0x7f0801b2;

  public static final int decoration_womenday_020 = 0x7f0801b3;

  public static final int decoration_womenday_021 = 0x7f0801b4;

  /**
   * There are nine depack_cover_ names, from 0x1b5 to 0x1bd. They do not match the decoration_
   * series one to one: beard, hot and wear have no decoration_ series of those names, and glasses,
   * others and scarf have no depack_cover_ name.
   */
  public static final int depack_cover_animal = 0x7f0801b5;

  public static final int depack_cover_beard = 0x7f0801b6;

  public static final int depack_cover_birthday = 0x7f0801b7;

  public static final int depack_cover_bubble = 0x7f0801b8;

  public static final int depack_cover_hat = 0x7f0801b9;

  public static final int depack_cover_hot = 0x7f0801ba;

  public static final int depack_cover_valentine = 0x7f0801bb;

  public static final int depack_cover_wear = 0x7f0801bc;

  public static final int depack_cover_womenday = 0x7f0801bd;

  /**
   * The design_ names take 0x1be through 0x1c3. The visibility pair goes bare name first, then
   * _off, the same prefix rule as the action_icon pairs.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0801be;

  public static final int design_fab_background = 0x7f0801bf;

  public static final int design_ic_visibility = 0x7f0801c0;

  public static final int design_ic_visibility_off = 0x7f0801c1;

  public static final int design_password_eye = 0x7f0801c2;

  public static final int design_snackbar_background = 0x7f0801c3;

  public static final int dialog_background_material = 0x7f0801c4;

  public static final int dialog_cancel_bg = 0x7f0801c5;

  public static final int dialog_confirm_bg = 0x7f0801c6;

  /**
   * The three dialog_decoration_ names sort download, get, vip_get. That puts 0x1c7, 0x1c8 and
   * 0x1c9 in that order.
   */
  public static final int dialog_decoration_download_bg = 0x7f0801c7;

  public static final int dialog_decoration_get_bg = 0x7f0801c8;

  public static final int dialog_decoration_vip_get_bg = 0x7f0801c9;

  /**
   * The storage names end in the digit 1 as part of the name. extra sorts before internal, and
   * both sort before item_time_bg because of the letters after "download_".
   */
  public static final int download_extra_storage1 = 0x7f0801ca;

  public static final int download_internal_storage1 = 0x7f0801cb;

  public static final int download_item_time_bg = 0x7f0801cc;

  public static final int download_loading_bg = 0x7f0801cd;

  public static final int download_storage_selected = 0x7f0801ce;

  public static final int drawer_header_bg = 0x7f0801cf;

  /**
   * The editor_ names take 0x1d0 through 0x1d5. editor_text_bg and editor_text_bg2 are separate
   * constants with adjacent values, 0x1d1 and 0x1d2.
   */
  public static final int editor_color_vip = 0x7f0801d0;

  public static final int editor_text_bg = 0x7f0801d1;

  public static final int editor_text_bg2 = 0x7f0801d2;

  public static final int editor_text_font = 0x7f0801d3;

  public static final int editor_text_keyboard = 0x7f0801d4;

  public static final int editor_text_option = 0x7f0801d5;

  /**
   * Six exo_controls_ names in alphabetical order (fastforward, next, pause, play, previous,
   * rewind) take 0x1d6 to 0x1db. exo_edit_mode_logo follows at 0x1dc.
   */
  public static final int exo_controls_fastforward = 0x7f0801d6;

  public static final int exo_controls_next = 0x7f0801d7;

  public static final int exo_controls_pause = 0x7f0801d8;

  public static final int exo_controls_play = 0x7f0801d9;

  public static final int exo_controls_previous = 0x7f0801da;

  public static final int exo_controls_rewind = 0x7f0801db;

  public static final int exo_edit_mode_logo = 0x7f0801dc;

  public static final int filter_cover = 0x7f0801dd;

  /**
   * The introduce1 to introduce3 names take 0x1de to 0x1e0. The single-digit suffixes sort
   * correctly only because there are fewer than ten.
   */
  public static final int first_into_edit_introduce1 = 0x7f0801de;

  public static final int first_into_edit_introduce2 = 0x7f0801df;

  public static final int first_into_edit_introduce3 = 0x7f0801e0;

  public static final int for_vip_bg = 0x7f0801e1;

  public static final int for_vip_frame = 0x7f0801e2;

  /**
   * googleg_disabled_color_18 and googleg_standard_color_18 take 0x1e3 and 0x1e4. "disabled" sorts
   * before "standard".
   */
  public static final int googleg_disabled_color_18 = 0x7f0801e3;

  public static final int googleg_standard_color_18 = 0x7f0801e4;

  /**
   * gray and green take 0x1e5 and 0x1e6. "gra" sorts before "gre".
   */
  public static final int gray = 0x7f0801e5;

  public static final int green = 0x7f0801e6;

  /**
   * The banner values follow the spelled-out numbers as text, not as counts: four is 0x1e7, one
   * 0x1e8, three 0x1e9 and two 0x1ea. Code that steps from one banner to the next by adding one to
   * the value would visit them in that order.
   */
  public static final int home_banner_four = 0x7f0801e7;

  public static final int home_banner_one = 0x7f0801e8;

  public static final int home_banner_three = 0x7f0801e9;

  public static final int home_banner_two = 0x7f0801ea;

  /**
   * The home_ names split into *_bg_icon and icon_* forms. Sorting interleaves them:
   * collage_bg_icon and edit_bg_icon come first, then the icon_ names, and template_bg_icon sorts
   * after icon_template at 0x1f2.
   */
  public static final int home_collage_bg_icon = 0x7f0801eb;

  public static final int home_edit_bg_icon = 0x7f0801ec;

  public static final int home_freestyle_bg_icon = 0x7f0801ed;

  public static final int home_icon_collage = 0x7f0801ee;

  public static final int home_icon_edit = 0x7f0801ef;

  public static final int home_icon_freestyle = 0x7f0801f0;

  public static final int home_icon_template = 0x7f0801f1;

  public static final int home_template_bg_icon = 0x7f0801f2;

  public static final int home_top_background = 0x7f0801f3;

  /**
   * Starts the ic_ block, which runs from 0x1f4 to 0x229. 0x229 minus 0x1f4 is 0x35 (53), so there
   * are 54 constants.
   */
  public static final int ic_action_blank_back = 0x7f0801f4;

  public static final int ic_action_has_use = 0x7f0801f5;

  public static final int ic_action_home_blank = 0x7f0801f6;

  public static final int ic_action_ins_download = 0x7f0801f7;

  public static final int ic_action_white_back = 0x7f0801f8;

  public static final int ic_apps = 0x7f0801f9;

  /**
   * The three arrow_back colors sort black, gray, white and take 0x1fa to 0x1fc. The same
   * black-before-white order holds for the clear, done and edit pairs below.
   */
  public static final int ic_arrow_back_black_24dp = 0x7f0801fa;

  public static final int ic_arrow_back_gray_24dp = 0x7f0801fb;

  public static final int ic_arrow_back_white_24dp = 0x7f0801fc;

  public static final int ic_arrow_down_24dp = 0x7f0801fd;

  public static final int ic_calendar_black_24dp = 0x7f0801fe;

  public static final int ic_check_white_18dp = 0x7f0801ff;

  public static final int ic_check_white_24dp = 0x7f080200;

  public static final int ic_chevron_right_white_24dp = 0x7f080201;

  public static final int ic_clear_black_24dp = 0x7f080202;

  public static final int ic_clear_white_24dp = 0x7f080203;

  public static final int ic_done_black_24dp = 0x7f080204;

  public static final int ic_done_white_24dp = 0x7f080205;

  public static final int ic_edit_black_24dp = 0x7f080206;

  public static final int ic_edit_white_24dp = 0x7f080207;

  public static final int ic_empty_zhihu = 0x7f080208;

  public static final int ic_facebook = 0x7f080209;

  public static final int ic_feedback = 0x7f08020a;

  public static final int ic_file_choose = 0x7f08020b;

  public static final int ic_file_download_black_24dp = 0x7f08020c;

  public static final int ic_file_not_choose = 0x7f08020d;

  public static final int ic_folder = 0x7f08020e;

  public static final int ic_ico_curve = 0x7f08020f;

  public static final int ic_ico_new = 0x7f080210;

  public static final int ic_ico_text_highlight = 0x7f080211;

  public static final int ic_ins = 0x7f080212;

  public static final int ic_join_vip = 0x7f080213;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080214;

  public static final int ic_keyboard_arrow_right_24dp = 0x7f080215;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080216;

  public static final int ic_loop_white_24dp = 0x7f080217;

  public static final int ic_menu = 0x7f080218;

  public static final int ic_menu_arrow_down_black_24dp = 0x7f080219;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f08021a;

  public static final int ic_mirror = 0x7f08021b;

  public static final int ic_more = 0x7f08021c;

  public static final int ic_mtrl_checked_circle = 0x7f08021d;

  public static final int ic_mtrl_chip_checked_black = 0x7f08021e;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08021f;

  public static final int ic_mtrl_chip_close_circle = 0x7f080220;

  /**
   * ic_redo_white_24dp and ic_redo_white_24dp_2 are distinct constants, 0x221 and 0x222. The undo
   * pair follows the same pattern at 0x227 and 0x228.
   */
  public static final int ic_redo_white_24dp = 0x7f080221;

  public static final int ic_redo_white_24dp_2 = 0x7f080222;

  public static final int ic_settings = 0x7f080223;

  public static final int ic_share = 0x7f080224;

  public static final int ic_star_black_24dp = 0x7f080225;

  public static final int ic_twitter = 0x7f080226;

  public static final int ic_undo_white_24dp = 0x7f080227;

  public static final int ic_undo_white_24dp_2 = 0x7f080228;

  public static final int ic_whatapp = 0x7f080229;

  /**
   * The ico_ names take 0x22a through 0x232. They sort after every ic_ name because "ico" is
   * greater than "ic_": the character 'o' (0x6F) is greater than '_' (0x5F).
   */
  public static final int ico_home = 0x7f08022a;

  public static final int ico_select_hide_select_img = 0x7f08022b;

  public static final int ico_select_img_delect = 0x7f08022c;

  public static final int ico_select_show_select_img = 0x7f08022d;

  public static final int ico_special_vip1 = 0x7f08022e;

  public static final int ico_special_vip2 = 0x7f08022f;

  public static final int ico_vip = 0x7f080230;

  public static final int ico_vip_bg = 0x7f080231;

  public static final int ico_zoom = 0x7f080232;

  /**
   * The icon_ names from 0x233 come after all ico_ names, since "icon" extends "ico_" at a higher
   * character. Each file, folder, new_folder and return name has a dark form followed by a light
   * form.
   */
  public static final int icon_done = 0x7f080233;

  public static final int icon_file_dark = 0x7f080234;

  public static final int icon_file_light = 0x7f080235;

  public static final int icon_folder_dark = 0x7f080236;

  public static final int icon_folder_light = 0x7f080237;

  public static final int icon_new_folder_dark = 0x7f080238;

  public static final int icon_new_folder_light = 0x7f080239;

  public static final int icon_return_dark = 0x7f08023a;

  public static final int icon_return_light = 0x7f08023b;

  public static final int img_wave = 0x7f08023c;

  public static final int logo = 0x7f08023d;

  public static final int logo_oval = 0x7f08023e;

  /**
   * main_carousel_blank and main_carousel_white take 0x23f and 0x240. The four main_container_*_bg
   * names follow at 0x241 to 0x244 in alphabetical order of the middle word.
   */
  public static final int main_carousel_blank = 0x7f08023f;

  public static final int main_carousel_white = 0x7f080240;

  public static final int main_container_collage_bg = 0x7f080241;

  public static final int main_container_edit_bg = 0x7f080242;

  public static final int main_container_freestyle_bg = 0x7f080243;

  public static final int main_container_template_bg = 0x7f080244;

  /**
   * The md_ names take 0x245 through 0x250. Each btn and item group runs selected, selected_dark,
   * selector, selector_dark, shape, so a _dark form sits right after its plain form.
   */
  public static final int md_btn_selected = 0x7f080245;

  public static final int md_btn_selected_dark = 0x7f080246;

  public static final int md_btn_selector = 0x7f080247;

  public static final int md_btn_selector_dark = 0x7f080248;

  public static final int md_btn_shape = 0x7f080249;

  public static final int md_item_selected = 0x7f08024a;

  public static final int md_item_selected_dark = 0x7f08024b;

  public static final int md_item_selector = 0x7f08024c;

  public static final int md_item_selector_dark = 0x7f08024d;

  public static final int md_item_shape = 0x7f08024e;

  public static final int md_nav_back = 0x7f08024f;

  public static final int md_transparent = 0x7f080250;

  public static final int mosaic_erase = 0x7f080251;

  public static final int mrb_star_border_icon_black_36dp = 0x7f080252;

  public static final int mrb_star_icon_black_36dp = 0x7f080253;

  /**
   * The mtrl_ names take 0x254 through 0x25d. The arrow_drop_down and arrow_drop_up pair goes down
   * first, since 'd' sorts before 'u'.
   */
  public static final int mtrl_dialog_background = 0x7f080254;

  public static final int mtrl_dropdown_arrow = 0x7f080255;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080256;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080257;

  public static final int mtrl_ic_cancel = 0x7f080258;

  public static final int mtrl_ic_error = 0x7f080259;

  public static final int mtrl_popupmenu_background = 0x7f08025a;

  public static final int mtrl_popupmenu_background_dark = 0x7f08025b;

  public static final int mtrl_slider_label = 0x7f08025c;

  public static final int mtrl_tabs_default_indicator = 0x7f08025d;

  public static final int nav_item_background = 0x7f08025e;

  public static final int nav_item_background_selected = 0x7f08025f;

  public static final int navigation_empty_icon = 0x7f080260;

  /**
   * The notification_ names and notify_panel_notification_icon_bg take 0x261 through 0x26c.
   * "notify" sorts after every "notification" name because 'y' is greater than 'i'.
   */
  public static final int notification_action_background = 0x7f080261;

  public static final int notification_bg = 0x7f080262;

  public static final int notification_bg_low = 0x7f080263;

  public static final int notification_bg_low_normal = 0x7f080264;

  public static final int notification_bg_low_pressed = 0x7f080265;

  public static final int notification_bg_normal = 0x7f080266;

  public static final int notification_bg_normal_pressed = 0x7f080267;

  public static final int notification_icon_background = 0x7f080268;

  public static final int notification_template_icon_bg = 0x7f080269;

  public static final int notification_template_icon_low_bg = 0x7f08026a;

  public static final int notification_tile_bg = 0x7f08026b;

  public static final int notify_panel_notification_icon_bg = 0x7f08026c;

  public static final int photo_editor_ic_launcher = 0x7f08026d;

  public static final int preference_list_divider_material = 0x7f08026e;

  public static final int premium1 = 0x7f08026f;

  public static final int result_btn_selected_bg = 0x7f080270;

  public static final int result_shape_cta_round_btn = 0x7f080271;

  public static final int ripple_bg_matisse = 0x7f080272;

  public static final int ripple_content_black = 0x7f080273;

  public static final int ripple_white_bg = 0x7f080274;

  public static final int rounded_border_tv = 0x7f080275;

  /**
   * The select_ names take 0x276 through 0x27a. The select_photo_ entries item_bg, item_text_bg
   * and layout_bg sit between arrow_drop_up and status_circle.
   */
  public static final int select_img_arrow_drop_up = 0x7f080276;

  public static final int select_photo_item_bg = 0x7f080277;

  public static final int select_photo_item_text_bg = 0x7f080278;

  public static final int select_photo_layout_bg = 0x7f080279;

  public static final int select_status_circle = 0x7f08027a;

  /**
   * setting_btn_bg is 0x27b. After it, each of bottom, middle, top and whole has three names,
   * bare, _pressed and _selector, so bottom covers 0x27c to 0x27e and whole ends at 0x287. That is
   * twelve values in all.
   */
  public static final int setting_btn_bg = 0x7f08027b;

  public static final int setting_item_bottom = 0x7f08027c;

  public static final int setting_item_bottom_pressed = 0x7f08027d;

  public static final int setting_item_bottom_selector = 0x7f08027e;

  public static final int setting_item_middle = 0x7f08027f;

  public static final int setting_item_middle_pressed = 0x7f080280;

  public static final int setting_item_middle_selector = 0x7f080281;

  public static final int setting_item_top = 0x7f080282;

  public static final int setting_item_top_pressed = 0x7f080283;

  public static final int setting_item_top_selector = 0x7f080284;

  public static final int setting_item_whole = 0x7f080285;

  public static final int setting_item_whole_pressed = 0x7f080286;

  public static final int setting_item_whole_selector = 0x7f080287;

  /**
   * shader_bg_1 to shader_bg_4 take 0x288 to 0x28b. The value is 0x287 plus the suffix digit.
   */
  public static final int shader_bg_1 = 0x7f080288;

  public static final int shader_bg_2 = 0x7f080289;

  public static final int shader_bg_3 = 0x7f08028a;

  public static final int shader_bg_4 = 0x7f08028b;

  public static final int shape_ad_flag_bg = 0x7f08028c;

  public static final int shape_cta_round_btn = 0x7f08028d;

  public static final int shape_round_corner_line = 0x7f08028e;

  /**
   * These two names are used as they stand. Their values, 0x28f and 0x290, follow only from name
   * order.
   */
  public static final int solid_fff6c485_r16_bg = 0x7f08028f;

  public static final int solid_fffbc975_r16_bg = 0x7f080290;

  public static final int splash_bg_gradient_all = 0x7f080291;

  /**
   * star_nor and star_sel take 0x292 and 0x293. "nor" sorts before "sel".
   */
  public static final int star_nor = 0x7f080292;

  public static final int star_sel = 0x7f080293;

  public static final int storage_style = 0x7f080294;

  /**
   * The template_ names take 0x295 through 0x299. The two status names put get before use, at
   * 0x298 and 0x299.
   */
  public static final int template_cover_bg = 0x7f080295;

  public static final int template_icon_download = 0x7f080296;

  public static final int template_icon_vip = 0x7f080297;

  public static final int template_status_get_bg = 0x7f080298;

  public static final int template_status_use_bg = 0x7f080299;

  public static final int test_custom_background = 0x7f08029a;

  /**
   * textcursor is a different constant from cursor. It is 0x29b, while cursor is 0x124, so the two
   * names do not share a value.
   */
  public static final int textcursor = 0x7f08029b;

  public static final int toast_frame = 0x7f08029c;

  public static final int tooltip_frame_dark = 0x7f08029d;

  public static final int tooltip_frame_light = 0x7f08029e;

  public static final int typeface_bg = 0x7f08029f;

  /**
   * Starts the vip_ block, which runs from 0x2a0 to 0x2b1. 0x2b1 minus 0x2a0 is 17, so there are
   * 18 constants.
   */
  public static final int vip_backgrounds = 0x7f0802a0;

  public static final int vip_bg = 0x7f0802a1;

  public static final int vip_cancel_ripple = 0x7f0802a2;

  public static final int vip_continue = 0x7f0802a3;

  public static final int vip_discount = 0x7f0802a4;

  public static final int vip_features = 0x7f0802a5;

  public static final int vip_ico_off = 0x7f0802a6;

  public static final int vip_ico_pro = 0x7f0802a7;

  public static final int vip_layouts = 0x7f0802a8;

  public static final int vip_price_bg_f7 = 0x7f0802a9;

  public static final int vip_remove_ads = 0x7f0802aa;

  public static final int vip_stickers = 0x7f0802ab;

  public static final int vip_super_bg = 0x7f0802ac;

  public static final int vip_template = 0x7f0802ad;

  /**
   * vip_test_a_price_bg is one name and the vip_test_b_ pair is two. "a" sorts before "b", so they
   * take 0x2ae, then 0x2af and 0x2b0.
   */
  public static final int vip_test_a_price_bg = 0x7f0802ae;

  public static final int vip_test_b_cancel_ripple = 0x7f0802af;

  public static final int vip_test_b_continue = 0x7f0802b0;

  public static final int vip_title_bg = 0x7f0802b1;

  /**
   * This is the highest value in the class, 0x7f0802b2, on the name that sorts last. A new name
   * sorting after it would take a value above it, while a new name sorting earlier would shift the
   * values of every later name under the one-step rule the values follow.
   */
  public static final int white_bg_4dp = 0x7f0802b2;
}
