/*
 * Maps readable names to int identifiers of string resources, so other code can pass a name rather
 * than a bare number to a resource lookup. Each field takes one of three forms: a literal value in
 * its declaration, a blank final that the static block assigns, or a copy of the field of the same
 * name in R.string. The forms are mixed within a single numbering sequence, and the form decides
 * whether a field is a compile-time constant, whether it can label a switch case, and when a
 * caller sees a changed value. Class initialization runs the field initializers and the static
 * block once, in textual order.
 */
package unnamed;

/**
 * The class is final and declares only static fields, so an instance would hold no state and all
 * access goes through the class name. No constructor is declared, so Java supplies a public
 * default constructor.
 */
public final class StringResourceIds {
    /**
     * A final field with a literal initializer is a constant variable. javac copies 2131165254
     * into each class that reads a_minute_ago, and such a read does not initialize this class. An
     * edit to the literal therefore reaches a caller only after that caller is recompiled. The
     * literal values in this class range from 2131165254 here to 2131168598 for
     * thk_zero_view_common. All are below Integer.MAX_VALUE (2147483647), so each is positive.
     */
    public static final int a_minute_ago = 2131165254;
    /**
     * Values are not consecutive across the class: a_minute_ago is 2131165254 and
     * access_common_button is 2131165301, a gap of 47. Code that derives one id by adding an
     * offset to another is correct only for fields whose values have been checked to be adjacent.
     */
    public static final int access_common_button = 2131165301;
    public static final int access_photo_back_reduction = 2131165331;
    public static final int access_photo_design = 2131165332;
    public static final int access_photo_expansion = 2131165333;
    public static final int access_photo_selected_button = 2131165335;
    public static final int access_share = 2131165348;
    public static final int access_unselected = 2131165368;
    /**
     * The album alerts and failures hold 2131165404, 2131165408, 2131165417 and 2131165456. Gaps
     * of 4, 9 and 39 separate them, so they cannot be walked as a block.
     */
    public static final int album_alert_blocked_user = 2131165404;
    public static final int album_alert_unregistered_user = 2131165408;
    public static final int album_fail_not_group = 2131165417;
    public static final int album_tooltip_to_album = 2131165456;
    /**
     * an_hour_ago is 2131165482 and awhile_ago is 2131165514. Like a_minute_ago, hours_ago and
     * minutes_ago further down, each is a literal, so all five can serve directly as case labels
     * in a switch over an id.
     */
    public static final int an_hour_ago = 2131165482;
    /**
     * app_name is the literal 2131165484. The next value, 2131165485, belongs to
     * app_name_in_notification and is set in the static block. Two fields that are adjacent by
     * value can therefore be written in different forms.
     */
    public static final int app_name = 2131165484;
    /**
     * This blank final has no value in its declaration; the static initializer gives it
     * 2131165485. It is not a constant expression, so it cannot be a case label. A read loads the
     * field at run time and first forces this class to initialize, which runs the whole static
     * block and every R.string copy.
     */
    public static final int app_name_in_notification;
    public static final int awhile_ago = 2131165514;
    public static final int btn_cancel = 2131165524;
    /**
     * The call_address fields hold the unbroken range 2131165559 to 2131165568. Only the last one,
     * call_address_test_call, is assigned in the static block rather than by a literal.
     */
    public static final int call_address_add_friend = 2131165559;
    public static final int call_address_line_at_freecall = 2131165560;
    public static final int call_address_line_call = 2131165561;
    public static final int call_address_line_friend_chat = 2131165562;
    public static final int call_address_line_friend_freecall = 2131165563;
    public static final int call_address_line_friend_videocall = 2131165564;
    public static final int call_address_loading_fail_by_network_error = 2131165565;
    public static final int call_address_location = 2131165566;
    public static final int call_address_search = 2131165567;
    public static final int call_address_test_call;
    /**
     * These three blank finals get 2131165569, 2131165570 and 2131165571 in the static block.
     * call_agreement_lp follows as the literal 2131165572. Of the agreement fields, only
     * call_agreement_lp and call_agreement_start can be written directly as case labels, because
     * call_agreement_policy_using_line_call (2131165573) is block-assigned.
     */
    public static final int call_agree_linecallable_cancel;
    public static final int call_agree_linecallable_msg;
    public static final int call_agree_linecallable_ok;
    public static final int call_agreement_lp = 2131165572;
    public static final int call_agreement_policy_using_line_call;
    public static final int call_agreement_start = 2131165574;
    /**
     * The call_ampkit group switches form within one run of values. already_in_use (2131165575)
     * and bad_user (2131165576) come from the static block. error_audio_dev_fail (2131165577) and
     * error_no_media_packet_from_peer (2131165578) are literals. invaild_number, no_balance and
     * number_changed take 2131165579 to 2131165581 from the block.
     */
    public static final int call_ampkit_already_in_use;
    public static final int call_ampkit_bad_user;
    public static final int call_ampkit_error_audio_dev_fail = 2131165577;
    public static final int call_ampkit_error_no_media_packet_from_peer = 2131165578;
    public static final int call_ampkit_invaild_number;
    public static final int call_ampkit_no_balance;
    public static final int call_ampkit_number_changed;
    /**
     * The three ret_error fields are the literals 2131165582, 2131165583 and 2131165584. The
     * sequence continues in the static block with serv_callee_busy at 2131165585, serv_has_g_gone
     * at 2131165586 and unavailable_service at 2131165587.
     */
    public static final int call_ampkit_ret_error_audio_capture_dev_fail = 2131165582;
    public static final int call_ampkit_ret_error_audio_dev_fail = 2131165583;
    public static final int call_ampkit_ret_error_audio_playback_dev_fail = 2131165584;
    public static final int call_ampkit_serv_callee_busy;
    public static final int call_ampkit_serv_has_g_gone;
    public static final int call_ampkit_unavailable_service;
    /**
     * voip_msg_accept_fail through voip_msg_network_error are the literals 2131165588 to
     * 2131165590. The two not_avalable_call fields take 2131165591 and 2131165592 from the block.
     * otherdeviceuse is the literal 2131165593. over_traffic and over_traffic_l go back to the
     * block at 2131165594 and 2131165595.
     */
    public static final int call_ampkit_voip_msg_accept_fail = 2131165588;
    public static final int call_ampkit_voip_msg_already_gat_a_call = 2131165589;
    public static final int call_ampkit_voip_msg_network_error = 2131165590;
    public static final int call_ampkit_voip_msg_not_avalable_call;
    public static final int call_ampkit_voip_msg_not_avalable_call_l;
    public static final int call_ampkit_voip_msg_otherdeviceuse = 2131165593;
    public static final int call_ampkit_voip_over_traffic;
    public static final int call_ampkit_voip_over_traffic_l;
    /**
     * The static block assigns 2131165596 here, one below the literal 2131165597 of
     * call_call_calling. call_call_cli_unknown_number then takes 2131165598 from the block,
     * between calling and call_call_connecting (2131165599).
     */
    public static final int call_billing_not_available;
    public static final int call_call_calling = 2131165597;
    public static final int call_call_cli_unknown_number;
    public static final int call_call_connecting = 2131165599;
    public static final int call_call_notify_end = 2131165600;
    /**
     * call_charge_block_on_calling through call_cli_msg_exceed_usage take 2131165601 to 2131165606
     * from the static block. call_cli_msg_exceed_usage_and_sms_auth breaks that run with the
     * literal 2131165607. The two fields after it return to block assignment at 2131165608 and
     * 2131165609.
     */
    public static final int call_charge_block_on_calling;
    public static final int call_charge_to_use_line_coin_progress;
    public static final int call_cli_auth;
    public static final int call_cli_dont_display;
    public static final int call_cli_msg_changed_network_state;
    public static final int call_cli_msg_exceed_usage;
    public static final int call_cli_msg_exceed_usage_and_sms_auth = 2131165607;
    public static final int call_cli_msg_mismatch_auth_phonenumber;
    public static final int call_cli_msg_required_verification;
    /**
     * The SMS auth results are the literals 2131165610 and 2131165611. The country run starts at
     * the next value, 2131165612.
     */
    public static final int call_cli_msg_sms_auth_fail = 2131165610;
    public static final int call_cli_msg_sms_auth_success = 2131165611;
    /**
     * From call_country_afghanistan at 2131165612, the values rise by one per field in the sorted
     * order of the names and end at call_country_zimbabwe at 2131165846, 235 ids in all. The run
     * follows the names, not their meaning. It also covers list_all, list_hot, list_recent and
     * call_country_search, so a range test from afghanistan to zimbabwe accepts those four fields
     * as well.
     */
    public static final int call_country_afghanistan = 2131165612;
    public static final int call_country_albania = 2131165613;
    public static final int call_country_algeria = 2131165614;
    public static final int call_country_american_samoa = 2131165615;
    public static final int call_country_andorra = 2131165616;
    public static final int call_country_angola = 2131165617;
    public static final int call_country_anguilla = 2131165618;
    public static final int call_country_antigua_and_barbuda = 2131165619;
    public static final int call_country_argentina = 2131165620;
    public static final int call_country_armenia = 2131165621;
    public static final int call_country_aruba = 2131165622;
    public static final int call_country_australia = 2131165623;
    public static final int call_country_austria = 2131165624;
    public static final int call_country_azerbaijan = 2131165625;
    public static final int call_country_bahamas = 2131165626;
    public static final int call_country_bahrain = 2131165627;
    public static final int call_country_bangladesh = 2131165628;
    public static final int call_country_barbados = 2131165629;
    public static final int call_country_belarus = 2131165630;
    public static final int call_country_belgium = 2131165631;
    public static final int call_country_belize = 2131165632;
    public static final int call_country_benin = 2131165633;
    public static final int call_country_bermuda = 2131165634;
    public static final int call_country_bhutan = 2131165635;
    public static final int call_country_bolivia_plurinational_state_of = 2131165636;
    public static final int call_country_bonaire_saint_eustatius_and_saba = 2131165637;
    public static final int call_country_bosnia_and_herzegovina = 2131165638;
    public static final int call_country_botswana = 2131165639;
    public static final int call_country_brazil = 2131165640;
    public static final int call_country_british_indian_ocean_territory = 2131165641;
    public static final int call_country_brunei_darussalam = 2131165642;
    public static final int call_country_bulgaria = 2131165643;
    public static final int call_country_burkina_faso = 2131165644;
    public static final int call_country_burundi = 2131165645;
    public static final int call_country_cambodia = 2131165646;
    public static final int call_country_cameroon = 2131165647;
    public static final int call_country_canada = 2131165648;
    public static final int call_country_cape_verde = 2131165649;
    public static final int call_country_cayman_islands = 2131165650;
    public static final int call_country_central_african_republic = 2131165651;
    public static final int call_country_chad = 2131165652;
    public static final int call_country_chile = 2131165653;
    public static final int call_country_china = 2131165654;
    public static final int call_country_colombia = 2131165655;
    public static final int call_country_comoros = 2131165656;
    public static final int call_country_congo = 2131165657;
    /**
     * Two congo entries sit side by side at 2131165657 and 2131165658. Code that maps an id back
     * to a name must keep them apart by value, not by a prefix match on the name.
     */
    public static final int call_country_congo_the_democratic_republic_of_the = 2131165658;
    public static final int call_country_cook_islands = 2131165659;
    public static final int call_country_costa_rica = 2131165660;
    public static final int call_country_cote_d_ivoire = 2131165661;
    public static final int call_country_croatia = 2131165662;
    public static final int call_country_cuba = 2131165663;
    public static final int call_country_cyprus = 2131165664;
    public static final int call_country_czech_republic = 2131165665;
    public static final int call_country_denmark = 2131165666;
    public static final int call_country_djibouti = 2131165667;
    public static final int call_country_dominica = 2131165668;
    public static final int call_country_dominican_republic = 2131165669;
    public static final int call_country_ecuador = 2131165670;
    public static final int call_country_egypt = 2131165671;
    public static final int call_country_el_salvador = 2131165672;
    public static final int call_country_equatorial_guinea = 2131165673;
    public static final int call_country_eritrea = 2131165674;
    public static final int call_country_estonia = 2131165675;
    public static final int call_country_ethiopia = 2131165676;
    public static final int call_country_falkland_islands_malvinas = 2131165677;
    public static final int call_country_faroe_islands = 2131165678;
    public static final int call_country_fiji = 2131165679;
    public static final int call_country_finland = 2131165680;
    public static final int call_country_france = 2131165681;
    public static final int call_country_french_guiana = 2131165682;
    public static final int call_country_french_polynesia = 2131165683;
    public static final int call_country_gabon = 2131165684;
    public static final int call_country_gambia = 2131165685;
    public static final int call_country_georgia = 2131165686;
    public static final int call_country_germany = 2131165687;
    public static final int call_country_ghana = 2131165688;
    public static final int call_country_gibraltar = 2131165689;
    public static final int call_country_greece = 2131165690;
    public static final int call_country_greenland = 2131165691;
    public static final int call_country_grenada = 2131165692;
    public static final int call_country_guadeloupe = 2131165693;
    public static final int call_country_guam = 2131165694;
    public static final int call_country_guatemala = 2131165695;
    public static final int call_country_guinea = 2131165696;
    public static final int call_country_guinea_bissau = 2131165697;
    public static final int call_country_guyana = 2131165698;
    public static final int call_country_haiti = 2131165699;
    public static final int call_country_holy_see_vatican_city_state = 2131165700;
    public static final int call_country_honduras = 2131165701;
    public static final int call_country_hong_kong = 2131165702;
    public static final int call_country_hungary = 2131165703;
    public static final int call_country_iceland = 2131165704;
    public static final int call_country_india = 2131165705;
    public static final int call_country_indonesia = 2131165706;
    public static final int call_country_iran_islamic_republic_of = 2131165707;
    public static final int call_country_iraq = 2131165708;
    public static final int call_country_ireland = 2131165709;
    public static final int call_country_israel = 2131165710;
    public static final int call_country_italy = 2131165711;
    public static final int call_country_jamaica = 2131165712;
    public static final int call_country_japan = 2131165713;
    public static final int call_country_jordan = 2131165714;
    public static final int call_country_kazakhstan = 2131165715;
    public static final int call_country_kenya = 2131165716;
    public static final int call_country_kiribati = 2131165717;
    public static final int call_country_kuwait = 2131165718;
    public static final int call_country_kyrgyzstan = 2131165719;
    public static final int call_country_lao_people_s_democratic_republic = 2131165720;
    public static final int call_country_latvia = 2131165721;
    public static final int call_country_lebanon = 2131165722;
    public static final int call_country_lesotho = 2131165723;
    public static final int call_country_liberia = 2131165724;
    public static final int call_country_libyan_arab_jamahiriya = 2131165725;
    public static final int call_country_liechtenstein = 2131165726;
    /**
     * The static block assigns 2131165727 to 2131165729 to these three. That fills the gap between
     * call_country_liechtenstein (2131165726) and call_country_lithuania (2131165730), because the
     * list_ names sort between those two. Unlike the countries around them, these cannot be case
     * labels.
     */
    public static final int call_country_list_all;
    public static final int call_country_list_hot;
    public static final int call_country_list_recent;
    public static final int call_country_lithuania = 2131165730;
    public static final int call_country_luxembourg = 2131165731;
    public static final int call_country_macao = 2131165732;
    public static final int call_country_macedonia = 2131165733;
    public static final int call_country_madagascar = 2131165734;
    public static final int call_country_malawi = 2131165735;
    public static final int call_country_malaysia = 2131165736;
    public static final int call_country_maldives = 2131165737;
    public static final int call_country_mali = 2131165738;
    public static final int call_country_malta = 2131165739;
    public static final int call_country_marshall_islands = 2131165740;
    public static final int call_country_martinique = 2131165741;
    public static final int call_country_mauritania = 2131165742;
    public static final int call_country_mauritius = 2131165743;
    public static final int call_country_mayotte = 2131165744;
    public static final int call_country_mexico = 2131165745;
    public static final int call_country_micronesia_federated_states_of = 2131165746;
    public static final int call_country_moldova_republic_of = 2131165747;
    public static final int call_country_monaco = 2131165748;
    public static final int call_country_mongolia = 2131165749;
    public static final int call_country_montenegro = 2131165750;
    public static final int call_country_montserrat = 2131165751;
    public static final int call_country_morocco = 2131165752;
    public static final int call_country_mozambique = 2131165753;
    public static final int call_country_myanmar = 2131165754;
    public static final int call_country_namibia = 2131165755;
    public static final int call_country_nauru = 2131165756;
    public static final int call_country_nepal = 2131165757;
    public static final int call_country_netherlands = 2131165758;
    public static final int call_country_new_caledonia = 2131165759;
    public static final int call_country_new_zealand = 2131165760;
    public static final int call_country_nicaragua = 2131165761;
    public static final int call_country_niger = 2131165762;
    public static final int call_country_nigeria = 2131165763;
    public static final int call_country_niue = 2131165764;
    public static final int call_country_norfolk_island = 2131165765;
    public static final int call_country_north_korea = 2131165766;
    public static final int call_country_northern_mariana_islands = 2131165767;
    public static final int call_country_norway = 2131165768;
    public static final int call_country_oman = 2131165769;
    public static final int call_country_pakistan = 2131165770;
    public static final int call_country_palau = 2131165771;
    public static final int call_country_palestinian_territories = 2131165772;
    public static final int call_country_panama = 2131165773;
    public static final int call_country_papua_new_guinea = 2131165774;
    public static final int call_country_paraguay = 2131165775;
    public static final int call_country_peru = 2131165776;
    public static final int call_country_philippines = 2131165777;
    public static final int call_country_poland = 2131165778;
    public static final int call_country_portugal = 2131165779;
    public static final int call_country_puerto_rico = 2131165780;
    public static final int call_country_qatar = 2131165781;
    public static final int call_country_reunion = 2131165782;
    public static final int call_country_romania = 2131165783;
    public static final int call_country_russian_federation = 2131165784;
    public static final int call_country_rwanda = 2131165785;
    public static final int call_country_saint_helena_ascension_and_tristan_da_cunha = 2131165786;
    public static final int call_country_saint_kitts_and_nevis = 2131165787;
    public static final int call_country_saint_lucia = 2131165788;
    public static final int call_country_saint_pierre_and_miquelon = 2131165789;
    public static final int call_country_saint_vincent_and_the_grenadines = 2131165790;
    public static final int call_country_samoa = 2131165791;
    public static final int call_country_san_marino = 2131165792;
    public static final int call_country_sao_tome_and_principe = 2131165793;
    public static final int call_country_saudi_arabia = 2131165794;
    /**
     * call_country_search is the literal 2131165795. It sits between saudi_arabia (2131165794) and
     * senegal (2131165796) by the same name order, so it falls inside any range spanning the
     * countries.
     */
    public static final int call_country_search = 2131165795;
    public static final int call_country_senegal = 2131165796;
    public static final int call_country_serbia = 2131165797;
    public static final int call_country_seychelles = 2131165798;
    public static final int call_country_sierra_leone = 2131165799;
    public static final int call_country_singapore = 2131165800;
    public static final int call_country_sint_maarten_dutch_part = 2131165801;
    public static final int call_country_slovakia = 2131165802;
    public static final int call_country_slovenia = 2131165803;
    public static final int call_country_solomon_islands = 2131165804;
    public static final int call_country_somalia = 2131165805;
    public static final int call_country_south_africa = 2131165806;
    public static final int call_country_south_korea = 2131165807;
    public static final int call_country_south_sudan = 2131165808;
    public static final int call_country_spain = 2131165809;
    public static final int call_country_sri_lanka = 2131165810;
    public static final int call_country_sudan = 2131165811;
    public static final int call_country_suriname = 2131165812;
    public static final int call_country_swaziland = 2131165813;
    public static final int call_country_sweden = 2131165814;
    public static final int call_country_switzerland = 2131165815;
    public static final int call_country_syrian_arab_republic = 2131165816;
    public static final int call_country_taiwan = 2131165817;
    public static final int call_country_tajikistan = 2131165818;
    public static final int call_country_tanzania_united_republic_of = 2131165819;
    public static final int call_country_thailand = 2131165820;
    public static final int call_country_timor_leste = 2131165821;
    public static final int call_country_togo = 2131165822;
    public static final int call_country_tokelau = 2131165823;
    public static final int call_country_tonga = 2131165824;
    public static final int call_country_trinidad_and_tobago = 2131165825;
    public static final int call_country_tunisia = 2131165826;
    public static final int call_country_turkey = 2131165827;
    public static final int call_country_turkmenistan = 2131165828;
    public static final int call_country_turks_and_caicos_islands = 2131165829;
    public static final int call_country_tuvalu = 2131165830;
    public static final int call_country_uganda = 2131165831;
    public static final int call_country_ukraine = 2131165832;
    public static final int call_country_united_arab_emirates = 2131165833;
    public static final int call_country_united_kingdom = 2131165834;
    public static final int call_country_united_states = 2131165835;
    public static final int call_country_uruguay = 2131165836;
    public static final int call_country_uzbekistan = 2131165837;
    public static final int call_country_vanuatu = 2131165838;
    public static final int call_country_venezuela_bolivarian_republic_of = 2131165839;
    public static final int call_country_viet_nam = 2131165840;
    public static final int call_country_virgin_islands_british = 2131165841;
    public static final int call_country_virgin_islands_u_s_ = 2131165842;
    public static final int call_country_wallis_and_futuna = 2131165843;
    public static final int call_country_yemen = 2131165844;
    public static final int call_country_zambia = 2131165845;
    /**
     * call_country_zimbabwe (2131165846) closes the run. call_display_line continues straight on
     * at 2131165847, and call_end at 2131165848 comes from the static block, so nothing in the
     * values marks where the country run ends.
     */
    public static final int call_country_zimbabwe = 2131165846;
    public static final int call_display_line = 2131165847;
    public static final int call_end;
    public static final int call_error_msg_unsupported_country = 2131165849;
    public static final int call_hide = 2131165850;
    /**
     * call_history_call, call_history_cancel and call_history_delete take 2131165851 to 2131165853
     * from the block. fixed_phone and mobile_phone are the literals 2131165854 and 2131165855, and
     * no_recent is 2131165856.
     */
    public static final int call_history_call;
    public static final int call_history_cancel;
    public static final int call_history_delete;
    public static final int call_history_fixed_phone = 2131165854;
    public static final int call_history_mobile_phone = 2131165855;
    public static final int call_history_no_recent = 2131165856;
    /**
     * result_canceld and result_no_answer are assigned 2131165857 and 2131165858 in the block. The
     * three time_pre_yesterday fields that follow are the literals 2131165859 to 2131165861.
     */
    public static final int call_history_result_canceld;
    public static final int call_history_result_no_answer;
    public static final int call_history_time_pre_yesterday = 2131165859;
    public static final int call_history_time_pre_yesterday_am = 2131165860;
    public static final int call_history_time_pre_yesterday_pm = 2131165861;
    /**
     * call_history_time_today takes 2131165862 from the block, just before its am and pm variants
     * at 2131165863 and 2131165864. call_history_time_yesterday takes 2131165865 from the block
     * and has no am or pm variant.
     */
    public static final int call_history_time_today;
    public static final int call_history_time_today_am = 2131165863;
    public static final int call_history_time_today_pm = 2131165864;
    public static final int call_history_time_yesterday;
    /**
     * call_interpunct is out of local order. Its literal 2131168236 is far above its neighbours
     * 2131165865 and 2131165866 and lies just under call_keypad_digit_0 (2131168237). A field's
     * position in the source is no guide to its value.
     */
    public static final int call_interpunct = 2131168236;
    public static final int call_intro_notice = 2131165866;
    public static final int call_invite_friend;
    public static final int call_keypad = 2131165868;
    public static final int call_keypad_already_in_use;
    public static final int call_keypad_auto_complete_list_cancel = 2131165870;
    public static final int call_keypad_call = 2131165871;
    public static final int call_keypad_call_by_default_phone = 2131165872;
    public static final int call_keypad_call_by_line_call = 2131165873;
    public static final int call_keypad_charge_free;
    public static final int call_keypad_charge_free_line;
    public static final int call_keypad_charge_free_line_at;
    /**
     * The static block assigns 2131168237 to 2131168248 to digit_0 through digit_9, then
     * digit_asterisk, then digit_shop. So digit_N equals digit_0 plus N for N from 0 to 9; for
     * example, digit_7 is 2131168237 + 7 = 2131168244. digit_asterisk is digit_0 + 10.
     */
    public static final int call_keypad_digit_0;
    public static final int call_keypad_digit_1;
    public static final int call_keypad_digit_2;
    public static final int call_keypad_digit_3;
    public static final int call_keypad_digit_4;
    public static final int call_keypad_digit_5;
    public static final int call_keypad_digit_6;
    public static final int call_keypad_digit_7;
    public static final int call_keypad_digit_8;
    public static final int call_keypad_digit_9;
    public static final int call_keypad_digit_asterisk;
    public static final int call_keypad_digit_shop;
    /**
     * The sub fields are the literals 2131168249 to 2131168257, continuing from digit_shop at
     * 2131168248. The names skip 1, so the digit_0-plus-N rule does not carry over: sub_2 is sub_0
     * + 1, and in general sub_N is sub_0 + N − 1 for N from 2 to 9. For example, sub_9 is
     * 2131168249 + 8 = 2131168257.
     */
    public static final int call_keypad_digit_sub_0 = 2131168249;
    public static final int call_keypad_digit_sub_2 = 2131168250;
    public static final int call_keypad_digit_sub_3 = 2131168251;
    public static final int call_keypad_digit_sub_4 = 2131168252;
    public static final int call_keypad_digit_sub_5 = 2131168253;
    public static final int call_keypad_digit_sub_6 = 2131168254;
    public static final int call_keypad_digit_sub_7 = 2131168255;
    public static final int call_keypad_digit_sub_8 = 2131168256;
    public static final int call_keypad_digit_sub_9 = 2131168257;
    /**
     * empty_country and invalid_country take 2131165877 and 2131165879 from the block. They sit
     * either side of the literal input_error_invalid_phone_number at 2131165878.
     */
    public static final int call_keypad_empty_country;
    public static final int call_keypad_input_error_invalid_phone_number = 2131165878;
    public static final int call_keypad_invalid_country;
    /**
     * The load_charge_error fields switch form by value. bad_number_l (2131165880) is
     * block-assigned, internal_error (2131165881) is a literal, and internal_error_l,
     * not_yet_phone_number and unavailable_number_l take 2131165882 to 2131165884 from the block.
     */
    public static final int call_keypad_load_charge_error_bad_number_l;
    public static final int call_keypad_load_charge_error_internal_error = 2131165881;
    public static final int call_keypad_load_charge_error_internal_error_l;
    public static final int call_keypad_load_charge_error_not_yet_phone_number;
    public static final int call_keypad_load_charge_error_unavailable_number_l;
    public static final int call_keypad_monthly_plan = 2131165885;
    /**
     * From call_keypad_monthly_plan (2131165885) to call_noti_msg (2131165891) the forms
     * alternate. The literals are monthly_plan, make_shortcut_button and mute (2131165885,
     * 2131165887, 2131165889). The block assigns line_coin_contiue, make_shortcut_message,
     * network_poor and noti_msg (2131165886, 2131165888, 2131165890, 2131165891).
     */
    public static final int call_line_coin_contiue;
    public static final int call_make_shortcut_button = 2131165887;
    public static final int call_make_shortcut_message;
    public static final int call_mute = 2131165889;
    public static final int call_network_poor;
    public static final int call_noti_msg;
    public static final int call_pricatable_time = 2131165892;
    public static final int call_price_no_result_of_search = 2131165893;
    public static final int call_price_search = 2131165894;
    public static final int call_pricetable_credit = 2131165895;
    /**
     * The price fields are the literals 2131165892 to 2131165895. Of the purchase history group,
     * only call_purchase_history_call_credit (2131165896) is block-assigned; monthly_plan and the
     * two no_result fields are the literals 2131165897 to 2131165899.
     */
    public static final int call_purchase_history_call_credit;
    public static final int call_purchase_history_monthly_plan = 2131165897;
    public static final int call_purchase_history_no_result = 2131165898;
    public static final int call_purchase_history_no_result_last_three_months = 2131165899;
    public static final int call_redeem_credit_alert_already_used_message = 2131165900;
    public static final int call_redeem_credit_alert_exceed_request_message = 2131165901;
    /**
     * In the redeem_credit group, spanning 2131165900 to 2131165912, the block assigns
     * invalid_serial_format_message (2131165902), success_message (2131165906), success_title
     * (2131165907), redeem_button (2131165910) and call_redeem_credit_title (2131165912). The rest
     * are literals and can be switch labels.
     */
    public static final int call_redeem_credit_alert_invalid_serial_format_message;
    public static final int call_redeem_credit_alert_not_available_region_message = 2131165903;
    public static final int call_redeem_credit_alert_once_per_person_message = 2131165904;
    public static final int call_redeem_credit_alert_out_of_date_message = 2131165905;
    public static final int call_redeem_credit_alert_success_message;
    public static final int call_redeem_credit_alert_success_title;
    public static final int call_redeem_credit_alert_unknown_exception_message = 2131165908;
    public static final int call_redeem_credit_headline = 2131165909;
    public static final int call_redeem_credit_redeem_button;
    public static final int call_redeem_credit_serial_input_hint = 2131165911;
    public static final int call_redeem_credit_title;
    public static final int call_search_no_result = 2131165913;
    public static final int call_selected_currency_cop = 2131165914;
    /**
     * Among the currency fields, call_selected_currency_credit (2131165915) is the only one
     * assigned in the block. The others run as literals: cop at 2131165914, then eur through vef
     * at 2131165916 to 2131165923.
     */
    public static final int call_selected_currency_credit;
    public static final int call_selected_currency_eur = 2131165916;
    public static final int call_selected_currency_jpy = 2131165917;
    public static final int call_selected_currency_mxn = 2131165918;
    public static final int call_selected_currency_pen = 2131165919;
    public static final int call_selected_currency_php = 2131165920;
    public static final int call_selected_currency_thb = 2131165921;
    public static final int call_selected_currency_usd = 2131165922;
    public static final int call_selected_currency_vef = 2131165923;
    /**
     * call_setting_about_line_title through call_setting_cli_unknown_number take 2131165924 to
     * 2131165927 from the block. The credit_charge buttons, checkbox and notices are the literals
     * 2131165928 to 2131165935, and credit_charge_success goes back to the block at 2131165936.
     */
    public static final int call_setting_about_line_title;
    public static final int call_setting_charge_purchase_notice;
    public static final int call_setting_cli_release_unknown_number;
    public static final int call_setting_cli_unknown_number;
    public static final int call_setting_credit_charge_button_buy = 2131165928;
    public static final int call_setting_credit_charge_button_gift = 2131165929;
    public static final int call_setting_credit_charge_buy_monthly_plan_button = 2131165930;
    public static final int call_setting_credit_charge_call_line_coin_checkbox = 2131165931;
    public static final int call_setting_credit_charge_notice = 2131165932;
    public static final int call_setting_credit_charge_notice0 = 2131165933;
    public static final int call_setting_credit_charge_notice2 = 2131165934;
    public static final int call_setting_credit_charge_notice3 = 2131165935;
    public static final int call_setting_credit_charge_success;
    public static final int call_setting_credit_charge_title_call_line_coin = 2131165937;
    public static final int call_setting_credit_purchase_description = 2131165938;
    /**
     * help, loading_fail_by_network_error and privacy_title take 2131165939 to 2131165941 from the
     * block. redeem_credit is the literal 2131165942. terms_title, unregistered_number_notice and
     * call_settings_about_line_call take 2131165943 to 2131165945 from the block.
     */
    public static final int call_setting_help;
    public static final int call_setting_loading_fail_by_network_error;
    public static final int call_setting_privacy_title;
    public static final int call_setting_redeem_credit = 2131165942;
    public static final int call_setting_terms_title;
    public static final int call_setting_unregistered_number_notice;
    public static final int call_settings_about_line_call;
    public static final int call_settings_autopay = 2131165946;
    public static final int call_settings_call_credit = 2131165947;
    public static final int call_settings_call_directly_profile = 2131165948;
    /**
     * This long field is block-assigned 2131165949, between the literals
     * call_settings_call_directly_profile (2131165948) and
     * call_settings_call_directly_profile_info (2131165950).
     */
    public static final int call_settings_call_directly_profile_dialog_need_check_send_my_contacts;
    public static final int call_settings_call_directly_profile_info = 2131165950;
    public static final int call_settings_credit_charge = 2131165951;
    public static final int call_settings_display_currency_setting = 2131165952;
    public static final int call_settings_favorite_country_code_setting = 2131165953;
    /**
     * monthly_plan, more and price_table take 2131165954 to 2131165956 from the block.
     * three_months_more takes 2131165960 from the block, inside the otherwise literal span
     * 2131165957 to 2131165963.
     */
    public static final int call_settings_monthly_plan;
    public static final int call_settings_more;
    public static final int call_settings_price_table;
    public static final int call_settings_purchase_history = 2131165957;
    public static final int call_settings_selected_currency_notice = 2131165958;
    public static final int call_settings_terms = 2131165959;
    public static final int call_settings_three_months_more;
    public static final int call_settings_title_purchase_guide_1 = 2131165961;
    public static final int call_settings_title_purchase_guide_title = 2131165962;
    public static final int call_settings_usage_history = 2131165963;
    /**
     * call_shortcut_name (2131165964) is block-assigned. The spot fields that follow are the
     * literals 2131165966 to 2131165979, with call_spot_category_all at 2131165967 starting twelve
     * consecutive category ids that end at travel (2131165978).
     */
    public static final int call_shortcut_name;
    public static final int call_speaker = 2131165965;
    public static final int call_spot_about_line_at = 2131165966;
    public static final int call_spot_category_all = 2131165967;
    public static final int call_spot_category_bank = 2131165968;
    public static final int call_spot_category_beauty = 2131165969;
    public static final int call_spot_category_entertainment = 2131165970;
    public static final int call_spot_category_food = 2131165971;
    public static final int call_spot_category_hospital = 2131165972;
    public static final int call_spot_category_life = 2131165973;
    public static final int call_spot_category_school = 2131165974;
    public static final int call_spot_category_shopping = 2131165975;
    public static final int call_spot_category_sports = 2131165976;
    public static final int call_spot_category_traffic = 2131165977;
    public static final int call_spot_category_travel = 2131165978;
    public static final int call_spot_free_line = 2131165979;
    /**
     * call_spot_line_at breaks the spot sequence with 2131168188. call_test_text, at 2131165980,
     * continues from call_spot_free_line (2131165979).
     */
    public static final int call_spot_line_at = 2131168188;
    public static final int call_test_text = 2131165980;
    /**
     * call_test_your_sound and the call_title fields through call_to_me take 2131165981 to
     * 2131165991 from the block. The exception is call_title_spot, which is the literal
     * 2131165989, so it is the only title id here that can be a case label.
     */
    public static final int call_test_your_sound;
    public static final int call_title_charge;
    public static final int call_title_currency_setup;
    public static final int call_title_history_detail;
    public static final int call_title_profile;
    public static final int call_title_purchase_history;
    public static final int call_title_select_country_code;
    public static final int call_title_settings;
    public static final int call_title_spot = 2131165989;
    public static final int call_title_use_history;
    public static final int call_to_me;
    /**
     * The five top menu ids are the literals 2131165992 to 2131165997. A tab index i from 0 to 4
     * maps to call_top_menu_address + i in name order; for example, keypad is 2131165992 + 2 =
     * 2131165995.
     */
    public static final int call_tooltip_charge_guide = 2131165992;
    public static final int call_top_menu_address = 2131165993;
    public static final int call_top_menu_history = 2131165994;
    public static final int call_top_menu_keypad = 2131165995;
    public static final int call_top_menu_settings = 2131165996;
    public static final int call_top_menu_spotdb = 2131165997;
    /**
     * call_use_history_monthly_plan is block-assigned 2131165998. The am, pm and no_history fields
     * follow as literals at 2131165999, 2131166000 and 2131166001.
     */
    public static final int call_use_history_monthly_plan;
    public static final int call_use_history_time_am = 2131165999;
    public static final int call_use_history_time_pm = 2131166000;
    public static final int call_use_no_history = 2131166001;
    /**
     * cancel, close and confirm are block-assigned 2131166003, 2131166262 and 2131166292. They are
     * separate ids from btn_cancel (2131165524) and gallery_cancel (2131166468), so a check
     * against one value does not match the others.
     */
    public static final int cancel;
    public static final int chathistory_attach_dialog_label_linecamera = 2131166041;
    public static final int close;
    /**
     * The three commonlist arrow and update fields are literals near the top of the range,
     * 2131168182 to 2131168185. commonlist_format_last_update_time is 2131168183.
     */
    public static final int commonlist_down_arrow = 2131168182;
    public static final int commonlist_format_last_update_time = 2131168183;
    /**
     * commonlist_ormat_last_update_time holds 2131168226, a different value from
     * commonlist_format_last_update_time (2131168183). A lookup by one name therefore returns a
     * different resource than a lookup by the other.
     */
    public static final int commonlist_ormat_last_update_time = 2131168226;
    public static final int commonlist_up_arrow = 2131168184;
    public static final int commonlist_update = 2131168185;
    public static final int confirm;
    public static final int corruptedfile = 2131166301;
    public static final int crop_limited_px = 2131166303;
    public static final int delete = 2131166307;
    /**
     * The e_ fields are literals from 2131166321 to 2131166351, with gaps. The exception is
     * e_invalid_number_format at 2131168437, which lies far outside that span, so a range test
     * over e_ ids would not include it.
     */
    public static final int e_acitivity_not_found = 2131166321;
    public static final int e_app_not_installed = 2131166322;
    public static final int e_app_not_installed_with_name = 2131166323;
    public static final int e_capacity_shortage = 2131166330;
    public static final int e_capacity_shortage_external_storage = 2131166331;
    public static final int e_exceed_friends_count_limit = 2131166332;
    public static final int e_expired_or_notfound_obs_image = 2131166338;
    public static final int e_failed_fetch_operation = 2131166340;
    public static final int e_invalid_number_format = 2131168437;
    /**
     * e_network, e_not_available_location_provider and e_not_installed_googlemap take 2131166342,
     * 2131166348 and 2131166349 from the block. They fit between the literals
     * e_failed_fetch_operation (2131166340), e_not_available_external_storage_message (2131166346)
     * and e_server (2131166350).
     */
    public static final int e_network;
    public static final int e_not_available_external_storage_message = 2131166346;
    public static final int e_not_available_location_provider;
    public static final int e_not_installed_googlemap;
    public static final int e_server = 2131166350;
    public static final int e_unknown = 2131166351;
    public static final int edit = 2131166352;
    public static final int err_exception_network = 2131166394;
    public static final int err_temporary_problem_occured = 2131166409;
    /**
     * error takes 2131166415 from the block. err_exception_network (2131166394) and
     * err_temporary_problem_occured (2131166409) above it are literals, and
     * gallery_err_temporary_problem_occured (2131166480) is yet another id.
     */
    public static final int error;
    public static final int exception_out_of_memory = 2131166420;
    public static final int exception_temporal_toast = 2131166421;
    /**
     * The gallery fields are all literals. The three alerts are 2131166459 to 2131166461. After a
     * gap at 2131166462, gallery_all_photos_view through gallery_yesterday run from 2131166463 to
     * 2131166552 without a break, which covers 90 fields.
     */
    public static final int gallery_alert_delete_all_photos_confirm = 2131166459;
    public static final int gallery_alert_delete_current_photo_confirm = 2131166460;
    public static final int gallery_alert_exceed_max_selectable_count = 2131166461;
    public static final int gallery_all_photos_view = 2131166463;
    public static final int gallery_already_deco = 2131166464;
    public static final int gallery_app_folder_view = 2131166465;
    public static final int gallery_attach = 2131166466;
    public static final int gallery_camera = 2131166467;
    public static final int gallery_cancel = 2131166468;
    public static final int gallery_close = 2131166469;
    public static final int gallery_confirm_to_original_image = 2131166470;
    public static final int gallery_do_you_launch_apps = 2131166471;
    public static final int gallery_do_you_launch_camera = 2131166472;
    public static final int gallery_done = 2131166473;
    public static final int gallery_edit = 2131166474;
    public static final int gallery_edit_from_current = 2131166475;
    public static final int gallery_edit_from_original = 2131166476;
    public static final int gallery_editing = 2131166477;
    public static final int gallery_entire_photos = 2131166478;
    public static final int gallery_entire_videos = 2131166479;
    public static final int gallery_err_temporary_problem_occured = 2131166480;
    public static final int gallery_expired_error = 2131166481;
    public static final int gallery_failed_to_load_filter_library = 2131166482;
    public static final int gallery_failed_to_save = 2131166483;
    /**
     * The sixteen filter ids run from gallery_filter_baby (2131166484) to gallery_filter_whitecat
     * (2131166499) in name order. An index i from 0 to 15 maps to baby + i;
     * gallery_filter_original, for example, is 2131166484 + 8 = 2131166492.
     */
    public static final int gallery_filter_baby = 2131166484;
    public static final int gallery_filter_beauty = 2131166485;
    public static final int gallery_filter_blackcat = 2131166486;
    public static final int gallery_filter_calm = 2131166487;
    public static final int gallery_filter_clear = 2131166488;
    public static final int gallery_filter_delicious = 2131166489;
    public static final int gallery_filter_emerald = 2131166490;
    public static final int gallery_filter_healthy = 2131166491;
    public static final int gallery_filter_original = 2131166492;
    public static final int gallery_filter_romance = 2131166493;
    public static final int gallery_filter_sakura = 2131166494;
    public static final int gallery_filter_sunrise = 2131166495;
    public static final int gallery_filter_sunset = 2131166496;
    public static final int gallery_filter_toy = 2131166497;
    public static final int gallery_filter_vintage = 2131166498;
    public static final int gallery_filter_whitecat = 2131166499;
    public static final int gallery_image_date_sent = 2131166500;
    public static final int gallery_image_info = 2131166501;
    public static final int gallery_image_saved = 2131166502;
    public static final int gallery_image_sender = 2131166503;
    public static final int gallery_line_camera_update = 2131166504;
    public static final int gallery_linecamera_beauty = 2131166505;
    public static final int gallery_linecamera_collage = 2131166506;
    public static final int gallery_linecamera_frames = 2131166507;
    public static final int gallery_linecamera_morefilters = 2131166508;
    public static final int gallery_linecamera_stamps = 2131166509;
    public static final int gallery_load_fail = 2131166510;
    public static final int gallery_loading = 2131166511;
    public static final int gallery_location_info = 2131166512;
    public static final int gallery_network_error = 2131166513;
    /**
     * gallery_no (2131166514) and gallery_yes (2131166551) are distinct from the plain no
     * (2131167146) and yes (2131168156). A handler that compares against one pair will not react
     * to the other.
     */
    public static final int gallery_no = 2131166514;
    public static final int gallery_no_photos = 2131166515;
    public static final int gallery_no_selectable_images = 2131166516;
    public static final int gallery_no_videos = 2131166517;
    public static final int gallery_not_available = 2131166518;
    public static final int gallery_photo_count = 2131166519;
    public static final int gallery_resolution = 2131166520;
    public static final int gallery_retry = 2131166521;
    public static final int gallery_safe_filter_check = 2131166522;
    public static final int gallery_safe_filter_suspect = 2131166523;
    public static final int gallery_save = 2131166524;
    public static final int gallery_save_to_album = 2131166525;
    public static final int gallery_save_to_device = 2131166526;
    public static final int gallery_save_to_photos = 2131166527;
    public static final int gallery_select = 2131166528;
    public static final int gallery_selected_photos_title = 2131166529;
    public static final int gallery_selected_videos_title = 2131166530;
    public static final int gallery_send = 2131166531;
    public static final int gallery_send_to_album_button = 2131166532;
    public static final int gallery_send_to_album_tooltip_if_expired = 2131166533;
    public static final int gallery_share = 2131166534;
    public static final int gallery_share_to_album = 2131166535;
    public static final int gallery_share_to_home = 2131166536;
    public static final int gallery_share_to_note = 2131166537;
    public static final int gallery_share_to_other_app = 2131166538;
    public static final int gallery_share_to_other_chat = 2131166539;
    public static final int gallery_size = 2131166540;
    public static final int gallery_sort_by_added_date = 2131166541;
    public static final int gallery_sort_by_none = 2131166542;
    public static final int gallery_sort_by_taken_date = 2131166543;
    public static final int gallery_storage = 2131166544;
    public static final int gallery_toast_to_chat_limit = 2131166545;
    public static final int gallery_today = 2131166546;
    public static final int gallery_tooltip_to_album_limit_cnt = 2131166547;
    public static final int gallery_update = 2131166548;
    public static final int gallery_video_count = 2131166549;
    public static final int gallery_video_playtime = 2131166550;
    public static final int gallery_yes = 2131166551;
    public static final int gallery_yesterday = 2131166552;
    public static final int hours_ago = 2131166610;
    public static final int internal_storage_full_error = 2131166623;
    /**
     * language_fallback is the literal 2131168231, far above its neighbours
     * internal_storage_full_error (2131166623) and line_call_app_name (2131166641).
     */
    public static final int language_fallback = 2131168231;
    public static final int line_call_app_name = 2131166641;
    public static final int minutes_ago = 2131166697;
    /**
     * The myhome pull-to-refresh fields are the literals 2131166939, 2131167000, 2131167002 and
     * 2131167055. The gaps between them rule out offset arithmetic.
     */
    public static final int myhome_latest_update = 2131166939;
    public static final int myhome_pull_down_to_update = 2131167000;
    public static final int myhome_release_to_update = 2131167002;
    public static final int myhome_updating = 2131167055;
    public static final int network_status_bar_message = 2131167134;
    public static final int no = 2131167146;
    public static final int photo_load_error = 2131167241;
    public static final int retry = 2131167491;
    public static final int selected_photo = 2131167522;
    public static final int selected_photo_apply = 2131167523;
    public static final int selected_photo_attach = 2131167524;
    public static final int selected_photo_layout = 2131167525;
    /**
     * selectlocation_current_loading_failed takes 2131167528 from the block, just past
     * selected_photo_layout (2131167525).
     */
    public static final int selectlocation_current_loading_failed;
    /**
     * Each passcode step pairs with a _desc field at the next value; for example,
     * settings_passcode_input is 2131167704 and settings_passcode_input_desc is 2131167705. This
     * holds for all six pairs, from confirm (2131167701) to reinput (2131167714). The pairs are
     * not evenly spaced, though: 2131167703, 2131167706 and 2131167707 are skipped.
     */
    public static final int settings_passcode_confirm = 2131167701;
    public static final int settings_passcode_confirm_desc = 2131167702;
    public static final int settings_passcode_input = 2131167704;
    public static final int settings_passcode_input_desc = 2131167705;
    public static final int settings_passcode_new_confirm = 2131167708;
    public static final int settings_passcode_new_confirm_desc = 2131167709;
    public static final int settings_passcode_new_input = 2131167710;
    public static final int settings_passcode_new_input_desc = 2131167711;
    public static final int settings_passcode_regist = 2131167712;
    public static final int settings_passcode_regist_desc = 2131167713;
    public static final int settings_passcode_reinput = 2131167714;
    public static final int settings_passcode_reinput_desc = 2131167715;
    public static final int shareto_album = 2131167835;
    public static final int snapmovie_install = 2131167875;
    public static final int snapmovie_install_btn = 2131167876;
    /**
     * The thk_ fields are literals from 2131168472 to 2131168598, consecutive in name order, which
     * covers 127 fields. unknown_name follows with the lower value 2131168046, so the declaration
     * order of this class is not value order.
     */
    public static final int thk_addfriend_invite_item = 2131168472;
    public static final int thk_addfrined_addgroup = 2131168473;
    public static final int thk_addfrined_tab_icon = 2131168474;
    public static final int thk_addfrined_tab_item = 2131168475;
    public static final int thk_album_detail_menu = 2131168476;
    public static final int thk_bottom_button_common = 2131168477;
    public static final int thk_chathistory_attach_header = 2131168478;
    public static final int thk_chathistory_attach_item = 2131168479;
    public static final int thk_chathistory_attach_item_image = 2131168480;
    public static final int thk_chathistory_balloon_recv = 2131168481;
    public static final int thk_chathistory_balloon_send = 2131168482;
    public static final int thk_chathistory_balloon_text_recv = 2131168483;
    public static final int thk_chathistory_balloon_text_send = 2131168484;
    public static final int thk_chathistory_balloon_video_default_recv = 2131168485;
    public static final int thk_chathistory_balloon_video_default_send = 2131168486;
    public static final int thk_chathistory_common = 2131168487;
    public static final int thk_chathistory_contact_recv_msg = 2131168488;
    public static final int thk_chathistory_contact_send_msg = 2131168489;
    public static final int thk_chathistory_file_recv_msg = 2131168490;
    public static final int thk_chathistory_file_send_msg = 2131168491;
    public static final int thk_chathistory_gift_recv_msg = 2131168492;
    public static final int thk_chathistory_gift_send_msg = 2131168493;
    public static final int thk_chathistory_groupboard_recv_msg = 2131168494;
    public static final int thk_chathistory_groupboard_send_msg = 2131168495;
    public static final int thk_chathistory_groupboard_tip = 2131168496;
    public static final int thk_chathistory_input = 2131168497;
    public static final int thk_chathistory_input_sendButton_selectType = 2131168498;
    public static final int thk_chathistory_input_voice = 2131168499;
    public static final int thk_chathistory_link_recv_msg = 2131168500;
    public static final int thk_chathistory_link_send_msg = 2131168501;
    public static final int thk_chathistory_memberlist_area = 2131168502;
    public static final int thk_chathistory_music_recv_msg = 2131168503;
    public static final int thk_chathistory_music_send_msg = 2131168504;
    public static final int thk_chathistory_onair = 2131168505;
    public static final int thk_chathistory_option_item = 2131168506;
    public static final int thk_chathistory_option_item_image = 2131168507;
    public static final int thk_chathistory_option_item_voip_video = 2131168508;
    public static final int thk_chathistory_option_item_voip_video_image = 2131168509;
    public static final int thk_chathistory_option_item_voip_voice = 2131168510;
    public static final int thk_chathistory_option_item_voip_voice_image = 2131168511;
    public static final int thk_chathistory_privatechat_banner_item = 2131168512;
    public static final int thk_chathistory_privatechat_common = 2131168513;
    public static final int thk_chathistory_privatechat_receive_text = 2131168514;
    public static final int thk_chathistory_privatechat_tooltip = 2131168515;
    public static final int thk_chathistory_privatechat_view_common = 2131168516;
    public static final int thk_chathistory_rich_recv_msg = 2131168517;
    public static final int thk_chathistory_spammer = 2131168518;
    public static final int thk_chathistory_text_recv_msg = 2131168519;
    public static final int thk_chathistory_text_send_msg = 2131168520;
    public static final int thk_chathistory_view_common = 2131168521;
    public static final int thk_chathistory_voice_recv_msg = 2131168522;
    public static final int thk_chathistory_voice_send_msg = 2131168523;
    public static final int thk_chathistory_voip_recv_msg = 2131168524;
    public static final int thk_chathistory_voip_send_msg = 2131168525;
    public static final int thk_chatlist_item = 2131168526;
    public static final int thk_common_bottom_button = 2131168527;
    public static final int thk_friendlist_category = 2131168528;
    public static final int thk_friendlist_common = 2131168529;
    public static final int thk_friendlist_item = 2131168530;
    public static final int thk_friendlist_item_common = 2131168531;
    public static final int thk_friendlist_item_mine = 2131168532;
    public static final int thk_group_dashboard = 2131168533;
    public static final int thk_groupboard_detail_bottom = 2131168534;
    public static final int thk_groupboard_list_bottom = 2131168535;
    public static final int thk_groupboard_list_empty = 2131168536;
    public static final int thk_groupboard_navigationbar = 2131168537;
    public static final int thk_groupdetail_info_view = 2131168538;
    public static final int thk_groupdetail_invite_item = 2131168539;
    public static final int thk_grouphome_empty = 2131168540;
    public static final int thk_grouphome_error = 2131168541;
    public static final int thk_grouphome_friend_request = 2131168542;
    public static final int thk_grouphome_main = 2131168543;
    public static final int thk_grouphome_member_category = 2131168544;
    public static final int thk_grouphome_member_profile = 2131168545;
    public static final int thk_invitemember_tab_item = 2131168546;
    public static final int thk_list_common = 2131168547;
    public static final int thk_main_tabbar = 2131168548;
    public static final int thk_main_tabbar_item = 2131168549;
    public static final int thk_main_tabbar_item_addfriends = 2131168550;
    public static final int thk_main_tabbar_item_friend = 2131168551;
    public static final int thk_main_tabbar_item_more = 2131168552;
    public static final int thk_main_tabbar_item_talk = 2131168553;
    public static final int thk_main_tabbar_item_timeline = 2131168554;
    public static final int thk_main_view_common = 2131168555;
    public static final int thk_moremenu_item = 2131168556;
    public static final int thk_moremenu_item_lower = 2131168557;
    public static final int thk_moremenu_topbanner_item = 2131168558;
    public static final int thk_moremenu_view = 2131168559;
    public static final int thk_multi_userselect = 2131168560;
    public static final int thk_myhome_background = 2131168561;
    public static final int thk_myhome_cover = 2131168562;
    public static final int thk_myhome_like_end = 2131168563;
    public static final int thk_myhome_list_empty = 2131168564;
    public static final int thk_myhome_list_header = 2131168565;
    public static final int thk_myhome_post_body_full = 2131168566;
    public static final int thk_myhome_post_body_normal = 2131168567;
    public static final int thk_myhome_post_body_rounding = 2131168568;
    public static final int thk_myhome_post_bottom = 2131168569;
    public static final int thk_myhome_post_bottom_has_comment = 2131168570;
    public static final int thk_myhome_post_header = 2131168571;
    public static final int thk_myhome_write_post = 2131168572;
    public static final int thk_navigationbar = 2131168573;
    public static final int thk_navigationbar_icon = 2131168574;
    public static final int thk_navigationbar_more_menu = 2131168575;
    public static final int thk_navigationbar_search = 2131168576;
    public static final int thk_navigationbar_white = 2131168577;
    public static final int thk_navigationbar_white_icon = 2131168578;
    public static final int thk_noticenter = 2131168579;
    public static final int thk_noticenter2 = 2131168580;
    public static final int thk_notification_popup = 2131168581;
    public static final int thk_passcode = 2131168582;
    public static final int thk_profile_thumbnail = 2131168583;
    public static final int thk_search_bar = 2131168584;
    public static final int thk_search_chat_highlight_color = 2131168585;
    public static final int thk_selectchat_bottom = 2131168586;
    public static final int thk_selectchat_tab = 2131168587;
    public static final int thk_splash = 2131168588;
    public static final int thk_stickershop_tab = 2131168589;
    public static final int thk_timeline_list_newpost = 2131168590;
    public static final int thk_timeline_list_recommend = 2131168591;
    public static final int thk_timeline_list_recommend_action = 2131168592;
    public static final int thk_timeline_userrecall = 2131168593;
    public static final int thk_timelinemyhome_post_end_feedback = 2131168594;
    public static final int thk_timelinemyhome_post_end_writer = 2131168595;
    public static final int thk_timelinemyhome_privacygroup_selectmember_description = 2131168596;
    public static final int thk_view_common = 2131168597;
    public static final int thk_zero_view_common = 2131168598;
    public static final int unknown_name = 2131168046;
    /**
     * voip_call_end is the literal 2131168068. voip_callend_dialog_msg takes 2131168069 from the
     * block, and the two incoming fields take 2131168072 and 2131168073 around the literal data
     * fields at 2131168070 and 2131168071.
     */
    public static final int voip_call_end = 2131168068;
    public static final int voip_callend_dialog_msg;
    public static final int voip_data_free_for_china_usingnow = 2131168070;
    public static final int voip_data_rotation_camera = 2131168071;
    public static final int voip_incoming_accept;
    public static final int voip_incoming_reject;
    public static final int voip_msg_3GCallWarning = 2131168074;
    public static final int voip_msg_3GCallWarning_receive = 2131168075;
    /**
     * The voip_msg fields from accept_fail (2131168076) to ready (2131168107) are mostly
     * block-assigned. The literals are network_handover (2131168086), network_state_poor
     * (2131168088), no_response_to_voice_message_ok (2131168093), no_response_yes (2131168095),
     * not_availabe_call_for_calling (2131168096) and not_available_function_for_calling
     * (2131168098); only these six can be switch labels.
     */
    public static final int voip_msg_accept_fail;
    public static final int voip_msg_already_gat_a_call;
    public static final int voip_msg_audio_device_error;
    public static final int voip_msg_busy;
    public static final int voip_msg_call_does_not_exist;
    public static final int voip_msg_change_to_video_for_china;
    public static final int voip_msg_end;
    public static final int voip_msg_error;
    public static final int voip_msg_incoming;
    public static final int voip_msg_network_error;
    public static final int voip_msg_network_handover = 2131168086;
    public static final int voip_msg_network_poor;
    public static final int voip_msg_network_state_poor = 2131168088;
    public static final int voip_msg_no_response;
    public static final int voip_msg_no_response_free_call_again;
    public static final int voip_msg_no_response_line_call;
    public static final int voip_msg_no_response_to_voice_message;
    public static final int voip_msg_no_response_to_voice_message_ok = 2131168093;
    /**
     * voip_msg_no_response_voice_message (2131168094) comes from the block. It is a separate field
     * from voip_msg_no_response_to_voice_message (2131168092), which is also block-assigned.
     */
    public static final int voip_msg_no_response_voice_message;
    public static final int voip_msg_no_response_yes = 2131168095;
    public static final int voip_msg_not_availabe_call_for_calling = 2131168096;
    public static final int voip_msg_not_available_call_for_cellular;
    public static final int voip_msg_not_available_function_for_calling = 2131168098;
    public static final int voip_msg_not_available_user;
    public static final int voip_msg_not_avalable_call;
    public static final int voip_msg_otherdeviceuse;
    public static final int voip_msg_outgoing;
    public static final int voip_msg_peer_app_destroy;
    public static final int voip_msg_peer_audio_device_error;
    public static final int voip_msg_peer_network_poor;
    public static final int voip_msg_peer_phone_call;
    public static final int voip_msg_ready;
    /**
     * The notification and on_air fields take 2131168108 to 2131168112 from the block.
     * on_air_msg_guide and on_air_msg_pause are the literals 2131168113 and 2131168114, and the
     * two rotate_screen fields go back to the block at 2131168115 and 2131168116.
     */
    public static final int voip_notification_msg;
    public static final int voip_notification_title;
    public static final int voip_on_air;
    public static final int voip_on_air_callend_dialog_msg;
    public static final int voip_on_air_error_msg_server_error;
    public static final int voip_on_air_msg_guide = 2131168113;
    public static final int voip_on_air_msg_pause = 2131168114;
    public static final int voip_on_air_msg_rotate_screen;
    public static final int voip_on_air_msg_rotate_screen_180;
    /**
     * The oncall fields, the network popup and voip_video_call are the literals 2131168117 to
     * 2131168121. The video error run starts at the next value.
     */
    public static final int voip_oncall_hide = 2131168117;
    public static final int voip_oncall_mute = 2131168118;
    public static final int voip_oncall_speaker = 2131168119;
    public static final int voip_popup_network_state_poor = 2131168120;
    public static final int voip_video_call = 2131168121;
    /**
     * The video error fields span 2131168122 to 2131168130. Only device_not_supported_friend
     * (2131168124) and low_os_my (2131168127) are literals in that span. network_not_supported_my,
     * at 2131168230, lies outside it.
     */
    public static final int voip_video_error_msg_connect_voice_by_not_supported_friend;
    public static final int voip_video_error_msg_connect_voice_by_not_supported_my;
    public static final int voip_video_error_msg_device_not_supported_friend = 2131168124;
    public static final int voip_video_error_msg_device_not_supported_my;
    public static final int voip_video_error_msg_low_camera_resolution;
    public static final int voip_video_error_msg_low_os_my = 2131168127;
    public static final int voip_video_error_msg_network_not_supported_my = 2131168230;
    public static final int voip_video_error_msg_not_supported_friend;
    public static final int voip_video_error_msg_video_server_overload;
    public static final int voip_video_error_msg_video_server_overload_try_voice;
    /**
     * voip_video_incoming through pause_camera_friend take 2131168131 to 2131168137 from the
     * block, except move_to_background_my, which is the literal 2131168136.
     */
    public static final int voip_video_incoming;
    public static final int voip_video_msg_camera_on_accept;
    public static final int voip_video_msg_changing_to_voice;
    public static final int voip_video_msg_friend_camera_off;
    public static final int voip_video_msg_move_to_background_friend;
    public static final int voip_video_msg_move_to_background_my = 2131168136;
    public static final int voip_video_msg_pause_camera_friend;
    /**
     * The popup and tooltip fields and voice_only_accept are the literals 2131168138 to
     * 2131168142. voip_voice_call is 2131168143.
     */
    public static final int voip_video_popup_dialog_camera_on = 2131168138;
    public static final int voip_video_tooltip_friend_view_double_tap = 2131168139;
    public static final int voip_video_tooltip_my_view_single_tap = 2131168140;
    public static final int voip_video_tootip_go_to_main = 2131168141;
    public static final int voip_video_voice_only_accept = 2131168142;
    public static final int voip_voice_call = 2131168143;
    public static final int yes = 2131168156;
    public static final int yesterday = 2131168157;

