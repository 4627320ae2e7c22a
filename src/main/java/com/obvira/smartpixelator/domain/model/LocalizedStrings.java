/*
 * Holds one set of display texts decoded from a JSON object by Moshi, with one public String field
 * per key. Each field carries a @Json annotation that gives the exact key read and written, so the
 * Java field name and the key in the data can differ without breaking parsing. The class has no
 * methods and no logic. Callers get an instance from a Moshi adapter and read the fields directly.
 * A key missing from the JSON leaves its field null, so every reader must allow for null text.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

/**
 * Moshi's reflective class adapter creates each instance through the implicit no-argument
 * constructor and then assigns each field whose key it meets in the input. Every field is public,
 * mutable and non-static, and none is transient, so each one takes part in both reading and
 * writing. Marking a field transient or static would drop it from the mapping. Every field starts
 * as null, and only keys present in the input change that.
 */
public class LocalizedStrings {
    /*AC LP*/
    @Json(name = "acc_lets_create")
    public String acc_lets_create;
    /**
     * Worked example: decoding {"acc_first_name": "Label", "some_other_key": "x"} sets
     * acc_first_name to "Label". Moshi skips some_other_key because no field is bound to it.
     * acc_email and every other field stay null. Extra keys in the data are therefore harmless,
     * and a missing key surfaces only as a null field.
     */
    @Json(name = "acc_first_name")
    public String acc_first_name;
    @Json(name = "acc_last_name")
    public String acc_last_name;
    @Json(name = "acc_email")
    public String acc_email;
    @Json(name = "acc_password")
    public String acc_password;
    @Json(name = "acc_send_offers")
    public String acc_send_offers;
    @Json(name = "sign_in")
    public String sign_in;
    /**
     * The field and its key share the exact spelling shown. Moshi compares key strings character
     * for character and case-sensitively, so data that spells this key any other way leaves the
     * field null rather than failing.
     */
    @Json(name = "c_ontinue")
    public String c_ontinue;
    @Json(name = "acc_email_tip_create")
    public String acc_email_tip_create;
    @Json(name = "acc_password_tip_create")
    public String acc_password_tip_create;
    @Json(name = "acc_email_tip_enter")
    public String acc_email_tip_enter;
    @Json(name = "acc_password_tip_enter")
    public String acc_password_tip_enter;

    /*AC CA*/
    @Json(name = "acc_conf_title")
    public String acc_conf_title;
    /**
     * When an instance is written back with Moshi, fields that are still null are left out of the
     * output object unless the writer is set to serialize nulls. A partly filled instance
     * therefore produces a smaller object than the full key list.
     */
    @Json(name = "acc_conf_resend")
    public String acc_conf_resend;
    @Json(name = "acc_conf_resend_ok")
    public String acc_conf_resend_ok;
    @Json(name = "acc_conf_resend_ok_to")
    public String acc_conf_resend_ok_to;
    @Json(name = "acc_conf_info_b1")
    public String acc_conf_info_b1;
    @Json(name = "acc_conf_info_b2")
    public String acc_conf_info_b2;
    @Json(name = "acc_conf_info_b3")
    public String acc_conf_info_b3;
    @Json(name = "acc_conf_info_text")
    public String acc_conf_info_text;
    @Json(name = "acc_conf_info_mail")
    public String acc_conf_info_mail;
    @Json(name = "acc_conf_msg")
    public String acc_conf_msg;
    @Json(name = "acc_send_verification_mail")
    public String acc_send_verification_mail;
    @Json(name = "acc_different_account_sign_in")
    public String acc_different_account_sign_in;
    @Json(name = "acc_verified_info")
    public String acc_verified_info;
    @Json(name = "acc_conf_error")
    public String acc_conf_error;
    /**
     * Field order in the class has no effect on decoding, because Moshi matches keys by name and
     * not by position. The block comments only organise the source, so a field can be moved
     * between groups without changing what is read.
     */
    @Json(name = "skip")
    public String skip;

