/*
 * Supplies named int identifiers as static fields of one final class with no methods, so callers
 * read them directly as DrawableIds.name. Most fields are constant variables set from int literals
 * that all begin 0x7f02. javac copies such values into every class that reads them, so a changed
 * literal reaches a caller only after that caller is recompiled. Twenty-three fields are declared
 * without a value and get one in the static block, and the last four copy values from R.drawable.
 * Declaration order follows the names, not the values, and the values leave gaps, so no sorted
 * order or unbroken range holds over the whole class.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. It has no instance fields or methods, so an
 * instance would offer nothing beyond the static fields; each use reads a field through the class
 * name.
 */
public final class DrawableIds {
  /**
   * A literal with the 0x7f02 high half stays below Integer.MAX_VALUE (0x7fffffff). The value is
   * therefore a positive int, and a signed comparison orders these values the same way as their
   * hex digits. The next declared value is 0x7f02000e, so 0x7f020001 through 0x7f02000d match no
   * field in this class.
   */
  public static final int a_android_issue_20283 = 0x7f020000;
  /**
   * Adjacent declarations are adjacent in value only within runs. al_bg_popup_01 and
   * al_bg_popup_02 hold 0x7f02000e and 0x7f02000f, but bg_bottom jumps to 0x7f02001d. Each value
   * has to be read from its own literal rather than inferred from its neighbour.
   */
  public static final int al_bg_popup_01 = 0x7f02000e;
  public static final int al_bg_popup_02 = 0x7f02000f;
  public static final int bg_bottom = 0x7f02001d;
  /**
   * The three bg_passlock fields form the run 0x7f02002c to 0x7f02002e. The passcode_img_ fields
   * sit far away, from 0x7f0205ed on, so names that share a word do not share a value range.
   */
  public static final int bg_passlock = 0x7f02002c;
  public static final int bg_passlock_code = 0x7f02002d;
  public static final int bg_passlock_number = 0x7f02002e;
  /**
   * The two bt_tooltip_01 fields hold 0x7f02004c and 0x7f02004d. The selector_bt_tooltip_01 field
   * is declared much further down at 0x7f0206c5, so the three are not one run.
   */
  public static final int bt_tooltip_01 = 0x7f02004c;
  public static final int bt_tooltip_01_pressed = 0x7f02004d;
  /**
   * From btn_01 to btn_05_press, thirteen values run without a gap from 0x7f02004e to 0x7f02005a,
   * each one above the field before it. For example, btn_03 is the sixth field, so it is
   * 0x7f02004e + 5 = 0x7f020053. The run stops there: 0x7f02005b names no field, and the address
   * selectors start at 0x7f02005c.
   */
  public static final int btn_01 = 0x7f02004e;
  public static final int btn_01_02 = 0x7f02004f;
  public static final int btn_02 = 0x7f020050;
  public static final int btn_02_dimmed = 0x7f020051;
  public static final int btn_02_press = 0x7f020052;
  public static final int btn_03 = 0x7f020053;
  public static final int btn_03_press = 0x7f020054;
  public static final int btn_04 = 0x7f020055;
  public static final int btn_04_disabled = 0x7f020056;
  public static final int btn_04_press = 0x7f020057;
  public static final int btn_05 = 0x7f020058;
  public static final int btn_05_disabled = 0x7f020059;
  public static final int btn_05_press = 0x7f02005a;
  /**
   * From btn_address_add_friend_selector through btn_agreement_lp_text_selector, thirteen fields
   * hold 0x7f02005c to 0x7f020068 with no gap. The btn_agreement_ names continue the numbering of
   * the btn_address_ names directly, so btn_agreement_lp_border_selector is 0x7f020064 + 1.
   */
  public static final int btn_address_add_friend_selector = 0x7f02005c;
  public static final int btn_address_add_selector = 0x7f02005d;
  public static final int btn_address_invite_sns_list_item_selector = 0x7f02005e;
  public static final int btn_address_location_selector = 0x7f02005f;
  public static final int btn_address_number_list_item_selector = 0x7f020060;
  public static final int btn_address_search_selector = 0x7f020061;
  public static final int btn_address_search_text_selector = 0x7f020062;
  public static final int btn_address_selector = 0x7f020063;
  public static final int btn_address_text_selector = 0x7f020064;
  public static final int btn_agreement_lp_border_selector = 0x7f020065;
  public static final int btn_agreement_lp_normal_border = 0x7f020066;
  public static final int btn_agreement_lp_pressed_border = 0x7f020067;
  public static final int btn_agreement_lp_text_selector = 0x7f020068;
  /**
   * The four btn_bottom_ fields and the four call selectors after them form one gapless run,
   * 0x7f02006b to 0x7f020072. The field after them, btn_close, jumps to 0x7f02007c, leaving
   * 0x7f020073 through 0x7f02007b with no field here.
   */
  public static final int btn_bottom_01 = 0x7f02006b;
  public static final int btn_bottom_01_press = 0x7f02006c;
  public static final int btn_bottom_02 = 0x7f02006d;
  public static final int btn_bottom_02_press = 0x7f02006e;
  public static final int btn_call_end_selector = 0x7f02006f;
  public static final int btn_call_hide_selector = 0x7f020070;
  public static final int btn_call_mute_selector = 0x7f020071;
  public static final int btn_call_speaker_selector = 0x7f020072;
  /**
   * btn_close and the five charge and currency selectors that follow hold 0x7f02007c to 0x7f020081
   * in unbroken order. The freecall selectors then resume at 0x7f020085.
   */
  public static final int btn_close = 0x7f02007c;
  public static final int btn_credit_charge_buy_selector = 0x7f02007d;
  public static final int btn_credit_charge_exchange_selector = 0x7f02007e;
  public static final int btn_credit_charge_gift_selector = 0x7f02007f;
  public static final int btn_credit_charge_monthly_plan_selector = 0x7f020080;
  public static final int btn_currency_setup_selector = 0x7f020081;
  public static final int btn_freecall_accept_selector = 0x7f020085;
  public static final int btn_freecall_reject_selector = 0x7f020086;
  public static final int btn_freecall_video_accept_selector = 0x7f020087;
  /**
   * The values of the history, keypad and passlock button fields come in short runs with gaps
   * between them. They are 0x7f02008c–0x7f02008d, 0x7f02008f–0x7f020093 and 0x7f02009a–0x7f02009c,
   * so no single base plus offset covers this stretch.
   */
  public static final int btn_history_detail_call_selector = 0x7f02008c;
  public static final int btn_history_selector = 0x7f02008d;
  public static final int btn_keypad_call_selector = 0x7f02008f;
  public static final int btn_keypad_country_selector = 0x7f020090;
  public static final int btn_keypad_phone_number_selector = 0x7f020091;
  public static final int btn_keypad_selector = 0x7f020092;
  public static final int btn_loading_close = 0x7f020093;
  public static final int btn_passlock_code_inputed = 0x7f02009a;
  public static final int btn_passlock_num_bg = 0x7f02009b;
  public static final int btn_passlock_num_del = 0x7f02009c;
  public static final int btn_price_table_arrow_selector = 0x7f02009f;
  public static final int btn_price_table_country_list_selector = 0x7f0200a0;
  public static final int btn_price_table_country_selector = 0x7f0200a1;
  public static final int btn_redeem_selector = 0x7f0200a5;
  public static final int btn_regi_01 = 0x7f0200a6;
  public static final int btn_rotate_close_selector = 0x7f0200af;
  public static final int btn_rotate_selector = 0x7f0200b0;
  public static final int btn_search_selector = 0x7f0200b2;
  public static final int btn_setting_menu_selector = 0x7f0200b4;
  public static final int btn_setting_more_selector = 0x7f0200b5;
  public static final int btn_setting_selector = 0x7f0200b6;
  public static final int btn_spot_about_line = 0x7f0200b8;
  /**
   * Twelve selectors hold 0x7f0200b9 to 0x7f0200c4, with suffixes in the order bank, beauty,
   * enter, etc, food, hospital, life, school, shopping, sports, traffic, travel. The
   * linecall_spotdb_icon03_ fields take the same suffix order at 0x7f0204f7 onward. So suffix
   * index i gives 0x7f0200b9 + i here and 0x7f0204f7 + i there; food is index 4, giving 0x7f0200bd
   * and 0x7f0204fb.
   */
  public static final int btn_spot_categories_bank_selector = 0x7f0200b9;
  public static final int btn_spot_categories_beauty_selector = 0x7f0200ba;
  public static final int btn_spot_categories_enter_selector = 0x7f0200bb;
  public static final int btn_spot_categories_etc_selector = 0x7f0200bc;
  public static final int btn_spot_categories_food_selector = 0x7f0200bd;
  public static final int btn_spot_categories_hospital_selector = 0x7f0200be;
  public static final int btn_spot_categories_life_selector = 0x7f0200bf;
  public static final int btn_spot_categories_school_selector = 0x7f0200c0;
  public static final int btn_spot_categories_shopping_selector = 0x7f0200c1;
  public static final int btn_spot_categories_sports_selector = 0x7f0200c2;
  public static final int btn_spot_categories_traffic_selector = 0x7f0200c3;
  public static final int btn_spot_categories_travel_selector = 0x7f0200c4;
  public static final int btn_spot_location_selector = 0x7f0200c5;
  public static final int btn_spot_selector = 0x7f0200c6;
  public static final int btn_spotdb_selector = 0x7f0200c7;
  /**
   * btn_square_normal and btn_square_pressed hold 0x7f0200c8 and 0x7f0200c9. The next field,
   * btn_top_menu_text_selector, skips to 0x7f0200d4.
   */
  public static final int btn_square_normal = 0x7f0200c8;
  public static final int btn_square_pressed = 0x7f0200c9;
  public static final int btn_top_menu_text_selector = 0x7f0200d4;
  /**
   * The value jumps from 0x7f0200d4 above to 0x7f020c11, and after this run it drops back to
   * 0x7f0200d8. Code that walks these fields expecting ascending values meets a break at both
   * points. The 26 fields from button_01_normal to button_15_pressed are gapless, 0x7f020c11 to
   * 0x7f020c2a, yet the suffixes are not paired for every number. Numbers 09 and 10 have only
   * _disabled, 12 only _pressed and 13 only _normal, so button_13_normal is 0x7f020c26, a value
   * that cannot be worked out from its number.
   */
  public static final int button_01_normal = 0x7f020c11;
  public static final int button_01_pressed = 0x7f020c12;
  public static final int button_02_normal = 0x7f020c13;
  public static final int button_02_pressed = 0x7f020c14;
  public static final int button_03_normal = 0x7f020c15;
  public static final int button_03_pressed = 0x7f020c16;
  public static final int button_04_normal = 0x7f020c17;
  public static final int button_04_pressed = 0x7f020c18;
  public static final int button_05_normal = 0x7f020c19;
  public static final int button_05_pressed = 0x7f020c1a;
  public static final int button_06_normal = 0x7f020c1b;
  public static final int button_06_pressed = 0x7f020c1c;
  public static final int button_07_normal = 0x7f020c1d;
  public static final int button_07_pressed = 0x7f020c1e;
  public static final int button_08_normal = 0x7f020c1f;
  public static final int button_08_pressed = 0x7f020c20;
  public static final int button_09_disabled = 0x7f020c21;
  public static final int button_10_disabled = 0x7f020c22;
  public static final int button_11_normal = 0x7f020c23;
  public static final int button_11_pressed = 0x7f020c24;
  public static final int button_12_pressed = 0x7f020c25;
  public static final int button_13_normal = 0x7f020c26;
  public static final int button_14_normal = 0x7f020c27;
  public static final int button_14_pressed = 0x7f020c28;
  public static final int button_15_normal = 0x7f020c29;
  public static final int button_15_pressed = 0x7f020c2a;
  /**
   * The button_r fields resume at 0x7f0200d8, four above btn_top_menu_text_selector's 0x7f0200d4.
   * button_r02_pressed is 0x7f0200db and button_r04_normal is 0x7f0200de, so 0x7f0200dc and
   * 0x7f0200dd name no field here. button_r12_pressed then skips on to 0x7f0200eb.
   */
  public static final int button_r01_normal = 0x7f0200d8;
  public static final int button_r01_pressed = 0x7f0200d9;
  public static final int button_r02_normal = 0x7f0200da;
  public static final int button_r02_pressed = 0x7f0200db;
  public static final int button_r04_normal = 0x7f0200de;
  public static final int button_r04_pressed = 0x7f0200df;
  public static final int button_r12_pressed = 0x7f0200eb;
  /**
   * The 221 call_country_ fields form one unbroken ascending run from 0x7f0200f6 to 0x7f0201d2.
   * The field at zero-based position i in this list therefore holds 0x7f0200f6 + i; for example, i
   * = 10 is call_country_aruba at 0x7f020100. Each value is its own literal, so adding a country
   * line in the middle shifts no other value. It would, however, break the position arithmetic for
   * every field after it unless the later literals were renumbered.
   */
  public static final int call_country_afghanistan = 0x7f0200f6;
  public static final int call_country_albania = 0x7f0200f7;
  public static final int call_country_algeria = 0x7f0200f8;
  public static final int call_country_american_samoa = 0x7f0200f9;
  public static final int call_country_andorra = 0x7f0200fa;
  public static final int call_country_angola = 0x7f0200fb;
  public static final int call_country_anguilla = 0x7f0200fc;
  public static final int call_country_antigua_and_barbuda = 0x7f0200fd;
  public static final int call_country_argentina = 0x7f0200fe;
  public static final int call_country_armenia = 0x7f0200ff;
  public static final int call_country_aruba = 0x7f020100;
  public static final int call_country_australia = 0x7f020101;
  public static final int call_country_austria = 0x7f020102;
  public static final int call_country_azerbaijan = 0x7f020103;
  public static final int call_country_bahamas = 0x7f020104;
  public static final int call_country_bahrain = 0x7f020105;
  public static final int call_country_bangladesh = 0x7f020106;
  public static final int call_country_barbados = 0x7f020107;
  public static final int call_country_belarus = 0x7f020108;
  public static final int call_country_belgium = 0x7f020109;
  public static final int call_country_belize = 0x7f02010a;
  public static final int call_country_benin = 0x7f02010b;
  public static final int call_country_bermuda = 0x7f02010c;
  public static final int call_country_bhutan = 0x7f02010d;
  public static final int call_country_bolivia_plurinational_state_of = 0x7f02010e;
  public static final int call_country_bosnia_and_herzegovina = 0x7f02010f;
  public static final int call_country_botswana = 0x7f020110;
  public static final int call_country_brazil = 0x7f020111;
  public static final int call_country_british_indian_ocean_territory = 0x7f020112;
  public static final int call_country_brunei_darussalam = 0x7f020113;
  public static final int call_country_bulgaria = 0x7f020114;
  public static final int call_country_burkina_faso = 0x7f020115;
  public static final int call_country_burundi = 0x7f020116;
  public static final int call_country_cambodia = 0x7f020117;
  public static final int call_country_cameroon = 0x7f020118;
  public static final int call_country_canada = 0x7f020119;
  public static final int call_country_cape_verde = 0x7f02011a;
  public static final int call_country_cayman_islands = 0x7f02011b;
  public static final int call_country_central_african_republic = 0x7f02011c;
  public static final int call_country_chad = 0x7f02011d;
  public static final int call_country_chile = 0x7f02011e;
  public static final int call_country_china = 0x7f02011f;
  public static final int call_country_colombia = 0x7f020120;
  public static final int call_country_comoros = 0x7f020121;
  public static final int call_country_congo = 0x7f020122;
  public static final int call_country_congo_the_democratic_republic_of_the = 0x7f020123;
  public static final int call_country_cook_islands = 0x7f020124;
  public static final int call_country_costa_rica = 0x7f020125;
  public static final int call_country_cote_d_ivoire = 0x7f020126;
  public static final int call_country_croatia = 0x7f020127;
  public static final int call_country_cuba = 0x7f020128;
  public static final int call_country_cyprus = 0x7f020129;
  public static final int call_country_czech_republic = 0x7f02012a;
  public static final int call_country_denmark = 0x7f02012b;
  public static final int call_country_djibouti = 0x7f02012c;
  public static final int call_country_dominica = 0x7f02012d;
  public static final int call_country_dominican_republic = 0x7f02012e;
  public static final int call_country_ecuador = 0x7f02012f;
  public static final int call_country_egypt = 0x7f020130;
  public static final int call_country_el_salvador = 0x7f020131;
  public static final int call_country_equatorial_guinea = 0x7f020132;
  public static final int call_country_eritrea = 0x7f020133;
  public static final int call_country_estonia = 0x7f020134;
  public static final int call_country_ethiopia = 0x7f020135;
  public static final int call_country_falkland_islands_malvinas = 0x7f020136;
  public static final int call_country_faroe_islands = 0x7f020137;
  public static final int call_country_fiji = 0x7f020138;
  public static final int call_country_finland = 0x7f020139;
  public static final int call_country_france = 0x7f02013a;
  public static final int call_country_gabon = 0x7f02013b;
  public static final int call_country_gambia = 0x7f02013c;
  public static final int call_country_georgia = 0x7f02013d;
  public static final int call_country_germany = 0x7f02013e;
  public static final int call_country_ghana = 0x7f02013f;
  public static final int call_country_gibraltar = 0x7f020140;
  public static final int call_country_greece = 0x7f020141;
  public static final int call_country_greenland = 0x7f020142;
  public static final int call_country_grenada = 0x7f020143;
  public static final int call_country_guam = 0x7f020144;
  public static final int call_country_guatemala = 0x7f020145;
  public static final int call_country_guinea = 0x7f020146;
  public static final int call_country_guinea_bissau = 0x7f020147;
  public static final int call_country_guyana = 0x7f020148;
  public static final int call_country_haiti = 0x7f020149;
  public static final int call_country_holy_see_vatican_city_state = 0x7f02014a;
  public static final int call_country_honduras = 0x7f02014b;
  public static final int call_country_hong_kong = 0x7f02014c;
  public static final int call_country_hungary = 0x7f02014d;
  public static final int call_country_iceland = 0x7f02014e;
  public static final int call_country_india = 0x7f02014f;
  public static final int call_country_indonesia = 0x7f020150;
  public static final int call_country_iran_islamic_republic_of = 0x7f020151;
  public static final int call_country_iraq = 0x7f020152;
  public static final int call_country_ireland = 0x7f020153;
  public static final int call_country_israel = 0x7f020154;
  public static final int call_country_italy = 0x7f020155;
  public static final int call_country_jamaica = 0x7f020156;
  /**
   * call_country_japan is at zero-based position 97 of the run, and 0x7f0200f6 + 97 = 0x7f020157.
   */
  public static final int call_country_japan = 0x7f020157;
  public static final int call_country_jordan = 0x7f020158;
  public static final int call_country_kazakhstan = 0x7f020159;
  public static final int call_country_kenya = 0x7f02015a;
  public static final int call_country_kiribati = 0x7f02015b;
  public static final int call_country_kuwait = 0x7f02015c;
  public static final int call_country_kyrgyzstan = 0x7f02015d;
  public static final int call_country_lao_people_s_democratic_republic = 0x7f02015e;
  public static final int call_country_latvia = 0x7f02015f;
  public static final int call_country_lebanon = 0x7f020160;
  public static final int call_country_lesotho = 0x7f020161;
  public static final int call_country_liberia = 0x7f020162;
  public static final int call_country_libyan_arab_jamahiriya = 0x7f020163;
  public static final int call_country_liechtenstein = 0x7f020164;
  public static final int call_country_lithuania = 0x7f020165;
  public static final int call_country_luxembourg = 0x7f020166;
  public static final int call_country_macao = 0x7f020167;
  public static final int call_country_macedonia = 0x7f020168;
  public static final int call_country_madagascar = 0x7f020169;
  public static final int call_country_malawi = 0x7f02016a;
  public static final int call_country_malaysia = 0x7f02016b;
  public static final int call_country_maldives = 0x7f02016c;
  public static final int call_country_mali = 0x7f02016d;
  public static final int call_country_malta = 0x7f02016e;
  public static final int call_country_marshall_islands = 0x7f02016f;
  public static final int call_country_mauritania = 0x7f020170;
  public static final int call_country_mauritius = 0x7f020171;
  public static final int call_country_mexico = 0x7f020172;
  public static final int call_country_micronesia_federated_states_of = 0x7f020173;
  public static final int call_country_moldova_republic_of = 0x7f020174;
  public static final int call_country_monaco = 0x7f020175;
  public static final int call_country_mongolia = 0x7f020176;
  public static final int call_country_montenegro = 0x7f020177;
  public static final int call_country_montserrat = 0x7f020178;
  public static final int call_country_morocco = 0x7f020179;
  public static final int call_country_mozambique = 0x7f02017a;
  public static final int call_country_myanmar = 0x7f02017b;
  public static final int call_country_namibia = 0x7f02017c;
  public static final int call_country_nauru = 0x7f02017d;
  public static final int call_country_nepal = 0x7f02017e;
  public static final int call_country_netherlands = 0x7f02017f;
  public static final int call_country_new_caledonia = 0x7f020180;
  public static final int call_country_new_zealand = 0x7f020181;
  public static final int call_country_nicaragua = 0x7f020182;
  public static final int call_country_niger = 0x7f020183;
  public static final int call_country_nigeria = 0x7f020184;
  public static final int call_country_niue = 0x7f020185;
  public static final int call_country_norfolk_island = 0x7f020186;
  public static final int call_country_north_korea = 0x7f020187;
  public static final int call_country_northern_mariana_islands = 0x7f020188;
  public static final int call_country_norway = 0x7f020189;
  public static final int call_country_oman = 0x7f02018a;
  public static final int call_country_pakistan = 0x7f02018b;
  public static final int call_country_palau = 0x7f02018c;
  public static final int call_country_palestinian_territories = 0x7f02018d;
  public static final int call_country_panama = 0x7f02018e;
  public static final int call_country_papua_new_guinea = 0x7f02018f;
  public static final int call_country_paraguay = 0x7f020190;
  public static final int call_country_peru = 0x7f020191;
  public static final int call_country_philippines = 0x7f020192;
  public static final int call_country_poland = 0x7f020193;
  public static final int call_country_portugal = 0x7f020194;
  public static final int call_country_puerto_rico = 0x7f020195;
  public static final int call_country_qatar = 0x7f020196;
  public static final int call_country_romania = 0x7f020197;
  public static final int call_country_russian_federation = 0x7f020198;
  public static final int call_country_rwanda = 0x7f020199;
  public static final int call_country_saint_helena_ascension_and_tristan_da_cunha = 0x7f02019a;
  public static final int call_country_saint_kitts_and_nevis = 0x7f02019b;
  public static final int call_country_saint_lucia = 0x7f02019c;
  public static final int call_country_saint_vincent_and_the_grenadines = 0x7f02019d;
  public static final int call_country_samoa = 0x7f02019e;
  public static final int call_country_san_marino = 0x7f02019f;
  public static final int call_country_sao_tome_and_principe = 0x7f0201a0;
  public static final int call_country_saudi_arabia = 0x7f0201a1;
  public static final int call_country_senegal = 0x7f0201a2;
  public static final int call_country_serbia = 0x7f0201a3;
  public static final int call_country_seychelles = 0x7f0201a4;
  public static final int call_country_sierra_leone = 0x7f0201a5;
  public static final int call_country_singapore = 0x7f0201a6;
  public static final int call_country_slovakia = 0x7f0201a7;
  public static final int call_country_slovenia = 0x7f0201a8;
  public static final int call_country_solomon_islands = 0x7f0201a9;
  public static final int call_country_somalia = 0x7f0201aa;
  public static final int call_country_south_africa = 0x7f0201ab;
  /**
   * call_country_south_korea is at position 182, and 0x7f0200f6 + 182 = 0x7f0201ac, which matches
   * the position rule of the run.
   */
  public static final int call_country_south_korea = 0x7f0201ac;
  public static final int call_country_south_sudan = 0x7f0201ad;
  public static final int call_country_spain = 0x7f0201ae;
  public static final int call_country_sri_lanka = 0x7f0201af;
  public static final int call_country_sudan = 0x7f0201b0;
  public static final int call_country_suriname = 0x7f0201b1;
  public static final int call_country_swaziland = 0x7f0201b2;
  public static final int call_country_sweden = 0x7f0201b3;
  public static final int call_country_switzerland = 0x7f0201b4;
  public static final int call_country_syrian_arab_republic = 0x7f0201b5;
  public static final int call_country_taiwan = 0x7f0201b6;
  public static final int call_country_tajikistan = 0x7f0201b7;
  public static final int call_country_tanzania_united_republic_of = 0x7f0201b8;
  public static final int call_country_thailand = 0x7f0201b9;
  public static final int call_country_timor_leste = 0x7f0201ba;
  public static final int call_country_togo = 0x7f0201bb;
  public static final int call_country_tokelau = 0x7f0201bc;
  public static final int call_country_tonga = 0x7f0201bd;
  public static final int call_country_trinidad_and_tobago = 0x7f0201be;
  public static final int call_country_tunisia = 0x7f0201bf;
  public static final int call_country_turkey = 0x7f0201c0;
  public static final int call_country_turkmenistan = 0x7f0201c1;
  public static final int call_country_turks_and_caicos_islands = 0x7f0201c2;
  public static final int call_country_tuvalu = 0x7f0201c3;
  public static final int call_country_uganda = 0x7f0201c4;
  public static final int call_country_ukraine = 0x7f0201c5;
  public static final int call_country_united_arab_emirates = 0x7f0201c6;
  public static final int call_country_united_kingdom = 0x7f0201c7;
  public static final int call_country_united_states = 0x7f0201c8;
  public static final int call_country_uruguay = 0x7f0201c9;
  public static final int call_country_uzbekistan = 0x7f0201ca;
  public static final int call_country_vanuatu = 0x7f0201cb;
  public static final int call_country_venezuela_bolivarian_republic_of = 0x7f0201cc;
  public static final int call_country_viet_nam = 0x7f0201cd;
  public static final int call_country_virgin_islands_british = 0x7f0201ce;
  public static final int call_country_virgin_islands_us = 0x7f0201cf;
  public static final int call_country_yemen = 0x7f0201d0;
  public static final int call_country_zambia = 0x7f0201d1;
  /**
   * The run ends here at 0x7f0200f6 + 220 = 0x7f0201d2. The next field, camera_effect_filter, is
   * 0x7f0201d7, so 0x7f0201d3 through 0x7f0201d6 name no field in this class.
   */
  public static final int call_country_zimbabwe = 0x7f0201d2;
  public static final int camera_effect_filter = 0x7f0201d7;
  public static final int camera_effect_filter_tab = 0x7f0201d8;
  /**
   * The chat_ and chatroom_ fields are spread apart: 0x7f0201e9, 0x7f0201ee, 0x7f0201f7 and then
   * 0x7f020248. A value between two of them matches nothing here.
   */
  public static final int chat_attach_top_bg = 0x7f0201e9;
  public static final int chat_header_mute = 0x7f0201ee;
  public static final int chat_send_btn_text_color = 0x7f0201f7;
  public static final int chatroom_image_end_progressbar = 0x7f020248;
  /**
   * From check_02_after through circle_02, eleven fields hold 0x7f020272 to 0x7f02027c with no
   * gap, each one above the field before it.
   */
  public static final int check_02_after = 0x7f020272;
  public static final int check_02_b4 = 0x7f020273;
  public static final int check_after = 0x7f020274;
  public static final int check_agreement = 0x7f020275;
  public static final int check_b4 = 0x7f020276;
  public static final int check_icon_android = 0x7f020277;
  public static final int check_number = 0x7f020278;
  public static final int check_select = 0x7f020279;
  public static final int check_setting = 0x7f02027a;
  public static final int circle_01 = 0x7f02027b;
  public static final int circle_02 = 0x7f02027c;
  /**
   * These two fields jump into the high range at 0x7f020c31 and 0x7f020c32. That places them above
   * the button_ run's last value 0x7f020c2a and below header_bg's 0x7f020c3a, while the common_st_
   * fields right after them drop back to 0x7f0202b4.
   */
  public static final int common_header_button_pressed = 0x7f020c31;
  public static final int common_popup_item_pressed = 0x7f020c32;
  /**
   * The fifteen common_st_ fields hold 0x7f0202b4 to 0x7f0202c2 with no gap. For example,
   * common_st_nobuddy is the ninth, 0x7f0202b4 + 8 = 0x7f0202bc.
   */
  public static final int common_st_allbuddy = 0x7f0202b4;
  public static final int common_st_authfail = 0x7f0202b5;
  public static final int common_st_coinzero = 0x7f0202b6;
  public static final int common_st_delete = 0x7f0202b7;
  public static final int common_st_error = 0x7f0202b8;
  public static final int common_st_find = 0x7f0202b9;
  public static final int common_st_firstchat = 0x7f0202ba;
  public static final int common_st_mente = 0x7f0202bb;
  public static final int common_st_nobuddy = 0x7f0202bc;
  public static final int common_st_noevent = 0x7f0202bd;
  public static final int common_st_nofriends = 0x7f0202be;
  public static final int common_st_propose = 0x7f0202bf;
  public static final int common_st_reginew = 0x7f0202c0;
  public static final int common_st_stickergo = 0x7f0202c1;
  public static final int common_st_welcome = 0x7f0202c2;
  /**
   * This field is declared blank and gets 0x7f0202c6 in the static block, one below the 0x7f0202c7
   * of the field after it. Having no initializer, it is not a constant variable. javac does not
   * copy its value into other classes, and reading it from elsewhere triggers initialization of
   * DrawableIds. It also cannot serve as a switch case label or be part of another constant
   * expression.
   */
  public static final int country_code_list_item_selector;
  public static final int country_code_list_recent_item_selector = 0x7f0202c7;
  public static final int country_search_cursor_drawable = 0x7f0202c8;
  /**
   * The two crop fields hold 0x7f0202c9 and 0x7f0202ca, directly after
   * country_search_cursor_drawable's 0x7f0202c8. The data_free_ fields then skip to 0x7f0202cf.
   */
  public static final int crop_btn_scale01 = 0x7f0202c9;
  public static final int crop_btn_scale02 = 0x7f0202ca;
  public static final int data_free_bg_normal = 0x7f0202cf;
  public static final int data_free_text = 0x7f0202d0;
  /**
   * From divide_bg through edit_icon_nomal, ten fields hold 0x7f0202d6 to 0x7f0202df without a
   * gap.
   */
  public static final int divide_bg = 0x7f0202d6;
  public static final int divide_title_02 = 0x7f0202d7;
  public static final int divide_title_02_re = 0x7f0202d8;
  public static final int divide_title_line = 0x7f0202d9;
  public static final int divide_title_shadow = 0x7f0202da;
  public static final int download_img_x = 0x7f0202db;
  public static final int edit_icon = 0x7f0202dc;
  public static final int edit_icon_disabled = 0x7f0202dd;
  public static final int edit_icon_light = 0x7f0202de;
  public static final int edit_icon_nomal = 0x7f0202df;
  /**
   * The nine emoji_w_ fields follow the rule 0x7f0202e1 + n for suffix n. For example, emoji_w_006
   * is 0x7f0202e1 + 6 = 0x7f0202e7, and emoji_w_009 ends the run at 0x7f0202ea.
   */
  public static final int emoji_w_001 = 0x7f0202e2;
  public static final int emoji_w_002 = 0x7f0202e3;
  public static final int emoji_w_003 = 0x7f0202e4;
  public static final int emoji_w_004 = 0x7f0202e5;
  public static final int emoji_w_005 = 0x7f0202e6;
  public static final int emoji_w_006 = 0x7f0202e7;
  public static final int emoji_w_007 = 0x7f0202e8;
  public static final int emoji_w_008 = 0x7f0202e9;
  public static final int emoji_w_009 = 0x7f0202ea;
  public static final int error_bt = 0x7f0202f2;
  public static final int error_bt_press = 0x7f0202f3;
  public static final int error_icon = 0x7f0202f4;
  /**
   * The fifteen freecall_ fields hold 0x7f0202fe to 0x7f02030c with no gap, in the order they are
   * declared. For example, freecall_btn_speaker_normal is the tenth, 0x7f0202fe + 9 = 0x7f020307.
   */
  public static final int freecall_btn_answer_diable = 0x7f0202fe;
  public static final int freecall_btn_answer_normal = 0x7f0202ff;
  public static final int freecall_btn_answer_pressed = 0x7f020300;
  public static final int freecall_btn_decline_normal = 0x7f020301;
  public static final int freecall_btn_decline_pressed = 0x7f020302;
  public static final int freecall_btn_mute_disable = 0x7f020303;
  public static final int freecall_btn_mute_normal = 0x7f020304;
  public static final int freecall_btn_mute_pressed = 0x7f020305;
  public static final int freecall_btn_speaker_disable = 0x7f020306;
  public static final int freecall_btn_speaker_normal = 0x7f020307;
  public static final int freecall_btn_speaker_pressed = 0x7f020308;
  public static final int freecall_btn_videocall_disable = 0x7f020309;
  public static final int freecall_btn_videocall_normal = 0x7f02030a;
  public static final int freecall_btn_videocall_pressed = 0x7f02030b;
  public static final int freecall_icon_hide = 0x7f02030c;
  /**
   * Nineteen gallery_ fields run from 0x7f020311 to 0x7f020323. gallery_progress then skips to
   * 0x7f020325, so 0x7f020324 names no field here.
   */
  public static final int gallery_alert_icon_progress = 0x7f020311;
  public static final int gallery_checkbox_img_normal = 0x7f020312;
  public static final int gallery_checkbox_img_selected = 0x7f020313;
  public static final int gallery_filter_img_select = 0x7f020314;
  public static final int gallery_ic_albums_normal = 0x7f020315;
  public static final int gallery_ic_albums_selected = 0x7f020316;
  public static final int gallery_ic_arrow01 = 0x7f020317;
  public static final int gallery_ic_arrow02 = 0x7f020318;
  public static final int gallery_ic_camera_aillis = 0x7f020319;
  public static final int gallery_ic_camera_normal = 0x7f02031a;
  public static final int gallery_ic_camera_selected = 0x7f02031b;
  public static final int gallery_ic_camerafx_normal = 0x7f02031c;
  public static final int gallery_ic_camerafx_selected = 0x7f02031d;
  public static final int gallery_ic_re_normal = 0x7f02031e;
  public static final int gallery_ic_re_selected = 0x7f02031f;
  public static final int gallery_ic_share_normal = 0x7f020320;
  public static final int gallery_ic_share_selected = 0x7f020321;
  public static final int gallery_img_tooltip = 0x7f020322;
  public static final int gallery_img_tooltip_x = 0x7f020323;
  public static final int gallery_progress = 0x7f020325;
  public static final int gnb_gra = 0x7f02032b;
  public static final int go_icon = 0x7f020344;
  public static final int gr_top_bt = 0x7f02035f;
  public static final int gr_top_bt_press = 0x7f020360;
  public static final int green_progress_bar_horizontal = 0x7f020364;
  public static final int group_img_new = 0x7f020379;
  /**
   * header_bg sits in the high range at 0x7f020c3a. The header_button_ fields declared right after
   * it drop back to 0x7f020385, so names with a shared prefix do not guarantee nearby values.
   */
  public static final int header_bg = 0x7f020c3a;
  public static final int header_button_blue_bg = 0x7f020385;
  public static final int header_button_gray_bg = 0x7f020386;
  public static final int header_button_green_bg = 0x7f020387;
  public static final int header_cancel = 0x7f020388;
  /**
   * The header_ic_ values have gaps: 0x7f02038a to 0x7f02038c, then 0x7f020393, then 0x7f0203a8
   * and 0x7f0203a9. Position in this list cannot be used to compute them.
   */
  public static final int header_ic_addchat = 0x7f02038a;
  public static final int header_ic_addfriends = 0x7f02038b;
  public static final int header_ic_alarmoff = 0x7f02038c;
  public static final int header_ic_down = 0x7f020393;
  public static final int header_ic_up = 0x7f0203a8;
  public static final int header_ic_writepost = 0x7f0203a9;
  /**
   * The 36 header_icon_ fields hold 0x7f0203aa to 0x7f0203cd with no gap. The three header_img_
   * fields continue straight on to 0x7f0203d0, and header_img_search_x then skips to 0x7f0203d3.
   */
  public static final int header_icon_add_friends = 0x7f0203aa;
  public static final int header_icon_add_friends_pressed = 0x7f0203ab;
  public static final int header_icon_chat = 0x7f0203ac;
  public static final int header_icon_chat_pressed = 0x7f0203ad;
  public static final int header_icon_create_group = 0x7f0203ae;
  public static final int header_icon_create_group_pressed = 0x7f0203af;
  public static final int header_icon_dashboard = 0x7f0203b0;
  public static final int header_icon_dashboard_on = 0x7f0203b1;
  public static final int header_icon_dashboard_pressed = 0x7f0203b2;
  public static final int header_icon_etc = 0x7f0203b3;
  public static final int header_icon_etc_close = 0x7f0203b4;
  public static final int header_icon_etc_close_pressed = 0x7f0203b5;
  public static final int header_icon_etc_open = 0x7f0203b6;
  public static final int header_icon_etc_open_pressed = 0x7f0203b7;
  public static final int header_icon_etc_pressed = 0x7f0203b8;
  public static final int header_icon_groupboard = 0x7f0203b9;
  public static final int header_icon_groupboard_pressed = 0x7f0203ba;
  public static final int header_icon_home = 0x7f0203bb;
  public static final int header_icon_home_pressed = 0x7f0203bc;
  public static final int header_icon_invite = 0x7f0203bd;
  public static final int header_icon_invite_pressed = 0x7f0203be;
  public static final int header_icon_more_down = 0x7f0203bf;
  public static final int header_icon_more_up = 0x7f0203c0;
  public static final int header_icon_mysticker = 0x7f0203c1;
  public static final int header_icon_mysticker_pressed = 0x7f0203c2;
  public static final int header_icon_noti = 0x7f0203c3;
  public static final int header_icon_noti_on = 0x7f0203c4;
  public static final int header_icon_noti_pressed = 0x7f0203c5;
  public static final int header_icon_search = 0x7f0203c6;
  public static final int header_icon_search_pressed = 0x7f0203c7;
  public static final int header_icon_setting = 0x7f0203c8;
  public static final int header_icon_setting_pressed = 0x7f0203c9;
  public static final int header_icon_share = 0x7f0203ca;
  public static final int header_icon_share_pressed = 0x7f0203cb;
  public static final int header_icon_write = 0x7f0203cc;
  public static final int header_icon_write_pressed = 0x7f0203cd;
  public static final int header_img_arrow_closed = 0x7f0203ce;
  public static final int header_img_arrow_open = 0x7f0203cf;
  public static final int header_img_backarrow = 0x7f0203d0;
  public static final int header_img_search_x = 0x7f0203d3;
  public static final int hide_icon = 0x7f0203d4;
  public static final int history_list_item_call_btn_selector = 0x7f0203d5;
  public static final int history_list_item_info_selector = 0x7f0203d6;
  public static final int ic_launcher = 0x7f0203df;
  public static final int ic_refresh = 0x7f0203e5;
  public static final int ic_searchbar_bt = 0x7f0203e7;
  public static final int ic_searchbar_bt_press = 0x7f0203e8;
  public static final int ico_private_toptitle_lock = 0x7f020403;
  public static final int icon_album = 0x7f020406;
  public static final int icon_album_imgsave = 0x7f020408;
  public static final int icon_apps = 0x7f020412;
  public static final int icon_camera = 0x7f020413;
  public static final int icon_etc_disabled = 0x7f02041b;
  /**
   * The four icon_ga_ fields hold 0x7f020428 to 0x7f02042b in one run. The two icon_loadfailed_
   * fields follow at 0x7f02042f and 0x7f020430 after a gap.
   */
  public static final int icon_ga_movie_01 = 0x7f020428;
  public static final int icon_ga_movie_02 = 0x7f020429;
  public static final int icon_ga_snapmovie_01 = 0x7f02042a;
  public static final int icon_ga_snapmovie_02 = 0x7f02042b;
  public static final int icon_loadfailed_large = 0x7f02042f;
  public static final int icon_loadfailed_small = 0x7f020430;
  public static final int icon_networkerror_close = 0x7f020432;
  public static final int icon_networkerror_failure = 0x7f020433;
  public static final int icon_onair = 0x7f020436;
  public static final int icon_photoedit02 = 0x7f020438;
  public static final int icon_photoedit02_tab = 0x7f020439;
  public static final int icon_photoedit02_tab02 = 0x7f02043a;
  public static final int icon_photoedit03 = 0x7f02043b;
  public static final int icon_rotate = 0x7f020441;
  public static final int icon_rotate_tab = 0x7f020442;
  /**
   * The img_ fields come in short runs split by gaps: 0x7f020452–0x7f020455,
   * 0x7f02046a–0x7f02046b, 0x7f02046d, 0x7f02046f, 0x7f020472–0x7f020473 and 0x7f02047a.
   */
  public static final int img_album_tooltip_02_1 = 0x7f020452;
  public static final int img_album_tooltip_02_2 = 0x7f020453;
  public static final int img_balloon_seeall_01 = 0x7f020454;
  public static final int img_balloon_seeall_02 = 0x7f020455;
  public static final int img_loading_bar = 0x7f02046a;
  public static final int img_loading_bar_bg = 0x7f02046b;
  public static final int img_number_bg = 0x7f02046d;
  public static final int img_photo_expired = 0x7f02046f;
  public static final int img_progress = 0x7f020472;
  public static final int img_progress_bg = 0x7f020473;
  public static final int img_topbar_bg = 0x7f02047a;
  /**
   * From info_br_bt through infotable_bg03, ten fields hold 0x7f02047b to 0x7f020484 with no gap.
   */
  public static final int info_br_bt = 0x7f02047b;
  public static final int info_br_bt_press = 0x7f02047c;
  public static final int info_chat = 0x7f02047d;
  public static final int info_chat_2 = 0x7f02047e;
  public static final int info_friends = 0x7f02047f;
  public static final int info_icon = 0x7f020480;
  public static final int info_icon_press = 0x7f020481;
  public static final int infotable_bg01 = 0x7f020482;
  public static final int infotable_bg02 = 0x7f020483;
  public static final int infotable_bg03 = 0x7f020484;
  /**
   * The seven keypad_ selectors hold 0x7f020487 to 0x7f02048d in order. For example,
   * keypad_input_delete_selector is the sixth, 0x7f020487 + 5 = 0x7f02048c.
   */
  public static final int keypad_auto_complete_count_selector = 0x7f020487;
  public static final int keypad_auto_complete_list_cancel_selector = 0x7f020488;
  public static final int keypad_auto_complete_list_item_selector = 0x7f020489;
  public static final int keypad_auto_complete_view_selector = 0x7f02048a;
  public static final int keypad_country_code_selector = 0x7f02048b;
  public static final int keypad_input_delete_selector = 0x7f02048c;
  public static final int keypad_more_auto_complete_selector = 0x7f02048d;
  /**
   * The eleven line_popup_bg02 fields hold 0x7f020491 to 0x7f02049b with no gap. The linecall_
   * fields then start at 0x7f0204a0.
   */
  public static final int line_popup_bg02 = 0x7f020491;
  public static final int line_popup_bg02_mid_normal = 0x7f020492;
  public static final int line_popup_bg02_mid_press = 0x7f020493;
  public static final int line_popup_bg02_onebtn_normal = 0x7f020494;
  public static final int line_popup_bg02_onebtn_press = 0x7f020495;
  public static final int line_popup_bg02_top_normal = 0x7f020496;
  public static final int line_popup_bg02_top_press = 0x7f020497;
  public static final int line_popup_bg02_twobtn_left_normal = 0x7f020498;
  public static final int line_popup_bg02_twobtn_left_press = 0x7f020499;
  public static final int line_popup_bg02_twobtn_right_normal = 0x7f02049a;
  public static final int line_popup_bg02_twobtn_right_press = 0x7f02049b;
  /**
   * The 120 linecall_ fields occupy 0x7f0204a0 to 0x7f020517 with no gap, each one above the field
   * declared before it. This holds only once the fifteen blank ones get their static-block values.
   * Inside this stretch a value maps to zero-based field position value − 0x7f0204a0. For example,
   * 0x7f0204de − 0x7f0204a0 = 62, which is linecall_spotdb_icon02_bank.
   */
  public static final int linecall_call_btn_display = 0x7f0204a0;
  public static final int linecall_call_btn_icon_display = 0x7f0204a1;
  public static final int linecall_call_icon_keypad = 0x7f0204a2;
  public static final int linecall_call_icon_mute_off = 0x7f0204a3;
  public static final int linecall_call_icon_mute_on = 0x7f0204a4;
  public static final int linecall_call_icon_noti = 0x7f0204a5;
  public static final int linecall_call_icon_speaker_off = 0x7f0204a6;
  public static final int linecall_call_icon_speaker_on = 0x7f0204a7;
  public static final int linecall_contacts_icon_add = 0x7f0204a8;
  public static final int linecall_contacts_icon_add_press = 0x7f0204a9;
  public static final int linecall_contacts_icon_add_pressed = 0x7f0204aa;
  public static final int linecall_contacts_icon_addfriend = 0x7f0204ab;
  public static final int linecall_contacts_icon_addfriend_pressed = 0x7f0204ac;
  public static final int linecall_contacts_icon_line = 0x7f0204ad;
  public static final int linecall_contacts_icon_line_at = 0x7f0204ae;
  public static final int linecall_contacts_icon_location = 0x7f0204af;
  public static final int linecall_contacts_icon_location_pressed = 0x7f0204b0;
  public static final int linecall_intro_bg = 0x7f0204b1;
  public static final int linecall_intro_check_off = 0x7f0204b2;
  public static final int linecall_intro_check_on = 0x7f0204b3;
  public static final int linecall_intro_title = 0x7f0204b4;
  /**
   * After the asterisk and the two delete fields, linecall_kepad_input_numk holds 0x7f0204b8 + k
   * for digit k. For example, num5 is 0x7f0204bd and num9 is 0x7f0204c1.
   */
  public static final int linecall_kepad_input_asterisk = 0x7f0204b5;
  public static final int linecall_kepad_input_delete = 0x7f0204b6;
  public static final int linecall_kepad_input_delete_press = 0x7f0204b7;
  public static final int linecall_kepad_input_num0 = 0x7f0204b8;
  public static final int linecall_kepad_input_num1 = 0x7f0204b9;
  public static final int linecall_kepad_input_num2 = 0x7f0204ba;
  public static final int linecall_kepad_input_num3 = 0x7f0204bb;
  public static final int linecall_kepad_input_num4 = 0x7f0204bc;
  public static final int linecall_kepad_input_num5 = 0x7f0204bd;
  public static final int linecall_kepad_input_num6 = 0x7f0204be;
  public static final int linecall_kepad_input_num7 = 0x7f0204bf;
  public static final int linecall_kepad_input_num8 = 0x7f0204c0;
  public static final int linecall_kepad_input_num9 = 0x7f0204c1;
  public static final int linecall_kepad_input_number = 0x7f0204c2;
  public static final int linecall_kepad_tootilpbox = 0x7f0204c3;
  /**
   * From linecall_keypad_icon_tooltip through linecall_pricetable_arrow_press, eight fields hold
   * 0x7f0204c4 to 0x7f0204cb. They sit inside the larger linecall_ run, so each is one above the
   * field before it.
   */
  public static final int linecall_keypad_icon_tooltip = 0x7f0204c4;
  public static final int linecall_keypad_icon_tooltip_arrow = 0x7f0204c5;
  public static final int linecall_keypad_icone_arrow_open00 = 0x7f0204c6;
  public static final int linecall_keypad_icone_arrow_open00_press = 0x7f0204c7;
  public static final int linecall_keypad_icone_arrow_opne01 = 0x7f0204c8;
  public static final int linecall_keypad_icone_arrow_opne01_press = 0x7f0204c9;
  public static final int linecall_pricetable_arrow = 0x7f0204ca;
  public static final int linecall_pricetable_arrow_press = 0x7f0204cb;
  /**
   * The eight linecall_recent_ fields hold 0x7f0204cc to 0x7f0204d3. The four phone suffixes 01 to
   * 04 map to 0x7f0204cd + n, so phone03 is 0x7f0204d0.
   */
  public static final int linecall_recent_icon_addfriends = 0x7f0204cc;
  public static final int linecall_recent_icon_invite = 0x7f0204cd;
  public static final int linecall_recent_icon_phone01 = 0x7f0204ce;
  public static final int linecall_recent_icon_phone02 = 0x7f0204cf;
  public static final int linecall_recent_icon_phone03 = 0x7f0204d0;
  public static final int linecall_recent_icon_phone04 = 0x7f0204d1;
  public static final int linecall_recent_icon_receive = 0x7f0204d2;
  public static final int linecall_recent_icon_send = 0x7f0204d3;
  public static final int linecall_redeem_icon_present = 0x7f0204d4;
  public static final int linecall_select_country_icon_search = 0x7f0204d5;
  public static final int linecall_select_country_icon_search_w = 0x7f0204d6;
  public static final int linecall_select_country_icon_select = 0x7f0204d7;
  public static final int linecall_settings_arrow_list = 0x7f0204d8;
  public static final int linecall_settings_check_off = 0x7f0204d9;
  public static final int linecall_settings_check_on = 0x7f0204da;
  public static final int linecall_settings_icon_arrow = 0x7f0204db;
  public static final int linecall_settings_icon_call = 0x7f0204dc;
  public static final int linecall_settings_icon_gift = 0x7f0204dd;
  /**
   * These 25 fields span 0x7f0204de to 0x7f0204f6. For bank to food, the plain field is 0x7f0204de
   * + 2i and _pressed is one more. The field after food_pressed takes 0x7f0204e8, so from hospital
   * on the plain field is at 0x7f0204df + 2i. For example, hospital (i = 5) is 0x7f0204e9 and
   * travel (i = 11) is 0x7f0204f5.
   */
  public static final int linecall_spotdb_icon02_bank = 0x7f0204de;
  public static final int linecall_spotdb_icon02_bank_pressed = 0x7f0204df;
  public static final int linecall_spotdb_icon02_beauty = 0x7f0204e0;
  public static final int linecall_spotdb_icon02_beauty_pressed = 0x7f0204e1;
  public static final int linecall_spotdb_icon02_enter = 0x7f0204e2;
  public static final int linecall_spotdb_icon02_enter_pressed = 0x7f0204e3;
  public static final int linecall_spotdb_icon02_etc = 0x7f0204e4;
  public static final int linecall_spotdb_icon02_etc_pressed = 0x7f0204e5;
  public static final int linecall_spotdb_icon02_food = 0x7f0204e6;
  public static final int linecall_spotdb_icon02_food_pressed = 0x7f0204e7;
  /**
   * This is a field distinct from linecall_spotdb_icon02_food_pressed, with its own value
   * 0x7f0204e8 rather than that field's 0x7f0204e7. Swapping one name for the other in a caller
   * changes the id passed.
   */
  public static final int linecall_spotdb_icon02_food_pressedlinecall_spotdb_icon02_food_pressed = 0x7f0204e8;
  public static final int linecall_spotdb_icon02_hospital = 0x7f0204e9;
  public static final int linecall_spotdb_icon02_hospital_pressed = 0x7f0204ea;
  public static final int linecall_spotdb_icon02_life = 0x7f0204eb;
  public static final int linecall_spotdb_icon02_life_pressed = 0x7f0204ec;
  public static final int linecall_spotdb_icon02_school = 0x7f0204ed;
  public static final int linecall_spotdb_icon02_school_pressed = 0x7f0204ee;
  public static final int linecall_spotdb_icon02_shopping = 0x7f0204ef;
  public static final int linecall_spotdb_icon02_shopping_pressed = 0x7f0204f0;
  public static final int linecall_spotdb_icon02_sports = 0x7f0204f1;
  public static final int linecall_spotdb_icon02_sports_pressed = 0x7f0204f2;
  public static final int linecall_spotdb_icon02_traffic = 0x7f0204f3;
  public static final int linecall_spotdb_icon02_traffic_pressed = 0x7f0204f4;
  public static final int linecall_spotdb_icon02_travel = 0x7f0204f5;
  public static final int linecall_spotdb_icon02_travel_pressed = 0x7f0204f6;
  /**
   * These twelve fields are declared blank and get 0x7f0204f7 to 0x7f020502 in the static block.
   * They follow the suffix order used above, landing directly after icon02_travel_pressed's
   * 0x7f0204f6 and before icon_location's 0x7f020503. Unlike their icon02 neighbours they are not
   * constant variables, so none of them can be a switch case label.
   */
  public static final int linecall_spotdb_icon03_bank;
  public static final int linecall_spotdb_icon03_beauty;
  public static final int linecall_spotdb_icon03_enter;
  public static final int linecall_spotdb_icon03_etc;
  public static final int linecall_spotdb_icon03_food;
  public static final int linecall_spotdb_icon03_hospital;
  public static final int linecall_spotdb_icon03_life;
  public static final int linecall_spotdb_icon03_school;
  public static final int linecall_spotdb_icon03_shopping;
  public static final int linecall_spotdb_icon03_sports;
  public static final int linecall_spotdb_icon03_traffic;
  public static final int linecall_spotdb_icon03_travel;
  /**
   * linecall_spotdb_icon_location at 0x7f020503 follows the 0x7f020502 given to
   * linecall_spotdb_icon03_travel in the static block, which keeps the linecall_ run unbroken.
   */
  public static final int linecall_spotdb_icon_location = 0x7f020503;
  public static final int linecall_spotdb_icon_search = 0x7f020504;
  public static final int linecall_spotdb_icon_search_pressed = 0x7f020505;
  public static final int linecall_spotdb_lineat = 0x7f020506;
  public static final int linecall_spotdb_location_btn = 0x7f020507;
  public static final int linecall_spotdb_location_btn_on = 0x7f020508;
  /**
   * The three blank fields here get 0x7f020509, 0x7f02050a and 0x7f02050b in the static block.
   * This fills the span between linecall_spotdb_location_btn_on's 0x7f020508 and
   * linecall_topmenu_contacts_off's 0x7f02050c.
   */
  public static final int linecall_spotdb_location_spot;
  public static final int linecall_thumb_default;
  public static final int linecall_thumb_testcall;
  /**
   * The five _off/_on pairs follow the rule off = 0x7f02050c + 2i and on = off + 1, in the listed
   * order contacts, keypad, recent, sepotdb, settings. For example, recent is i = 2, giving
   * 0x7f020510 and 0x7f020511.
   */
  public static final int linecall_topmenu_contacts_off = 0x7f02050c;
  public static final int linecall_topmenu_contacts_on = 0x7f02050d;
  public static final int linecall_topmenu_keypad_off = 0x7f02050e;
  public static final int linecall_topmenu_keypad_on = 0x7f02050f;
  public static final int linecall_topmenu_recent_off = 0x7f020510;
  public static final int linecall_topmenu_recent_on = 0x7f020511;
  public static final int linecall_topmenu_sepotdb_off = 0x7f020512;
  public static final int linecall_topmenu_sepotdb_on = 0x7f020513;
  public static final int linecall_topmenu_settings_off = 0x7f020514;
  public static final int linecall_topmenu_settings_on = 0x7f020515;
  public static final int linecall_zeropage_icon_phone = 0x7f020516;
  public static final int linecall_zeropage_icon_search = 0x7f020517;
  /**
   * list_checkbox_img_normal jumps to 0x7f020542, well past the last linecall_ value 0x7f020517.
   * The list_ fields then come in small runs: 0x7f020542–0x7f020543, 0x7f02054d–0x7f02054e and
   * 0x7f020559–0x7f02055b.
   */
  public static final int list_checkbox_img_normal = 0x7f020542;
  public static final int list_checkbox_img_selected = 0x7f020543;
  public static final int list_icon = 0x7f02054d;
  public static final int list_icon_press = 0x7f02054e;
  public static final int list_play = 0x7f020559;
  public static final int list_play_after = 0x7f02055a;
  public static final int list_play_after_press = 0x7f02055b;
  /**
   * The menu_icon_ values are 0x7f020589, 0x7f02058a, 0x7f02058c, 0x7f02058d, 0x7f020592,
   * 0x7f020595 and 0x7f02059a. The gaps between them mean no offset rule applies.
   */
  public static final int menu_icon_album = 0x7f020589;
  public static final int menu_icon_chatroom_hdpi = 0x7f02058a;
  public static final int menu_icon_delete = 0x7f02058c;
  public static final int menu_icon_delete_album = 0x7f02058d;
  public static final int menu_icon_home_hdpi = 0x7f020592;
  public static final int menu_icon_note_hdpi = 0x7f020595;
  public static final int menu_icon_share_hdpi = 0x7f02059a;
  public static final int more_noti_new = 0x7f0205b7;
  /**
   * The n_navigation_ pairs hold 0x7f0205c1 to 0x7f0205c6. Suffix 04 follows 02 directly, at
   * 0x7f0205c5 after 0x7f0205c4, and n_topbar_bg continues the run at 0x7f0205c7.
   */
  public static final int n_navigation_bt_01 = 0x7f0205c1;
  public static final int n_navigation_bt_01tap = 0x7f0205c2;
  public static final int n_navigation_bt_02 = 0x7f0205c3;
  public static final int n_navigation_bt_02tap = 0x7f0205c4;
  public static final int n_navigation_bt_04 = 0x7f0205c5;
  public static final int n_navigation_bt_04tap = 0x7f0205c6;
  public static final int n_topbar_bg = 0x7f0205c7;
  public static final int noimg = 0x7f0205d6;
  /**
   * This field is blank and gets 0x7f0205ec in the static block, one below passcode_img_code_off's
   * 0x7f0205ed. Like every blank field here, it is read at run time rather than copied into
   * callers.
   */
  public static final int paidcall_icon;
  public static final int passcode_img_code_off = 0x7f0205ed;
  public static final int passcode_img_code_on = 0x7f0205ee;
  /**
   * passcode_img_num_k holds 0x7f0205ef + k for digit k; for example, num_7 is 0x7f0205f6. The
   * num_bg_pressed and the two delete fields follow straight on at 0x7f0205f9 to 0x7f0205fb.
   */
  public static final int passcode_img_num_0 = 0x7f0205ef;
  public static final int passcode_img_num_1 = 0x7f0205f0;
  public static final int passcode_img_num_2 = 0x7f0205f1;
  public static final int passcode_img_num_3 = 0x7f0205f2;
  public static final int passcode_img_num_4 = 0x7f0205f3;
  public static final int passcode_img_num_5 = 0x7f0205f4;
  public static final int passcode_img_num_6 = 0x7f0205f5;
  public static final int passcode_img_num_7 = 0x7f0205f6;
  public static final int passcode_img_num_8 = 0x7f0205f7;
  public static final int passcode_img_num_9 = 0x7f0205f8;
  public static final int passcode_img_num_bg_pressed = 0x7f0205f9;
  public static final int passcode_img_num_delete_normal = 0x7f0205fa;
  public static final int passcode_img_num_delete_pressed = 0x7f0205fb;
  /**
   * phone00, phone01 and phone02 are blank and get 0x7f02061a to 0x7f02061c in the static block,
   * while phone03 is the literal 0x7f02061d. So phoneN equals 0x7f02061a + N for N from 0 to 3,
   * but only phone03 is a constant variable. A switch over these four can use phone03 as a case
   * label and not the other three.
   */
  public static final int phone00;
  public static final int phone01;
  public static final int phone02;
  public static final int phone03 = 0x7f02061d;
  public static final int photoedit_pressed = 0x7f02061e;
  /**
   * The eight photoview_filter_ fields hold 0x7f020621 to 0x7f020628 with no gap, with
   * photoedit_pressed's 0x7f02061e just before them after a gap.
   */
  public static final int photoview_filter_arrow = 0x7f020621;
  public static final int photoview_filter_banner01 = 0x7f020622;
  public static final int photoview_filter_banner02 = 0x7f020623;
  public static final int photoview_filter_banner03 = 0x7f020624;
  public static final int photoview_filter_bg = 0x7f020625;
  public static final int photoview_filter_thumb_mask = 0x7f020626;
  public static final int photoview_filter_thumb_select = 0x7f020627;
  public static final int photoview_filter_yline = 0x7f020628;
  /**
   * The ten popup_ fields from popup_btn01 to popup_img_check hold 0x7f02062b to 0x7f020634.
   * popup_system_bg then skips to 0x7f020647, followed by popup_text_bg and popup_title_bg at the
   * next two values.
   */
  public static final int popup_btn01 = 0x7f02062b;
  public static final int popup_btn01_disabled = 0x7f02062c;
  public static final int popup_btn01_pressed = 0x7f02062d;
  public static final int popup_btn02 = 0x7f02062e;
  public static final int popup_btn02_pressed = 0x7f02062f;
  public static final int popup_btn_bg = 0x7f020630;
  public static final int popup_checkbox_off = 0x7f020631;
  public static final int popup_checkbox_on = 0x7f020632;
  public static final int popup_ic_check = 0x7f020633;
  public static final int popup_img_check = 0x7f020634;
  public static final int popup_system_bg = 0x7f020647;
  public static final int popup_text_bg = 0x7f020648;
  public static final int popup_title_bg = 0x7f020649;
  public static final int progress_circle_blue = 0x7f02066f;
  /**
   * The eight pull_to_refresh_ fields hold 0x7f020673 to 0x7f02067a in order, four values above
   * progress_circle_blue's 0x7f02066f.
   */
  public static final int pull_to_refresh_arrow_down = 0x7f020673;
  public static final int pull_to_refresh_arrow_up = 0x7f020674;
  public static final int pull_to_refresh_indicator_bg_bottom = 0x7f020675;
  public static final int pull_to_refresh_indicator_bg_top = 0x7f020676;
  public static final int pull_to_refresh_slide_in_from_bottom = 0x7f020677;
  public static final int pull_to_refresh_slide_in_from_top = 0x7f020678;
  public static final int pull_to_refresh_slide_out_to_bottom = 0x7f020679;
  public static final int pull_to_refresh_slide_out_to_top = 0x7f02067a;
  public static final int redeem_cursor_drawable = 0x7f020682;
  public static final int regi_check_off = 0x7f02068a;
  public static final int regi_check_on = 0x7f02068b;
  /**
   * This field is blank and gets 0x7f020692 in the static block. That places it between
   * regi_check_on's 0x7f02068b and regi_terms_box_02's 0x7f020695, which keeps ascending order
   * within this group.
   */
  public static final int regi_popup_icon;
  public static final int regi_terms_box_02 = 0x7f020695;
  public static final int search_cursor_drawable = 0x7f0206b1;
  /**
   * selector_bt_tooltip_01 is 0x7f0206c5, and selector_btn_nn follows as 0x7f0206c5 + nn for 01 to
   * 05. 0x7f0206cb is skipped, and then selector_button_nn is 0x7f0206cb + nn for 01 to 15; for
   * example, selector_button_12 is 0x7f0206d7.
   */
  public static final int selector_bt_tooltip_01 = 0x7f0206c5;
  public static final int selector_btn_01 = 0x7f0206c6;
  public static final int selector_btn_02 = 0x7f0206c7;
  public static final int selector_btn_03 = 0x7f0206c8;
  public static final int selector_btn_04 = 0x7f0206c9;
  public static final int selector_btn_05 = 0x7f0206ca;
  public static final int selector_button_01 = 0x7f0206cc;
  public static final int selector_button_02 = 0x7f0206cd;
  public static final int selector_button_03 = 0x7f0206ce;
  public static final int selector_button_04 = 0x7f0206cf;
  public static final int selector_button_05 = 0x7f0206d0;
  public static final int selector_button_06 = 0x7f0206d1;
  public static final int selector_button_07 = 0x7f0206d2;
  public static final int selector_button_08 = 0x7f0206d3;
  public static final int selector_button_09 = 0x7f0206d4;
  public static final int selector_button_10 = 0x7f0206d5;
  public static final int selector_button_11 = 0x7f0206d6;
  public static final int selector_button_12 = 0x7f0206d7;
  public static final int selector_button_13 = 0x7f0206d8;
  public static final int selector_button_14 = 0x7f0206d9;
  public static final int selector_button_15 = 0x7f0206da;
  /**
   * After the numbered selector runs, the values skip from 0x7f0206da to 0x7f02070e, and the
   * remaining selector_ fields come in short runs with gaps.
   */
  public static final int selector_choose_sound_btn = 0x7f02070e;
  public static final int selector_common_checkbox = 0x7f020713;
  public static final int selector_common_header_button = 0x7f020714;
  public static final int selector_dialog_button = 0x7f020718;
  public static final int selector_dialog_checkbox = 0x7f020719;
  public static final int selector_dialog_negative_button = 0x7f02071a;
  public static final int selector_dialog_positive_button = 0x7f02071b;
  public static final int selector_edit_icon = 0x7f02071c;
  public static final int selector_error_bt = 0x7f02071d;
  /**
   * The eight selector_gallery_ fields hold 0x7f02071e to 0x7f020727 with no gap, directly after
   * selector_error_bt's 0x7f02071d.
   */
  public static final int selector_gallery_apps_btn = 0x7f02071e;
  public static final int selector_gallery_camera_btn = 0x7f02071f;
  public static final int selector_gallery_edit_btn = 0x7f020720;
  public static final int selector_gallery_edit_icon = 0x7f020721;
  public static final int selector_gallery_edit_icon_02 = 0x7f020722;
  public static final int selector_gallery_filter_title = 0x7f020723;
  public static final int selector_gallery_photoview_filter_bg = 0x7f020724;
  public static final int selector_gallery_rotate_btn = 0x7f020725;
  public static final int selector_gallery_send_btn_text_color = 0x7f020726;
  public static final int selector_gallery_share_btn = 0x7f020727;
  /**
   * The sixteen selector_header_icon_ fields hold 0x7f020738 to 0x7f020747 in declaration order.
   * For example, selector_header_icon_home is the ninth, 0x7f020738 + 8 = 0x7f020740.
   */
  public static final int selector_header_icon_addfriends = 0x7f020738;
  public static final int selector_header_icon_chat = 0x7f020739;
  public static final int selector_header_icon_create_group = 0x7f02073a;
  public static final int selector_header_icon_dashboard = 0x7f02073b;
  public static final int selector_header_icon_etc = 0x7f02073c;
  public static final int selector_header_icon_etc_close = 0x7f02073d;
  public static final int selector_header_icon_etc_open = 0x7f02073e;
  public static final int selector_header_icon_groupboard = 0x7f02073f;
  public static final int selector_header_icon_home = 0x7f020740;
  public static final int selector_header_icon_invite = 0x7f020741;
  public static final int selector_header_icon_mysticker = 0x7f020742;
  public static final int selector_header_icon_noti = 0x7f020743;
  public static final int selector_header_icon_search = 0x7f020744;
  public static final int selector_header_icon_setting = 0x7f020745;
  public static final int selector_header_icon_share = 0x7f020746;
  public static final int selector_header_icon_write = 0x7f020747;
  public static final int selector_image_select = 0x7f02074b;
  public static final int selector_image_select_02 = 0x7f02074c;
  public static final int selector_info_icon = 0x7f02074d;
  public static final int selector_link_dialog_btn_text_color = 0x7f02074f;
  public static final int selector_list_icon = 0x7f020750;
  public static final int selector_list_play_after = 0x7f020751;
  public static final int selector_popup_list_background = 0x7f020756;
  public static final int selector_setting_checkbox = 0x7f020769;
  public static final int selector_title_tab_button = 0x7f020794;
  /**
   * The setting_ values have gaps: 0x7f0207a5–0x7f0207a6, then 0x7f0207ba to 0x7f0207bd,
   * 0x7f0207bf and 0x7f0207c1.
   */
  public static final int setting_check_off = 0x7f0207a5;
  public static final int setting_check_on = 0x7f0207a6;
  public static final int setting_list_alert_bg = 0x7f0207ba;
  public static final int setting_list_arrow = 0x7f0207bb;
  public static final int setting_list_number_bg = 0x7f0207bc;
  public static final int setting_profile_arrow = 0x7f0207bd;
  public static final int setting_skin_check_01 = 0x7f0207bf;
  public static final int setting_square_white_btn = 0x7f0207c1;
  public static final int share_icon = 0x7f0207c9;
  public static final int share_icon_disabled = 0x7f0207ca;
  /**
   * The ten solid_ fields hold 0x7f020c42 to 0x7f020c4b with no gap. solid_white's 0x7f020c4b is
   * the largest value in the class, above the button_, common_ and header_bg values in the same
   * high range.
   */
  public static final int solid_d9d9d9 = 0x7f020c42;
  public static final int solid_e7e7e7 = 0x7f020c43;
  public static final int solid_f7f8fc = 0x7f020c44;
  public static final int solid_f9f9f9 = 0x7f020c45;
  public static final int solid_fafafa = 0x7f020c46;
  public static final int solid_fbfbdc = 0x7f020c47;
  public static final int solid_fcfcfc = 0x7f020c48;
  public static final int solid_ffffe5 = 0x7f020c49;
  public static final int solid_ffffe6 = 0x7f020c4a;
  public static final int solid_white = 0x7f020c4b;
  public static final int spot_search_pin = 0x7f0207e6;
  public static final int stamp_defaut = 0x7f0207e7;
  public static final int tab_num_bg = 0x7f020a29;
  public static final int textline_serial_number = 0x7f020a35;
  public static final int tm_navigation_bt_01dimmed = 0x7f020a90;
  public static final int tm_user_thumb_effect_02 = 0x7f020a9e;
  public static final int transparent = 0x7f020aac;
  /**
   * The v2_ fields from v2_background_pattern_bg to v2_btn_popup_02_pressed hold 0x7f020ab9 to
   * 0x7f020ad4 with no gap. v2_btn_small_01_nomal then skips to 0x7f020ad7, so 0x7f020ad5 and
   * 0x7f020ad6 name no field here.
   */
  public static final int v2_background_pattern_bg = 0x7f020ab9;
  public static final int v2_bg_pattern_01 = 0x7f020aba;
  public static final int v2_bg_popup_01 = 0x7f020abb;
  public static final int v2_bg_popup_bt_01 = 0x7f020abc;
  public static final int v2_bg_popup_top_01 = 0x7f020abd;
  public static final int v2_btn_big_01_nomal = 0x7f020abe;
  public static final int v2_btn_big_01_pressed = 0x7f020abf;
  public static final int v2_btn_big_02_nomal = 0x7f020ac0;
  public static final int v2_btn_big_02_pressed = 0x7f020ac1;
  public static final int v2_btn_big_03 = 0x7f020ac2;
  public static final int v2_btn_big_04_disabled = 0x7f020ac3;
  public static final int v2_btn_big_04_normal = 0x7f020ac4;
  public static final int v2_btn_big_04_pressed = 0x7f020ac5;
  public static final int v2_btn_big_05_dimmed = 0x7f020ac6;
  public static final int v2_btn_bottom_02_delete = 0x7f020ac7;
  public static final int v2_btn_bottom_02_delete_pressed = 0x7f020ac8;
  public static final int v2_btn_bottom_02_nomal = 0x7f020ac9;
  public static final int v2_btn_bottom_02_pressed = 0x7f020aca;
  public static final int v2_btn_bottom_02_select = 0x7f020acb;
  public static final int v2_btn_bottom_02_select_pressed = 0x7f020acc;
  public static final int v2_btn_delete_nomal = 0x7f020acd;
  public static final int v2_btn_delete_pressed = 0x7f020ace;
  public static final int v2_btn_gray_01 = 0x7f020acf;
  public static final int v2_btn_gray_01_pressed = 0x7f020ad0;
  public static final int v2_btn_popup_01_nomal = 0x7f020ad1;
  public static final int v2_btn_popup_01_pressed = 0x7f020ad2;
  public static final int v2_btn_popup_02_nomal = 0x7f020ad3;
  public static final int v2_btn_popup_02_pressed = 0x7f020ad4;
  public static final int v2_btn_small_01_nomal = 0x7f020ad7;
  public static final int v2_btn_small_01_pressed = 0x7f020ad8;
  public static final int v2_btn_small_02_nomal = 0x7f020ad9;
  public static final int v2_btn_small_02_pressed = 0x7f020ada;
  public static final int v2_btn_small_03 = 0x7f020adb;
  public static final int v2_ic_help = 0x7f020ae3;
  public static final int v2_img_bottom_bg_02 = 0x7f020af5;
  public static final int v2_img_new_badge_01 = 0x7f020af9;
  public static final int v2_img_number_bg_01 = 0x7f020afa;
  public static final int v2_img_number_bg_02 = 0x7f020afb;
  public static final int v2_img_topbar_line = 0x7f020aff;
  /**
   * The seventeen v2_selector_button_ fields hold 0x7f020b02 to 0x7f020b12 in order, three above
   * v2_img_topbar_line's 0x7f020aff.
   */
  public static final int v2_selector_button_big_green = 0x7f020b02;
  public static final int v2_selector_button_big_grey = 0x7f020b03;
  public static final int v2_selector_button_big_white = 0x7f020b04;
  public static final int v2_selector_button_bottom_green = 0x7f020b05;
  public static final int v2_selector_button_bottom_green2 = 0x7f020b06;
  public static final int v2_selector_button_bottom_grey = 0x7f020b07;
  public static final int v2_selector_button_bottom_red = 0x7f020b08;
  public static final int v2_selector_button_list_red = 0x7f020b09;
  public static final int v2_selector_button_popup_green = 0x7f020b0a;
  public static final int v2_selector_button_popup_grey = 0x7f020b0b;
  public static final int v2_selector_button_round_grey = 0x7f020b0c;
  public static final int v2_selector_button_search_cancel = 0x7f020b0d;
  public static final int v2_selector_button_small_green = 0x7f020b0e;
  public static final int v2_selector_button_small_grey = 0x7f020b0f;
  public static final int v2_selector_button_text_color = 0x7f020b10;
  public static final int v2_selector_button_text_color_white = 0x7f020b11;
  public static final int v2_selector_button_top_grey = 0x7f020b12;
  /**
   * From v3_selector_dialog_onebutton through voice_chat_caution_bg, 139 fields hold 0x7f020b19 to
   * 0x7f020ba3 without a gap. This holds once video_call_camera_off_toast_icon gets its
   * static-block value. The zero-based position i in that stretch gives 0x7f020b19 + i; for
   * example, voice_call_bg is at i = 101, giving 0x7f020b7e.
   */
  public static final int v3_selector_dialog_onebutton = 0x7f020b19;
  public static final int v3_selector_dialog_towbutton_left = 0x7f020b1a;
  public static final int v3_selector_dialog_twobutton_right = 0x7f020b1b;
  public static final int v3_selector_dialog_verticalbutton_center = 0x7f020b1c;
  public static final int video_call_bottom_btn_bg = 0x7f020b1d;
  public static final int video_call_bottom_camera_icon = 0x7f020b1e;
  public static final int video_call_bottom_camera_icon_press = 0x7f020b1f;
  public static final int video_call_bottom_left_btn = 0x7f020b20;
  public static final int video_call_bottom_left_btn_press = 0x7f020b21;
  public static final int video_call_bottom_middle_btn = 0x7f020b22;
  public static final int video_call_bottom_middle_btn_press = 0x7f020b23;
  public static final int video_call_bottom_mute_icon = 0x7f020b24;
  public static final int video_call_bottom_mute_icon_press = 0x7f020b25;
  public static final int video_call_bottom_right_btn = 0x7f020b26;
  public static final int video_call_bottom_right_btn_press = 0x7f020b27;
  public static final int video_call_btn_answer = 0x7f020b28;
  public static final int video_call_btn_answer_tab = 0x7f020b29;
  public static final int video_call_btn_end = 0x7f020b2a;
  public static final int video_call_btn_end_tab = 0x7f020b2b;
  public static final int video_call_btn_lgnore = 0x7f020b2c;
  public static final int video_call_btn_lgnore_tab = 0x7f020b2d;
  public static final int video_call_btn_only = 0x7f020b2e;
  public static final int video_call_btn_only_tab = 0x7f020b2f;
  public static final int video_call_camera_change_icon = 0x7f020b30;
  public static final int video_call_camera_change_icon_disable = 0x7f020b31;
  /**
   * This field is blank and gets 0x7f020b32 in the static block, one above the field before it
   * (0x7f020b31) and one below the field after it (0x7f020b33).
   */
  public static final int video_call_camera_off_toast_icon;
  public static final int video_call_camera_on_toast_icon = 0x7f020b33;
  public static final int video_call_change_bg_default = 0x7f020b34;
  public static final int video_call_change_bg_default_bottom = 0x7f020b35;
  public static final int video_call_change_bg_default_bottom_press = 0x7f020b36;
  public static final int video_call_change_bg_default_middle = 0x7f020b37;
  public static final int video_call_change_bg_default_middle_press = 0x7f020b38;
  public static final int video_call_change_bg_default_top = 0x7f020b39;
  public static final int video_call_change_bg_default_top_press = 0x7f020b3a;
  public static final int video_call_change_bg_tap = 0x7f020b3b;
  public static final int video_call_icon_answer = 0x7f020b3c;
  public static final int video_call_icon_callend = 0x7f020b3d;
  public static final int video_call_icon_end = 0x7f020b3e;
  public static final int video_call_intro_icon = 0x7f020b3f;
  public static final int video_call_my_video_off = 0x7f020b40;
  public static final int video_call_my_video_off_icon = 0x7f020b41;
  public static final int video_call_network_bg = 0x7f020b42;
  public static final int video_call_network_gray = 0x7f020b43;
  public static final int video_call_network_red = 0x7f020b44;
  public static final int video_call_network_state_bg = 0x7f020b45;
  public static final int video_call_network_state_icon_01 = 0x7f020b46;
  public static final int video_call_network_state_icon_02 = 0x7f020b47;
  public static final int video_call_rotation_icon = 0x7f020b48;
  public static final int video_call_rotation_icon_disable = 0x7f020b49;
  public static final int video_call_thumbnail_frame = 0x7f020b4a;
  public static final int video_call_thumbnail_mask = 0x7f020b4b;
  public static final int video_call_thumbnail_normal = 0x7f020b4c;
  public static final int video_call_thumbnail_tab = 0x7f020b4d;
  public static final int video_call_tooltip_arrow_2 = 0x7f020b4e;
  public static final int video_call_tooltip_hide = 0x7f020b4f;
  public static final int video_call_tooltip_touch = 0x7f020b50;
  public static final int video_calling_hide_icon = 0x7f020b51;
  public static final int video_rotate_popup_bg_bottom = 0x7f020b52;
  public static final int video_rotate_popup_bg_top = 0x7f020b53;
  public static final int video_rotate_popup_btn_normal = 0x7f020b54;
  public static final int video_rotate_popup_btn_pressed = 0x7f020b55;
  public static final int video_rotate_popup_close_normal = 0x7f020b56;
  public static final int video_rotate_popup_close_pressed = 0x7f020b57;
  public static final int video_rotate_popup_icon_image = 0x7f020b58;
  /**
   * The videocall_ fields continue the same unbroken run from 0x7f020b59 to 0x7f020b76. The
   * view_popup_ and voice_ fields after them carry the run on to 0x7f020ba3.
   */
  public static final int videocall_bottom_left_btn = 0x7f020b59;
  public static final int videocall_bottom_middle_btn = 0x7f020b5a;
  public static final int videocall_bottom_mute_btn_icon = 0x7f020b5b;
  public static final int videocall_bottom_right_btn = 0x7f020b5c;
  public static final int videocall_bottom_video_btn_icon = 0x7f020b5d;
  public static final int videocall_btn_camera_off = 0x7f020b5e;
  public static final int videocall_btn_camera_on = 0x7f020b5f;
  public static final int videocall_btn_mute_off = 0x7f020b60;
  public static final int videocall_btn_mute_on = 0x7f020b61;
  public static final int videocall_btn_normal = 0x7f020b62;
  public static final int videocall_btn_pressed = 0x7f020b63;
  public static final int videocall_call_end_btn = 0x7f020b64;
  public static final int videocall_change_bg = 0x7f020b65;
  public static final int videocall_icon_camera = 0x7f020b66;
  public static final int videocall_icon_camera_change = 0x7f020b67;
  public static final int videocall_icon_camera_change_disable = 0x7f020b68;
  public static final int videocall_icon_hide = 0x7f020b69;
  public static final int videocall_icon_mute = 0x7f020b6a;
  public static final int videocall_icon_my_video = 0x7f020b6b;
  public static final int videocall_icon_rotation = 0x7f020b6c;
  public static final int videocall_icon_switch = 0x7f020b6d;
  public static final int videocall_my_video_off = 0x7f020b6e;
  public static final int videocall_my_video_on = 0x7f020b6f;
  public static final int videocall_receive_accept_btn = 0x7f020b70;
  public static final int videocall_receive_reject_btn = 0x7f020b71;
  public static final int videocall_receive_voice_accept_btn = 0x7f020b72;
  public static final int videocall_text_info_bg = 0x7f020b73;
  public static final int videocall_top_shadow = 0x7f020b74;
  public static final int videocall_video_dialog_cancel_btn = 0x7f020b75;
  public static final int videocall_video_dialog_confirm_btn = 0x7f020b76;
  public static final int view_popup_bg = 0x7f020b77;
  public static final int view_popup_btn01_normal = 0x7f020b78;
  public static final int view_popup_btn01_pressed = 0x7f020b79;
  public static final int view_popup_btn_normal = 0x7f020b7a;
  public static final int view_popup_btn_pressed = 0x7f020b7b;
  public static final int view_popup_icon_image_01 = 0x7f020b7c;
  public static final int voice_bar_bg = 0x7f020b7d;
  public static final int voice_call_bg = 0x7f020b7e;
  public static final int voice_call_bt_border = 0x7f020b7f;
  public static final int voice_call_bt_default = 0x7f020b80;
  public static final int voice_call_bt_devider = 0x7f020b81;
  public static final int voice_call_bt_icon_mute = 0x7f020b82;
  public static final int voice_call_bt_icon_mute_on = 0x7f020b83;
  public static final int voice_call_bt_icon_mute_on_ready = 0x7f020b84;
  public static final int voice_call_bt_icon_mute_ready = 0x7f020b85;
  public static final int voice_call_bt_icon_ok = 0x7f020b86;
  public static final int voice_call_bt_icon_ok_dimmed = 0x7f020b87;
  public static final int voice_call_bt_icon_reject = 0x7f020b88;
  public static final int voice_call_bt_icon_speaker = 0x7f020b89;
  public static final int voice_call_bt_icon_speaker_on = 0x7f020b8a;
  public static final int voice_call_bt_icon_speaker_on_ready = 0x7f020b8b;
  public static final int voice_call_bt_icon_speaker_ready = 0x7f020b8c;
  public static final int voice_call_bt_icon_videocall = 0x7f020b8d;
  public static final int voice_call_bt_icon_videocall_on = 0x7f020b8e;
  public static final int voice_call_bt_icon_videocall_ready = 0x7f020b8f;
  public static final int voice_call_bt_leftshadow = 0x7f020b90;
  public static final int voice_call_bt_ok_default = 0x7f020b91;
  public static final int voice_call_bt_ok_on = 0x7f020b92;
  public static final int voice_call_bt_on = 0x7f020b93;
  public static final int voice_call_bt_reject_default = 0x7f020b94;
  public static final int voice_call_bt_reject_on = 0x7f020b95;
  public static final int voice_call_bt_rightshadow = 0x7f020b96;
  public static final int voice_call_end_bt = 0x7f020b97;
  public static final int voice_call_end_bt_default = 0x7f020b98;
  public static final int voice_call_end_bt_on = 0x7f020b99;
  public static final int voice_call_end_shadow_01 = 0x7f020b9a;
  public static final int voice_call_end_shadow_02 = 0x7f020b9b;
  public static final int voice_call_general_bg = 0x7f020b9c;
  public static final int voice_call_hide_bt = 0x7f020b9d;
  public static final int voice_call_hide_bt_tap = 0x7f020b9e;
  public static final int voice_call_icon_end = 0x7f020b9f;
  public static final int voice_call_icon_end_dim = 0x7f020ba0;
  public static final int voice_call_networkerror_bg = 0x7f020ba1;
  public static final int voice_call_networkerror_icon = 0x7f020ba2;
  public static final int voice_chat_caution_bg = 0x7f020ba3;
  /**
   * The voip_ and voiponair_ fields resume at 0x7f020ba9 after a gap and form 34 gapless values up
   * to 0x7f020bca. This holds once voiponair_popup_rotate_icon gets 0x7f020bc0 in the static
   * block.
   */
  public static final int voip_accept_btn = 0x7f020ba9;
  public static final int voip_end_btn = 0x7f020baa;
  public static final int voip_hide_btn = 0x7f020bab;
  public static final int voip_icon_accept = 0x7f020bac;
  public static final int voip_icon_callend = 0x7f020bad;
  public static final int voip_icon_mute = 0x7f020bae;
  public static final int voip_icon_speaker = 0x7f020baf;
  public static final int voip_icon_videocall = 0x7f020bb0;
  public static final int voip_mute_btn = 0x7f020bb1;
  public static final int voip_progress_circle_small_white = 0x7f020bb2;
  public static final int voip_reject_btn = 0x7f020bb3;
  public static final int voip_speaker_btn = 0x7f020bb4;
  public static final int voip_videocall_btn = 0x7f020bb5;
  public static final int voiponair_bottom_btn = 0x7f020bb6;
  public static final int voiponair_bottom_btn_press = 0x7f020bb7;
  public static final int voiponair_change_camera_icon = 0x7f020bb8;
  public static final int voiponair_end_icon = 0x7f020bb9;
  public static final int voiponair_middle_btn = 0x7f020bba;
  public static final int voiponair_middle_btn_press = 0x7f020bbb;
  public static final int voiponair_pause_btn_icon = 0x7f020bbc;
  public static final int voiponair_pause_icon = 0x7f020bbd;
  public static final int voiponair_popup_background = 0x7f020bbe;
  public static final int voiponair_popup_pause_icon = 0x7f020bbf;
  /**
   * This field is blank and gets 0x7f020bc0 in the static block, between
   * voiponair_popup_pause_icon's 0x7f020bbf and voiponair_recording's 0x7f020bc1.
   */
  public static final int voiponair_popup_rotate_icon;
  public static final int voiponair_recording = 0x7f020bc1;
  public static final int voiponair_recording_lamp = 0x7f020bc2;
  public static final int voiponair_recording_lamp_enable = 0x7f020bc3;
  public static final int voiponair_recording_lamp_icon = 0x7f020bc4;
  public static final int voiponair_recording_time = 0x7f020bc5;
  public static final int voiponair_right_bottom_btn = 0x7f020bc6;
  public static final int voiponair_right_middle_btn = 0x7f020bc7;
  public static final int voiponair_right_top_btn = 0x7f020bc8;
  public static final int voiponair_top_btn = 0x7f020bc9;
  public static final int voiponair_top_btn_press = 0x7f020bca;
  /**
   * The last two literal fields are 0x7f020bf9 and 0x7f020c04. Both are still below the high-range
   * values declared earlier under button_, common_, header_bg and solid_.
   */
  public static final int write_img_arrow_normal = 0x7f020bf9;
  public static final int zeropage_ic_error = 0x7f020c04;

