/*
 * Holds a flat table of named int constants with no methods and no instance state; callers read
 * the fields directly. The names are in alphabetical order, and the values are distinct and rise
 * with that order, leaving gaps that no constant here uses. Every field except
 * success_stroke_color has a constant initializer, so javac copies those values into each class
 * that reads them, and changing one means recompiling the readers.
 */
package app.colors;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public default one even though an instance would hold nothing.
 */
public final class ColorIds {
  /**
   * This is the lowest value in the table. The next value is one higher, and then the sequence
   * jumps to 2131034119, so 2131034114 through 2131034118 belong to no constant here.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131034112;

  public static final int abc_background_cache_hint_selector_material_light = 2131034113;

  public static final int abc_input_method_navigation_guard = 2131034119;

  public static final int abc_primary_text_disable_only_material_dark = 2131034120;

  public static final int abc_primary_text_disable_only_material_light = 2131034121;

  /**
   * In every _dark/_light pair shown, the _light value is exactly one more than the _dark value,
   * as here with 2131034122 and 2131034123.
   */
  public static final int abc_primary_text_material_dark = 2131034122;

  public static final int abc_primary_text_material_light = 2131034123;

  public static final int abc_search_url_text = 2131034124;

  public static final int abc_search_url_text_normal = 2131034125;

  public static final int abc_search_url_text_pressed = 2131034126;

  public static final int abc_search_url_text_selected = 2131034127;

  public static final int abc_secondary_text_material_dark = 2131034128;

  public static final int abc_secondary_text_material_light = 2131034129;

  public static final int accent_material_dark = 2131034136;

  public static final int accent_material_light = 2131034137;

  public static final int background_floating_material_dark = 2131034138;

  public static final int background_floating_material_light = 2131034139;

  public static final int background_material_dark = 2131034140;

  public static final int background_material_light = 2131034141;

  /**
   * Each _color/_pressed_color pair also differs by one, with the pressed value one higher.
   */
  public static final int blue_btn_bg_color = 2131034143;

  public static final int blue_btn_bg_pressed_color = 2131034144;

  public static final int bright_foreground_disabled_material_dark = 2131034145;

  public static final int bright_foreground_disabled_material_light = 2131034146;

  public static final int bright_foreground_inverse_material_dark = 2131034147;

  public static final int bright_foreground_inverse_material_light = 2131034148;

  public static final int bright_foreground_material_dark = 2131034149;

  public static final int bright_foreground_material_light = 2131034150;

  public static final int button_material_dark = 2131034152;

  public static final int button_material_light = 2131034153;

  public static final int button_text_color = 2131034154;

  public static final int custom_float_bg = 2131034173;

  public static final int dim_foreground_disabled_material_dark = 2131034187;

  public static final int dim_foreground_disabled_material_light = 2131034188;

  public static final int dim_foreground_material_dark = 2131034189;

  public static final int dim_foreground_material_light = 2131034190;

  public static final int error_stroke_color = 2131034193;

  public static final int float_transparent = 2131034195;

  public static final int gray_btn_bg_color = 2131034198;

  public static final int gray_btn_bg_pressed_color = 2131034199;

  public static final int highlighted_text_material_dark = 2131034201;

  public static final int highlighted_text_material_light = 2131034202;

  public static final int main_blue_color = 2131034203;

  public static final int main_blue_stroke_color = 2131034204;

  public static final int main_cyan_color = 2131034205;

  public static final int main_cyan_stroke_color = 2131034206;

  public static final int main_disabled_color = 2131034207;

  public static final int main_disabled_stroke_color = 2131034208;

  public static final int main_green_color = 2131034209;

  public static final int main_green_stroke_color = 2131034210;

  public static final int main_orange_color = 2131034211;

  public static final int main_orange_light_color = 2131034212;

  public static final int main_orange_light_stroke_color = 2131034213;

  public static final int main_orange_stroke_color = 2131034214;

  /**
   * The values follow the string order of the names, not their numeric suffixes: _80, _800, _90,
   * _900, _95, _950 take consecutive values.
   */
  public static final int material_blue_grey_80 = 2131034215;

  public static final int material_blue_grey_800 = 2131034216;

  public static final int material_blue_grey_90 = 2131034217;

  public static final int material_blue_grey_900 = 2131034218;

  public static final int material_blue_grey_95 = 2131034219;

  public static final int material_blue_grey_950 = 2131034220;

  public static final int material_deep_teal_20 = 2131034221;

  public static final int material_deep_teal_200 = 2131034222;

  public static final int material_deep_teal_50 = 2131034223;

  public static final int material_deep_teal_500 = 2131034224;

  /**
   * Plain names and their _dark variants, such as message_color and message_color_dark, also sit
   * one apart.
   */
  public static final int message_color = 2131034232;

  public static final int message_color_dark = 2131034233;

  public static final int primary_dark_material_dark = 2131034263;

  public static final int primary_dark_material_light = 2131034264;

  public static final int primary_material_dark = 2131034265;

  public static final int primary_material_light = 2131034266;

  public static final int primary_text_default_material_dark = 2131034267;

  public static final int primary_text_default_material_light = 2131034268;

  public static final int primary_text_disabled_material_dark = 2131034269;

  public static final int primary_text_disabled_material_light = 2131034270;

  public static final int red_btn_bg_color = 2131034271;

  public static final int red_btn_bg_pressed_color = 2131034272;

  public static final int ripple_material_dark = 2131034273;

  public static final int ripple_material_light = 2131034274;

  public static final int secondary_text_default_material_dark = 2131034276;

  public static final int secondary_text_default_material_light = 2131034277;

  public static final int secondary_text_disabled_material_dark = 2131034278;

  public static final int secondary_text_disabled_material_light = 2131034279;

  /**
   * This is a blank final, so its value is set when ColorIds is initialized rather than copied
   * into callers at compile time. It therefore cannot serve as a switch case label, and reading it
   * triggers the class's static initialization. Its value still fits the alphabetical ordering,
   * between 2131034279 and 2131034282.
   */
  public static final int success_stroke_color;

  public static final int sweet_dialog_bg_color = 2131034282;

  public static final int sweet_dialog_bg_color_dark = 2131034283;

  public static final int switch_thumb_normal_material_dark = 2131034288;

  public static final int switch_thumb_normal_material_light = 2131034289;

  public static final int text_color = 2131034290;

  public static final int title_color = 2131034293;

  public static final int title_color_dark = 2131034294;

  public static final int trans_success_stroke_color = 2131034297;

  public static final int warning_stroke_color = 2131034298;

  static {
    // Java requires a blank static final to be assigned exactly once in a static initializer.
    // Removing this line breaks compilation, and adding a second assignment does too.
    success_stroke_color = 2131034281;
  }
}
