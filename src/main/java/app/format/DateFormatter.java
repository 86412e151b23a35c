/*
 * Turns a nullable Date into display text inside a Compose composition, choosing between fixed
 * labels for today and tomorrow and SimpleDateFormat patterns read from string resources. Each
 * public method opens an outer replaceable group, fills defaulted flags from defaultMask, then
 * walks an ordered chain of cases where the first match wins. Each case wraps its resource lookup
 * in an inner group. formatDateShort handles today itself and hands every other date to
 * formatDate. All three return an empty string for a null date and format in the default time zone
 * with US locale rules.
 */
package app.format;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.attrs2.ResourceIdsG;

/**
 * Every path balances its composer.startReplaceableGroup(...) calls with the same number of composer.endReplaceableGroup() calls before
 * returning. A new branch must call e() with its own key and add a matching O().
 */
public abstract class DateFormatter {
  /**
   * True when the instant falls on the current calendar day in the default time zone, as
   * DateUtils.isToday decides it.
   */
  private static final boolean isToday(Date date) {
    return DateUtils.isToday(date.getTime());
  }

  /**
   * Shifts the instant back 86400000 ms (24 hours) and asks whether that lands today; for example,
   * 09:00 tomorrow minus 24 hours is 09:00 today, so it counts as tomorrow.
   */
  private static final boolean isTomorrow(Date date) {
    return DateUtils.isToday(date.getTime() - (long)86400000);
  }

  /**
   * Builds a fresh formatter on each call, so no SimpleDateFormat instance is shared between
   * callers. Locale.US fixes month names, day names and digits to US English whatever the device
   * locale, while the time zone follows the device default. An invalid pattern makes the
   * constructor throw IllegalArgumentException.
   */
  private static final SimpleDateFormat createFormat(String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
    format.setTimeZone(TimeZone.getDefault());
    return format;
  }

  // A set bit in defaultMask makes the matching boolean parameter default to true.
  public static final String formatDate(Date date, boolean longForm, boolean relativeToday, boolean relativeTomorrow, Composer composer, int changed, int defaultMask) {
    String text;
    composer.startReplaceableGroup(80015625);
    // Example: defaultMask 5 (bits 1 and 4) forces longForm and relativeTomorrow to true and
    // leaves relativeToday as passed.
    if((defaultMask & 1) != 0) {
      longForm = true;
    }

    if((defaultMask & 2) != 0) {
      relativeToday = true;
    }

    if((defaultMask & 4) != 0) {
      relativeTomorrow = true;
    }

    // A null date still opens and closes its own inner group before closing the outer one, then
    // yields an empty string.
    if(date == null) {
      composer.startReplaceableGroup(-1140595809);
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return "";
    } else if(relativeToday && isToday(date)) {
      composer.startReplaceableGroup(-1140595766);
      // The resource text is returned as is; the date itself is not formatted on this path.
      text = StringResources_androidKt.stringResource(ResourceIdsG.todayLabel, composer, 0);
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return text;
    } else if(relativeTomorrow && isTomorrow(date)) {
      composer.startReplaceableGroup(-1140595675);
      text = StringResources_androidKt.stringResource(ResourceIdsG.tomorrowLabel, composer, 0);
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return text;
    } else {
      // Only the choice of pattern depends on longForm; both branches leave a pattern in text for
      // the shared formatting step below.
      if(longForm) {
         composer.startReplaceableGroup(-1140595604);
         text = StringResources_androidKt.stringResource(ResourceIdsG.longDatePattern, composer, 0);
         composer.endReplaceableGroup();
      } else {
         composer.startReplaceableGroup(-1140595539);
         text = StringResources_androidKt.stringResource(ResourceIdsG.shortDatePattern, composer, 0);
         composer.endReplaceableGroup();
      }

      // The resource text is used as a SimpleDateFormat pattern, so its letters are pattern
      // symbols and literal words need single quotes.
      text = createFormat(text).format(date);
      if(text == null) {
         text = "";
      }

      composer.endReplaceableGroup();
      return text;
    }
  }

