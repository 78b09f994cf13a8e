/*
 * Handles a choice in the timezone dialog by index, then dismisses the dialog. Index 0 writes null
 * into the core data holder's timezone override. Index 1 stores a new request code on the owning
 * fragment. It then starts an entity selector for Timezone entities for a result under that code.
 */
package app.settings.general;

import android.content.DialogInterface;

import app.base2.BaseApplication;
import app.core.StringResources2;
import app.core2.CoreApplication;
import app.ui.theme.DesignApplication;
import f.a.a.i.activity.ActivityRegistry;

import com.syvorix.android.everyfad.screen.EntitySelector;
import com.syvorix.android.femaentities.entities.Timezone;

import app.util.ViewUtils;

//Listener on the "automatic" / "select from list" choice in the timezone picker dialog
public final class TimezonePickerListener implements DialogInterface.OnClickListener {
    public final GeneralSettingsFragment owner;
    public TimezonePickerListener(GeneralSettingsFragment owner) { this.owner = owner; }
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0: //Automatic
                //Reset the override and set to automatic (null)
                CoreApplication coreApplication = CoreApplication.instance;
                // Throws NotInitializedException when the core application singleton is not set,
                // before any override is written.
                if (coreApplication == null) {
                    throw new BaseApplication.NotInitializedException(CoreApplication.class);
                }
                coreApplication.getDataHolder().timezoneOverride.setValue(null);
                break;

            case 1: //Select from list
                GeneralSettingsFragment owner = this.owner;
                // Overwrites any earlier timezone code, so the fragment holds only the code of the
                // latest launch to match its result against.
                owner.timezoneRequestCode = ActivityRegistry.nextRequestCode();
                DesignApplication designApplication = DesignApplication.instance;
                if (designApplication == null) {
                    throw new BaseApplication.NotInitializedException(DesignApplication.class);
                }
                owner.startActivityForResult(DesignApplication.createIntentForResult(designApplication, EntitySelector.class, owner.timezoneRequestCode, EntitySelector.createArguments(EntitySelector.factory, ViewUtils.entityType(Timezone.Companion), ViewUtils.getString(StringResources2.everyfad_country_timezone), null, null, 12), 0, null, 24), owner.timezoneRequestCode);
                break;

            default:
                // Any index besides 0 and 1 throws before the dismiss below, leaving the dialog
                // open.
                throw new IllegalStateException();
        }
        dialog.dismiss();
    }
}