    /*ACC SI*/
    @Json(name = "acc_sign_in_title")
    public String acc_sign_in_title;
    /**
     * Each key stands alone. A missing value here does not fall back to a neighbouring field or to
     * a default text, because the class holds no defaulting logic. Any fallback has to happen
     * where the fields are read.
     */
    @Json(name = "acc_no_account_create")
    public String acc_no_account_create;
    @Json(name = "help")
    public String help;
    @Json(name = "acc_secure")
    public String acc_secure;
    @Json(name = "acc_forgot")
    public String acc_forgot;
    @Json(name = "acc_blocked_email_msg")
    public String acc_blocked_email_msg;

    /*ACC VALIDATION*/
    @Json(name = "acc_confirm_email")
    public String acc_confirm_email;
    @Json(name = "acc_valid_email_tip")
    public String acc_valid_email_tip;
    @Json(name = "acc_valid_email_msg")
    public String acc_valid_email_msg;
    @Json(name = "acc_confirm_pass")
    public String acc_confirm_pass;
    @Json(name = "acc_email_mismatch")
    public String acc_email_mismatch;
    @Json(name = "acc_pass_mismatch")
    public String acc_pass_mismatch;
    @Json(name = "acc_user_already_exist_error")
    public  String acc_user_already_exist_error;
    @Json(name = "acc_already_have")
    public String acc_already_have;
    @Json(name = "cancel")
    public String cancel;
    /**
     * ok and ok_got are separate keys bound to separate fields. Filling one never fills the other,
     * and a null ok_got is not replaced by ok.
     */
    @Json(name = "ok")
    public String ok;
    @Json(name = "ok_got")
    public String ok_got;
    @Json(name = "error")
    public String error;
    @Json(name = "try_again")
    public String try_again;

    @Json(name = "acc_input_email_error")
    public String acc_input_email_error;
    @Json(name = "acc_input_password_mismatch_error")
    public String acc_input_password_mismatch_error;
    @Json(name = "acc_input_pass_empty_error")
    public String acc_input_pass_empty_error;
    @Json(name = "acc_input_pass_short_error")
    public String acc_input_pass_short_error;
    @Json(name = "acc_input_fname_error")
    public String acc_input_fname_error;
    @Json(name = "acc_input_lname_error")
    public String acc_input_lname_error;
    @Json(name = "acc_email_already_exist_error")
    public String acc_email_already_exist_error;
    @Json(name = "err_sign_in_fail")
    public String err_sign_in_fail;
    @Json(name = "err_generic_fail")
    public String err_generic_fail;
    @Json(name = "err_password_incorrect")
    public String err_password_incorrect;
    /**
     * A JSON string fills the field as it is, and a JSON null leaves it null. A boolean, object or
     * array in a string position makes Moshi throw a JsonDataException. That exception aborts
     * decoding of the whole object, so one malformed value loses every text in the set.
     */
    @Json(name = "err_net_not_connected")
    public String err_net_not_connected;
    @Json(name = "err_ble_not_supported")
    public String err_ble_not_supported;
    @Json(name = "err_cam_photo_error")
    public String err_cam_photo_error;
    @Json(name = "err_delete_acc_fail")
    public String err_delete_acc_fail;
    @Json(name = "err_delete_acc_fail_pass")
    public String err_delete_acc_fail_pass;

