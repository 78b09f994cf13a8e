/*
 * A stateless two-argument function, shared through INSTANCE, that casts both arguments to
 * ViewProperty and returns StateUtils.merge of them, for code that expects a Function2.
 */
package view.binding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CombineProperties extends Lambda implements Function2 {
        public static final CombineProperties INSTANCE;

        @Override
        public Object invoke(Object property, Object next) {
            return StateUtils.merge((ViewProperty) property, (ViewProperty) next);
        }

        static {
            INSTANCE = new CombineProperties();
        }

        public CombineProperties() {
            super(2);
        }
}
