package com.obvira.smartpixelator.domain.model;

import serialization.FieldName;

public class LocalizedStrings {
    /*AC LP*/
    @FieldName(name = "acc_lets_create")
    public String acc_lets_create;
    @FieldName(name = "acc_first_name")
    public String acc_first_name;
    @FieldName(name = "acc_last_name")
    public String acc_last_name;
    @FieldName(name = "acc_email")
    public String acc_email;
    @FieldName(name = "acc_password")
    public String acc_password;
    @FieldName(name = "acc_send_offers")
    public String acc_send_offers;
    @FieldName(name = "sign_in")
    public String sign_in;
    /**
     * The key and the field are both spelled c_ontinue, so any lookup by name must use that exact
     * spelling.
     */
    @FieldName(name = "c_ontinue")
    public String c_ontinue;
    @FieldName(name = "acc_email_tip_create")
    public String acc_email_tip_create;
    @FieldName(name = "acc_password_tip_create")
    public String acc_password_tip_create;
    @FieldName(name = "acc_email_tip_enter")
    public String acc_email_tip_enter;
    @FieldName(name = "acc_password_tip_enter")
    public String acc_password_tip_enter;

    /*AC CA*/
    @FieldName(name = "acc_conf_title")
    public String acc_conf_title;
    @FieldName(name = "acc_conf_resend")
    public String acc_conf_resend;
    @FieldName(name = "acc_conf_resend_ok")
    public String acc_conf_resend_ok;
    @FieldName(name = "acc_conf_resend_ok_to")
    public String acc_conf_resend_ok_to;
    @FieldName(name = "acc_conf_info_b1")
    public String acc_conf_info_b1;
    @FieldName(name = "acc_conf_info_b2")
    public String acc_conf_info_b2;
    @FieldName(name = "acc_conf_info_b3")
    public String acc_conf_info_b3;
    @FieldName(name = "acc_conf_info_text")
    public String acc_conf_info_text;
    @FieldName(name = "acc_conf_info_mail")
    public String acc_conf_info_mail;
    @FieldName(name = "acc_conf_msg")
    public String acc_conf_msg;
    @FieldName(name = "acc_send_verification_mail")
    public String acc_send_verification_mail;
    @FieldName(name = "acc_different_account_sign_in")
    public String acc_different_account_sign_in;
    @FieldName(name = "acc_verified_info")
    public String acc_verified_info;
    @FieldName(name = "acc_conf_error")
    public String acc_conf_error;
    @FieldName(name = "skip")
    public String skip;

    /*ACC SI*/
    @FieldName(name = "acc_sign_in_title")
    public String acc_sign_in_title;
    @FieldName(name = "acc_no_account_create")
    public String acc_no_account_create;
    @FieldName(name = "help")
    public String help;
    @FieldName(name = "acc_secure")
    public String acc_secure;
    @FieldName(name = "acc_forgot")
    public String acc_forgot;
    @FieldName(name = "acc_blocked_email_msg")
    public String acc_blocked_email_msg;

    /*ACC VALIDATION*/
    @FieldName(name = "acc_confirm_email")
    public String acc_confirm_email;
    @FieldName(name = "acc_valid_email_tip")
    public String acc_valid_email_tip;
    @FieldName(name = "acc_valid_email_msg")
    public String acc_valid_email_msg;
    @FieldName(name = "acc_confirm_pass")
    public String acc_confirm_pass;
    @FieldName(name = "acc_email_mismatch")
    public String acc_email_mismatch;
    @FieldName(name = "acc_pass_mismatch")
    public String acc_pass_mismatch;
    @FieldName(name = "acc_user_already_exist_error")
    public  String acc_user_already_exist_error;
    @FieldName(name = "acc_already_have")
    public String acc_already_have;
    @FieldName(name = "cancel")
    public String cancel;
    @FieldName(name = "ok")
    public String ok;
    @FieldName(name = "ok_got")
    public String ok_got;
    @FieldName(name = "error")
    public String error;
    @FieldName(name = "try_again")
    public String try_again;