    @Json(name = "acc_forgot_password")
    public String acc_forgot_password;
    @Json(name = "acc_forgot_password_info")
    public String acc_forgot_password_info;
    @Json(name = "acc_forgot_password_unknown_email")
    public String acc_forgot_password_unknown_email;
    @Json(name = "acc_forgot_password_code_already_sent")
    public String acc_forgot_password_code_already_sent;
    @Json(name = "acc_forgot_password_code_sent_info")
    public String acc_forgot_password_code_sent_info;
    @Json(name = "acc_forgot_password_code_resend")
    public String acc_forgot_password_code_resend;
    @Json(name = "acc_forgot_password_code_incorrect")
    public String acc_forgot_password_code_incorrect;
    @Json(name = "acc_forgot_password_code_expired")
    public String acc_forgot_password_code_expired;
    @Json(name = "acc_forgot_password_code_invalid")
    public String acc_forgot_password_code_invalid;
    @Json(name = "acc_forgot_password_code_sent_error")
    public String acc_forgot_password_code_sent_error;
    @Json(name = "acc_forgot_password_code_sent_error_2")
    public String acc_forgot_password_code_sent_error_2;
    @Json(name = "acc_forgot_password_code_input_title")
    public String acc_forgot_password_code_input_title;
    @Json(name = "acc_forgot_password_code_too_short")
    public String acc_forgot_password_code_too_short;
    @Json(name = "acc_forgot_password_verify_your_acc")
    public String acc_forgot_password_verify_your_acc;
    @Json(name = "acc_forgot_password_verify_my_acc")
    public String acc_forgot_password_verify_my_acc;
    /**
     * Short keys such as next and select sit beside prefixed ones. To Moshi a prefix means
     * nothing; it compares only the full key string.
     */
    @Json(name = "next")
    public String next;
    @Json(name = "acc_forgot_password_insert_code_info")
    public String acc_forgot_password_insert_code_info;
    @Json(name = "acc_reset_password")
    public String acc_reset_password;
    @Json(name = "submit")
    public String submit;

    @Json(name = "acc_new_password")
    public String acc_new_password;
    @Json(name = "acc_new_password_re")
    public String acc_new_password_re;
    /**
     * The key is matched exactly as written here, including its final letters. Data must use the
     * identical spelling for this field to be filled.
     */
    @Json(name = "acc_password_recovery_successfull")
    public String acc_password_recovery_successfull;

    /*WELCOME SCREEN*/
    @Json(name = "wel_loading_languages")
    public String wel_loading_languages;
    @Json(name = "wel_select_language")
    public String wel_select_language;
    @Json(name = "wel_have_smart_pixelator")
    public String wel_have_smart_pixelator;
    @Json(name = "wel_no_smart_pixelator")
    public String wel_no_smart_pixelator;
    @Json(name = "wel_analytics_consent")
    public String wel_analytics_consent;
    @Json(name = "wel_analytics_agree")
    public String wel_analytics_agree;
    @Json(name = "wel_analytics_disagree")
    public String wel_analytics_disagree;
    @Json(name = "select")
    public String select;

    /*MAIN PAGE*/
    @Json(name = "intro_activity")
    public String intro_activity;
    @Json(name = "intro_activities")
    public String intro_activities;
    @Json(name = "intro_my_stuff")
    public String intro_my_stuff;
    @Json(name = "mn_diff_beginners")
    public String mn_diff_beginners;
    @Json(name = "mn_diff_adv")
    public String mn_diff_adv;
    @Json(name = "mn_diff_pro")
    public String mn_diff_pro;
    @Json(name = "mn_duration_min")
    public String mn_duration_min;
    @Json(name = "mn_duration_hrs")
    public String mn_duration_hrs;
    @Json(name = "save")
    public String save;
    @Json(name = "done")
    public String done;
    @Json(name = "my_stuff_title")
    public String my_stuff_title;
    @Json(name = "delete")
    public String delete;
    @Json(name = "mn_drag_to_delete")
    public String mn_drag_to_delete;
    @Json(name = "pattern_bracelets")
    public String pattern_bracelets;
    @Json(name = "pattern_3d_beads")
    public String pattern_3d_beads;
    @Json(name = "pattern_pegs")
    public String pattern_pegs;
    @Json(name = "pattern_sequins")
    public String pattern_sequins;
    @Json(name = "pattern_beads")
    public String pattern_beads;
    @Json(name = "mn_unzipping_models")
    public String mn_unzipping_models;
    @Json(name = "mn_downloading_models")
    public String mn_downloading_models;
    @Json(name = "mn_error_downloading_models_title")
    public String mn_error_downloading_models_title;
    @Json(name = "mn_error_downloading_models_message")
    public String mn_error_downloading_models_message;
    @Json(name = "mn_error_downloading_models_mobile_data_message")
    public String mn_error_downloading_models_mobile_data_message;
    @Json(name = "mn_error_downloading_models_no_space_message")
    public String mn_error_downloading_models_no_space_message;

