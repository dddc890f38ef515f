/*
 * Supplies the keyboard's themes: a fixed list of presets, plus one built at runtime from the
 * system palette. resolveTheme reads the night-mode bit once and tries to read five system colours
 * into a new KeyboardTheme. On any failure it falls back to a preset looked up in themes by id, so
 * that fallback path depends on themes keeping its "midnight" and "light" entries.
 */
package app.ime;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.dradeno.pro.ime.VoiceInputMethodService;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.base.ResultUtils;
import app.errors.UiHelpers;
import kotlin.collections.CollectionsKt;

/**
 * Theme presets, text scales, and Material You dynamic resolution.
 */
public abstract class ThemePresets {

  /**
   * Each preset has an id, a display name, ten ints and a closing boolean. The boolean sits where
   * resolveTheme passes its night-mode flag, and it is true here for midnight, amoled, magic and
   * ocean. The ids are what resolveTheme's fallback matches on.
   */
  public static final List<KeyboardTheme> themes = CollectionsKt.listOf(new KeyboardTheme[]{
      new KeyboardTheme("light", "\u09b2\u09be\u0987\u099f",
          -1446930, -1, -2499102, -3288360, -15000288, -11380637,
          -2893860, -16032453, 939524096, false),
      new KeyboardTheme("midnight", "\u09ae\u09bf\u09a1\u09a8\u09be\u0987\u099f",
          -15329509, -12960442, -11512738, -14013390, -1, -4340784,
          -13881804, -14972326, -1728053248, true),
      new KeyboardTheme("amoled", "AMOLED",
          -16777216, -14934234, -13552062, -15658216, -1, -5195577,
          -15065820, -15681151, -872415232, true),
      new KeyboardTheme("magic", "\u09ae\u09cd\u09af\u09be\u099c\u09bf\u0995",
          -13952414, -10861905, -9479995, -12373874, -1, -1843969,
          -12768636, -1531872, 1493172224, true),
      new KeyboardTheme("ocean", "\u0993\u09b6\u09be\u09a8",
          -15844778, -14456434, -13336409, -15183244, -1, -2822404,
          -15250839, -14629693, 1493172224, true),
      new KeyboardTheme("garden", "\u0997\u09be\u09b0\u09cd\u09a1\u09c7\u09a8",
          -2297887, -1, -3283244, -4989761, -15451359, -13738948,
          -3939636, -15434431, 940850206, false),
      new KeyboardTheme("sunset", "\u09b8\u09be\u09a8\u09b8\u09c7\u099f",
          -6446, -1, -9021, -14689, -11918833, -9094372,
          -11596, -3652076, 863515146, false),
      new KeyboardTheme("silver", "\u09b8\u09bf\u09b2\u09ad\u09be\u09b0",
          -2762531, -460551, -1841688, -4801855, -14737116, -12104620,
          -3881012, -12828859, 1073741824, false)});

  /** Selectable text scale steps. */
  public static final List<Integer> textScales = CollectionsKt.listOf(new Integer[]{80, 90, 100, 110, 120});

  /**
   * Builds the "dynamic" theme from the system Material You colors, following
   * the night mode. If reading those colors fails, the "midnight" or "light"
   * preset is returned instead.
   */
  public static KeyboardTheme resolveTheme(VoiceInputMethodService service) {
    // Computed before the try, so the fallback picks the preset for the same mode: midnight when
    // dark, light otherwise.
    boolean dark = (service.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
        == Configuration.UI_MODE_NIGHT_YES;
    // Holds either the built KeyboardTheme or the failure value from UiHelpers.toFailure;
    // ResultUtils.failureOf tells the two apart.
    Object result;
    try {
      Resources resources = service.getResources();
      // Each colour uses a different system palette shade for dark and light mode, and any lookup
      // that throws sends control to the catch.
      int primary = resources.getColor(dark
          ? android.R.color.system_accent1_600 : android.R.color.system_accent1_700, null);
      int background = resources.getColor(dark
          ? android.R.color.system_neutral1_900 : android.R.color.system_neutral1_100, null);
      int keyBg = resources.getColor(dark
          ? android.R.color.system_neutral1_800 : android.R.color.system_neutral1_0, null);
      int specialBg = resources.getColor(dark
          ? android.R.color.system_neutral2_700 : android.R.color.system_neutral2_200, null);
      int outline = resources.getColor(dark
          ? android.R.color.system_neutral1_600 : android.R.color.system_neutral1_200, null);
      int text = dark ? -1 : -15460321;
      int subText = dark ? -3814183 : -12104101;
      // specialBg fills two slots. The text colours and the final int are fixed per mode rather
      // than read from resources.
      result = new KeyboardTheme("dynamic", "Material You",
          background, keyBg, outline, specialBg, text, subText,
          specialBg, primary, dark ? -1728053248 : 939524096, dark);
    } catch (Throwable e) {
      // Any Throwable, not only a missing resource, is captured here instead of propagating.
      result = UiHelpers.toFailure(e);
    }
    if (ResultUtils.failureOf(result) != null) {
      // A linear search for the first preset whose themeId matches. If none matches,
      // NoSuchElementException is thrown.
      Iterator<KeyboardTheme> iterator = themes.iterator();
      KeyboardTheme fallback;
      do {
        if (!iterator.hasNext()) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        fallback = iterator.next();
      } while (!fallback.getId().equals(dark ? "midnight" : "light"));
      result = fallback;
    }
    return (KeyboardTheme) result;
  }

}
