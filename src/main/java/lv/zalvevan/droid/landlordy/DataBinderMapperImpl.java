/*
 * Maps Android layout resource ids to the data binding classes that bind them, so that a layout's
 * root view can be turned into the matching ViewDataBinding. A static SparseIntArray gives each
 * R.layout id a dense local index from 1 to 81. getDataBinder looks that index up, insists that
 * the root view carries a tag, and sends indices 1–50 to the first factory method and 51–81 to the
 * second. Each factory method checks the tag against the exact text "layout/<name>_0" before it
 * builds the binding. getLayoutId goes the other way, turning such a tag back into a layout id
 * through the app's resources, while convertBrIdToString turns a bindable-property id into its
 * name.
 */
package lv.zalvevan.droid.landlordy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccountFormBinding;
import app.databinding.AgreementEditBindingImpl;
import app.databinding.AgreementItemBindingImpl;
import app.databinding.AgreementSummaryBindingImpl;
import app.databinding.AgreementViewBindingImpl;
import app.databinding.ApplianceEditBinding2;
import app.databinding.ApplianceViewBindingImpl;
import app.databinding.AttachmentGalleryBinding2;
import app.databinding.AttachmentImageBinding;
import app.databinding.AttachmentItemBinding2;
import app.databinding.AttachmentItemBinding5;
import app.databinding.AttachmentItemBindingImpl;
import app.databinding.BackupBinding;
import app.databinding.ButtonListBinding;
import app.databinding.CompanyEditBindingImpl;
import app.databinding.CompanyViewBindingImpl;
import app.databinding.DetailsBindingImpl;
import app.databinding.DisplayCurrencySelectBindingImpl;
import app.databinding.EmptyStateBinding;
import app.databinding.ExpenseButtonsBinding;
import app.databinding.ExpenseDetailBinding;
import app.databinding.ExpenseEditBindingImpl;
import app.databinding.ExpenseSummaryBinding;
import app.databinding.ExpenseTypeEditBinding2;
import app.databinding.FabListContentBinding;
import app.databinding.FabRecyclerBindingImpl;
import app.databinding.FrameTextBindingImpl;
import app.databinding.GuidelineLabelsBindingImpl;
import app.databinding.ImageLayoutBindingImpl;
import app.databinding.ItemSummaryBindingImpl;
import app.databinding.JsonExportViewBinding;
import app.databinding.JsonImportBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.LldFragmentPaymentTypeEdit;
import app.databinding.MainActivityBinding;
import app.databinding.MainListBinding;
import app.databinding.MaintenanceEditBinding;
import app.databinding.MaintenanceFormBindingImpl;
import app.databinding.MaintenanceListBindingImpl;
import app.databinding.NotesFragmentBindingImpl;
import app.databinding.PaymentEditBindingImpl;
import app.databinding.PaymentViewBinding2;
import app.databinding.PdfViewerBinding;
import app.databinding.PhotoPreviewBinding;
import app.databinding.PhotoTakeFragmentBindingImpl;
import app.databinding.PhotoViewBinding2;
import app.databinding.PropertyActionsBinding;
import app.databinding.PropertyEditBinding2;
import app.databinding.PropertyListBinding2;
import app.databinding.PropertyViewBindingImpl;
import app.databinding.PropertyViewDetailsBinding;
import app.databinding.RecurrentChargeEditBinding2;
import app.databinding.RecurringExpenseEditBinding2;
import app.databinding.RecyclerContentBindingImpl;
import app.databinding.RecyclerLayoutBindingImpl;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.RecyclerProgressBinding;
import app.databinding.ReminderSummaryBindingImpl;
import app.databinding.RentStatementBinding;
import app.databinding.RentStatementEditBinding2;
import app.databinding.RentStatementInvoiceBindingImpl;
import app.databinding.RentStatementItemBindingImpl;
import app.databinding.RentStatementListBindingImpl;
import app.databinding.ReportsBindingImpl;
import app.databinding.RestoreBindingImpl;
import app.databinding.ScrollPagerBinding;
import app.databinding.ScrollableHostBinding;
import app.databinding.SingleTextBinding;
import app.databinding.StatementLineEditBinding;
import app.databinding.SummaryRowBinding;
import app.databinding.SwitchFormBinding;
import app.databinding.TextFieldBindingImpl;
import app.databinding.TextScrollBinding;
import app.databinding.ToggleLayoutBindingImpl;
import app.databinding.TwoLabelBindingImpl;
import app.databinding.UnitDetailsBindingImpl;
import app.databinding.UnitEditBinding;
import app.databinding.UnitViewBindingImpl;
import app.databinding.UpgradeBindingImpl;
import app.databinding.WebViewBinding;