    @Json(name = "intro_insert_sd_card")
    public String intro_insert_sd_card;
    @Json(name = "intro_locked_sd_card")
    public String intro_locked_sd_card;
    @Json(name = "intro_where_sd_card")
    public String intro_where_sd_card;

    /*activity view*/
    @Json(name = "activity_start")
    public String activity_start;
    @Json(name = "activity_great_job")
    public String activity_great_job;

    /*NOTIFICATIONS*/
    @Json(name = "notification_grant_access")
    public String notification_grant_access;
    @Json(name = "notification_grant_access_info")
    public String notification_grant_access_info;

    /*INTRO*/
    @Json(name = "intro_access_settings_info1")
    public String intro_access_settings_info1;
    @Json(name = "intro_access_settings_info2")
    public String intro_access_settings_info2;

    @Json(name = "enter_here")
    public String enter_here;
    @Json(name = "lets_start")
    public String lets_start;

    /*NO BLE CHIP*/
    @Json(name = "ble_not_supported_pixelator_title")
    public String ble_not_supported_pixelator_title;
    @Json(name = "ble_not_supported_pixelator_msg1")
    public String ble_not_supported_pixelator_msg1;
    @Json(name = "ble_not_supported_pixelator_msg2")
    public String ble_not_supported_pixelator_msg2;

    /*ASS SP STATUS*/
    @Json(name = "ass_step_1_title")
    public String ass_step_1_title;
    @Json(name = "ass_step_1_msg")
    public String ass_step_1_msg;
    @Json(name = "ass_step_2_battery_title")
    public String ass_step_2_battery_title;
    @Json(name = "ass_step_2_battery_message")
    public String ass_step_2_battery_message;
    @Json(name = "ass_step_3_title")
    public String ass_step_3_title;
    @Json(name = "ass_step_3_msg")
    public String ass_step_3_msg;
    @Json(name = "ass_step_4_title")
    public String ass_step_4_title;
    @Json(name = "ass_step_4_msg")
    public String ass_step_4_msg;
    @Json(name = "ass_step_5_title")
    public String ass_step_5_title;
    @Json(name = "ass_step_5_msg")
    public String ass_step_5_msg;

    /*ASS PLAYER*/
    @Json(name = "ass_step_6_step_back")
    public String ass_step_6_step_back;
    @Json(name = "ass_step_6_step_frwd")
    public String ass_step_6_step_frwd;
    @Json(name = "ass_step_6_repeat")
    public String ass_step_6_repeat;
    @Json(name = "ass_step_6_activity_prev")
    public String ass_step_6_activity_prev;
    @Json(name = "ass_step_6_activity_next")
    public String ass_step_6_activity_next;
    @Json(name = "ass_step_6_title")
    public String ass_step_6_title;
    @Json(name = "ass_step_6_home")
    public String ass_step_6_home;

    /**
     * Title and msg keys form pairs by name only, and the class does not tie them together. Data
     * may fill a title and leave its msg null, so code that shows them as a pair has to check each
     * field on its own.
     */
    @Json(name = "activity_ass_pegs_1_title")
    public String activity_ass_pegs_1_title;
    @Json(name = "activity_ass_pegs_1_msg")
    public String activity_ass_pegs_1_msg;
    @Json(name = "activity_ass_pegs_2_title")
    public String activity_ass_pegs_2_title;
    @Json(name = "activity_ass_pegs_2_msg")
    public String activity_ass_pegs_2_msg;

    @Json(name = "activity_ass_sequins_1_title")
    public String activity_ass_sequins_1_title;
    @Json(name = "activity_ass_sequins_1_msg")
    public String activity_ass_sequins_1_msg;
    @Json(name = "activity_ass_sequins_2_title")
    public String activity_ass_sequins_2_title;
    @Json(name = "activity_ass_sequins_2_msg")
    public String activity_ass_sequins_2_msg;

