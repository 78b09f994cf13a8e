package app.info;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import app.base2.BaseApplication;
import app.kit.android.setup.Screen;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Describes a collection of privacy settings serving a common purpose (e.g. push notifications).
 *
 * @param id                   An identifier for the privacy group.
 * @param groupName            The name of the privacy group.
 * @param groupDescription     The description of the privacy group.
 * @param iconRes              An icon for the preference item.
 * @param preScreenHandler     Creates the display to display before the group's preferences, or null if no such display is necessary. For special cases only.
 * @param toSkipHandler        Determines if the privacy group should be skipped when it has not yet been configured. (The
 *                             callback should return true to skip, or false to display the group.)
 */
public final class PrivacyGroup {
	/** An identifier for the privacy group. */
	public final String groupId;
	/** The name of the privacy group. */
	public final String groupName;
	/** The description of the privacy group. */
	public final CharSequence groupDescription;
	/** An icon for the preference item. */
	@DrawableRes
	public final int iconRes;
	/** A larger icon for the preference item. */
	@DrawableRes
	public final int largeIconRes;
	/** A screen to display before the group's preferences, or null. For special cases only. */
	public final Function0<Screen> preScreenHandler;
	/** Whether the group should be skipped when it has not yet been configured. */
	public final Function0<Boolean> toSkipHandler;
	
	/**
	 * Describes a collection of privacy settings serving a common purpose (e.g. push notifications).
	 */
	@SuppressWarnings("unchecked")
	public PrivacyGroup(@NonNull String id, @StringRes int name, @StringRes int description,
						@DrawableRes int iconRes, @DrawableRes int largeIconRes,
						@NonNull Function0<? extends Screen> preScreenHandler,
						@NonNull Function0<Boolean> toSkipHandler) {
		this.groupId = id;
		// Strings are resolved once, at construction, through BaseApplication.get(). The
		// application must therefore exist before PrivacyGroups is first loaded, and the text does
		// not follow a later locale change.
		this.groupName = BaseApplication.get().getString(name);
		// getString returns a String, which is stored in the CharSequence field.
		this.groupDescription = BaseApplication.get().getString(description);
		this.iconRes = iconRes;
		this.largeIconRes = largeIconRes;
		// Widening ? extends Screen to Screen holds because the handler only produces values.
		this.preScreenHandler = (Function0<Screen>) preScreenHandler;
		this.toSkipHandler = toSkipHandler;
	}
	
	/**
	 * Uses the default handler for each handler argument whose flag (0x20, 0x40) is set in {@code mask}.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public PrivacyGroup(String id, @StringRes int name, @StringRes int description,
						@DrawableRes int iconRes, @DrawableRes int largeIconRes,
						Function0 preScreenHandler, Function0 toSkipHandler, int mask) {
		// Bit 0x20 replaces the pre-screen handler and bit 0x40 the skip handler; other bits are
		// ignored. The groups passing 96 (0x20 | 0x40) get both defaults, so their null arguments
		// are never stored.
		this(id, name, description, iconRes, largeIconRes,
				(mask & 0x20) != 0 ? NullPreScreenHandler.INSTANCE : preScreenHandler,
				(mask & 0x40) != 0 ? FalseSkipHandler.INSTANCE : toSkipHandler);
	}
	
	// Misc handler instances.
	public static final class NullPreScreenHandler extends Lambda<Screen> implements Function0<Screen> {
		/**
		 * Returns null, meaning no pre-screen, so the field itself is never null.
		 */
		public static final NullPreScreenHandler INSTANCE = new NullPreScreenHandler();
		
		public NullPreScreenHandler() {
			super(0);
		}
		
		@Override
		public Screen invoke() {
			return null;
		}
	}
	/**
	 * The default skip handler: an unconfigured group is always shown.
	 */
	public static final class FalseSkipHandler extends Lambda<Boolean> implements Function0<Boolean> {
		public static final FalseSkipHandler INSTANCE = new FalseSkipHandler();
		
		public FalseSkipHandler() {
			super(0);
		}
		
		@Override
		public Boolean invoke() {
			return false;
		}
	}
}
