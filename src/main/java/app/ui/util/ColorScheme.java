/*
 * Defines a theme as eight abstract Field2 slots, and the other getters alias these slots. Light
 * and Dark schemes hold constant fields from ParcelUtil.findOrCreateField. StyledColorScheme
 * builds each slot with flatMap over a field of schemes, so it follows whichever scheme that field
 * holds. ThemedColorScheme feeds it a boolean field mapped through SelectByFlag built with the
 * Light and Dark singletons, and DefaultColorScheme drives that flag from the dark-theme setting.
 * Top-level static fields expose these singletons and some of their slots.
 */
package app.ui.util;

import app.core.DrawableIds;
import fema.moviesfad.R;

import android.content.res.ColorStateList;

import app.dataflow.Field2;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.SelectByFlag;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * \brief Defines color schemes
 */
public abstract class ColorScheme {

    /**
     * Every subclass shown returns a stored field from each slot getter, so repeated calls give
     * the same object.
     */
    public abstract Field2<Integer> surface();

    public abstract Field2<Integer> secondary();

    public abstract Field2<Integer> primary();

    /** The colour of content (text, icons) on the scheme's background: surface(). */
    public Field2<Integer> getContentColor() {
        return surface();
    }

    public abstract Field2<Integer> divider();

    public abstract Field2<Integer> tertiary();

    public abstract Field2<Integer> icon();

    public abstract Field2<Integer> background();

    public abstract Field2<Integer> accent();

    /**
     * Lazy because this initializer runs before a subclass constructor assigns its slots, when
     * StyledColorScheme's surface() would still be null. ThemeColorLazy builds the field on the
     * first getValue, and this instance returns it afterwards.
     */
    public final Lazy surfaceTint$delegate = LazyKt.lazy(new ThemeColorLazy(0, this));
    public final Lazy iconTint$delegate = LazyKt.lazy(new ThemeColorLazy(1, this));