  static {
    // No assignment in this block reads another field, so the order of these lines does not change
    // any value. The block does run before the four R.drawable copies below, because static
    // initializers and field initializers execute in textual order.
    country_code_list_item_selector = 0x7f0202c6;
    linecall_spotdb_icon03_bank = 0x7f0204f7;
    linecall_spotdb_icon03_beauty = 0x7f0204f8;
    linecall_spotdb_icon03_enter = 0x7f0204f9;
    linecall_spotdb_icon03_etc = 0x7f0204fa;
    linecall_spotdb_icon03_food = 0x7f0204fb;
    linecall_spotdb_icon03_hospital = 0x7f0204fc;
    linecall_spotdb_icon03_life = 0x7f0204fd;
    linecall_spotdb_icon03_school = 0x7f0204fe;
    linecall_spotdb_icon03_shopping = 0x7f0204ff;
    linecall_spotdb_icon03_sports = 0x7f020500;
    linecall_spotdb_icon03_traffic = 0x7f020501;
    linecall_spotdb_icon03_travel = 0x7f020502;
    linecall_spotdb_location_spot = 0x7f020509;
    linecall_thumb_default = 0x7f02050a;
    linecall_thumb_testcall = 0x7f02050b;
    paidcall_icon = 0x7f0205ec;
    phone00 = 0x7f02061a;
    phone01 = 0x7f02061b;
    phone02 = 0x7f02061c;
    regi_popup_icon = 0x7f020692;
    video_call_camera_off_toast_icon = 0x7f020b32;
    voiponair_popup_rotate_icon = 0x7f020bc0;
  }
    /**
     * These four fields take their values from R.drawable while DrawableIds initializes, after the
     * static block. If the R.drawable field is itself a constant variable, this initializer is a
     * constant expression and the copy becomes a constant variable that javac inlines. Otherwise,
     * the value is read at run time and the field cannot be a case label. With no import present,
     * R resolves to a class in the package unnamed.
     */
    public static final int animation_calling = R.drawable.animation_calling;
    public static final int keep_selector_actionbar_background = R.drawable.keep_selector_actionbar_background;
    public static final int keep_selector_background_tab = R.drawable.keep_selector_background_tab;
    public static final int voip_icon_keypad = R.drawable.voip_icon_keypad;
}
