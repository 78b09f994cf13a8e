/*
 * Handles a choice in the locales dialog by index, then dismisses the dialog. Index 0 writes an
 * empty list into the core data holder's locales override. Index 1 stores a new request code on
 * the owning fragment. It then starts an entity selector for Locale entities for a result under
 * that code.
 */
package app.settings.general;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.base2.BaseApplication;
import app.core.StringResources2;
import app.core2.CoreApplication;
import app.ui.theme.DesignApplication;
import f.a.a.i.activity.ActivityRegistry;

import com.syvorix.android.everyfad.screen.EntitySelector;
import com.syvorix.android.femaentities.entities.EntityType;
import com.syvorix.android.femaentities.entities.Locale;

import app.util.ViewUtils;

//Listener on the "automatic" / "select from list" choice in the locales picker dialog
public final class LocalePickerListener implements DialogInterface.OnClickListener {
    public final GeneralSettingsFragment owner;
    public LocalePickerListener(GeneralSettingsFragment owner) { this.owner = owner; }
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0: //Automatic
                //Reset the override and set to automatic (empty)
                CoreApplication coreApplication = CoreApplication.instance;
                if (coreApplication == null) {
                    throw new BaseApplication.NotInitializedException(CoreApplication.class);
                }
                // An empty list, not null, marks the automatic choice here, unlike the country and
                // timezone overrides, which are set to null.
                coreApplication.getDataHolder().localesOverride.setValue(new ArrayList<String>());
                break;

            case 1: //Select from list
                GeneralSettingsFragment owner = this.owner;
                // Stored before launch so the fragment's result handler can match the returned
                // code to this selector.
                owner.localesRequestCode = ActivityRegistry.nextRequestCode();
                DesignApplication designApplication = DesignApplication.instance;
                if (designApplication == null) {
                    throw new BaseApplication.NotInitializedException(DesignApplication.class);
                }
                EntitySelector.Factory factory = EntitySelector.factory;
                EntityType type = ViewUtils.entityType(Locale.Companion);
                // Takes the title from the owner's activity, so the fragment must be attached here
                // or getActivity() returns null; the country and timezone pickers use
                // ViewUtils.getString instead.
                String title = owner.getActivity().getString(StringResources2.everyfad_settings_general_user_locales_title);
                owner.startActivityForResult(DesignApplication.createIntentForResult(designApplication, EntitySelector.class, owner.localesRequestCode, EntitySelector.createArguments(factory, type, title, null, null, 12), 0, null, 24), owner.localesRequestCode);
                break;

            // Only indexes 0 and 1 are expected; any other throws before the dialog is dismissed.
            default: throw new IllegalStateException();
        }
        dialog.dismiss();
    }
}