    /**
     * Behaves like the no-argument constructor; the marker is ignored, and subclasses pass null.
     */
    public ColorScheme(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public ColorScheme() {
    }

    /**
     * The app's scheme, which follows the dark-theme setting; WHITE is the scheme of white content
     * (on dark backgrounds); UNDERLINE is the background colour of the app's scheme, which faded
     * text fades into. These read the nested schemes' INSTANCE, so ColorScheme has to initialize
     * before them: reach the schemes through these fields first.
     */
    public static final DefaultColorScheme DEFAULT = DefaultColorScheme.INSTANCE;
    /**
     * Same object as DARK and DarkColorScheme.instance.
     */
    public static final DarkColorScheme WHITE = DarkColorScheme.INSTANCE;
    /**
     * This primary is StyledColorScheme's flatMapped field, so it switches with the dark-theme
     * setting rather than holding one fixed value.
     */
    public static final Field2<Integer> UNDERLINE = DefaultColorScheme.INSTANCE.primary;

    /** The scheme of white content on dark backgrounds, as DARK; the app's scheme, as defaultScheme. */
    public static final DarkColorScheme DARK = DarkColorScheme.INSTANCE;
    public static final DefaultColorScheme defaultScheme = DefaultColorScheme.INSTANCE;
    /** The background colour of the app's scheme. */
    public static final Field2<Integer> BACKGROUND = DefaultColorScheme.INSTANCE.primary;

    /** The colour of icons on this scheme (getImageTint()). */
    public Field2<Integer> iconColor() {
        return getImageTint();
    }

    /** The colour of text on this scheme (surface()). */
    public Field2<Integer> getTextColor() {
        return surface();
    }

    /**
     * A third reference to the same DefaultColorScheme singleton as DEFAULT and defaultScheme.
     */
    public static final class Styles {
        public static final DefaultColorScheme DEFAULT = DefaultColorScheme.INSTANCE;
    }

    /**
     * The drawable id of the background of items and cards of this scheme, with touch feedback
     * (tertiary()).
     */
    public Field2<Integer> getBackground() {
        return tertiary();
    }

    /**
     * Same tertiary() field as getBackground(), so cards and items share one background.
     */
    public Field2<Integer> getCardBackground() {
        return tertiary();
    }

    /**
     * The colour of icons on this scheme (divider(), as the tint list), and of what is behind
     * them (icon()).
     */
    public Field2<Integer> getImageTint() {
        return divider();
    }

    public Field2<Integer> getImageBackgroundTint() {
        return icon();
    }

    /**
     * Built on the first call from divider() mapped through ColorStateListGetterAlt; the raw cast
     * narrows the Lazy's untyped value.
     */
    public final Field2<ColorStateList> getTintColorList() {
        return (Field2) iconTint$delegate.getValue();
    }

    /**
     * Each slot is style.flatMap with the matching ColorSchemeAccessor and reads that slot of
     * whichever scheme style holds, so one change of style moves all eight slots together.
     */
    public static class StyledColorScheme extends ColorScheme {
        public final Field2<Integer> surface;
        public final Field2<Integer> divider;
        public final Field2<Integer> background;
        public final Field2<Integer> icon;
        public final Field2<Integer> primary;
        public final Field2<Integer> accent;
        public final Field2<Integer> tertiary;
        public final Field2<Integer> secondary;

        public StyledColorScheme(Field2<? extends ColorScheme> style) {
            super((kotlin.jvm.internal.DefaultConstructorMarker) null);
            // Fails fast on a null style before any flatMap call.
            Intrinsics.checkParameterIsNotNull(style, "style");
            surface = style.flatMap(ColorSchemeAccessor.surfaceAccessor);
            divider = style.flatMap(ColorSchemeAccessor.dividerAccessor);
            background = style.flatMap(ColorSchemeAccessor.backgroundAccessor);
            icon = style.flatMap(ColorSchemeAccessor.iconAccessor);
            primary = style.flatMap(ColorSchemeAccessor.primaryAccessor);
            accent = style.flatMap(ColorSchemeAccessor.accentAccessor);
            tertiary = style.flatMap(ColorSchemeAccessor.tertiaryAccessor);
            secondary = style.flatMap(ColorSchemeAccessor.secondaryAccessor);
            // These aliases copy slot fields that are already assigned, so they have to stay after
            // the surface and primary assignments.
            contentColor = surface;
            backgroundColor = primary;
            primaryColor = primary;
        }

        /** The background colour (primary()) under the name the toolbar reads. */
        public final Field2<Integer> primaryColor;

        /**
         * The colour of content (text and icons), and of the background, under these names.
         */
        public final Field2<Integer> contentColor;
        public final Field2<Integer> backgroundColor;

        @Override
        public Field2<Integer> surface() {
            return surface;
        }

        @Override
        public Field2<Integer> secondary() {
            return secondary;
        }

        @Override
        public Field2<Integer> primary() {
            return primary;
        }

        @Override
        public Field2<Integer> divider() {
            return divider;
        }

        @Override
        public Field2<Integer> tertiary() {
            return tertiary;
        }

        @Override
        public Field2<Integer> icon() {
            return icon;
        }

        @Override
        public Field2<Integer> background() {
            return background;
        }

        @Override
        public Field2<Integer> accent() {
            return accent;
        }
    }

    public static class ThemedColorScheme extends StyledColorScheme {
        public ThemedColorScheme(Field2<Boolean> useLightTheme) {
            // The flag is mapped through SelectByFlag built with the Light and Dark singletons;
            // the raw cast makes the result fit the scheme-field parameter.
            super((Field2) useLightTheme.map(new SelectByFlag(LightColorScheme.INSTANCE, DarkColorScheme.INSTANCE)));
        }
    }

    public static final class DefaultColorScheme extends ThemedColorScheme {
        /**
         * Created during this class's static initialization. Building it runs ThemedColorScheme's
         * constructor, which initializes LightColorScheme and DarkColorScheme if they are not yet
         * initialized.
         */
        public static final DefaultColorScheme INSTANCE = new DefaultColorScheme();
        /** Colours of the app's scheme that are the same in light and dark: scrimColor is the translucent black drawn over content behind an overlay (60 %). */
        public static final class Colors {
            public static final Field2<Integer> scrimColor = ParcelUtil.findOrCreateField(0x99000000);
        }

        /** The app scheme's colour of disabled content on its background (divider()). */
        public static final Field2<Integer> onBackgroundDisabled = INSTANCE.divider;

        public DefaultColorScheme() {
            // negate inverts the dark-theme field to fit the useLightTheme parameter.
            super(FlowKt.negate(ViewStyles.darkThemeEnabled));
        }
    }

    /**
     * Fixed scheme: each getter returns a static field from ParcelUtil.findOrCreateField, shared
     * by all users of the class.
     */
    public static final class LightColorScheme extends ColorScheme {
        /**
         * Created before the static slot fields below are assigned. This works because the
         * constructor reads none of them and the getters read them only when called.
         */
        public static final LightColorScheme INSTANCE = new LightColorScheme();
        public static final int dialogTheme = R.style.Theme_AppCompat_Light_Dialog_Alert;
        public static final int itemBackground = DrawableIds.item_background;
        public static final int itemBackgroundCircular = DrawableIds.item_background_circular;
        public static final Field2<Integer> surface = ParcelUtil.findOrCreateField(-16777216);
        public static final Field2<Integer> divider = ParcelUtil.findOrCreateField(-10066330);
        /**
         * background, tertiary and secondary wrap resource ids (a dialog style and two drawables),
         * so not every Integer slot is a colour.
         */
        public static final Field2<Integer> background = ParcelUtil.findOrCreateField(LightColorScheme.dialogTheme);
        public static final Field2<Integer> icon = ParcelUtil.findOrCreateField(-526345);
        public static final Field2<Integer> primary = ParcelUtil.findOrCreateField(-1);
        public static final Field2<Integer> accent = ParcelUtil.findOrCreateField(-986896);
        public static final Field2<Integer> tertiary = ParcelUtil.findOrCreateField(LightColorScheme.itemBackground);
        public static final Field2<Integer> secondary = ParcelUtil.findOrCreateField(LightColorScheme.itemBackgroundCircular);

        public LightColorScheme() {
            super((kotlin.jvm.internal.DefaultConstructorMarker) null);
        }

        @Override
        public Field2<Integer> surface() {
            return surface;
        }

        @Override
        public Field2<Integer> secondary() {
            return secondary;
        }

        @Override
        public Field2<Integer> primary() {
            return primary;
        }

        @Override
        public Field2<Integer> background() {
            return background;
        }

        @Override
        public Field2<Integer> divider() {
            return divider;
        }

        @Override
        public Field2<Integer> tertiary() {
            return tertiary;
        }

        @Override
        public Field2<Integer> icon() {
            return icon;
        }

        @Override
        public Field2<Integer> accent() {
            return accent;
        }
    }

    public static final class DarkColorScheme extends ColorScheme {
        public static final DarkColorScheme INSTANCE = new DarkColorScheme();
        /**
         * A second name for INSTANCE; both refer to the same object.
         */
        public static final DarkColorScheme instance = INSTANCE;
        public static final int dialogTheme = R.style.Theme_AppCompat_Dialog_Alert;
        public static final int itemBackground = DrawableIds.item_background_dark;
        public static final int itemBackgroundCircular = DrawableIds.item_background_circular_dark;
        public static final Field2<Integer> surface = ParcelUtil.findOrCreateField(-1);
        public static final Field2<Integer> divider = ParcelUtil.findOrCreateField(-4342339);
        /**
         * As in LightColorScheme, background, tertiary and secondary hold resource ids, here for
         * the dark dialog style and the dark item drawables.
         */
        public static final Field2<Integer> background = ParcelUtil.findOrCreateField(DarkColorScheme.dialogTheme);
        public static final Field2<Integer> icon = ParcelUtil.findOrCreateField(-16777216);
        public static final Field2<Integer> primary = ParcelUtil.findOrCreateField(-14671840);
        public static final Field2<Integer> accent = ParcelUtil.findOrCreateField(-13619152);
        public static final Field2<Integer> tertiary = ParcelUtil.findOrCreateField(DarkColorScheme.itemBackground);
        public static final Field2<Integer> secondary = ParcelUtil.findOrCreateField(DarkColorScheme.itemBackgroundCircular);

        public DarkColorScheme() {
            super((kotlin.jvm.internal.DefaultConstructorMarker) null);
        }

        @Override
        public Field2<Integer> surface() {
            return surface;
        }

        @Override
        public Field2<Integer> secondary() {
            return secondary;
        }

        @Override
        public Field2<Integer> primary() {
            return primary;
        }

        @Override
        public Field2<Integer> background() {
            return background;
        }

        @Override
        public Field2<Integer> divider() {
            return divider;
        }

        @Override
        public Field2<Integer> tertiary() {
            return tertiary;
        }

        @Override
        public Field2<Integer> icon() {
            return icon;
        }

        @Override
        public Field2<Integer> accent() {
            return accent;
        }
    }
}