    @Json(name = "activity_ass_beads_1_title")
    public String activity_ass_beads_1_title;
    @Json(name = "activity_ass_beads_1_msg")
    public String activity_ass_beads_1_msg;
    @Json(name = "activity_ass_beads_2_title")
    public String activity_ass_beads_2_title;
    @Json(name = "activity_ass_beads_2_msg")
    public String activity_ass_beads_2_msg;
    @Json(name = "activity_ass_beads_3_title")
    public String activity_ass_beads_3_title;
    @Json(name = "activity_ass_beads_3_msg")
    public String activity_ass_beads_3_msg;
    @Json(name = "activity_ass_beads_mt_1_title")
    public String activity_ass_beads_mt_1_title;
    @Json(name = "activity_ass_beads_mt_1_msg")
    public String activity_ass_beads_mt_1_msg;
    @Json(name = "activity_ass_beads_mt_2_title")
    public String activity_ass_beads_mt_2_title;
    @Json(name = "activity_ass_beads_mt_2_msg")
    public String activity_ass_beads_mt_2_msg;
    @Json(name = "activity_ass_beads_3d_1_title")
    public String activity_ass_beads_3d_1_title;
    @Json(name = "activity_ass_beads_3d_1_msg")
    public String activity_ass_beads_3d_1_msg;
    @Json(name = "activity_ass_beads_3d_2_title")
    public String activity_ass_beads_3d_2_title;
    @Json(name = "activity_ass_beads_3d_2_msg")
    public String activity_ass_beads_3d_2_msg;

    @Json(name = "activity_ass_bracelet_1_title")
    public String activity_ass_bracelet_1_title;
    @Json(name = "activity_ass_bracelet_1_msg")
    public String activity_ass_bracelet_1_msg;
    @Json(name = "activity_ass_bracelet_2_title")
    public String activity_ass_bracelet_2_title;
    @Json(name = "activity_ass_bracelet_2_msg")
    public String activity_ass_bracelet_2_msg;
    @Json(name = "activity_ass_bracelet_3_title")
    public String activity_ass_bracelet_3_title;
    @Json(name = "activity_ass_bracelet_3_msg")
    public String activity_ass_bracelet_3_msg;
    @Json(name = "activity_ass_bracelet_4_title")
    public String activity_ass_bracelet_4_title;
    @Json(name = "activity_ass_bracelet_4_msg")
    public String activity_ass_bracelet_4_msg;

    /*PROFILES*/
    @Json(name = "prf_create")
    public String prf_create;
    /**
     * The fields are public and writable, so any code holding an instance can overwrite a text.
     * Every other holder of the same instance then sees the change, because the class makes no
     * copies.
     */
    @Json(name = "prf_nickname")
    public String prf_nickname;
    @Json(name = "prf_here_char")
    public String prf_here_char;
    @Json(name = "prf_girl")
    public String prf_girl;
    @Json(name = "prf_boy")
    public String prf_boy;
    @Json(name = "prf_avatar_title")
    public String prf_avatar_title;
    @Json(name = "prf_birth_year")
    public String prf_birth_year;

    @Json(name = "prf_details_title")
    public String prf_details_title;
    @Json(name = "prf_interests_title")
    public String prf_interests_title;

    @Json(name = "prf_tag_animals")
    public String prf_tag_animals;
    @Json(name = "prf_tag_dinosaurs")
    public String prf_tag_dinosaurs;
    @Json(name = "prf_tag_sea")
    public String prf_tag_sea;
    @Json(name = "prf_tag_transportation")
    public String prf_tag_transportation;
    @Json(name = "prf_tag_airplanes")
    public String prf_tag_airplanes;
    @Json(name = "prf_tag_boats")
    public String prf_tag_boats;
    @Json(name = "prf_tag_cars")
    public String prf_tag_cars;
    @Json(name = "prf_tag_space")
    public String prf_tag_space;
    @Json(name = "prf_tag_urban")
    public String prf_tag_urban;
    @Json(name = "prf_tag_languages")
    public String prf_tag_languages;
    @Json(name = "prf_tag_legend")
    public String prf_tag_legend;
    @Json(name = "prf_another")
    public String prf_another;
    @Json(name = "prf_max_profiles_error")
    public String prf_max_profiles_error;
    @Json(name = "prf_nickname_error")
    public String prf_nickname_error;
    @Json(name = "prf_nickname_exists_error")
    public String prf_nickname_exists_error;
    @Json(name = "prf_nickname_length_error")
    public String prf_nickname_length_error;
    @Json(name = "prf_birth_year_error")
    public String prf_birth_year_error;

