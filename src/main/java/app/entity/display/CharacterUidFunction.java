/*
 * Maps a character to its uid inside a flow step, and passes null through when the character is
 * null.
 */
package app.entity.display;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CharacterUidFunction extends Lambda<String> implements Function2<WorkContext, com.syvorix.android.femaentities.entities.Character, String> {

	/**
	 * Holds no state, so one shared instance serves every caller.
	 */
	public static final CharacterUidFunction INSTANCE = new CharacterUidFunction();

	public CharacterUidFunction() {
		super(2);
	}

	@Override
	public String invoke(WorkContext $this$then, com.syvorix.android.femaentities.entities.Character character) {
		if (character != null) {
			return character.getUid();
		} else {
			return null;
		}
	}
}