    @FieldName(name = "acc_input_email_error")
    public String acc_input_email_error;
    @FieldName(name = "acc_input_password_mismatch_error")
    public String acc_input_password_mismatch_error;
    @FieldName(name = "acc_input_pass_empty_error")
    public String acc_input_pass_empty_error;
    @FieldName(name = "acc_input_pass_short_error")
    public String acc_input_pass_short_error;
    @FieldName(name = "acc_input_fname_error")
    public String acc_input_fname_error;
    @FieldName(name = "acc_input_lname_error")
    public String acc_input_lname_error;
    @FieldName(name = "acc_email_already_exist_error")
    public String acc_email_already_exist_error;
    @FieldName(name = "err_sign_in_fail")
    public String err_sign_in_fail;
    @FieldName(name = "err_generic_fail")
    public String err_generic_fail;
    @FieldName(name = "err_password_incorrect")
    public String err_password_incorrect;
    @FieldName(name = "err_net_not_connected")
    public String err_net_not_connected;
    @FieldName(name = "err_ble_not_supported")
    public String err_ble_not_supported;
    @FieldName(name = "err_cam_photo_error")
    public String err_cam_photo_error;
    @FieldName(name = "err_delete_acc_fail")
    public String err_delete_acc_fail;
    @FieldName(name = "err_delete_acc_fail_pass")
    public String err_delete_acc_fail_pass;

    @FieldName(name = "acc_forgot_password")
    public String acc_forgot_password;
    @FieldName(name = "acc_forgot_password_info")
    public String acc_forgot_password_info;
    @FieldName(name = "acc_forgot_password_unknown_email")
    public String acc_forgot_password_unknown_email;
    @FieldName(name = "acc_forgot_password_code_already_sent")
    public String acc_forgot_password_code_already_sent;
    @FieldName(name = "acc_forgot_password_code_sent_info")
    public String acc_forgot_password_code_sent_info;
    @FieldName(name = "acc_forgot_password_code_resend")
    public String acc_forgot_password_code_resend;
    @FieldName(name = "acc_forgot_password_code_incorrect")
    public String acc_forgot_password_code_incorrect;
    @FieldName(name = "acc_forgot_password_code_expired")
    public String acc_forgot_password_code_expired;
    @FieldName(name = "acc_forgot_password_code_invalid")
    public String acc_forgot_password_code_invalid;
    @FieldName(name = "acc_forgot_password_code_sent_error")
    public String acc_forgot_password_code_sent_error;
    @FieldName(name = "acc_forgot_password_code_sent_error_2")
    public String acc_forgot_password_code_sent_error_2;
    @FieldName(name = "acc_forgot_password_code_input_title")
    public String acc_forgot_password_code_input_title;
    @FieldName(name = "acc_forgot_password_code_too_short")
    public String acc_forgot_password_code_too_short;
    @FieldName(name = "acc_forgot_password_verify_your_acc")
    public String acc_forgot_password_verify_your_acc;
    @FieldName(name = "acc_forgot_password_verify_my_acc")
    public String acc_forgot_password_verify_my_acc;
    @FieldName(name = "next")
    public String next;
    @FieldName(name = "acc_forgot_password_insert_code_info")
    public String acc_forgot_password_insert_code_info;
    @FieldName(name = "acc_reset_password")
    public String acc_reset_password;
    @FieldName(name = "submit")
    public String submit;

    @FieldName(name = "acc_new_password")
    public String acc_new_password;
    @FieldName(name = "acc_new_password_re")
    public String acc_new_password_re;
    @FieldName(name = "acc_password_recovery_successfull")
    public String acc_password_recovery_successfull;

    /*WELCOME SCREEN*/
    @FieldName(name = "wel_loading_languages")
    public String wel_loading_languages;
    @FieldName(name = "wel_select_language")
    public String wel_select_language;
    @FieldName(name = "wel_have_smart_pixelator")
    public String wel_have_smart_pixelator;
    @FieldName(name = "wel_no_smart_pixelator")
    public String wel_no_smart_pixelator;
    @FieldName(name = "wel_analytics_consent")
    public String wel_analytics_consent;
    @FieldName(name = "wel_analytics_agree")
    public String wel_analytics_agree;
    @FieldName(name = "wel_analytics_disagree")
    public String wel_analytics_disagree;
    @FieldName(name = "select")
    public String select;

