/*
 * Handles a choice in the country dialog by index, then dismisses the dialog. Index 0 writes null
 * into the core data holder's country override. Index 1 opens an entity selector for Country
 * entities. It launches the selector for a result under a request code stored on the owning
 * fragment, so the fragment can match the result when it comes back.
 */
package app.settings.general;

import android.content.DialogInterface;

import app.base2.BaseApplication;
import app.core.StringResources2;
import app.core2.CoreApplication;
import app.ui.theme.DesignApplication;
import f.a.a.i.activity.ActivityRegistry;

import com.syvorix.android.everyfad.screen.EntitySelector;
import com.syvorix.android.femaentities.entities.Country;

import app.util.ViewUtils;

//Listener on the "automatic" / "select from list" choice in the country picker dialog
public final class CountryPickerListener implements DialogInterface.OnClickListener {
    public final GeneralSettingsFragment owner;
    public CountryPickerListener(GeneralSettingsFragment owner) { this.owner = owner; }
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0: //Automatic
                //Reset the override and set to automatic (null)
                CoreApplication coreApplication = CoreApplication.instance;
                // Throws NotInitializedException instead of continuing when the core application
                // singleton is not set yet.
                if (coreApplication == null) {
                    throw new BaseApplication.NotInitializedException(CoreApplication.class);
                }
                coreApplication.getDataHolder().countryOverride.setValue(null);
                break;

            case 1: //Select from list
                GeneralSettingsFragment owner = this.owner;
                // A fresh code is stored before launching, so the fragment can tell this result
                // apart from the locales and timezone selectors, which store their own codes.
                owner.countryRequestCode = ActivityRegistry.nextRequestCode();
                DesignApplication designApplication = DesignApplication.instance;
                if (designApplication == null) {
                    throw new BaseApplication.NotInitializedException(DesignApplication.class);
                }
                owner.startActivityForResult(DesignApplication.createIntentForResult(designApplication, EntitySelector.class, owner.countryRequestCode, EntitySelector.createArguments(EntitySelector.factory, ViewUtils.entityType(Country.Companion), ViewUtils.getString(StringResources2.everyfad_settings_general_content_country_title), Country.Companion.getIS_LIVING(), null, 8), 0, null, 24), owner.countryRequestCode);
                break;

            default:
                // Any index other than 0 or 1 throws before the dismiss below, so the dialog stays
                // open.
                throw new IllegalStateException();
        }
        dialog.dismiss();
    }
}
