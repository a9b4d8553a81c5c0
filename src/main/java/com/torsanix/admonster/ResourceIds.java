/*
 * Holds named int identifiers as static final fields, one value per name, for other code to refer
 * to. Most fields are set directly in their declaration. Nine are blank finals that get their
 * values in the static block at the end. Those nine are not constant expressions, so they cannot
 * be used as switch case labels. Reading any of them makes the class initialize first.
 */
package com.torsanix.admonster;

/**
 * Has only static fields, so callers read values through the class name and never need an
 * instance.
 */
public final class ResourceIds {
  /**
   * A field set from a literal like this is a compile-time constant. Other classes take the value
   * at compile time, so changing it here also requires recompiling the code that uses it.
   */
  public static final int action0 = 0x7f0d0096;
  public static final int action_bar = 0x7f0d005c;
  public static final int action_bar_activity_content = 0x7f0d0000;
  public static final int action_bar_container = 0x7f0d005b;
  public static final int action_bar_root = 0x7f0d0057;
  public static final int action_bar_spinner = 0x7f0d0001;
  public static final int action_bar_subtitle = 0x7f0d003d;
  public static final int action_bar_title = 0x7f0d003c;
  public static final int action_context_bar = 0x7f0d005d;
  public static final int action_divider = 0x7f0d009a;
  public static final int action_menu_divider = 0x7f0d0002;
  public static final int action_menu_presenter = 0x7f0d0003;
  public static final int action_mode_bar = 0x7f0d0059;
  public static final int action_mode_bar_stub = 0x7f0d0058;
  public static final int action_mode_close_button = 0x7f0d003e;
  public static final int activity_chooser_view_content = 0x7f0d003f;
  /**
   * Blank final: declared without a value here and given one in the static block below.
   */
  public static final int ad_icon;
  public static final int ad_image;
  public static final int ad_install_button;
  public static final int ad_message;
  public static final int ad_title;
  public static final int ad_title_layout = 0x7f0d0074;
  public static final int alertTitle = 0x7f0d004b;
  public static final int always = 0x7f0d0035;
  public static final int beginning = 0x7f0d0031;
  public static final int buttonPanel = 0x7f0d0046;
  public static final int cancel_action = 0x7f0d0097;
  public static final int checkbox = 0x7f0d0054;
  public static final int chronometer = 0x7f0d009d;
  /**
   * Blank final like the ad_ fields, assigned in the static block.
   */
  public static final int close_button;
  public static final int collapseActionView = 0x7f0d0036;
  public static final int contentPanel = 0x7f0d004c;
  public static final int custom = 0x7f0d0052;
  public static final int customPanel = 0x7f0d0051;
  public static final int decor_content_parent = 0x7f0d005a;
  public static final int default_activity_button = 0x7f0d0042;
  public static final int disableHome = 0x7f0d000e;
  public static final int edit_query = 0x7f0d005e;
  public static final int end = 0x7f0d0021;
  public static final int end_padder = 0x7f0d00a2;
  public static final int expand_activities_button = 0x7f0d0040;
  public static final int expanded_menu = 0x7f0d0053;
  public static final int home = 0x7f0d0004;
  public static final int homeAsUp = 0x7f0d000f;
  public static final int icon = 0x7f0d0044;
  public static final int ifRoom = 0x7f0d0037;
  public static final int image = 0x7f0d0041;
  public static final int info = 0x7f0d00a1;
  public static final int line1 = 0x7f0d009b;
  public static final int line3 = 0x7f0d009f;
  public static final int listMode = 0x7f0d000b;
  public static final int list_item = 0x7f0d0043;
  public static final int media_actions = 0x7f0d0099;
  public static final int middle = 0x7f0d0032;
  public static final int multiply = 0x7f0d0027;
  public static final int never = 0x7f0d0038;
  public static final int none = 0x7f0d0010;
  public static final int normal = 0x7f0d000c;
  public static final int parentPanel = 0x7f0d0048;
  /**
   * Blank final, assigned in the static block.
   */
  public static final int progress_bar;
  public static final int progress_circular = 0x7f0d0006;
  public static final int progress_horizontal = 0x7f0d0007;
  public static final int radio = 0x7f0d0056;
  /**
   * Blank final, assigned in the static block.
   */
  public static final int root_layout;
  public static final int screen = 0x7f0d0028;
  public static final int scrollIndicatorDown = 0x7f0d0050;
  public static final int scrollIndicatorUp = 0x7f0d004d;
  public static final int scrollView = 0x7f0d004e;
  public static final int search_badge = 0x7f0d0060;
  public static final int search_bar = 0x7f0d005f;
  public static final int search_button = 0x7f0d0061;
  public static final int search_close_btn = 0x7f0d0066;
  public static final int search_edit_frame = 0x7f0d0062;
  public static final int search_go_btn = 0x7f0d0068;
  public static final int search_mag_icon = 0x7f0d0063;
  public static final int search_plate = 0x7f0d0064;
  public static final int search_src_text = 0x7f0d0065;
  public static final int search_voice_btn = 0x7f0d0069;
  public static final int select_dialog_listview = 0x7f0d006a;
  public static final int shortcut = 0x7f0d0055;
  public static final int showCustom = 0x7f0d0011;
  public static final int showHome = 0x7f0d0012;
  public static final int showTitle = 0x7f0d0013;
  public static final int spacer = 0x7f0d0047;
  public static final int split_action_bar = 0x7f0d0008;
  public static final int src_atop = 0x7f0d0029;
  public static final int src_in = 0x7f0d002a;
  public static final int src_over = 0x7f0d002b;
  public static final int status_bar_latest_event_content = 0x7f0d0098;
  public static final int submit_area = 0x7f0d0067;
  public static final int tabMode = 0x7f0d000d;
  public static final int text = 0x7f0d00a0;
  public static final int text2 = 0x7f0d009e;
  public static final int textSpacerNoButtons = 0x7f0d004f;
  public static final int time = 0x7f0d009c;
  public static final int title = 0x7f0d0045;
  public static final int title_template = 0x7f0d004a;
  public static final int topPanel = 0x7f0d0049;
  public static final int up = 0x7f0d0009;
  public static final int useLogo = 0x7f0d0014;
  /**
   * Blank final, assigned in the static block.
   */
  public static final int webView;
  public static final int withText = 0x7f0d0039;
  public static final int wrap_content = 0x7f0d001a;

  static {
    // Java requires each blank static final above to be assigned exactly once here. Removing a
    // line, or adding a blank field without a matching line, fails compilation. The order of these
    // lines does not matter, since none reads another.
    ad_icon = 0x7f0d0077;
    ad_image = 0x7f0d0079;
    ad_install_button = 0x7f0d007a;
    ad_message = 0x7f0d0078;
    ad_title = 0x7f0d0076;
    close_button = 0x7f0d0075;
    progress_bar = 0x7f0d0072;
    root_layout = 0x7f0d0073;
    // Last of the nine assignments; every blank final declared above now has its value.
    webView = 0x7f0d007b;
  }
}