    /*MAIN PAGE*/
    @FieldName(name = "intro_activity")
    public String intro_activity;
    @FieldName(name = "intro_activities")
    public String intro_activities;
    @FieldName(name = "intro_my_stuff")
    public String intro_my_stuff;
    @FieldName(name = "mn_diff_beginners")
    public String mn_diff_beginners;
    @FieldName(name = "mn_diff_adv")
    public String mn_diff_adv;
    @FieldName(name = "mn_diff_pro")
    public String mn_diff_pro;
    @FieldName(name = "mn_duration_min")
    public String mn_duration_min;
    @FieldName(name = "mn_duration_hrs")
    public String mn_duration_hrs;
    @FieldName(name = "save")
    public String save;
    @FieldName(name = "done")
    public String done;
    @FieldName(name = "my_stuff_title")
    public String my_stuff_title;
    @FieldName(name = "delete")
    public String delete;
    @FieldName(name = "mn_drag_to_delete")
    public String mn_drag_to_delete;
    @FieldName(name = "pattern_bracelets")
    public String pattern_bracelets;
    @FieldName(name = "pattern_3d_beads")
    public String pattern_3d_beads;
    @FieldName(name = "pattern_pegs")
    public String pattern_pegs;
    @FieldName(name = "pattern_sequins")
    public String pattern_sequins;
    @FieldName(name = "pattern_beads")
    public String pattern_beads;
    @FieldName(name = "mn_unzipping_models")
    public String mn_unzipping_models;
    @FieldName(name = "mn_downloading_models")
    public String mn_downloading_models;
    @FieldName(name = "mn_error_downloading_models_title")
    public String mn_error_downloading_models_title;
    @FieldName(name = "mn_error_downloading_models_message")
    public String mn_error_downloading_models_message;
    @FieldName(name = "mn_error_downloading_models_mobile_data_message")
    public String mn_error_downloading_models_mobile_data_message;
    @FieldName(name = "mn_error_downloading_models_no_space_message")
    public String mn_error_downloading_models_no_space_message;

    @FieldName(name = "intro_insert_sd_card")
    public String intro_insert_sd_card;
    @FieldName(name = "intro_locked_sd_card")
    public String intro_locked_sd_card;
    @FieldName(name = "intro_where_sd_card")
    public String intro_where_sd_card;

    /*activity view*/
    @FieldName(name = "activity_start")
    public String activity_start;
    @FieldName(name = "activity_great_job")
    public String activity_great_job;

    /*NOTIFICATIONS*/
    @FieldName(name = "notification_grant_access")
    public String notification_grant_access;
    @FieldName(name = "notification_grant_access_info")
    public String notification_grant_access_info;

    /*INTRO*/
    @FieldName(name = "intro_access_settings_info1")
    public String intro_access_settings_info1;
    @FieldName(name = "intro_access_settings_info2")
    public String intro_access_settings_info2;

    @FieldName(name = "enter_here")
    public String enter_here;
    @FieldName(name = "lets_start")
    public String lets_start;

    /*NO BLE CHIP*/
    @FieldName(name = "ble_not_supported_pixelator_title")
    public String ble_not_supported_pixelator_title;
    @FieldName(name = "ble_not_supported_pixelator_msg1")
    public String ble_not_supported_pixelator_msg1;
    @FieldName(name = "ble_not_supported_pixelator_msg2")
    public String ble_not_supported_pixelator_msg2;

    /*ASS SP STATUS*/
    @FieldName(name = "ass_step_1_title")
    public String ass_step_1_title;
    @FieldName(name = "ass_step_1_msg")
    public String ass_step_1_msg;
    @FieldName(name = "ass_step_2_battery_title")
    public String ass_step_2_battery_title;
    @FieldName(name = "ass_step_2_battery_message")
    public String ass_step_2_battery_message;
    @FieldName(name = "ass_step_3_title")
    public String ass_step_3_title;
    @FieldName(name = "ass_step_3_msg")
    public String ass_step_3_msg;
    @FieldName(name = "ass_step_4_title")
    public String ass_step_4_title;
    @FieldName(name = "ass_step_4_msg")
    public String ass_step_4_msg;
    @FieldName(name = "ass_step_5_title")
    public String ass_step_5_title;
    @FieldName(name = "ass_step_5_msg")
    public String ass_step_5_msg;

    /*ASS PLAYER*/
    @FieldName(name = "ass_step_6_step_back")
    public String ass_step_6_step_back;
    @FieldName(name = "ass_step_6_step_frwd")
    public String ass_step_6_step_frwd;
    @FieldName(name = "ass_step_6_repeat")
    public String ass_step_6_repeat;
    @FieldName(name = "ass_step_6_activity_prev")
    public String ass_step_6_activity_prev;
    @FieldName(name = "ass_step_6_activity_next")
    public String ass_step_6_activity_next;
    @FieldName(name = "ass_step_6_title")
    public String ass_step_6_title;
    @FieldName(name = "ass_step_6_home")
    public String ass_step_6_home;

