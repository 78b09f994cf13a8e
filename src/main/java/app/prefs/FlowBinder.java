/*
 * Applies a FlowPreference's title or summary when its observed field changes. One Function1 class
 * serves both roles, and classId chooses between them.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlowBinder extends Lambda<Unit> implements Function1<CharSequence, Unit> {

                // 0 binds the title, 1 binds the summary
                public final int classId;
                /**
                 * Held as Object and cast to FlowPreference in each branch.
                 */
                public final Object owner;

                @Override // kotlin.Function1
                public final Unit invoke(CharSequence it) {
                    switch(classId) {
                        case 0: {
                            FlowPreference that = ((FlowPreference) owner);
                            // The argument is not used; the binder reads the field's current value
                            // instead, so it applies whatever value is latest when it runs.
                            FlowPreference.accessApplyTitle(that, (CharSequence) that.titleFlow.getValue());
                            return Unit.INSTANCE;
                        }
                        case 1: {
                            FlowPreference that = ((FlowPreference) owner);
                            FlowPreference.accessApplySummary(that, (CharSequence) that.summaryFlow.getValue());
                            return Unit.INSTANCE;
                        }
                        default:
                            // Any classId other than 0 or 1 throws a NullPointerException.
                            throw null;
                    }
                }

            public FlowBinder(int classId, Object owner) {
                super(1);
                this.classId = classId;
                this.owner = owner;
            }
        }
