/*
 * Describes one privacy setting inside a PrivacyGroup. Its title is resolved from a string
 * resource at construction, its key joins the group id and the setting id, and its stored value
 * comes lazily from SettingPreferenceSupplier. The factory builds items whose more-info action
 * opens a dialog listing the given link names, with TermsLinkClickListener handling taps.
 */
package app.info

import fema.moviesfad.R
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.base2.BaseApplication
import app.prefs.FlowProvider
import app.dataflow.MutableField

class PreferenceItem(val id: String, @JvmField val group: PrivacyGroup, @StringRes name: Int, @JvmField val moreInfo: (Context) -> Unit) {
    
    /**
     * The title is resolved once, at construction, so a later language change does not update it.
     */
    @JvmField val title: String = BaseApplication.get().getString(name)
    
    /**
     * For example, group id "ads" and id "tracking" give the key "ads::tracking".
     */
    @JvmField val key = group.groupId + "::" + id
    
    /**
     * SettingPreferenceSupplier runs only on the first access to enabled2.
     */
    val enabled2: FlowProvider<Boolean> by lazy(SettingPreferenceSupplier(this))

    /** The stored on/off value of this setting, writable; a setting never stored reads as off. */
    fun getEnabled(): MutableField<Boolean> = enabled2.unsafeMutable
    
    companion object factory {
        
        fun create(id: String, group: PrivacyGroup, @StringRes name: Int, urls: Map<String, String>): PreferenceItem {
            return PreferenceItem(id, group, name) { ctx ->
                val builder = AlertDialog.Builder(ctx, R.style.SetupWizardBaseTheme_Dialog)
                builder.setTitle(R.string.utils_common_more_info)
                // The same array is both shown and given to the listener, so a tapped index maps
                // back to the matching key in urls.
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