    @Json(name = "mn_select_profile")
    public String mn_select_profile;
    @Json(name = "mn_select_profile_edit")
    public String mn_select_profile_edit;
    @Json(name = "mn_profile_deleting")
    public String mn_profile_deleting;
    @Json(name = "mn_profile_delete_error")
    public String mn_profile_delete_error;

    /*SETTINGS*/
    @Json(name = "set_settings")
    public String set_settings;
    @Json(name = "set_account_settings")
    public String set_account_settings;

    @Json(name = "set_account")
    public String set_account;
    @Json(name = "set_account_details")
    public String set_account_details;
    @Json(name = "set_change_pass")
    public String set_change_pass;
    @Json(name = "set_current_pass")
    public String set_current_pass;
    @Json(name = "set_new_pass")
    public String set_new_pass;
    @Json(name = "set_new_pass_check")
    public String set_new_pass_check;
    @Json(name = "set_change_your_pass")
    public String set_change_your_pass;
    @Json(name = "set_delete_account")
    public String set_delete_account;
    @Json(name = "set_acc_delete_title")
    public String set_acc_delete_title;
    @Json(name = "set_acc_delete_message")
    public String set_acc_delete_message;

    @Json(name = "set_terms")
    public String set_terms;
    @Json(name = "set_privacy")
    public String set_privacy;
    @Json(name = "set_version")
    public String set_version;
    @Json(name = "set_general")
    public String set_general;
    @Json(name = "set_speed")
    public String set_speed;
    @Json(name = "set_volume")
    public String set_volume;
    @Json(name = "set_use_cellular_data")
    public String set_use_cellular_data;
    @Json(name = "set_show_tutorials")
    public String set_show_tutorials;
    @Json(name = "set_select_language")
    public String set_select_language;
    @Json(name = "set_gallery_access")
    public String set_gallery_access;
    @Json(name = "set_enable_offline_mode")
    public String set_enable_offline_mode;

    @Json(name = "set_support")
    public String set_support;
    @Json(name = "set_support_info")
    public String set_support_info;
    @Json(name = "set_disconnect_from_device")
    public String set_disconnect_from_device;
    @Json(name = "set_send_feedback")
    public String set_send_feedback;
    @Json(name = "set_sf_title")
    public String set_sf_title;
    @Json(name = "set_sf_subject")
    public String set_sf_subject;
    @Json(name = "set_sf_msg")
    public String set_sf_msg;
    @Json(name = "set_sf_btn")
    public String set_sf_btn;
    @Json(name = "set_sf_err_subject_invalid")
    public String set_sf_err_subject_invalid;
    @Json(name = "set_sf_err_message_invalid")
    public String set_sf_err_message_invalid;
    @Json(name = "set_rate_app")
    public String set_rate_app;

    @Json(name = "set_analytics")
    public String set_analytics;
    @Json(name = "set_an_title")
    public String set_an_title;
    @Json(name = "set_an_text")
    public String set_an_text;
    @Json(name = "set_an_toggle")
    public String set_an_toggle;
    @Json(name = "set_logout")
    public String set_logout;

    /*OFFLINE MODE*/
    @Json(name = "offline_select_sd_card_title")
    public String offline_select_sd_card_title;
    @Json(name = "offline_select_sd_card_message")
    public String offline_select_sd_card_message;
    @Json(name = "offline_enable_no_sd_content")
    public String offline_enable_no_sd_content;
    @Json(name = "offline_enable_sd_detected")
    public String offline_enable_sd_detected;

    /*PERMISSIONS MESSAGES*/
    @Json(name = "prms_files_rationale")
    public String prms_files_rationale;
    @Json(name = "prms_camera_rationale")
    public String prms_camera_rationale;
    @Json(name = "prms_ble_rationale")
    public String prms_ble_rationale;
    @Json(name = "prms_request")
    public String prms_request;
    @Json(name = "prms_grant")
    public String prms_grant;

