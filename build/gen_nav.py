# Writes the five tab graphs (res/xml/navigation_*.xml) from one table.
import os
U='lv.zalvevan.droid.landlordy.ui.'
EM=('editMode','lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode')
L=lambda n,*default:(n,'long',*default); I=lambda n:(n,'integer'); S=lambda n:(n,'string')
# Destination ids are those the code checks as the current screen: the item list is
# fragment_rental_statements, the agreement summary fragment_agreement_summary, and the reminders
# (whose pages check for it) agreement_summary_fragment.
D={  # id: (class, label: the string the action bar shows for the screen, args)
 'propertyListFragment':('properties.LLDPropertyListFragment','all_properties',[]),
 'wizardFragment':('wizard.WizardFragment','wizard_welcome_title',[]),
 'setupFragment':('properties.LLDPropertyViewFragment','property_label_one',[L('propertyId')]),
 'propertyEditFragment':('properties.LLDPropertyEditFragment','property_label_one',[EM,L('propertyId')]),
 'unitFragment':('properties.LLDUnitViewFragment','unit_label_one',[L('unitId')]),
 'unitEditFragment':('properties.LLDUnitEditFragment','unit_label_one',[EM,L('propertyId'),L('unitId')]),
 'applianceViewFragment':('appliances.LLDApplianceViewFragment','appliance_label_one',[L('applianceId')]),
 'applianceEditFragment':('appliances.LLDApplianceEditFragment','appliance_label_one',[EM,L('applianceId'),L('propertyId'),L('unitId')]),
 'LLDMaintenanceListFragment':('appliances.LLDMaintenanceListFragment','attr_maintenance_history_label',[L('forApplianceId')]),
 'maintenanceViewFragment':('appliances.LLDMaintenanceViewFragment','maintenance_label_one',[L('maintenanceId')]),
 'maintenanceEditFragment':('appliances.LLDMaintenanceEditFragment','maintenance_label_one',[EM,L('maintenanceId'),L('applianceId')]),
 'expenseViewFragment':('expenses.LLDExpenseViewFragment','expense_label_one',[L('expenseId')]),
 'expenseEditFragment':('expenses.LLDExpenseEditFragment','expense_label_one',[EM,L('expenseId'),L('propertyId'),L('unitId'),('attachmentData','android.content.Intent')]),
 'recurringExpenseEditFragment':('expenses.LLDRecurringExpenseEditFragment','recurring_expense',[('recurringExpense','lv.zalvevan.droid.landlordy.database.LLDRecurringExpense')]),
 'fragment_rental_statements':('finitems.LLDFinancialItemListFragment','report_details',[('finItemListParameters','lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters')]),
 'fragment_agreement_summary':('agreements.LLDAgreementSummaryFragment','tenant',[L('agreementId'),I('initialPageNo')]),
 'agreementEditFragment':('agreements.LLDAgreementEditFragment','agreement_label_one',[EM,L('unitId'),L('agreementId')]),
 'recurrentChargeEditFragment':('agreements.LLDRecurrentChargeEditFragment','charge',[('recCharge','lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge')]),
 'paymentViewFragment':('payments.LLDPaymentViewFragment','payment_label_one',[L('pmtId')]),
 'paymentEditFragment':('payments.LLDPaymentEditFragment','payment_label_one',[EM,L('agreementId'),L('paymentId'),S('amountString')]),
 'rentStatementViewFragment':('rentstatements.LLDRentStatementViewFragment','rent_invoice',[L('rsId')]),
 'rentStatementEditFragment':('rentstatements.LLDRentStatementEditFragment','rent_invoice',[EM,L('agreementId','-1L'),L('rsId','-1L')]),
 'statementLineEditFragment':('rentstatements.LLDStatementLineEditFragment','invoice_line',[('statementLine','lv.zalvevan.droid.landlordy.database.LLDStatementLine')]),
 'companyListFragment':('companies.LLDCompanyListFragment','settings_companies_title',[]),
 'companyViewFragment':('companies.LLDCompanyViewFragment','company_label_one',[L('companyId')]),
 'companyEditFragment':('companies.LLDCompanyEditFragment','company_label_one',[EM,L('companyId')]),
 'LLDReportFragment':('reports.LLDReportsFragment','report_title',[]),
 'agreement_summary_fragment':('reminders.LLDReminderSummaryFragment','main_cat_reminders_title',[]),
 'settingsFragment':('settings.LLDSettingsFragment','tab_settings',[]),
 'expenseTypeListFragment':('settings.LLDExpenseTypeListFragment','settings_expense_types_title',[]),
 'expenseTypeEditFragment':('settings.LLDExpenseTypeEditFragment','expense_type',[EM,L('expenseTypeId')]),
 'paymentTypeListFragment':('settings.LLDPaymentTypeListFragment','settings_payment_types_title',[]),
 'paymentTypeEditFragment':('settings.LLDPaymentTypeEditFragment','nav_header_title_payment_types',[EM,L('paymentTypeId')]),
 'applianceTypeListFragment':('settings.LLDApplianceTypeListFragment','settings_appliance_types_title',[]),
 'applianceTypeEditFragment':('settings.LLDApplianceTypeEditFragment','appliance_type_hint',[EM,L('applianceTypeId')]),
 'settingsRemindersFragment':('settings.LLDSettingsRemindersFragment','customize_reminders_title',[]),
 'templateListFragment':('settings.LLDSettingsTemplateListFragment','edit_template_title',[]),
 'templateEditFragment':('templates.LLDTemplateEditFragment','template_edit_title',[('templateToEdit','lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate')]),
 'templatePreviewFragment':('templates.LLDTemplatePreviewFragment','template_preview',[('templateToPreview','lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate')]),
 'displayCurrencySelectFragment':('settings.LLDDisplayCurrencySelectFragment','change_currency_title',[S('countryCode'),S('languageCode')]),
 'backupFragment':('backup.LLDBackupFragment','settings_backup_now_title',[]),
 'restoreFragment':('backup.LLDRestoreFragment','settings_backup_last_title',[]),
 'aboutFragment':('about.LLDAboutFragment','about',[]),
 'diagnosticsFragment':('diagnostics.LLDDiagnosticsFragment','diagnostics',[]),
 'jsonExportFragment':('diagnostics.LLDJsonExportFragment','diagnostics_json_export',[]),
 'jsonImportFragment':('diagnostics.LLDJsonImportFragment','diagnostics_json_import',[]),
 # shared screens, in every graph
 'attachmentListFragment':('attachments.LLDAttachmentListFragment','attachments',[]),
 'attachmentGalleryFragment':('attachments.LLDAttachmentGalleryFragment','attachments',[]),
 'LLDNotesFragment':('notes.LLDNotesFragment','report_notes',[]),
 'pdfViewerFragment':('attachments.LLDPdfViewerFragment','pdf_viewer_title',[]),
 'photoFragment':('attachments.LLDPhotoFragment','global_add_photo',[]),
 'takePhotoFragment':('attachments.LLDPhotoTakeFragment','global_add_photo',[]),
 'previewPhotoFragment':('attachments.LLDPhotoPreviewFragment','global_add_photo',[S('photoName')]),
 'webViewFragment':('about.LLDWebViewFragment','web_page',[]),
 'upgradeFragment':('upgrade.LLDUpgradeFragment','btn_upgrade',[]),
}
# (source destination, action id, target)
A=[
 ('propertyListFragment','action_Properties_ReturnEmpty','wizardFragment'),
 ('propertyListFragment','action_Properties_To_ExpenseNew','expenseEditFragment'),
 ('propertyListFragment','action_Properties_To_PaymentNew','paymentEditFragment'),
 ('propertyListFragment','action_Properties_To_PropertyNew','propertyEditFragment'),
 ('propertyListFragment','action_Properties_To_PropertyView','setupFragment'),
 ('propertyListFragment','action_Properties_To_UnitView','unitFragment'),
 ('setupFragment','action_propertyToApplianceNew','applianceEditFragment'),
 ('setupFragment','action_propertyToApplianceView','applianceViewFragment'),
 ('setupFragment','action_propertyToExpenseNew','expenseEditFragment'),
 ('setupFragment','action_propertyToExpenseView','expenseViewFragment'),
 ('setupFragment','action_propertyViewToExpenseList','fragment_rental_statements'),
 ('setupFragment','action_propertyViewToPropertyEdit','propertyEditFragment'),
 ('setupFragment','action_propertyViewToUnitNew','unitEditFragment'),
 ('setupFragment','action_propertyViewToUnitView','unitFragment'),
 ('unitFragment','action_UnitViewPageFragment_to_AgreementSummaryPageFragment','fragment_agreement_summary'),
 ('unitFragment','action_UnitViewPageFragment_to_ApplianceViewPageFragment','applianceViewFragment'),
 ('unitFragment','action_UnitViewPageFragment_to_ExpenseListPageFragment','fragment_rental_statements'),
 ('unitFragment','action_UnitViewPageFragment_to_ExpenseViewPageFragment','expenseViewFragment'),
 ('unitFragment','action_UnitViewPageFragment_to_agreement_navigation','agreementEditFragment'),
 ('unitFragment','action_UnitViewPageFragment_to_appliance_navigation','applianceEditFragment'),
 ('unitFragment','action_UnitViewPageFragment_to_expense_navigation','expenseEditFragment'),
 ('unitFragment','action_UnitViewPageFragment_to_unit_navigation','unitEditFragment'),
 ('applianceViewFragment','action_applianceView_to_applianceEdit','applianceEditFragment'),
 ('applianceViewFragment','action_applianceView_to_maintenanceList','LLDMaintenanceListFragment'),
 ('LLDMaintenanceListFragment','action_maintenanceList_to_maintenanceNew','maintenanceEditFragment'),
 ('LLDMaintenanceListFragment','action_maintenanceList_to_maintenanceView','maintenanceViewFragment'),
 ('maintenanceViewFragment','action_maintenanceView_to_maintenanceEdit','maintenanceEditFragment'),
 ('expenseViewFragment','action_ExpenseView_to_ExpenseEdit','expenseEditFragment'),
 ('expenseEditFragment','action_expenseEditFragment_to_recurringExpenseEditFragment','recurringExpenseEditFragment'),
 ('fragment_rental_statements','action_FinancialItemsFragment_to_ExpenseEditFragment','expenseEditFragment'),
 ('fragment_rental_statements','action_FinancialItemsFragment_to_PaymentViewFragment','payments_nav_graph'),
 ('fragment_rental_statements','action_FinancialItems_to_ExpenseViewFragment','expenseViewFragment'),
 ('paymentViewFragment','action_PaymentView_to_PaymentEdit','paymentEditFragment'),
 ('fragment_agreement_summary','action_agreementSummary_to_agreementEdit','agreementEditFragment'),
 ('fragment_agreement_summary','action_agreementSummary_to_paymentNew','paymentEditFragment'),
 ('fragment_agreement_summary','action_agreementSummary_to_paymentView','payments_nav_graph'),
 ('fragment_agreement_summary','action_agreementSummary_to_rentStatementNew','rentStatementEditFragment'),
 ('fragment_agreement_summary','action_agreementSummary_to_rentStatementView','rentStatementViewFragment'),
 ('agreementEditFragment','action_agreementEdit_to_recurrentChargeEdit','recurrentChargeEditFragment'),
 ('rentStatementViewFragment','action_rentStatementView_to_rentStatementEdit','rentStatementEditFragment'),
 ('rentStatementEditFragment','action_rentStatementEdit_to_statementLineEdit','statementLineEditFragment'),
 ('rentStatementEditFragment','rent_statement_form','rentStatementEditFragment'),
 ('companyListFragment','action_companyListToCompanyNew','companyEditFragment'),
 ('companyListFragment','action_companyListToCompanyView','companyViewFragment'),
 ('companyViewFragment','action_companyViewToCompanyEdit','companyEditFragment'),
 ('companyViewFragment','action_companyViewToPropertyView','setupFragment'),
 ('LLDReportFragment','action_toFinItemList','fragment_rental_statements'),
 ('agreement_summary_fragment','actionReminderListToAgreementSummary','fragment_agreement_summary'),
 ('agreement_summary_fragment','action_reminder_default','settingsRemindersFragment'),
 ('agreement_summary_fragment','action_reminder_list_to_appliance_view','applianceViewFragment'),
 ('agreement_summary_fragment','action_reminder_list_to_expense_view','expenseViewFragment'),
 ('agreement_summary_fragment','action_reminder_list_to_maintenance_new','maintenanceEditFragment'),
 ('agreement_summary_fragment','action_reminder_list_to_payment_new','paymentEditFragment'),
 ('agreement_summary_fragment','action_reminder_list_to_rent_statement_new','rentStatementEditFragment'),
 ('agreement_summary_fragment','action_reminder_list_to_unit_view','unitFragment'),
 ('settingsFragment','toDisplayCurrencySelect','displayCurrencySelectFragment'),
 ('expenseTypeListFragment','toExpenseTypeEdit','expenseTypeEditFragment'),
 ('paymentTypeListFragment','toPaymentTypeEdit','paymentTypeEditFragment'),
 ('applianceTypeListFragment','actionToApplianceTypeEdit','applianceTypeEditFragment'),
 ('templateListFragment','toTemplateEdit','templateEditFragment'),
 ('templateEditFragment','action_template_edit_to_template_preview','templatePreviewFragment'),
 ('diagnosticsFragment','navigation_diagnostics_one','jsonExportFragment'),
 ('diagnosticsFragment','navigation_diagnostics_two','jsonImportFragment'),
 ('takePhotoFragment','ActionTakePhotoToPreviewPhoto','previewPhotoFragment'),
 # reached from the base classes, any screen: global
 (None,'action_PdfReportFragment','pdfViewerFragment'),
 (None,'action_editFragment_to_NotesFragment','LLDNotesFragment'),
 (None,'AttachmentViewFragment','attachmentGalleryFragment'),
 (None,'ActionTakePhoto','takePhotoFragment'),
 (None,'navigationWebView','webViewFragment'),
 (None,'upgrade_dialog_fragment','upgradeFragment'),
]
SETTINGS_GLOBAL=[
 ('action_global_LLDSettingsEditTypesFragment','expenseTypeListFragment'),
 ('action_global_LLDSettingsEditTypesAltFragment','paymentTypeListFragment'),
 ('action_global_LLDSettingsAppliancesFragment','applianceTypeListFragment'),
 ('action_global_LLDSettingsRemindersFragment','settingsRemindersFragment'),
 ('action_global_LLDSettingsTemplatesFragment','templateListFragment'),
 ('action_global_LLDSettingsMultipleCompaniesFragment','companyListFragment'),
 ('action_global_LLDSettingsMultipleCompaniesAltFragment','companyListFragment'),
 ('action_global_LLDSettingsBackupsFragment','restoreFragment'),
 ('action_global_LLDSettingsBackupChoiceFragment','backupFragment'),
]
RECORDS=['setupFragment','propertyEditFragment','unitFragment','unitEditFragment','applianceViewFragment',
 'applianceEditFragment','LLDMaintenanceListFragment','maintenanceViewFragment','maintenanceEditFragment',
 'expenseViewFragment','expenseEditFragment','recurringExpenseEditFragment','fragment_rental_statements',
 'fragment_agreement_summary','agreementEditFragment','recurrentChargeEditFragment','rentStatementViewFragment',
 'rentStatementEditFragment','statementLineEditFragment','companyViewFragment','companyEditFragment']
