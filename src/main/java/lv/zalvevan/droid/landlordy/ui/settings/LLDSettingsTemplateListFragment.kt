/*
 * Lists templates as preference rows loaded from settings_templates and opens the template edit
 * screen for the tapped one. Each LLDTemplate value is looked up with its nameText as the
 * preference key, and values with no matching preference are skipped by the safe call.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate

class LLDSettingsTemplateListFragment : PreferenceFragmentCompat() {

    private fun onTemplateClicked(template: LLDTemplate, preference: Preference): Boolean {
        findNavController().navigate(TemplateListDirections.toTemplateEdit(template))
        // Returning true marks the click as handled.
        return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_templates, rootKey)

        for (template in LLDTemplate.values()) {
            // The lambda captures the current template, so each row opens its own template.
            val preference = findPreference<Preference>(template.nameText)
            preference?.setOnPreferenceClickListener { preference ->
                onTemplateClicked(template, preference)
            }
        }

    }
}