    // Strings with no fixed number take the one aapt gives them.
    public static final int access_back = R.string.access_back;
    /**
     * This and the fields after it, through 872, copy the R.string field of the same name when
     * this class initializes, before the static block runs. A renamed string resource gives
     * R.string a new field name, so the matching line here stops compiling until it is changed
     * too.
     */
    public static final int access_chat_navigationBar_closeMenu = R.string.access_chat_navigationBar_closeMenu;
    public static final int keep_btn_cancel = R.string.keep_btn_cancel;
    public static final int keep_btn_delete = R.string.keep_btn_delete;
    public static final int keep_btn_send = R.string.keep_btn_send;
    public static final int keep_error_server_error = R.string.keep_error_server_error;
    public static final int keep_gnb_tab_files = R.string.keep_gnb_tab_files;
    public static final int keep_gnb_tab_photos = R.string.keep_gnb_tab_photos;
    public static final int keep_gnb_tab_text = R.string.keep_gnb_tab_text;
    public static final int keep_label = R.string.keep_label;
    public static final int keep_list_expiredfile_message = R.string.keep_list_expiredfile_message;
    public static final int keep_setting_amountused = R.string.keep_setting_amountused;
    public static final int keep_setting_delete_message = R.string.keep_setting_delete_message;
    public static final int keep_setting_upload_low = R.string.keep_setting_upload_low;
    public static final int keep_setting_upload_original = R.string.keep_setting_upload_original;
    public static final int keep_setting_upload_standard = R.string.keep_setting_upload_standard;
    public static final int keep_waiting = R.string.keep_waiting;

