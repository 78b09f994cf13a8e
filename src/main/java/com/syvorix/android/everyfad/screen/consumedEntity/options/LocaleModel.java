/*
 * Passes the target model to ForwardingPropertyModel and overrides only getSummary, which returns
 * the locale's name observable. The value must be a Locale, or the cast throws ClassCastException.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.options;

import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.User;

import app.entity.display2.ForwardingPropertyModel;
import app.entity.display2.PropertyModel;
import app.data.async.Observable;

// Summarizes a locale by its name
public final class LocaleModel extends ForwardingPropertyModel {
    public LocaleModel(PropertyModel target) {
        super(target);
    }

    @Override
    public Observable getSummary(User user, Object value) {
        return ((Locale) value).getName();
    }
}