SHARED=['attachmentListFragment','attachmentGalleryFragment','LLDNotesFragment','pdfViewerFragment','photoFragment',
 'takePhotoFragment','previewPhotoFragment','webViewFragment','upgradeFragment']
SETTINGS=['settingsFragment','expenseTypeListFragment','expenseTypeEditFragment','paymentTypeListFragment',
 'paymentTypeEditFragment','applianceTypeListFragment','applianceTypeEditFragment','settingsRemindersFragment',
 'templateListFragment','templateEditFragment','templatePreviewFragment','displayCurrencySelectFragment',
 'backupFragment','restoreFragment','aboutFragment','diagnosticsFragment','jsonExportFragment','jsonImportFragment',
 'companyListFragment']
GRAPHS=[  # file, graph id, start, tab-specific destinations
 ('navigation_dashboard','completeFragment','propertyListFragment',['propertyListFragment','wizardFragment']),
 ('navigation_expenses','navigation_expenses','LLDReportFragment',['LLDReportFragment']),
 ('navigation_contract_list','navigation_contract_list','companyListFragment',['companyListFragment']),
 ('navigation_invoice_list','navigation_invoice_list','settingsFragment',SETTINGS),
 ('navigation_help','helpFragment','agreement_summary_fragment',['agreement_summary_fragment']),
]
def dest(i,ind='    '):
    cls,label,args=D[i]
    out=[f'{ind}<fragment\n{ind}    android:id="@+id/{i}"\n{ind}    android:name="{U}{cls}"\n{ind}    android:label="@string/{label}">']
    for n,t,*default in args:
        # an Intent argument may be left out: null; an id with a default may be left out too
        nul=' app:nullable="true" android:defaultValue="@null"' if t=='android.content.Intent' else ''
        if default: nul=f' android:defaultValue="{default[0]}"'
        out.append(f'{ind}    <argument android:name="{n}" app:argType="{t}"{nul} />')
    for s,a,t in A:
        if False: out.append(f'{ind}    <action android:id="@+id/{a}" app:destination="@+id/{t}" />')
    if len(out)==1: return out[0][:-1]+' />'
    out.append(f'{ind}</fragment>'); return '\n'.join(out)