/**
 * Keeps no instance state: every method reads the static tables or its arguments. Any number of
 * instances can therefore answer lookups the same way, and the class has no setup call that must
 * come first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a local index from 1 to 81. SparseIntArray.get returns 0 for a key it
   * does not hold, and no entry is given index 0. Every caller therefore reads 0 as "not one of
   * this mapper's layouts". The initial capacity of 81 equals the number of entries added below,
   * so filling the table needs no resizing.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(81);

  static {
    // The index given here must match a case label in one of the two factory methods. The indices
    // must also stay dense, because getDataBinder picks the method by splitting them into blocks
    // of 50. Renumbering an entry without renumbering its case would pair the layout with another
    // layout's tag check and end in an IllegalArgumentException.
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.activity_main, 1);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard, 2);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard_buttons, 3);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard_data_confirm, 4);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard_data_propertyname, 5);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard_data_rent, 6);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard_data_tenant, 7);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard_data_welcome, 8);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.fragment_wizard_image, 9);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_dialog_csv_report_parameters, 10);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_agreement_edit, 11);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_agreement_summary, 12);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_agreement_view, 13);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_appliance_edit, 14);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_appliance_type_edit, 15);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_appliance_type_list, 16);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_appliance_view, 17);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_attachment_gallery, 18);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_attachment_list_edit, 19);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_attachments, 20);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_backup, 21);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_company_edit, 22);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_company_list, 23);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_company_view, 24);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_display_currency_select, 25);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_expense_edit, 26);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_expense_type_edit, 27);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_expense_type_list, 28);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_expense_view, 29);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_financial_item_list, 30);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_json_export, 31);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_json_import, 32);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_maintenance_edit, 33);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_maintenance_list, 34);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_maintenance_view, 35);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_notes, 36);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_payment_edit, 37);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_payment_type_edit, 38);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_payment_type_list, 39);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_payment_view, 40);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_pdf_viewer, 41);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_photo_preview, 42);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_photo_take, 43);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_properties, 44);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_property_details, 45);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_property_edit, 46);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_property_unit_details_appliance_list, 47);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_property_unit_details_expense_list, 48);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_property_view, 49);
    // Index 50 is the last one that getDataBinder routes to createFirstGroupBinding, since (50 -
    // 1) / 50 = 0.
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_property_view_details_unit_list, 50);
    // Index 51 opens the second block: (51 - 1) / 50 = 1, so createSecondGroupBinding handles it
    // and its case lives there.
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_recurrent_charge_edit, 51);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_recurring_expense_edit, 52);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_reminder_list, 53);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_reminder_summary, 54);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_rent_statement_edit, 55);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_rent_statement_view, 56);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_reports, 57);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_restore, 58);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_statement_line_edit, 59);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_template_edit, 60);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_template_preview, 61);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_unit_details, 62);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_unit_details_tenant_list, 63);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_unit_edit, 64);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_unit_view, 65);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_upgrade, 66);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_fragment_webview, 67);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_item_3_labels, 68);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_item_list_header, 69);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_item_list_header_with_action, 70);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_item_pdf_page, 71);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_attachment, 72);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_attachment_simple, 73);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_attachment_simple_wide, 74);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_empty, 75);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_financial, 76);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_financial_header, 77);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_property, 78);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_text_multiline, 79);
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_list_item_unit, 80);
    // 81 is the highest index. A new layout would take 82, which (82 - 1) / 50 = 1 still routes to
    // the second method, and that method would also need a case 82. The second block can grow up
    // to index 100 before a third factory method and a third check in getDataBinder would be
    // needed.
    layoutIdLookup.put(lv.zalvevan.droid.landlordy.R.layout.lld_spinner_item, 81);
  }

  /**
   * Builds the binding for local indices 1 to 50. It switches on the index, compares the view's
   * tag with the one text that index expects, and constructs that binding class from the component
   * and the root view. For example, index 36 with the tag "layout/lld_fragment_notes_0" yields a
   * NotesFragmentBindingImpl. Index 36 with any other tag throws an IllegalArgumentException that
   * names the layout and quotes the tag it received.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The switch is keyed on the local index, not on the raw resource id, so callers must pass a
    // value taken from layoutIdLookup.
    switch(localizedLayoutId) {
    // Index 1 is the value stored for R.layout.activity_main in the static table. The tag literal
    // below is that layout's name wrapped as "layout/" + name + "_0", the same shape that
    // getLayoutId parses.
    case  1: {
        // equals is called on the literal, not on the tag. A tag that is not a String, or that is
        // null, therefore compares false and reaches the exception instead of causing a
        // NullPointerException.
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBinding(bindingComponent, view);
        }
        // Quoting the received tag in the message shows which layout's root was actually handed in
        // when an index and a view do not belong together.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
    case  2: {
        if ("layout/fragment_wizard_0".equals(tag)) {
          return new ScrollPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard is invalid. Received: " + tag);
      }
    case  3: {
        if ("layout/fragment_wizard_buttons_0".equals(tag)) {
          return new ExpenseButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_buttons is invalid. Received: " + tag);
      }
    case  4: {
        if ("layout/fragment_wizard_data_confirm_0".equals(tag)) {
          return new GuidelineLabelsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_data_confirm is invalid. Received: " + tag);
      }
    case  5: {
        if ("layout/fragment_wizard_data_propertyname_0".equals(tag)) {
          return new RentStatementInvoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_data_propertyname is invalid. Received: " + tag);
      }
    case  6: {
        if ("layout/fragment_wizard_data_rent_0".equals(tag)) {
          return new AccountFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_data_rent is invalid. Received: " + tag);
      }
    case  7: {
        if ("layout/fragment_wizard_data_tenant_0".equals(tag)) {
          return new TextFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_data_tenant is invalid. Received: " + tag);
      }
    case  8: {
        if ("layout/fragment_wizard_data_welcome_0".equals(tag)) {
          return new TextScrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_data_welcome is invalid. Received: " + tag);
      }
    case  9: {
        if ("layout/fragment_wizard_image_0".equals(tag)) {
          return new ImageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wizard_image is invalid. Received: " + tag);
      }
    case  10: {
        if ("layout/lld_dialog_csv_report_parameters_0".equals(tag)) {
          return new ToggleLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_dialog_csv_report_parameters is invalid. Received: " + tag);
      }
    // Index 11 matches R.layout.lld_fragment_agreement_edit in the static table. As in every case
    // here, the binding is built only when the tag equals that layout's "_0" text.
    case  11: {
        if ("layout/lld_fragment_agreement_edit_0".equals(tag)) {
          return new AgreementEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_agreement_edit is invalid. Received: " + tag);
      }
    case  12: {
        if ("layout/lld_fragment_agreement_summary_0".equals(tag)) {
          return new AgreementSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_agreement_summary is invalid. Received: " + tag);
      }
    case  13: {
        if ("layout/lld_fragment_agreement_view_0".equals(tag)) {
          return new AgreementViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_agreement_view is invalid. Received: " + tag);
      }
    case  14: {
        if ("layout/lld_fragment_appliance_edit_0".equals(tag)) {
          return new ApplianceEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_appliance_edit is invalid. Received: " + tag);
      }
    case  15: {
        if ("layout/lld_fragment_appliance_type_edit_0".equals(tag)) {
          return new SwitchFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_appliance_type_edit is invalid. Received: " + tag);
      }
    case  16: {
        if ("layout/lld_fragment_appliance_type_list_0".equals(tag)) {
          return new MainListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_appliance_type_list is invalid. Received: " + tag);
      }
    case  17: {
        if ("layout/lld_fragment_appliance_view_0".equals(tag)) {
          return new ApplianceViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_appliance_view is invalid. Received: " + tag);
      }
    case  18: {
        if ("layout/lld_fragment_attachment_gallery_0".equals(tag)) {
          return new AttachmentGalleryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_attachment_gallery is invalid. Received: " + tag);
      }
    case  19: {
        if ("layout/lld_fragment_attachment_list_edit_0".equals(tag)) {
          return new RecyclerProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_attachment_list_edit is invalid. Received: " + tag);
      }
    case  20: {
        if ("layout/lld_fragment_attachments_0".equals(tag)) {
          return new ScrollableHostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_attachments is invalid. Received: " + tag);
      }
    case  21: {
        if ("layout/lld_fragment_backup_0".equals(tag)) {
          return new BackupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_backup is invalid. Received: " + tag);
      }
    case  22: {
        if ("layout/lld_fragment_company_edit_0".equals(tag)) {
          return new CompanyEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_company_edit is invalid. Received: " + tag);
      }
    case  23: {
        if ("layout/lld_fragment_company_list_0".equals(tag)) {
          return new ListScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_company_list is invalid. Received: " + tag);
      }
    case  24: {
        if ("layout/lld_fragment_company_view_0".equals(tag)) {
          return new CompanyViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_company_view is invalid. Received: " + tag);
      }
    case  25: {
        if ("layout/lld_fragment_display_currency_select_0".equals(tag)) {
          return new DisplayCurrencySelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_display_currency_select is invalid. Received: " + tag);
      }
    case  26: {
        if ("layout/lld_fragment_expense_edit_0".equals(tag)) {
          return new ExpenseEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_expense_edit is invalid. Received: " + tag);
      }
    case  27: {
        if ("layout/lld_fragment_expense_type_edit_0".equals(tag)) {
          return new ExpenseTypeEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_expense_type_edit is invalid. Received: " + tag);
      }
    case  28: {
        if ("layout/lld_fragment_expense_type_list_0".equals(tag)) {
          return new FabListContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_expense_type_list is invalid. Received: " + tag);
      }
    case  29: {
        if ("layout/lld_fragment_expense_view_0".equals(tag)) {
          return new ExpenseDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_expense_view is invalid. Received: " + tag);
      }
    case  30: {
        if ("layout/lld_fragment_financial_item_list_0".equals(tag)) {
          return new RentStatementListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_financial_item_list is invalid. Received: " + tag);
      }
    case  31: {
        if ("layout/lld_fragment_json_export_0".equals(tag)) {
          return new JsonExportViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_json_export is invalid. Received: " + tag);
      }
    case  32: {
        if ("layout/lld_fragment_json_import_0".equals(tag)) {
          return new JsonImportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_json_import is invalid. Received: " + tag);
      }
    case  33: {
        if ("layout/lld_fragment_maintenance_edit_0".equals(tag)) {
          return new MaintenanceEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_maintenance_edit is invalid. Received: " + tag);
      }
    // Index 34 follows the same rule: it builds a binding only for the exact tag
    // "layout/lld_fragment_maintenance_list_0" and throws for any other tag.
    case  34: {
        if ("layout/lld_fragment_maintenance_list_0".equals(tag)) {
          return new MaintenanceListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_maintenance_list is invalid. Received: " + tag);
      }
    case  35: {
        if ("layout/lld_fragment_maintenance_view_0".equals(tag)) {
          return new DetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_maintenance_view is invalid. Received: " + tag);
      }
    case  36: {
        if ("layout/lld_fragment_notes_0".equals(tag)) {
          return new NotesFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_notes is invalid. Received: " + tag);
      }
    case  37: {
        if ("layout/lld_fragment_payment_edit_0".equals(tag)) {
          return new PaymentEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_payment_edit is invalid. Received: " + tag);
      }
    case  38: {
        if ("layout/lld_fragment_payment_type_edit_0".equals(tag)) {
          return new LldFragmentPaymentTypeEdit(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_payment_type_edit is invalid. Received: " + tag);
      }
    case  39: {
        if ("layout/lld_fragment_payment_type_list_0".equals(tag)) {
          return new FabRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_payment_type_list is invalid. Received: " + tag);
      }
    case  40: {
        if ("layout/lld_fragment_payment_view_0".equals(tag)) {
          return new PaymentViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_payment_view is invalid. Received: " + tag);
      }
    // Index 41 pairs R.layout.lld_fragment_pdf_viewer with PdfViewerBinding. The constructor
    // receives the root view whose tag has just been checked.
    case  41: {
        if ("layout/lld_fragment_pdf_viewer_0".equals(tag)) {
          return new PdfViewerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_pdf_viewer is invalid. Received: " + tag);
      }
    case  42: {
        if ("layout/lld_fragment_photo_preview_0".equals(tag)) {
          return new PhotoPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_photo_preview is invalid. Received: " + tag);
      }
    case  43: {
        if ("layout/lld_fragment_photo_take_0".equals(tag)) {
          return new PhotoTakeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_photo_take is invalid. Received: " + tag);
      }
    case  44: {
        if ("layout/lld_fragment_properties_0".equals(tag)) {
          return new PropertyListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_properties is invalid. Received: " + tag);
      }
    case  45: {
        if ("layout/lld_fragment_property_details_0".equals(tag)) {
          return new PropertyViewDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_property_details is invalid. Received: " + tag);
      }
    case  46: {
        if ("layout/lld_fragment_property_edit_0".equals(tag)) {
          return new PropertyEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_property_edit is invalid. Received: " + tag);
      }
    case  47: {
        if ("layout/lld_fragment_property_unit_details_appliance_list_0".equals(tag)) {
          return new RecyclerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_property_unit_details_appliance_list is invalid. Received: " + tag);
      }
    case  48: {
        if ("layout/lld_fragment_property_unit_details_expense_list_0".equals(tag)) {
          return new RecyclerLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_property_unit_details_expense_list is invalid. Received: " + tag);
      }
    case  49: {
        if ("layout/lld_fragment_property_view_0".equals(tag)) {
          return new PropertyViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_property_view is invalid. Received: " + tag);
      }
    // Last case of this method. Together with case 1 through case 49 it covers every index from 1
    // to 50 that getDataBinder can send here.
    case  50: {
        if ("layout/lld_fragment_property_view_details_unit_list_0".equals(tag)) {
          return new RecyclerContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_property_view_details_unit_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this switch. No tag check runs, and the caller
    // gets null instead of an exception.
    return null;
  }

  /**
   * Builds the binding for local indices 51 to 81 in the same way as createFirstGroupBinding. Each
   * case accepts only its own "layout/<name>_0" tag and otherwise throws an
   * IllegalArgumentException that quotes the tag. For example, index 81 with the tag
   * "layout/lld_spinner_item_0" yields a RentStatementItemBindingImpl.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Keyed on the local index from layoutIdLookup, like the first method. Case labels must stay
    // in step with the values stored in the static block.
    switch(localizedLayoutId) {
    // First index of this block. getDataBinder sends 51 here because (51 - 1) / 50 = 1.
    case  51: {
        // Comparing from the literal side makes a non-String tag fail the match and throw, rather
        // than fail with a cast or null error.
        if ("layout/lld_fragment_recurrent_charge_edit_0".equals(tag)) {
          return new RecurrentChargeEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_recurrent_charge_edit is invalid. Received: " + tag);
      }
    case  52: {
        if ("layout/lld_fragment_recurring_expense_edit_0".equals(tag)) {
          return new RecurringExpenseEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_recurring_expense_edit is invalid. Received: " + tag);
      }
    case  53: {
        if ("layout/lld_fragment_reminder_list_0".equals(tag)) {
          return new ButtonListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_reminder_list is invalid. Received: " + tag);
      }
    case  54: {
        if ("layout/lld_fragment_reminder_summary_0".equals(tag)) {
          return new ReminderSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_reminder_summary is invalid. Received: " + tag);
      }
    case  55: {
        if ("layout/lld_fragment_rent_statement_edit_0".equals(tag)) {
          return new RentStatementEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_rent_statement_edit is invalid. Received: " + tag);
      }
    case  56: {
        if ("layout/lld_fragment_rent_statement_view_0".equals(tag)) {
          return new RentStatementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_rent_statement_view is invalid. Received: " + tag);
      }
    case  57: {
        if ("layout/lld_fragment_reports_0".equals(tag)) {
          return new ReportsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_reports is invalid. Received: " + tag);
      }
    case  58: {
        if ("layout/lld_fragment_restore_0".equals(tag)) {
          return new RestoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_restore is invalid. Received: " + tag);
      }
    case  59: {
        if ("layout/lld_fragment_statement_line_edit_0".equals(tag)) {
          return new StatementLineEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_statement_line_edit is invalid. Received: " + tag);
      }
    case  60: {
        if ("layout/lld_fragment_template_edit_0".equals(tag)) {
          return new MaintenanceFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_template_edit is invalid. Received: " + tag);
      }
    case  61: {
        if ("layout/lld_fragment_template_preview_0".equals(tag)) {
          return new PropertyActionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_template_preview is invalid. Received: " + tag);
      }
    case  62: {
        if ("layout/lld_fragment_unit_details_0".equals(tag)) {
          return new UnitDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_unit_details is invalid. Received: " + tag);
      }
    case  63: {
        if ("layout/lld_fragment_unit_details_tenant_list_0".equals(tag)) {
          return new RecyclerListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_unit_details_tenant_list is invalid. Received: " + tag);
      }
    case  64: {
        if ("layout/lld_fragment_unit_edit_0".equals(tag)) {
          return new UnitEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_unit_edit is invalid. Received: " + tag);
      }
    case  65: {
        if ("layout/lld_fragment_unit_view_0".equals(tag)) {
          return new UnitViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_unit_view is invalid. Received: " + tag);
      }
    case  66: {
        if ("layout/lld_fragment_upgrade_0".equals(tag)) {
          return new UpgradeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_upgrade is invalid. Received: " + tag);
      }
    case  67: {
        if ("layout/lld_fragment_webview_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_fragment_webview is invalid. Received: " + tag);
      }
    // Index 68 is an item-row layout, unlike the fragment layouts before it. The same exact-tag
    // rule applies to it.
    case  68: {
        if ("layout/lld_item_3_labels_0".equals(tag)) {
          return new SummaryRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_item_3_labels is invalid. Received: " + tag);
      }
    case  69: {
        if ("layout/lld_item_list_header_0".equals(tag)) {
          return new TwoLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_item_list_header is invalid. Received: " + tag);
      }
    case  70: {
        if ("layout/lld_item_list_header_with_action_0".equals(tag)) {
          return new EmptyStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_item_list_header_with_action is invalid. Received: " + tag);
      }
    case  71: {
        if ("layout/lld_item_pdf_page_0".equals(tag)) {
          return new PhotoViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_item_pdf_page is invalid. Received: " + tag);
      }
    case  72: {
        if ("layout/lld_list_item_attachment_0".equals(tag)) {
          return new AttachmentItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_attachment is invalid. Received: " + tag);
      }
    case  73: {
        if ("layout/lld_list_item_attachment_simple_0".equals(tag)) {
          return new AttachmentImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_attachment_simple is invalid. Received: " + tag);
      }
    case  74: {
        if ("layout/lld_list_item_attachment_simple_wide_0".equals(tag)) {
          return new AttachmentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_attachment_simple_wide is invalid. Received: " + tag);
      }
    case  75: {
        if ("layout/lld_list_item_empty_0".equals(tag)) {
          return new FrameTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_empty is invalid. Received: " + tag);
      }
    case  76: {
        if ("layout/lld_list_item_financial_0".equals(tag)) {
          return new ItemSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_financial is invalid. Received: " + tag);
      }
    case  77: {
        if ("layout/lld_list_item_financial_header_0".equals(tag)) {
          return new ExpenseSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_financial_header is invalid. Received: " + tag);
      }
    case  78: {
        if ("layout/lld_list_item_property_0".equals(tag)) {
          return new AttachmentItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_property is invalid. Received: " + tag);
      }
    case  79: {
        if ("layout/lld_list_item_text_multiline_0".equals(tag)) {
          return new SingleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_text_multiline is invalid. Received: " + tag);
      }
    case  80: {
        if ("layout/lld_list_item_unit_0".equals(tag)) {
          return new AgreementItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_list_item_unit is invalid. Received: " + tag);
      }
    // Highest index in the table. A layout added as index 82 would need its own case below this
    // one.
    case  81: {
        if ("layout/lld_spinner_item_0".equals(tag)) {
          return new RentStatementItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lld_spinner_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an index that has no case between 51 and 81. The caller then receives null.
    return null;
  }

  /** Names of the BR ids, indexed by id (BR.java). */
  private static final String[] brNames = {"_all", "agreement", "attachment", "item", "fragment",
      "propertyUnitItem", "viewModel", "itemState", "model", "attachmentItem", "presenter"};

  @Override
  public String convertBrIdToString(int localId) {
    // Bounds-checks before indexing, so a negative id or one past the end yields null instead of
    // an ArrayIndexOutOfBoundsException. For example, 0 gives "_all", 10 gives "presenter", and 11
    // or -1 give null.
    return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
  }

  /**
   * The layout whose root carries this tag ("layout/<name>_0"), when it is one of this module's;
   * 0 otherwise.
   */
  @Override
  public int getLayoutId(String tag) {
    // Accepts only tags shaped "layout/<name>_0". A null tag, a tag without the prefix, or a tag
    // ending in anything other than "_0" (such as "layout/lld_spinner_item") returns 0 before any
    // resource lookup.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the 7-character prefix and the 2-character suffix. For example,
    // "layout/lld_spinner_item_0" becomes "lld_spinner_item". The length checks above guarantee
    // that both parts are present. A tag of just "layout/_0" leaves an empty name, which resolves
    // to no resource.
    String name = tag.substring("layout/".length(), tag.length() - "_0".length());
    // Resolving a layout name to an id needs a Context. The lookup below is made against the
    // package of the Context obtained here.
    android.content.Context context = LLDApplication.Companion.getAppContext();
    // Resources.getIdentifier returns 0 when no layout with that name exists in the package.
    int layoutId = context.getResources().getIdentifier(name, "layout", context.getPackageName());
    // Returns the id only when the static table gives it a positive index. A name that resolves to
    // 0 fails, because 0 is not a key in the table. A layout that exists in the package but has no
    // entry here also gives 0.
    return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single mapper added below. A new list and a new mapper instance are built on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data binding library's own base-adapters mapper. Through it, layouts and ids that
    // this mapper does not list can still be answered by that mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Turns the resource id into the local index. It is 0 for any id not in the static table, and
    // then the method returns null without looking at the view.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view that was passed in. It is needed because every factory
      // case compares it with the expected "layout/<name>_0" text.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException, before any group is chosen. A tag that
      // is present but wrong fails later, inside the factory method, with an
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the dense indices into blocks of 50. Indices 1 to 50 give 0 and go
      // to the first method, for example (36 - 1) / 50 = 0.
      if ((localizedLayoutId - 1) / 50 == 0) {
        return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
      }
      // Indices 51 to 100 give 1 and go to the second method, for example (81 - 1) / 50 = 1. The
      // table currently stops at 81.
      if ((localizedLayoutId - 1) / 50 == 1) {
        return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is not in this mapper's table, or when the index falls outside
    // both blocks.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is never read
    // from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id-to-index lookup as the single-view variant. 0 again means the layout is not
    // one of this mapper's.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view in the array is inspected for a tag.
      final Object tag = views[0].getTag();
      // As in the single-view variant, a known layout whose first view has no tag fails with a
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }
}
