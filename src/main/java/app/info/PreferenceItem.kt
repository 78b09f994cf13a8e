package app.info

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.base2.BaseApplication
import app.prefs.PreferenceField

class PreferenceItem(val id: String, val group: PrivacyGroup, @StringRes name: Int, val moreInfo: (Context) -> Unit) {
    
    /**
     * Resolved once, at construction, from application resources. It keeps the language in force
     * at that time.
     */
    val name: String = BaseApplication.get().getString(name)
    
    /**
     * For example, group "ads" and id "crash" give the key "ads::crash", so ids only need to be
     * unique within a group.
     */
    val key = group.groupId + "::" + id
    
    val enabled: PreferenceField<Boolean> by lazy(SettingPreferenceSupplier(this))
    
    companion object {
        
        fun create(id: String, group: PrivacyGroup, @StringRes name: Int, urls: Map<String, String>): PreferenceItem {
            return PreferenceItem(id, group, name) { ctx ->
                val builder = AlertDialog.Builder(ctx, R.style.SetupWizardBaseTheme_Dialog)
                builder.setTitle(R.string.utils_common_more_info)
                // The same array feeds the dialog items and the listener, so a clicked index maps
                // back to its URL.
                val links = urls.keys.toTypedArray()
                val listener = TermsLinkClickListener(links, urls, ctx)
                builder.setItems(links, listener)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
                Unit
            }
        }
        
    }
}