    @FieldName(name = "activity_ass_pegs_1_title")
    public String activity_ass_pegs_1_title;
    @FieldName(name = "activity_ass_pegs_1_msg")
    public String activity_ass_pegs_1_msg;
    @FieldName(name = "activity_ass_pegs_2_title")
    public String activity_ass_pegs_2_title;
    @FieldName(name = "activity_ass_pegs_2_msg")
    public String activity_ass_pegs_2_msg;

    @FieldName(name = "activity_ass_sequins_1_title")
    public String activity_ass_sequins_1_title;
    @FieldName(name = "activity_ass_sequins_1_msg")
    public String activity_ass_sequins_1_msg;
    @FieldName(name = "activity_ass_sequins_2_title")
    public String activity_ass_sequins_2_title;
    @FieldName(name = "activity_ass_sequins_2_msg")
    public String activity_ass_sequins_2_msg;

    @FieldName(name = "activity_ass_beads_1_title")
    public String activity_ass_beads_1_title;
    @FieldName(name = "activity_ass_beads_1_msg")
    public String activity_ass_beads_1_msg;
    @FieldName(name = "activity_ass_beads_2_title")
    public String activity_ass_beads_2_title;
    @FieldName(name = "activity_ass_beads_2_msg")
    public String activity_ass_beads_2_msg;
    @FieldName(name = "activity_ass_beads_3_title")
    public String activity_ass_beads_3_title;
    @FieldName(name = "activity_ass_beads_3_msg")
    public String activity_ass_beads_3_msg;
    @FieldName(name = "activity_ass_beads_mt_1_title")
    public String activity_ass_beads_mt_1_title;
    @FieldName(name = "activity_ass_beads_mt_1_msg")
    public String activity_ass_beads_mt_1_msg;
    @FieldName(name = "activity_ass_beads_mt_2_title")
    public String activity_ass_beads_mt_2_title;
    @FieldName(name = "activity_ass_beads_mt_2_msg")
    public String activity_ass_beads_mt_2_msg;
    @FieldName(name = "activity_ass_beads_3d_1_title")
    public String activity_ass_beads_3d_1_title;
    @FieldName(name = "activity_ass_beads_3d_1_msg")
    public String activity_ass_beads_3d_1_msg;
    @FieldName(name = "activity_ass_beads_3d_2_title")
    public String activity_ass_beads_3d_2_title;
    @FieldName(name = "activity_ass_beads_3d_2_msg")
    public String activity_ass_beads_3d_2_msg;

    @FieldName(name = "activity_ass_bracelet_1_title")
    public String activity_ass_bracelet_1_title;
    @FieldName(name = "activity_ass_bracelet_1_msg")
    public String activity_ass_bracelet_1_msg;
    @FieldName(name = "activity_ass_bracelet_2_title")
    public String activity_ass_bracelet_2_title;
    @FieldName(name = "activity_ass_bracelet_2_msg")
    public String activity_ass_bracelet_2_msg;
    @FieldName(name = "activity_ass_bracelet_3_title")
    public String activity_ass_bracelet_3_title;
    @FieldName(name = "activity_ass_bracelet_3_msg")
    public String activity_ass_bracelet_3_msg;
    @FieldName(name = "activity_ass_bracelet_4_title")
    public String activity_ass_bracelet_4_title;
    @FieldName(name = "activity_ass_bracelet_4_msg")
    public String activity_ass_bracelet_4_msg;

    /*PROFILES*/
    @FieldName(name = "prf_create")
    public String prf_create;
    @FieldName(name = "prf_nickname")
    public String prf_nickname;
    @FieldName(name = "prf_here_char")
    public String prf_here_char;
    @FieldName(name = "prf_girl")
    public String prf_girl;
    @FieldName(name = "prf_boy")
    public String prf_boy;
    @FieldName(name = "prf_avatar_title")
    public String prf_avatar_title;
    @FieldName(name = "prf_birth_year")
    public String prf_birth_year;

    @FieldName(name = "prf_details_title")
    public String prf_details_title;
    @FieldName(name = "prf_interests_title")
    public String prf_interests_title;

