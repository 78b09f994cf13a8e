package app.data.async;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each subclass has one INSTANCE, exposed as inactive, active and pending.
 */
public abstract class LoadState {

    public static final LoadState inactive = Inactive.INSTANCE;
    public static final LoadState active = Active.INSTANCE;
    public static final LoadState pending = Pending.INSTANCE;
    /** The default strategy, as FlowStrategies.DEFAULT. */
    public static final LoadState DEFAULT = active;

    /**
     * The marker argument is ignored, and every subclass here passes null.
     */
    public LoadState(DefaultConstructorMarker marker) {}

    public static final class Inactive extends LoadState {
        public static final Inactive INSTANCE = new Inactive();
        public Inactive() {
            super(null);
        }
    }

    public static final class Active extends LoadState {
        public static final Active INSTANCE = new Active();
        public Active() {
            super(null);
        }
    }

    public static final class Pending extends LoadState {
        public static final Pending INSTANCE = new Pending();
        public Pending() {
            super(null);
        }
    }
}
