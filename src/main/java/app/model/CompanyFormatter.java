/*
 * Builds an HTML-style text block describing a company: its name, then optional address,
 * registration number, account number, contact and email lines joined with "<br/>" tags. Labels
 * for the address, contact and email lines come from AppUtils.getStringOrEmpty with numeric
 * resource ids. A null company yields an empty string.
 */
package app.model;

import kotlin.text.StringsKt;

import app.analytics.AppUtils;

import lv.zalvevan.droid.landlordy.database.LLDCompany;

public abstract class CompanyFormatter {
   public static final String describeCompany(LLDCompany company) {
      String description;
      // A null company short-circuits to an empty string, so callers need no null check of their
      // own.
      if (company == null) {
         description = "";
      } else {
         String name = company.getName();

         // Each optional line is dropped entirely, label and separator included, when
         // StringsKt.isBlank reports its field blank.
         String addressLine = AppUtils.getStringOrEmpty(2132017827) + " " + company.getAddress() + " <br/>";
         if (StringsKt.isBlank(company.getAddress())) {
            addressLine = null;
         }

         // Nulling a blank line and then turning it into "" makes it add nothing; for example, a
         // blank address makes the name line run straight into the registration line.
         if (addressLine == null) {
            addressLine = "";
         }

         // Despite its name, cityLine holds the registration number, unlabelled, followed by a
         // break.
         String cityLine = company.getRegistrationNo() + " <br/>";
         if (StringsKt.isBlank(company.getRegistrationNo())) {
            cityLine = null;
         }

         if (cityLine == null) {
            cityLine = "";
         }

         // Despite its name, postalCodeLine holds the account number, unlabelled, followed by a
         // break.
         String postalCodeLine = company.getAccountNo() + " <br/>";
         if (StringsKt.isBlank(company.getAccountNo())) {
            postalCodeLine = null;
         }

         if (postalCodeLine == null) {
            postalCodeLine = "";
         }

         String phoneLine = AppUtils.getStringOrEmpty(2132017825) + " " + company.getContactDetails() + " <br/>";
         if (StringsKt.isBlank(company.getContactDetails())) {
            phoneLine = null;
         }

         if (phoneLine == null) {
            phoneLine = "";
         }

         // The email line has no trailing break because it comes last, so a result with an email
         // does not end in "<br/>".
         String emailLine = AppUtils.getStringOrEmpty(2132017826) + " " + company.getEmail();
         if (StringsKt.isBlank(company.getEmail())) {
            emailLine = null;
         }

         if (emailLine == null) {
            emailLine = "";
         }

         // The name line is always present, and the other lines follow in a fixed order: address,
         // registration no., account no., contact, email.
         description = name + " <br/>" + addressLine + cityLine + postalCodeLine + phoneLine + emailLine;
      }

      return description;
   }
}