    @FieldName(name = "prf_tag_animals")
    public String prf_tag_animals;
    @FieldName(name = "prf_tag_dinosaurs")
    public String prf_tag_dinosaurs;
    @FieldName(name = "prf_tag_sea")
    public String prf_tag_sea;
    @FieldName(name = "prf_tag_transportation")
    public String prf_tag_transportation;
    @FieldName(name = "prf_tag_airplanes")
    public String prf_tag_airplanes;
    @FieldName(name = "prf_tag_boats")
    public String prf_tag_boats;
    @FieldName(name = "prf_tag_cars")
    public String prf_tag_cars;
    @FieldName(name = "prf_tag_space")
    public String prf_tag_space;
    @FieldName(name = "prf_tag_urban")
    public String prf_tag_urban;
    @FieldName(name = "prf_tag_languages")
    public String prf_tag_languages;
    @FieldName(name = "prf_tag_legend")
    public String prf_tag_legend;
    @FieldName(name = "prf_another")
    public String prf_another;
    @FieldName(name = "prf_max_profiles_error")
    public String prf_max_profiles_error;
    @FieldName(name = "prf_nickname_error")
    public String prf_nickname_error;
    @FieldName(name = "prf_nickname_exists_error")
    public String prf_nickname_exists_error;
    @FieldName(name = "prf_nickname_length_error")
    public String prf_nickname_length_error;
    @FieldName(name = "prf_birth_year_error")
    public String prf_birth_year_error;

    @FieldName(name = "mn_select_profile")
    public String mn_select_profile;
    @FieldName(name = "mn_select_profile_edit")
    public String mn_select_profile_edit;
    @FieldName(name = "mn_profile_deleting")
    public String mn_profile_deleting;
    @FieldName(name = "mn_profile_delete_error")
    public String mn_profile_delete_error;

    /*SETTINGS*/
    @FieldName(name = "set_settings")
    public String set_settings;
    @FieldName(name = "set_account_settings")
    public String set_account_settings;

    @FieldName(name = "set_account")
    public String set_account;
    @FieldName(name = "set_account_details")
    public String set_account_details;
    @FieldName(name = "set_change_pass")
    public String set_change_pass;
    @FieldName(name = "set_current_pass")
    public String set_current_pass;
    @FieldName(name = "set_new_pass")
    public String set_new_pass;
    @FieldName(name = "set_new_pass_check")
    public String set_new_pass_check;
    @FieldName(name = "set_change_your_pass")
    public String set_change_your_pass;
    @FieldName(name = "set_delete_account")
    public String set_delete_account;
    @FieldName(name = "set_acc_delete_title")
    public String set_acc_delete_title;
    @FieldName(name = "set_acc_delete_message")
    public String set_acc_delete_message;

    @FieldName(name = "set_terms")
    public String set_terms;
    @FieldName(name = "set_privacy")
    public String set_privacy;
    @FieldName(name = "set_version")
    public String set_version;
    @FieldName(name = "set_general")
    public String set_general;
    @FieldName(name = "set_speed")
    public String set_speed;
    @FieldName(name = "set_volume")
    public String set_volume;
    @FieldName(name = "set_use_cellular_data")
    public String set_use_cellular_data;
    @FieldName(name = "set_show_tutorials")
    public String set_show_tutorials;
    @FieldName(name = "set_select_language")
    public String set_select_language;
    @FieldName(name = "set_gallery_access")
    public String set_gallery_access;
    @FieldName(name = "set_enable_offline_mode")
    public String set_enable_offline_mode;

    @FieldName(name = "set_support")
    public String set_support;
    @FieldName(name = "set_support_info")
    public String set_support_info;
    @FieldName(name = "set_disconnect_from_device")
    public String set_disconnect_from_device;
    @FieldName(name = "set_send_feedback")
    public String set_send_feedback;
    @FieldName(name = "set_sf_title")
    public String set_sf_title;
    @FieldName(name = "set_sf_subject")
    public String set_sf_subject;
    @FieldName(name = "set_sf_msg")
    public String set_sf_msg;
    @FieldName(name = "set_sf_btn")
    public String set_sf_btn;
    @FieldName(name = "set_sf_err_subject_invalid")
    public String set_sf_err_subject_invalid;
    @FieldName(name = "set_sf_err_message_invalid")
    public String set_sf_err_message_invalid;
    @FieldName(name = "set_rate_app")
    public String set_rate_app;

    @FieldName(name = "set_analytics")
    public String set_analytics;
    @FieldName(name = "set_an_title")
    public String set_an_title;
    @FieldName(name = "set_an_text")
    public String set_an_text;
    @FieldName(name = "set_an_toggle")
    public String set_an_toggle;
    @FieldName(name = "set_logout")
    public String set_logout;