    /*BLE SCAN*/
    @Json(name = "ble_select_device_title")
    public String ble_select_device_title;
    /**
     * Moshi's adapter creates a new object on each fromJson call rather than updating an existing
     * one. Decoding a second JSON object therefore yields a separate instance, and the fields of
     * the first stay as they were.
     */
    @Json(name = "ble_select_device_message")
    public String ble_select_device_message;
    @Json(name = "ble_found")
    public String ble_found;
    @Json(name = "ble_locating")
    public String ble_locating;
    @Json(name = "ble_turn_on")
    public String ble_turn_on;
    @Json(name = "ble_couldnt_locate")
    public String ble_couldnt_locate;
    @Json(name = "ble_make_sure_on")
    public String ble_make_sure_on;

    /*PERMISSIONS*/
    @Json(name = "glr_grant_access")
    public String glr_grant_access;
    @Json(name = "glr_no_access")
    public String glr_no_access;
    @Json(name = "mn_cam_grant_access")
    public String mn_cam_grant_access;
    @Json(name = "glr_select_photo")
    public String glr_select_photo;

    @Json(name = "ble_permission_info")
    public String ble_permission_info;
    @Json(name = "ble_scan_connect_grant_access")
    public String ble_scan_connect_grant_access;

    @Json(name = "ble_location_grant_access_info")
    public String ble_location_grant_access_info;
    @Json(name = "ble_location_grant_access")
    public String ble_location_grant_access;
    @Json(name = "ble_location_enable")
    public String ble_location_enable;
    @Json(name = "ble_make_sure_on_fail")
    public String ble_make_sure_on_fail;

    /*GALLERY*/
    @Json(name = "glr_no_images")
    public String glr_no_images;
    /**
     * Worked example: decoding {"glr_no_images": null, "alb_invalid_image": ""} leaves
     * glr_no_images null and sets alb_invalid_image to the empty string. The class applies no
     * trimming or validation, so readers receive blank text unchanged and must tell it apart from
     * null themselves.
     */
    @Json(name = "alb_invalid_image")
    public String alb_invalid_image;

    /*CONFIRMATION SCREEN*/
    @Json(name = "cns_title")
    public String cns_title;
    @Json(name = "cns_info")
    public String cns_info;
    @Json(name = "cns_wrong_answer")
    public String cns_wrong_answer;
    @Json(name = "cns_cant_verify")
    public String cns_cant_verify;

    /*CAM*/
    @Json(name = "cam_prev_art_hours")
    public String cam_prev_art_hours;
    /**
     * Key matching is case-sensitive. A key written as CAM_PREV_ART_HOURS does not bind to
     * cam_prev_art_hours; Moshi skips it as unknown and the field stays null.
     */
    @Json(name = "cam_prev_art_parts")
    public String cam_prev_art_parts;
    @Json(name = "cam_prev_art_huge")
    public String cam_prev_art_huge;
    @Json(name = "cam_prev_art_vert")
    public String cam_prev_art_vert;
    @Json(name = "cam_prev_art_hor")
    public String cam_prev_art_hor;
    @Json(name = "cam_prev_art_small")
    public String cam_prev_art_small;
    @Json(name = "cam_prev_pp_beads")
    public String cam_prev_pp_beads;
    @Json(name = "cam_prev_pp_pegs")
    public String cam_prev_pp_pegs;
    @Json(name = "cam_prev_pp_sequins")
    public String cam_prev_pp_sequins;
    @Json(name = "cam_prev_pick")
    public String cam_prev_pick;
    @Json(name = "cam_prev_pick_info")
    public String cam_prev_pick_info;
    @Json(name = "cam_my_stuff_fail")
    public String cam_my_stuff_fail;

    /*APP UPDATE*/
    @Json(name = "fu_new_version_available_title")
    public String fu_new_version_available_title;
    /**
     * If the top level of the input is an array or a bare string rather than an object, Moshi
     * throws a JsonDataException instead of returning an instance. Several text sets therefore
     * have to be decoded with an adapter for a list or map of this type.
     */
    @Json(name = "fu_new_version_available_message")
    public String fu_new_version_available_message;
    @Json(name = "fu_new_version_available_btn")
    public String fu_new_version_available_btn;
}