  /**
   * Unlike formatDate, every non-null case formats the date with a pattern; the flags only pick
   * which resource pattern is used.
   */
  public static final String formatDateTime(Date date, boolean longForm, boolean relativeToday, boolean relativeTomorrow, Composer composer, int changed, int defaultMask) {
    composer.startReplaceableGroup(-456073383);
    if((defaultMask & 1) != 0) {
      longForm = true;
    }

    if((defaultMask & 2) != 0) {
      relativeToday = true;
    }

    if((defaultMask & 4) != 0) {
      relativeTomorrow = true;
    }

    if(date == null) {
      composer.startReplaceableGroup(1436393768);
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return "";
    } else if(longForm && relativeToday && isToday(date)) {
      composer.startReplaceableGroup(1436393825);
      String text = StringResources_androidKt.stringResource(ResourceIdsG.longTodayDateTimePattern, composer, 0);
      composer.endReplaceableGroup();
      text = createFormat(text).format(date);
      if(text == null) {
        text = "";
      }

      composer.endReplaceableGroup();
      return text;
    } else if(relativeToday && isToday(date)) {
      composer.startReplaceableGroup(1436393917);
      String text = StringResources_androidKt.stringResource(ResourceIdsG.todayDateTimePattern, composer, 0);
      composer.endReplaceableGroup();
      text = createFormat(text).format(date);
      if(text == null) {
        text = "";
      }

      composer.endReplaceableGroup();
      return text;
    } else if(isToday(date)) {
      composer.startReplaceableGroup(1436393985);
      String text = StringResources_androidKt.stringResource(ResourceIdsG.todayTimePattern, composer, 0);
      composer.endReplaceableGroup();
      text = createFormat(text).format(date);
      if(text == null) {
        text = "";
      }

      composer.endReplaceableGroup();
      return text;
    } else if(longForm && relativeTomorrow && isTomorrow(date)) {
      composer.startReplaceableGroup(1436394077);
      String text = StringResources_androidKt.stringResource(ResourceIdsG.longTomorrowDateTimePattern, composer, 0);
      composer.endReplaceableGroup();
      text = createFormat(text).format(date);
      if(text == null) {
        text = "";
      }

      composer.endReplaceableGroup();
      return text;
    } else if(relativeTomorrow && isTomorrow(date)) {
      composer.startReplaceableGroup(1436394181);
      String text = StringResources_androidKt.stringResource(ResourceIdsG.tomorrowDateTimePattern, composer, 0);
      composer.endReplaceableGroup();
      text = createFormat(text).format(date);
      if(text == null) {
        text = "";
      }

      composer.endReplaceableGroup();
      return text;
    } else {
      if(longForm) {
         composer.startReplaceableGroup(1436394254);
         String text = StringResources_androidKt.stringResource(ResourceIdsG.longDateTimePattern, composer, 0);
         composer.endReplaceableGroup();
         text = createFormat(text).format(date);
         if(text == null) {
            text = "";
         }

         composer.endReplaceableGroup();
         return text;
      } else {
         composer.startReplaceableGroup(1436394328);
         String text = StringResources_androidKt.stringResource(ResourceIdsG.shortDateTimePattern, composer, 0);
         composer.endReplaceableGroup();
         text = createFormat(text).format(date);
         if(text == null) {
            text = "";
         }

         composer.endReplaceableGroup();
         return text;
      }
   }
  }

  /**
   * A today date always gets todayTimePattern, whatever the two flags say; any other date goes to
   * formatDate.
   */
  public static final String formatDateShort(Date date, boolean longForm, boolean relativeToday, Composer composer, int changed, int defaultMask) {
    composer.startReplaceableGroup(253736093);
    if((defaultMask & 1) != 0) {
      longForm = true;
    }

    if((defaultMask & 2) != 0) {
      relativeToday = true;
    }

    if(date == null) {
      composer.startReplaceableGroup(379591760);
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return "";
    } else if(isToday(date)) {
      composer.startReplaceableGroup(379591791);
      String text = StringResources_androidKt.stringResource(ResourceIdsG.todayTimePattern, composer, 0);
      composer.endReplaceableGroup();
      text = createFormat(text).format(date);
      if(text == null) {
        text = "";
      }

      composer.endReplaceableGroup();
      return text;
    } else {
      composer.startReplaceableGroup(379591844);
      // defaultMask 4 sets bit 4, so formatDate sets relativeTomorrow to true and a tomorrow date
      // gets the tomorrow label. Bits 1 and 2 are clear, so longForm and relativeToday pass
      // through unchanged. formatDate balances its own groups, so only this method's inner and
      // outer groups are closed afterwards.
      String text = formatDate(date, longForm, relativeToday, false, composer, changed & 112 | 8 | changed & 896, 4);
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return text;
    }
  }
}