    /*OFFLINE MODE*/
    @FieldName(name = "offline_select_sd_card_title")
    public String offline_select_sd_card_title;
    @FieldName(name = "offline_select_sd_card_message")
    public String offline_select_sd_card_message;
    @FieldName(name = "offline_enable_no_sd_content")
    public String offline_enable_no_sd_content;
    @FieldName(name = "offline_enable_sd_detected")
    public String offline_enable_sd_detected;

    /*PERMISSIONS MESSAGES*/
    @FieldName(name = "prms_files_rationale")
    public String prms_files_rationale;
    @FieldName(name = "prms_camera_rationale")
    public String prms_camera_rationale;
    @FieldName(name = "prms_ble_rationale")
    public String prms_ble_rationale;
    @FieldName(name = "prms_request")
    public String prms_request;
    @FieldName(name = "prms_grant")
    public String prms_grant;

    /*BLE SCAN*/
    @FieldName(name = "ble_select_device_title")
    public String ble_select_device_title;
    @FieldName(name = "ble_select_device_message")
    public String ble_select_device_message;
    @FieldName(name = "ble_found")
    public String ble_found;
    @FieldName(name = "ble_locating")
    public String ble_locating;
    @FieldName(name = "ble_turn_on")
    public String ble_turn_on;
    @FieldName(name = "ble_couldnt_locate")
    public String ble_couldnt_locate;
    @FieldName(name = "ble_make_sure_on")
    public String ble_make_sure_on;

    /*PERMISSIONS*/
    @FieldName(name = "glr_grant_access")
    public String glr_grant_access;
    @FieldName(name = "glr_no_access")
    public String glr_no_access;
    @FieldName(name = "mn_cam_grant_access")
    public String mn_cam_grant_access;
    @FieldName(name = "glr_select_photo")
    public String glr_select_photo;

    @FieldName(name = "ble_permission_info")
    public String ble_permission_info;
    @FieldName(name = "ble_scan_connect_grant_access")
    public String ble_scan_connect_grant_access;

    @FieldName(name = "ble_location_grant_access_info")
    public String ble_location_grant_access_info;
    @FieldName(name = "ble_location_grant_access")
    public String ble_location_grant_access;
    @FieldName(name = "ble_location_enable")
    public String ble_location_enable;
    @FieldName(name = "ble_make_sure_on_fail")
    public String ble_make_sure_on_fail;

    /*GALLERY*/
    @FieldName(name = "glr_no_images")
    public String glr_no_images;
    @FieldName(name = "alb_invalid_image")
    public String alb_invalid_image;

    /*CONFIRMATION SCREEN*/
    @FieldName(name = "cns_title")
    public String cns_title;
    @FieldName(name = "cns_info")
    public String cns_info;
    @FieldName(name = "cns_wrong_answer")
    public String cns_wrong_answer;
    @FieldName(name = "cns_cant_verify")
    public String cns_cant_verify;

    /*CAM*/
    @FieldName(name = "cam_prev_art_hours")
    public String cam_prev_art_hours;
    @FieldName(name = "cam_prev_art_parts")
    public String cam_prev_art_parts;
    @FieldName(name = "cam_prev_art_huge")
    public String cam_prev_art_huge;
    @FieldName(name = "cam_prev_art_vert")
    public String cam_prev_art_vert;
    @FieldName(name = "cam_prev_art_hor")
    public String cam_prev_art_hor;
    @FieldName(name = "cam_prev_art_small")
    public String cam_prev_art_small;
    @FieldName(name = "cam_prev_pp_beads")
    public String cam_prev_pp_beads;
    @FieldName(name = "cam_prev_pp_pegs")
    public String cam_prev_pp_pegs;
    @FieldName(name = "cam_prev_pp_sequins")
    public String cam_prev_pp_sequins;
    @FieldName(name = "cam_prev_pick")
    public String cam_prev_pick;
    @FieldName(name = "cam_prev_pick_info")
    public String cam_prev_pick_info;
    @FieldName(name = "cam_my_stuff_fail")
    public String cam_my_stuff_fail;

    /*APP UPDATE*/
    @FieldName(name = "fu_new_version_available_title")
    public String fu_new_version_available_title;
    @FieldName(name = "fu_new_version_available_message")
    public String fu_new_version_available_message;
    @FieldName(name = "fu_new_version_available_btn")
    public String fu_new_version_available_btn;
}