def graph(fn,gid,start,own):
    ids=[]
    for i in own+RECORDS+SHARED:
        if i not in ids: ids.append(i)
    body=[]
    for a,t in ([] if fn!='navigation_invoice_list' else SETTINGS_GLOBAL):
        body.append(f'    <action android:id="@+id/{a}" app:destination="@+id/{t}" />')
    # Every action is global: the code fires most of them from pager pages and base classes,
    # whose current destination is the hosting screen.
    for s,a,t in A:
        body.append(f'    <action android:id="@+id/{a}" app:destination="@+id/{t}" />')
    for i in ids:
        if i in ('paymentViewFragment','paymentEditFragment'): continue
        body.append(dest(i))
    # payments: a nested graph, its view screen first; the editor is reached from inside and outside it
    body.append('    <navigation\n        android:id="@+id/payments_nav_graph"\n        app:startDestination="@+id/paymentViewFragment">\n'
                + dest('paymentViewFragment','        ')+'\n    </navigation>')
    body.append(dest('paymentEditFragment'))
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
     '<!-- Tab graph (generated from one table); its id is the id of its bottom navigation item (menu/tab_bar_menu). -->\n'
     '<navigation xmlns:android="http://schemas.android.com/apk/res/android"\n'
     '    xmlns:app="http://schemas.android.com/apk/res-auto"\n'
     f'    android:id="@+id/{gid}"\n    app:startDestination="@+id/{start}">\n' + '\n'.join(body) + '\n</navigation>\n')
for fn,gid,start,own in GRAPHS:
    open(os.path.join(os.path.dirname(os.path.abspath(__file__)),'..',f'src/main/res/xml/{fn}.xml'),'w').write(graph(fn,gid,start,own))
