package app.model;

import app.reminders.ReminderBuilderKtKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance;

public abstract class MaintenanceDates {
   /**
    * Returns the resource chosen by priorityIconRes for the latest next-maintenance date
    * among entries not marked deleted. A null list returns 0 without consulting byIcon.
    */
   public static final int latestMaintenanceRes(List maintenances) {
      if (maintenances == null) {
         return 0;
      }
      List<LLDApplianceMaintenance> active = new ArrayList<>();
      Iterator iterator = maintenances.iterator();
      while (iterator.hasNext()) {
         LLDApplianceMaintenance maintenance = (LLDApplianceMaintenance) iterator.next();
         // Soft-deleted maintenances are ignored, so an appliance whose entries are all deleted is
         // treated like one with none.
         if (!maintenance.getMarkedDeleted()) {
            active.add(maintenance);
         }
      }

      // latest next-maintenance date among entries not marked deleted
      Iterator<LLDApplianceMaintenance> activeIterator = active.iterator();
      LocalDate latest;
      // With no active entries, latest stays null and byIcon receives null.
      if (!activeIterator.hasNext()) {
         latest = null;
      } else {
         latest = activeIterator.next().getNextMaintenanceDate();
         while (activeIterator.hasNext()) {
            LocalDate date = activeIterator.next().getNextMaintenanceDate();
            // Only a strictly later date replaces latest, so on ties the first entry wins.
            // compareTo requires every active entry to have a non-null next date.
            if (latest.compareTo(date) < 0) {
               latest = date;
            }
         }
      }

      return ReminderBuilderKtKt.priorityIconRes(latest != null ? ReminderBuilderKtKt.dueDateImportance(latest) : null);
   }
}
