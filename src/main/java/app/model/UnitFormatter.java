/*
 * Formats a unit as a resource-formatted name line, followed by "<br/>" and the address only when
 * the address is not blank; a null unit gives an empty string.
 */
package app.model;

import kotlin.text.StringsKt;

import app.analytics.AppUtils;

import lv.zalvevan.droid.landlordy.database.LLDUnit;

public abstract class UnitFormatter {
   public static final String describeUnit(LLDUnit unit) {
      String it;
      if (unit == null) {
         it = "";
      } else {
         String nameLine = AppUtils.getFormattedString(2132018249, unit.getName());
         String addressLine = "<br/>" + unit.getAddress();
         if (StringsKt.isBlank(unit.getAddress())) {
            addressLine = null;
         }
         it = nameLine + (addressLine != null ? addressLine : "");
      }

      return it;
   }
}