    static {
        app_name_in_notification = 2131165485;
        call_address_test_call = 2131165568;
        call_agree_linecallable_cancel = 2131165569;
        call_agree_linecallable_msg = 2131165570;
        call_agree_linecallable_ok = 2131165571;
        call_agreement_policy_using_line_call = 2131165573;
        call_ampkit_already_in_use = 2131165575;
        call_ampkit_bad_user = 2131165576;
        call_ampkit_invaild_number = 2131165579;
        call_ampkit_no_balance = 2131165580;
        call_ampkit_number_changed = 2131165581;
        call_ampkit_serv_callee_busy = 2131165585;
        call_ampkit_serv_has_g_gone = 2131165586;
        call_ampkit_unavailable_service = 2131165587;
        call_ampkit_voip_msg_not_avalable_call = 2131165591;
        call_ampkit_voip_msg_not_avalable_call_l = 2131165592;
        call_ampkit_voip_over_traffic = 2131165594;
        call_ampkit_voip_over_traffic_l = 2131165595;
        call_billing_not_available = 2131165596;
        call_call_cli_unknown_number = 2131165598;
        call_charge_block_on_calling = 2131165601;
        call_charge_to_use_line_coin_progress = 2131165602;
        call_cli_auth = 2131165603;
        call_cli_dont_display = 2131165604;
        call_cli_msg_changed_network_state = 2131165605;
        call_cli_msg_exceed_usage = 2131165606;
        call_cli_msg_mismatch_auth_phonenumber = 2131165608;
        call_cli_msg_required_verification = 2131165609;
        call_country_list_all = 2131165727;
        call_country_list_hot = 2131165728;
        call_country_list_recent = 2131165729;
        call_end = 2131165848;
        call_history_call = 2131165851;
        call_history_cancel = 2131165852;
        call_history_delete = 2131165853;
        call_history_result_canceld = 2131165857;
        call_history_result_no_answer = 2131165858;
        call_history_time_today = 2131165862;
        call_history_time_yesterday = 2131165865;
        call_invite_friend = 2131165867;
        call_keypad_already_in_use = 2131165869;
        call_keypad_charge_free = 2131165874;
        call_keypad_charge_free_line = 2131165875;
        call_keypad_charge_free_line_at = 2131165876;
        // The keypad digit assignments run in the order 0 to 9, asterisk, shop, so each value is
        // one more than the one before it. Reordering these lines changes no value, because each
        // assignment stands on its own.
        call_keypad_digit_0 = 2131168237;
        call_keypad_digit_1 = 2131168238;
        call_keypad_digit_2 = 2131168239;
        call_keypad_digit_3 = 2131168240;
        call_keypad_digit_4 = 2131168241;
        call_keypad_digit_5 = 2131168242;
        call_keypad_digit_6 = 2131168243;
        call_keypad_digit_7 = 2131168244;
        call_keypad_digit_8 = 2131168245;
        call_keypad_digit_9 = 2131168246;
        call_keypad_digit_asterisk = 2131168247;
        call_keypad_digit_shop = 2131168248;
        call_keypad_empty_country = 2131165877;
        call_keypad_invalid_country = 2131165879;
        call_keypad_load_charge_error_bad_number_l = 2131165880;
        call_keypad_load_charge_error_internal_error_l = 2131165882;
        call_keypad_load_charge_error_not_yet_phone_number = 2131165883;
        call_keypad_load_charge_error_unavailable_number_l = 2131165884;
        call_line_coin_contiue = 2131165886;
        call_make_shortcut_message = 2131165888;
        call_network_poor = 2131165890;
        call_noti_msg = 2131165891;
        call_purchase_history_call_credit = 2131165896;
        call_redeem_credit_alert_invalid_serial_format_message = 2131165902;
        call_redeem_credit_alert_success_message = 2131165906;
        call_redeem_credit_alert_success_title = 2131165907;
        call_redeem_credit_redeem_button = 2131165910;
        call_redeem_credit_title = 2131165912;
        call_selected_currency_credit = 2131165915;
        call_setting_about_line_title = 2131165924;
        call_setting_charge_purchase_notice = 2131165925;
        call_setting_cli_release_unknown_number = 2131165926;
        call_setting_cli_unknown_number = 2131165927;
        call_setting_credit_charge_success = 2131165936;
        call_setting_help = 2131165939;
        call_setting_loading_fail_by_network_error = 2131165940;
        call_setting_privacy_title = 2131165941;
        call_setting_terms_title = 2131165943;
        call_setting_unregistered_number_notice = 2131165944;
        call_settings_about_line_call = 2131165945;
        call_settings_call_directly_profile_dialog_need_check_send_my_contacts = 2131165949;
        call_settings_monthly_plan = 2131165954;
        call_settings_more = 2131165955;
        call_settings_price_table = 2131165956;
        call_settings_three_months_more = 2131165960;
        call_shortcut_name = 2131165964;
        call_test_your_sound = 2131165981;
        call_title_charge = 2131165982;
        call_title_currency_setup = 2131165983;
        call_title_history_detail = 2131165984;
        call_title_profile = 2131165985;
        call_title_purchase_history = 2131165986;
        call_title_select_country_code = 2131165987;
        call_title_settings = 2131165988;
        call_title_use_history = 2131165990;
        call_to_me = 2131165991;
        call_use_history_monthly_plan = 2131165998;
        // cancel, close and confirm sit far apart in value (gaps of 259 and 30). An alphabetic
        // neighbour in this block is not a numeric neighbour.
        cancel = 2131166003;
        close = 2131166262;
        confirm = 2131166292;
        e_network = 2131166342;
        e_not_available_location_provider = 2131166348;
        e_not_installed_googlemap = 2131166349;
        error = 2131166415;
        selectlocation_current_loading_failed = 2131167528;
        // The voip assignments supply the values missing between the voip literals declared above.
        // For example, voip_msg_network_error gets 2131168085 here, just before the literal
        // voip_msg_network_handover at 2131168086.
        voip_callend_dialog_msg = 2131168069;
        voip_incoming_accept = 2131168072;
        voip_incoming_reject = 2131168073;
        voip_msg_accept_fail = 2131168076;
        voip_msg_already_gat_a_call = 2131168077;
        voip_msg_audio_device_error = 2131168078;
        voip_msg_busy = 2131168079;
        voip_msg_call_does_not_exist = 2131168080;
        voip_msg_change_to_video_for_china = 2131168081;
        voip_msg_end = 2131168082;
        voip_msg_error = 2131168083;
        voip_msg_incoming = 2131168084;
        voip_msg_network_error = 2131168085;
        voip_msg_network_poor = 2131168087;
        voip_msg_no_response = 2131168089;
        voip_msg_no_response_free_call_again = 2131168090;
        voip_msg_no_response_line_call = 2131168091;
        voip_msg_no_response_to_voice_message = 2131168092;
        voip_msg_no_response_voice_message = 2131168094;
        voip_msg_not_available_call_for_cellular = 2131168097;
        voip_msg_not_available_user = 2131168099;
        voip_msg_not_avalable_call = 2131168100;
        voip_msg_otherdeviceuse = 2131168101;
        voip_msg_outgoing = 2131168102;
        voip_msg_peer_app_destroy = 2131168103;
        voip_msg_peer_audio_device_error = 2131168104;
        voip_msg_peer_network_poor = 2131168105;
        voip_msg_peer_phone_call = 2131168106;
        voip_msg_ready = 2131168107;
        voip_notification_msg = 2131168108;
        voip_notification_title = 2131168109;
        voip_on_air = 2131168110;
        voip_on_air_callend_dialog_msg = 2131168111;
        voip_on_air_error_msg_server_error = 2131168112;
        voip_on_air_msg_rotate_screen = 2131168115;
        voip_on_air_msg_rotate_screen_180 = 2131168116;
        // These video fields take the block-assigned gaps in 2131168122 to 2131168137. The literal
        // fields declared above fill the remaining values in that span.
        voip_video_error_msg_connect_voice_by_not_supported_friend = 2131168122;
        voip_video_error_msg_connect_voice_by_not_supported_my = 2131168123;
        voip_video_error_msg_device_not_supported_my = 2131168125;
        voip_video_error_msg_low_camera_resolution = 2131168126;
        voip_video_error_msg_not_supported_friend = 2131168128;
        voip_video_error_msg_video_server_overload = 2131168129;
        voip_video_error_msg_video_server_overload_try_voice = 2131168130;
        voip_video_incoming = 2131168131;
        voip_video_msg_camera_on_accept = 2131168132;
        voip_video_msg_changing_to_voice = 2131168133;
        voip_video_msg_friend_camera_off = 2131168134;
        voip_video_msg_move_to_background_friend = 2131168135;
        voip_video_msg_pause_camera_friend = 2131168137;
    }
    /**
     * These R.string copies run after the static block, in declaration order. None of them reads
     * another field of this class, so that order changes no value. Each name must exist in
     * R.string or the class fails to compile.
     */
    public static final int access_audio_play = R.string.access_audio_play;
    public static final int access_call_mute_off = R.string.access_call_mute_off;
    public static final int access_call_mute_on = R.string.access_call_mute_on;
    public static final int access_call_speaker_off = R.string.access_call_speaker_off;
    public static final int access_call_speaker_on = R.string.access_call_speaker_on;
    public static final int access_call_video_off = R.string.access_call_video_off;
    public static final int access_call_video_on = R.string.access_call_video_on;
    public static final int access_chat_navigationBar_menu = R.string.access_chat_navigationBar_menu;
    public static final int access_keep_addfiles = R.string.access_keep_addfiles;
    public static final int access_search = R.string.access_search;
    public static final int access_switchto_videocall = R.string.access_switchto_videocall;
    public static final int access_videocall_switchcamera_out = R.string.access_videocall_switchcamera_out;
    public static final int access_videocall_switchcamera_self = R.string.access_videocall_switchcamera_self;
    /**
     * The four call_auth_login_type fields come only from R.string. None has a literal value in
     * this class, so any check against them depends on R.string.
     */
    public static final int call_auth_login_type_facebook = R.string.call_auth_login_type_facebook;
    public static final int call_auth_login_type_feixin = R.string.call_auth_login_type_feixin;
    public static final int call_auth_login_type_renren = R.string.call_auth_login_type_renren;
    public static final int call_auth_login_type_sina = R.string.call_auth_login_type_sina;
    public static final int call_cameraoff_me = R.string.call_cameraoff_me;
    /**
     * The keep_ fields in this batch, like those at 858 to 872, come only from R.string, so this
     * class fixes no number for any keep_ id. Their values come from R.string, not from this file.
     */
    public static final int keep_3gwarning_trans_video = R.string.keep_3gwarning_trans_video;
    public static final int keep_btn_ok = R.string.keep_btn_ok;
    public static final int keep_error_endpage_loading = R.string.keep_error_endpage_loading;
    public static final int keep_error_endpage_video = R.string.keep_error_endpage_video;
    public static final int keep_error_network = R.string.keep_error_network;
    public static final int keep_error_no_camera = R.string.keep_error_no_camera;
    public static final int keep_error_nolocalspace = R.string.keep_error_nolocalspace;
    public static final int keep_error_unknown = R.string.keep_error_unknown;
    public static final int keep_error_upload_nolocalspace = R.string.keep_error_upload_nolocalspace;
    public static final int keep_error_upload_video_trans_file = R.string.keep_error_upload_video_trans_file;
    public static final int keep_list_del_uploading_video = R.string.keep_list_del_uploading_video;
    public static final int keep_text_write_error_over = R.string.keep_text_write_error_over;
    public static final int keep_text_write_message_backflow = R.string.keep_text_write_message_backflow;
    public static final int keep_text_write_title = R.string.keep_text_write_title;
    public static final int keep_warning_take_a_video_limit = R.string.keep_warning_take_a_video_limit;
}
